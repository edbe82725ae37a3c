package tr.com.quatevio.mssp.services.ap;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.etsi.uri.ts102204.v1_1.turktelekom.MSSStatusReqType;
import org.etsi.uri.ts102204.v1_1.turktelekom.MSSStatusRespType;

@WebService(name = "MSS_StatusQueryPortType", targetNamespace = "http://ap.services.mssp.quatevio.com.tr")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface MSSStatusQueryPortType {

    @WebMethod(operationName = "MSS_StatusQuery")
    @WebResult(name = "MSS_StatusResp", targetNamespace = "http://uri.etsi.org/TS102204/v1.1.2#", partName = "MSS_StatusResp")
    public MSSStatusRespType mssStatusQuery(
        @WebParam(name = "MSS_StatusReq", targetNamespace = "http://uri.etsi.org/TS102204/v1.1.2#", partName = "MSS_StatusReq")
        MSSStatusReqType mssStatusReq);
}
