package tr.gov.norverix.uekae.esya.api.cmssignature.attribute;

/** Imza uretim ve dogrulama parametre anahtarlari. */
public class EParameters {
    public static final String P_VALIDATE_CERTIFICATE_BEFORE_SIGNING = "P_VALIDATE_CERTIFICATE_BEFORE_SIGNING";
    public static final String P_CERT_VALIDATION_POLICY = "P_CERT_VALIDATION_POLICY";
    public static final String P_TSS_INFO = "P_TSS_INFO";
    public static final String P_IGNORE_GRACE = "P_IGNORE_GRACE";
    public static final String P_FORCE_STRICT_REFERENCE_USE = "P_FORCE_STRICT_REFERENCE_USE";
    public static final String P_EXTERNAL_CONTENT = "P_EXTERNAL_CONTENT";
    public static final String P_SIGNER_INFO = "P_SIGNER_INFO";
    public static final String P_SIGNED_DATA = "P_SIGNED_DATA";
    public static final String P_SIGNER_CERTIFICATE = "P_SIGNER_CERTIFICATE";
    public static final String P_CERT_REV_REFS = "P_CERT_REV_REFS";
}
