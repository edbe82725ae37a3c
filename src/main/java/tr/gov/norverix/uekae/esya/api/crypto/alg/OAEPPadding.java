package tr.gov.norverix.uekae.esya.api.crypto.alg;

public class OAEPPadding extends Padding {

    public static final OAEPPadding OAEP_SHA1_MGF1 = new OAEPPadding(DigestAlg.SHA1, MGF.MGF1);

    private final DigestAlg mDigestAlg;
    private final MGF mMGF;

    public OAEPPadding(DigestAlg aDigestAlg, MGF aMGF) {
        super("OAEPWith" + aDigestAlg.getName() + "AndMGF1Padding");
        mDigestAlg = aDigestAlg;
        mMGF = aMGF;
    }

    public DigestAlg getDigestAlg() {
        return mDigestAlg;
    }

    public MGF getMaskGenerationFunction() {
        return mMGF;
    }
}
