package tr.com.quatevio.mssp.services.ap;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "MSS_SignatureService", targetNamespace = "http://ap.services.mssp.quatevio.com.tr", wsdlLocation = "http://127.0.0.1:8095/EGAMsspWSAP2/MSS_SignatureService?wsdl")
public class MSSSignatureService extends Service {

    private final static QName MSSSIGNATURESERVICE_QNAME = new QName("http://ap.services.mssp.quatevio.com.tr", "MSS_SignatureService");
    public static boolean flag;

    public MSSSignatureService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public MSSSignatureService() {
        super(null, MSSSIGNATURESERVICE_QNAME);
    }

    /**
     * 
     * @return returns MSSSignaturePortType
     */
    @WebEndpoint(name = "MSS_Signature")
    public MSSSignaturePortType getMSSSignature() {
        return super.getPort(new QName("http://ap.services.mssp.quatevio.com.tr", "MSS_Signature"), MSSSignaturePortType.class);
    }
}
