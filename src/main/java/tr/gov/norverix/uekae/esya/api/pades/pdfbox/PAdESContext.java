package tr.gov.norverix.uekae.esya.api.pades.pdfbox;

import tr.gov.norverix.uekae.esya.api.signature.Context;

public class PAdESContext extends Context {

    private boolean signWithTimestamp;

    public boolean isSignWithTimestamp() {
        return signWithTimestamp;
    }

    public void setSignWithTimestamp(boolean aSignWithTimestamp) {
        signWithTimestamp = aSignWithTimestamp;
    }

    @Override
    public boolean isPAdES() {
        return true;
    }
}
