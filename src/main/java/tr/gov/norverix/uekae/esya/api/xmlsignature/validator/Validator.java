package tr.gov.norverix.uekae.esya.api.xmlsignature.validator;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResult;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;

/** Imzanin bir ozelligini dogrular; uygulanamiyorsa null doner. */
public interface Validator {

    ValidationResult validate(XMLSignature aSignature, ECertificate aCertificate) throws XMLSignatureException;

    String getName();
}
