package tr.gov.norverix.uekae.esya.api.xmlsignature.util;

import java.util.concurrent.atomic.AtomicBoolean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class SignatureElementHandler extends DefaultHandler {
    final XmlSigDetector detector;

    final AtomicBoolean result;
    private static final String[] tagNames = {
            "", "", "", "", "", ""
    };

    SignatureElementHandler(XmlSigDetector detector, AtomicBoolean result) {
        this.detector = detector;
        this.result = result;
    }

    /**
     * Marks the result when the root element matches one of the signature tag names.
     * Parsing is always stopped after the root element.
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        System.out.println(qName);
        if (localName.equals(tagNames[1]) || localName.equals(tagNames[2])) {
            result.set(true);
        } else {
            if (qName.contains(tagNames[4]) || qName.contains(tagNames[0]) ||
                    qName.equals(tagNames[5]) || qName.equals(tagNames[3])) {
                result.set(true);
            }
        }
        throw new SignatureFoundException(detector, null);
    }
}
