package tr.gov.norverix.uekae.esya.api.xmlsignature.document;

import java.io.ByteArrayInputStream;

/** Donusumlerden gecmis imzalanan veri (oktet akisi). */
public class Document {
    private final byte[] mBytes;

    public Document(byte[] aBytes) {
        mBytes = aBytes;
    }

    public Object getData() {
        return new ByteArrayInputStream(mBytes);
    }

    public byte[] getBytes() {
        return mBytes;
    }
}
