package tr.gov.norverix.uekae.esya.api.xmlsignature.util;

import org.xml.sax.SAXException;

/** Kok element okununca SAX ayristirmasini durdurur. */
class SignatureFoundException extends SAXException {
    final XmlSigDetector detector;

    SignatureFoundException(XmlSigDetector aDetector, String aMessage) {
        super(aMessage);
        detector = aDetector;
    }
}
