package tr.gov.norverix.uekae.esya.api.crypto.alg;

public class Padding {

    public static final Padding PKCS1 = new Padding("PKCS1Padding");
    public static final Padding PKCS5 = new Padding("PKCS5Padding");

    private final String mName;

    protected Padding(String aName) {
        mName = aName;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return mName;
    }
}
