package tr.com.pelnovia.mssp;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "MSS_SignatureService", targetNamespace = "http://www.pelnovia.com.tr/mssp", wsdlLocation = "/META-INF/wsdl/mssp.wsdl")
public class MSSSignatureService
    extends Service
{

    private final static URL MSSSİGNATURESERVİCE_WSDL_LOCATION;
    private final static WebServiceException MSSSİGNATURESERVİCE_EXCEPTION;
    private final static QName MSSSİGNATURESERVİCE_QNAME = new QName("", "MSS_SignatureService");

    static {
        URL url = MSSSignatureService.class.getResource("/META-INF/wsdl/mssp.wsdl");
        WebServiceException e = null;
        if (url == null) {
            e = new WebServiceException("Cannot find '/META-INF/wsdl/mssp.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        MSSSİGNATURESERVİCE_WSDL_LOCATION = url;
        MSSSİGNATURESERVİCE_EXCEPTION = e;
    }

    public MSSSignatureService() {
        super(__getWsdlLocation(), MSSSİGNATURESERVİCE_QNAME);
    }

    public MSSSignatureService(WebServiceFeature... features) {
        super(__getWsdlLocation(), MSSSİGNATURESERVİCE_QNAME, features);
    }

    public MSSSignatureService(URL wsdlLocation) {
        super(wsdlLocation, MSSSİGNATURESERVİCE_QNAME);
    }

    public MSSSignatureService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, MSSSİGNATURESERVİCE_QNAME, features);
    }

    public MSSSignatureService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public MSSSignatureService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns MSSSignaturePortType
     */
    @WebEndpoint(name = "MSS_SignaturePort")
    public MSSSignaturePortType getMSSSignaturePort() {
        return super.getPort(new QName("", "MSS_SignaturePort"), MSSSignaturePortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns MSSSignaturePortType
     */
    @WebEndpoint(name = "MSS_SignaturePort")
    public MSSSignaturePortType getMSSSignaturePort(WebServiceFeature... features) {
        return super.getPort(new QName("", "MSS_SignaturePort"), MSSSignaturePortType.class, features);
    }

    private static URL __getWsdlLocation() {
        if (MSSSİGNATURESERVİCE_EXCEPTION!= null) {
            throw MSSSİGNATURESERVİCE_EXCEPTION;
        }
        return MSSSİGNATURESERVİCE_WSDL_LOCATION;
    }

}
