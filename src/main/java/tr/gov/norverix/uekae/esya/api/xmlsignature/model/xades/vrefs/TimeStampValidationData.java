package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;

/** Bir zaman damgasinin dogrulanmasinda kullanilip imzada henuz bulunmayan sertifika ve iptal degerleri. */
public class TimeStampValidationData {
	private final CertificateValues mCertificateValues;
	private final RevocationValues mRevocationValues;

	public TimeStampValidationData(Context aContext, CertificateValues aCertificateValues, RevocationValues aRevocationValues) {
		mCertificateValues = aCertificateValues;
		mRevocationValues = aRevocationValues;
	}
}
