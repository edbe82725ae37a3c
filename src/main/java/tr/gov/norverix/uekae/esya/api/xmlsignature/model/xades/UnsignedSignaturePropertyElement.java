package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades;

/** xades:UnsignedSignatureProperties altinda bulunabilen ozellikler. */
public interface UnsignedSignaturePropertyElement {
}
