package tr.gov.norverix.uekae.esya.api.cmssignature.attribute;

/** EParameters anahtarlarina XML imza dogrulamasinin kullandiklari eklenir (tek anahtar kumesi). */
public class AllEParameters extends EParameters {
    public static final String P_CERT_VALIDATION_POLICIES = P_CERT_VALIDATION_POLICY;
    public static final String P_GRACE_PERIOD = "P_GRACE_PERIOD";
    public static final String P_REVOCINFO_PERIOD = "P_REVOCINFO_PERIOD";
    public static final String P_VALIDATION_WITHOUT_FINDERS = "P_VALIDATION_WITHOUT_FINDERS";
    public static final String P_SIGNING_TIME = "P_SIGNING_TIME";
}
