package tr.com.pelnovia.mssp;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

import org.etsi.uri.ts102204.v1_1.MSSHandshakeReqType;
import org.etsi.uri.ts102204.v1_1.MSSHandshakeRespType;
import org.etsi.uri.ts102204.v1_1.MSSProfileReqType;
import org.etsi.uri.ts102204.v1_1.MSSProfileRespType;
import org.etsi.uri.ts102204.v1_1.MSSReceiptReqType;
import org.etsi.uri.ts102204.v1_1.MSSReceiptRespType;
import org.etsi.uri.ts102204.v1_1.MSSRegistrationReqType;
import org.etsi.uri.ts102204.v1_1.MSSRegistrationRespType;
import org.etsi.uri.ts102204.v1_1.MSSSignatureReqType;
import org.etsi.uri.ts102204.v1_1.MSSSignatureRespType;
import org.etsi.uri.ts102204.v1_1.MSSStatusReqType;
import org.etsi.uri.ts102204.v1_1.MSSStatusRespType;
import org.etsi.uri.ts102204.v1_1.ObjectFactory;

@WebService(name = "MSS_SignaturePortType", targetNamespace = "http://www.pelnovia.com.tr/mssp")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@XmlSeeAlso({ObjectFactory.class, org.w3._2000._09.xmldsig.ObjectFactory.class, org.w3._2001._04.xmlenc.ObjectFactory.class, org.w3._2003._05.soap_envelope.ObjectFactory.class})
public interface  MSSSignaturePortType{
    @WebMethod(operationName = "MSS_Signature", action = "uri")
    @WebResult(name = "MSS_SignatureResp", partName = "MSS_SignatureResp")
    public MSSSignatureRespType mssSignature(
        @WebParam(partName = "MSS_SignatureReq", name = "MSS_SignatureReq")
        MSSSignatureReqType mssSignatureReq
    );

    @WebMethod(operationName = "MSS_StatusQuery", action = "uri")
    @WebResult(name = "MSS_StatusResp", partName = "MSS_StatusResp")
    public MSSStatusRespType mssStatusQuery(
        @WebParam(partName = "MSS_StatusReq", name = "MSS_StatusReq")
        MSSStatusReqType mssStatusReq
    );

    @WebMethod(operationName = "MSS_Receipt", action = "uri")
    @WebResult(name = "MSS_ReceiptResp", partName = "MSS_ReceiptResp")
    public MSSReceiptRespType mssReceipt(
        @WebParam(partName = "MSS_ReceiptReq", name = "MSS_ReceiptReq")
        MSSReceiptReqType mssReceiptReq
    );

    @WebMethod(operationName = "MSS_Registration", action = "uri")
    @WebResult(name = "MSS_RegistrationResp", partName = "MSS_RegistrationResp")
    public MSSRegistrationRespType mssRegistration(
        @WebParam(partName = "MSS_RegistrationReq", name = "MSS_RegistrationReq")
        MSSRegistrationReqType mssRegistrationReq
    );

    @WebMethod(operationName = "MSS_ProfileQuery", action = "uri")
    @WebResult(name = "MSS_ProfileResp", partName = "MSS_ProfileResp")
    public MSSProfileRespType mssProfileQuery(
        @WebParam(partName = "MSS_ProfileReq", name = "MSS_ProfileReq")
        MSSProfileReqType mssProfileReq
    );

    @WebMethod(operationName = "MSS_Handshake", action = "uri")
    @WebResult(name = "MSS_HandshakeResp", partName = "MSS_HandshakeResp")
    public MSSHandshakeRespType mssHandshake(
        @WebParam(partName = "MSS_HandshakeReq", name = "MSS_HandshakeReq")
        MSSHandshakeReqType mssHandshakeReq
    );
}
