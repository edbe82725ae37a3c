package tr.gov.norverix.uekae.esya.api.cmssignature.validation;

public class Types {
    public enum CheckerResult_Status {SUCCESS, UNSUCCESS, NOTFOUND}

    public enum Signature_Status {VALID, INVALID}

    /** Zaman damgasinin tipi (sira kontrolu icin). */
    public enum TS_Type {ESC, ES_REFS, ESA, ESAv3}
}
