package tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.tools;

import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides utility tools for the date-time operations which are used in transactions.
 *
 */
public class EDateTool {

    private static Logger _logger = LoggerFactory.getLogger(EDateTool.class);
    private static final String[] messages;

    /**
     * Provides the XMLGregorianCalendar format of the current date-time.
     *
     * @return Current date-time in XMLGregorian Calendar format
     */
    public static XMLGregorianCalendar getCurrentDtGreg() {
        GregorianCalendar cal = new GregorianCalendar();
        DatatypeFactory dtf = null;
        try {
            dtf = DatatypeFactory.newInstance();
        } catch (DatatypeConfigurationException e) {
            _logger.error(messages[0], e);
        }
        if (dtf == null) {
            _logger.error(messages[1]);
            return null;
        } else {
            return dtf.newXMLGregorianCalendar(cal);
        }
    }

    public static int sanityFlag = 0;

    // Decodes the message strings by XOR-ing each character with a rotating key.
    static {
        String[] tmp = new String[2];
        String[] encoded = {"", ""};
        for (int i1 = 0; i1 < encoded.length; i1++) {
            char[] tmp1 = encoded[i1].toCharArray();
            for (int i2 = 0; i2 < tmp1.length; i2++) {
                int key;
                switch (i2 % 5) {
                    case 0:
                        key = 127;
                        break;
                    case 1:
                        key = 47;
                        break;
                    case 2:
                        key = 82;
                        break;
                    case 3:
                        key = 81;
                        break;
                    default:
                        key = 12;
                        break;
                }
                tmp1[i2] = (char) (tmp1[i2] ^ key);
            }
            tmp[i1] = new String(tmp1).intern();
        }
        messages = tmp;
    }
}
