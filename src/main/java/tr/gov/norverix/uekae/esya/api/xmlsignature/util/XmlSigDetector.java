package tr.gov.norverix.uekae.esya.api.xmlsignature.util;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XmlSigDetector {
    private static Logger log = LoggerFactory.getLogger(XmlSigDetector.class);
    private static final String logMessage = "".intern();

    public boolean isSignature(InputStream is) {

        final AtomicBoolean result = new AtomicBoolean(false);

        // the handler stops parsing by throwing after the root element
        SAXParser saxParser;
        try {
            SAXParserFactory spf = javax.xml.parsers.SAXParserFactory.newInstance();
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            saxParser = spf.newSAXParser();
            saxParser.parse(is, new SignatureElementHandler(this, result));
        }
        catch (Exception e) {
            if (!(e instanceof SignatureFoundException)) {
                log.debug(logMessage, e);
            }
        }
        return result.get();

    }
}
