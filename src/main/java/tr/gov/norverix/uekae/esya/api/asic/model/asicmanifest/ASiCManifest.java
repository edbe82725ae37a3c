package tr.gov.norverix.uekae.esya.api.asic.model.asicmanifest;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** asic:ASiCManifest elementi; yalniz imza referansi (asic:SigReference) okunur. */
public class ASiCManifest {
    public static final String NS_ASIC = "http://uri.etsi.org/02918/v1.2.1#";

    private final SignatureReference mSignatureReference;

    public ASiCManifest(Element aElement) {
        NodeList refs = aElement.getElementsByTagNameNS(NS_ASIC, "SigReference");
        mSignatureReference = refs.getLength() == 0 ? null : new SignatureReference((Element) refs.item(0));
    }

    public SignatureReference getSignatureReference() {
        return mSignatureReference;
    }
}
