package com.pelnovia.api;

import com.pelnovia.cms.SignerInfo;
import com.pelnovia.dianta2.api.Dianta2IstemciNesnesi;
import com.pelnovia.cms.X509CertificateSet;

import java.util.Vector;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;

/**
 * İmza (CMS SignedData) üzerinde ortak işlemler: imzalayan sertifikası ve seri (counter) imza zinciri
 * (zincir işlemleri Dianta2IstemciNesnesi'ndekilerdir).
 */
public class ImzaIslemNesnesi {

	/**
	 * İlk imzacının sertifikasını imzadaki sertifikalar arasından bulup kodlanmış olarak döner.
	 */
	public byte[] imzadanSertifikaAl(byte[] imza) throws Exception
	{
		CMSSignedData cms = new CMSSignedData(imza);
		SignerInformation si = cms.getSignerInfos().getSigners().iterator().next();
		return ((X509CertificateHolder)cms.getCertificates().getMatches(si.getSID()).iterator().next()).getEncoded();
	}

	public static Vector getCounterSignaturesList(byte[] input)
	{
		return Dianta2IstemciNesnesi.getCounterSignaturesList(input);
	}

	public static int countCounterSignatures(byte[] input)
	{
		return Dianta2IstemciNesnesi.countCounterSignatures(input);
	}

	public static byte[] putCounterSigInSeparateContentInfo(SignerInfo counterSignerInfo, byte[] signatureInputBytes, X509CertificateSet certificateSet)
	{
		return Dianta2IstemciNesnesi.putCounterSigInSeparateContentInfo(counterSignerInfo, signatureInputBytes, certificateSet);
	}

	public static Vector removeLastCounterSignature(byte[] input)
	{
		return Dianta2IstemciNesnesi.removeLastCounterSignature(input);
	}
}
