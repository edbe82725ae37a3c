/*
 * Pairs an ECertificate with a BaseSmartCard and a slot number, exposing them read-only through
 * getters.
 */
package tr.com.zalbevo.entity;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.BaseSmartCard;

public class EsyaCertificateWrapper {

	private long slotId;
	private BaseSmartCard smartCard;
	private ECertificate certificate;
	
	/**
	 * Certificate only: smartCard stays null and slotId keeps its default of 0.
	 */
	public EsyaCertificateWrapper(ECertificate certificate) {
		this.certificate = certificate;
	}
	
	/**
	 * Full form that records which card and slot hold the certificate.
	 */
	public EsyaCertificateWrapper(ECertificate eCertificate, BaseSmartCard smartCard, long slotId) {
		super();
		this.slotId = slotId;
		this.certificate = eCertificate;
		this.smartCard = smartCard;
	}
	
	public long getSlotId() {
		return slotId;
	}
	public ECertificate getCertificate() {
		return certificate;
	}
	public BaseSmartCard getSmartCard() {
		return smartCard;
	}

}
