package tr.com.quatevio.mssp.services.ap;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

import org.etsi.uri.ts102204.v1_1.turktelekom.MessageAbstractType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@WebServiceClient(name = "MSS_StatusQueryService", targetNamespace = "http://ap.services.mssp.quatevio.com.tr", wsdlLocation = "http://www.aveamobilimza.com/EGAMsspWSAP2/MSS_StatusQueryService?wsdl")
public class MSSStatusQueryService extends Service {

    private final static URL MSSSTATUSQUERYSERVICE_WSDL_LOCATION;
    private static Logger logger;
    // Encoded literals, decoded once when the class is loaded
    private static final String[] strings = {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
    };

    static {
        logger = LoggerFactory.getLogger(MSSStatusQueryService.class);
        MSSSTATUSQUERYSERVICE_WSDL_LOCATION = getWsdlUrl();
    }

    public MSSStatusQueryService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public MSSStatusQueryService() {
        super(MSSSTATUSQUERYSERVICE_WSDL_LOCATION, new QName(strings[4], strings[5]));
    }

    /**
     * 
     * @return returns MSSStatusQueryPortType
     */
    @WebEndpoint(name = "MSS_StatusQuery")
    public MSSStatusQueryPortType getMSSStatusQuery() {
        return super.getPort(new QName(strings[3], strings[2]), MSSStatusQueryPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return returns MSSStatusQueryPortType
     */
    @WebEndpoint(name = "MSS_StatusQuery")
    public MSSStatusQueryPortType getMSSStatusQuery(WebServiceFeature... features) {
        boolean flag = MSSSignatureService.flag;
        MSSStatusQueryPortType port = super.getPort(new QName(strings[1], strings[0]), MSSStatusQueryPortType.class, features);
        if (flag) {
            MessageAbstractType.flag = !MessageAbstractType.flag;
        }
        return port;
    }

    private static URL getWsdlUrl() {
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = MSSStatusQueryService.class.getResource("");
            url = new URL(baseUrl, strings[6]);
        } catch (MalformedURLException e) {
            logger.warn(decode(""), e);
        }
        return url;
    }

    // XORs each character with a key that repeats every five characters
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 86;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 4;
                    break;
                case 3:
                    key = 47;
                    break;
                default:
                    key = 79;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
