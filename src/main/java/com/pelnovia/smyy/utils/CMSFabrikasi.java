package com.pelnovia.smyy.utils;

import com.pelnovia.cms.SignedAttributes;
import com.pelnovia.x509.Certificate;

import java.util.Date;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.asn1.cms.Time;
import org.bouncycastle.asn1.ess.ESSCertIDv2;
import org.bouncycastle.asn1.ess.SigningCertificateV2;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.IssuerSerial;
import org.bouncycastle.cert.X509CertificateHolder;

/**
 * CMS (CAdES-BES) imzalı özelliklerinin oluşturulması.
 */
public class CMSFabrikasi {

	/**
	 * contentType (seri imzada yok), signingTime, messageDigest ve signingCertificateV2 özelliklerini içeren
	 * SignedAttributes döner. Sondaki seçenekler çağıranlarca hep null/false verilir ve kullanılmaz.
	 */
	public static SignedAttributes signedAttributesOlustur(boolean seriImza, String ozetAlgoritmasiOID, byte[] ozet, Certificate sertifika, Object... secenekler) throws Exception {
		ASN1EncodableVector v = new ASN1EncodableVector();
		if (!seriImza)
			v.add(new Attribute(CMSAttributes.contentType, new DERSet(CMSObjectIdentifiers.data)));
		v.add(new Attribute(CMSAttributes.signingTime, new DERSet(new Time(new Date()))));
		v.add(new Attribute(CMSAttributes.messageDigest, new DERSet(new DEROctetString(ozet))));
		X509CertificateHolder h = new X509CertificateHolder(sertifika.getEncoded());
		ESSCertIDv2 id = new ESSCertIDv2(new AlgorithmIdentifier(new ASN1ObjectIdentifier(ozetAlgoritmasiOID)),
				HashFabrikasi.hashAl(sertifika.getEncoded(), ozetAlgoritmasiOID), new IssuerSerial(h.getIssuer(), h.getSerialNumber()));
		v.add(new Attribute(PKCSObjectIdentifiers.id_aa_signingCertificateV2, new DERSet(new SigningCertificateV2(id))));
		SignedAttributes sa = new SignedAttributes("signedAttributes");
		sa.decode(new DERSet(v).getEncoded());
		return sa;
	}
}
