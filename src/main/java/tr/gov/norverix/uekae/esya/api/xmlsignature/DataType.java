package tr.gov.norverix.uekae.esya.api.xmlsignature;

/** Donusum girdisi/ciktisi turu: XPath dugum kumesi ya da oktet akisi. */
public enum DataType {
    NODESET, OCTETSTREAM
}
