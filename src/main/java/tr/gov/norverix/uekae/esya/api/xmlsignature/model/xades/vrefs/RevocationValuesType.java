package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.XAdESBaseElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

/** xades:RevocationValuesType: iptal degerleri (RevocationValues, AttributeRevocationValues). */
public abstract class RevocationValuesType extends XAdESBaseElement {
	private final List<ECRL> mCRLs = new ArrayList<ECRL>();
	private final List<EOCSPResponse> mOCSPResponses = new ArrayList<EOCSPResponse>();

	protected RevocationValuesType(Context aContext) {
		super(aContext);
	}

	protected RevocationValuesType(Context aContext, List<ECRL> aCRLs, List<EOCSPResponse> aOCSPResponses) {
		super(aContext);
		Element crls = insertElement(NS_XADES, "CRLValues");
		for (ECRL c : aCRLs) {
			mCRLs.add(c);
			XmlUtil.setBase64EncodedText((Element) crls.appendChild(crls.getOwnerDocument().createElementNS(NS_XADES, "EncapsulatedCRLValue")), c.getEncoded());
		}
		Element ocsps = insertElement(NS_XADES, "OCSPValues");
		for (EOCSPResponse o : aOCSPResponses) {
			mOCSPResponses.add(o);
			XmlUtil.setBase64EncodedText((Element) ocsps.appendChild(ocsps.getOwnerDocument().createElementNS(NS_XADES, "EncapsulatedOCSPValue")), o.getEncoded());
		}
	}

	protected RevocationValuesType(Element aElement, Context aContext) throws XMLSignatureException {
		super(aElement, aContext);
		try {
			for (byte[] crl : encapsulatedValues("CRLValues", "EncapsulatedCRLValue"))
				mCRLs.add(new ECRL(crl));
			for (byte[] ocsp : encapsulatedValues("OCSPValues", "EncapsulatedOCSPValue"))
				mOCSPResponses.add(new EOCSPResponse(ocsp));
		} catch (Exception e) {
			throw new XMLSignatureException("Bad revocation value", e);
		}
	}

	public int getCRLValueCount() {
		return mCRLs.size();
	}

	public int getOCSPValueCount() {
		return mOCSPResponses.size();
	}

	public List<ECRL> getAllCRLs() {
		return new ArrayList<ECRL>(mCRLs);
	}

	public List<EOCSPResponse> getAllOCSPResponses() {
		return new ArrayList<EOCSPResponse>(mOCSPResponses);
	}
}
