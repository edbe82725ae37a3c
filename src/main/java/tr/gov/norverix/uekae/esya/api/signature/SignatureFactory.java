package tr.gov.norverix.uekae.esya.api.signature;

import java.io.InputStream;

import tr.gov.norverix.uekae.esya.api.pades.pdfbox.PAdESContainer;

public class SignatureFactory {

    public static SignatureContainer readContainer(SignatureFormat aFormat, InputStream aStream, Context aContext) throws SignatureException {
        if (aFormat != SignatureFormat.PAdES)
            throw new NotSupportedException(aFormat + "");
        return new PAdESContainer(aStream, aContext);
    }
}
