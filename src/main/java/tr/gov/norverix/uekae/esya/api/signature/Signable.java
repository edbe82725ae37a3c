package tr.gov.norverix.uekae.esya.api.signature;

import java.io.IOException;
import java.io.InputStream;

/** Imzalanacak veri. */
public interface Signable {

    byte[] getContentData() throws IOException;

    InputStream getContent() throws IOException;
}
