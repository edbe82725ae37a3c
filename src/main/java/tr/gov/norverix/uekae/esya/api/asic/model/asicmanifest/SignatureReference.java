package tr.gov.norverix.uekae.esya.api.asic.model.asicmanifest;

import org.w3c.dom.Element;

/** asic:SigReference elementi */
public class SignatureReference {
    private final String mUri;

    public SignatureReference(Element aElement) {
        mUri = aElement.getAttribute("URI");
    }

    public String getUri() {
        return mUri;
    }
}
