package tr.com.quatevio.mssp.services.ap;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.etsi.uri.ts102204.v1_1.turktelekom.MSSSignatureReqType;
import org.etsi.uri.ts102204.v1_1.turktelekom.MSSSignatureRespType;

@WebService(name = "MSS_SignaturePortType", targetNamespace = "http://ap.services.mssp.quatevio.com.tr")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface MSSSignaturePortType {

    @WebMethod(operationName = "MSS_Signature")
    @WebResult(name = "MSS_SignatureResp", targetNamespace = "http://uri.etsi.org/TS102204/v1.1.2#", partName = "MSS_SignatureResp")
    public MSSSignatureRespType mssSignature(
        @WebParam(name = "MSS_SignatureReq", targetNamespace = "http://uri.etsi.org/TS102204/v1.1.2#", partName = "MSS_SignatureReq")
        MSSSignatureReqType mssSignatureReq);
}
