package com.pelnovia.api;

import com.pelnovia.asn1.ASN1Integer;
import com.pelnovia.asn1.Any;
import com.pelnovia.asn1.ObjectID;
import com.pelnovia.asn1.OctetString;
import com.pelnovia.cms.DigestAlgorithmIdentifiers;
import com.pelnovia.cms.EncapsulatedContentInfo;
import com.pelnovia.cms.SignedData;
import com.pelnovia.cms.SignerInfo;
import com.pelnovia.cms.SignerInfos;
import com.pelnovia.cms.X509CertificateSet;
import com.pelnovia.pkcs7.ContentInfo;
import com.pelnovia.x509.Attribute;
import com.pelnovia.x509.AttributeType;

import java.util.Vector;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;

/**
 * İmza (CMS SignedData) üzerinde ortak işlemler: imzalayan sertifikası ve seri (counter) imza zinciri.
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
		try
		{
			Vector result = new Vector();
			
			int count = countCounterSignatures(input);
			if(count == -1)
				return null;
			if(count == 0)
				return result;
			
			Vector initialStripped = removeLastCounterSignature(input);
			byte[] allInnerSigs = (byte[])initialStripped.elementAt(0);
			ContentInfo ci = new ContentInfo("ci");
			ci.decode(allInnerSigs);
			byte[] sdBytes = (byte[])ci.getcontent().getValue();
			SignedData sd = new SignedData("sd");
			sd.setTaggingMethod(2);
			sd.setTagClass((byte) -128);
			sd.setTagNumber(0);
			sd.decode(sdBytes);
			
			byte[] beingProcessedBytes = allInnerSigs;
			
			for(int remaining=count; remaining>1; remaining--)
			{
				Vector stripped = removeLastCounterSignature(beingProcessedBytes);
				byte[] innerSigs = (byte[])stripped.elementAt(0);
				byte[] outerSinfoBytes = (byte[])stripped.elementAt(1);
				byte[] parentSinfoBytes = (byte[])stripped.elementAt(2);
				
				SignerInfo outerSinfo = new SignerInfo("outerSinfo");
				outerSinfo.decode(outerSinfoBytes);
				SignerInfo parentSinfo = new SignerInfo("parentSinfo");
				parentSinfo.decode(parentSinfoBytes);
				
				byte[] outerCinfoBytes = putCounterSigInSeparateContentInfo(outerSinfo, (byte[])parentSinfo.getSignature().getValue(), (X509CertificateSet)sd.getCertificates());
				result.add(outerCinfoBytes);
				
				beingProcessedBytes = innerSigs;
			}
			
			result.add(beingProcessedBytes);
			
			return result;
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
		}
		
		return null;
	}
	
	public static int countCounterSignatures(byte[] input)
	{
		try
		{
			ContentInfo ci = new ContentInfo("ci");
			ci.decode(input);
			byte[] sdBytes = (byte[])ci.getcontent().getValue();
			SignedData sd = new SignedData("sd");
			sd.setTaggingMethod(2);
			sd.setTagClass((byte) -128);
			sd.setTagNumber(0);
			sd.decode(sdBytes);
			SignerInfo sinfo = (SignerInfo)((Vector)sd.getSignerInfos().getValue()).elementAt(0);
			
			if(sinfo.getUnsignedAttributes() == null)
			{
				return 0;
			}
			int count = 0;
			Vector unsignedAttsVec = (Vector)sinfo.getUnsignedAttributes().getValue();
			for(int i=0; i<unsignedAttsVec.size(); i++)
			{
				Attribute tempAtt = (Attribute)unsignedAttsVec.elementAt(i);
				AttributeType tempType = (AttributeType)tempAtt.gettype();
				if(((String)tempType.getValue()).equals("1.2.840.113549.1.9.6"))
				{
					Any counterSigAttVal = (Any)((Vector)tempAtt.getvalues().getValue()).elementAt(0);
					SignerInfo counterSignerInfo = new SignerInfo("counterSignerInfo");
					counterSignerInfo.decode((byte[])counterSigAttVal.getValue());
					byte[] sepContentInfo = putCounterSigInSeparateContentInfo(counterSignerInfo, (byte[])sinfo.getSignature().getValue(), (X509CertificateSet)sd.getCertificates());
					count = 1 + countCounterSignatures(sepContentInfo);
				}
			}
			return count;
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
		}
		return -1;
	}
	
	public static byte[] putCounterSigInSeparateContentInfo(SignerInfo counterSignerInfo, byte[] signatureInputBytes, X509CertificateSet certificateSet)
	{
		try
		{
			EncapsulatedContentInfo eci = new EncapsulatedContentInfo("eci");
			ObjectID idData = new ObjectID("idData", "1.2.840.113549.1.7.1");
			eci.setEncapsulatedContentType(idData);
			OctetString tbsOctet = new OctetString("tbsOctet", signatureInputBytes);
			eci.setEncapsulatedContent(tbsOctet);
			eci.commitElementUpdate();
			
			SignedData sd = new SignedData("sd");
			
			ASN1Integer sdVersion = new ASN1Integer("sdVersion", "3");
			
			DigestAlgorithmIdentifiers dais = new DigestAlgorithmIdentifiers("dais");
			dais.addElement(counterSignerInfo.getDigestAlgorithm());
			SignerInfos sinfos = new SignerInfos("sinfos");
			sinfos.addElement(counterSignerInfo);
			
			sd.setCMSVersion(sdVersion);
			sd.setDigestAlgorithms(dais);
			sd.setEncapContentInfo(eci);
			sd.setCertificates(certificateSet);
			sd.setSignerInfos(sinfos);
			sd.commitElementUpdate();
			
			ContentInfo ci = new ContentInfo("ci");
			ObjectID idSignedData = new ObjectID("idSignedData", "1.2.840.113549.1.7.2");
			ci.setcontentType(idSignedData);
			Any contSignedData = new Any("contSignedData", sd);
			ci.setcontent(contSignedData);
			ci.commitElementUpdate();
			
			return ci.getEncoded();
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
		}
		return null;
	}
	
	public static Vector removeLastCounterSignature(byte[] input)
	{
		try
		{
			Vector result = new Vector();
			ContentInfo ci = new ContentInfo("ci");
			ci.decode(input);
			byte[] sdBytes = (byte[])ci.getcontent().getValue();
			SignedData sd = new SignedData("sd");
			sd.setTaggingMethod(2);
			sd.setTagClass((byte) -128);
			sd.setTagNumber(0);
			sd.decode(sdBytes);
			SignerInfo sinfo = (SignerInfo)((Vector)sd.getSignerInfos().getValue()).elementAt(0);
			
			if(sinfo.getUnsignedAttributes() == null)
			{
				result.add(input);
				return result;
			}
			
			boolean foundAtleastOneCounterSignature = false;
			boolean searchComplete = false;
			int count = 0;
			Vector unsignedAttsVec = (Vector)sinfo.getUnsignedAttributes().getValue();
			int attributeIndex = -1;

			SignerInfo parentSignerInfo = sinfo;
			SignerInfo childSignerInfo = null;
			Vector sinfoVec = new Vector();
			Vector counterIndexVec = new Vector();
			
			while(!searchComplete)
			{
				boolean foundCounterSignatureInNode = false;
				for(int i=0; i<unsignedAttsVec.size(); i++)
				{
					Attribute tempAtt = (Attribute)unsignedAttsVec.elementAt(i);
					AttributeType tempType = (AttributeType)tempAtt.gettype();
					if(((String)tempType.getValue()).equals("1.2.840.113549.1.9.6"))
					{
						count++;
						foundAtleastOneCounterSignature = true;
						foundCounterSignatureInNode = true;
						attributeIndex = i;
						Any counterSigAttVal = (Any)((Vector)tempAtt.getvalues().getValue()).elementAt(0);
						SignerInfo counterSignerInfo = new SignerInfo("counterSignerInfo");
						counterSignerInfo.decode((byte[])counterSigAttVal.getValue());
						if(childSignerInfo != null)
						{
							parentSignerInfo = childSignerInfo;
						}
						childSignerInfo = counterSignerInfo;
						sinfoVec.add(parentSignerInfo);
						counterIndexVec.add(new Integer(i));
						unsignedAttsVec = childSignerInfo.getUnsignedAttributes() == null ? new Vector() : (Vector)childSignerInfo.getUnsignedAttributes().getValue();
						break;
					}
				}
				if(!foundCounterSignatureInNode)
				{
					searchComplete = true;
				}
			}
			
			if(foundAtleastOneCounterSignature)
			{
				Vector uavecToUpdate = (Vector)parentSignerInfo.getUnsignedAttributes().getValue();
				uavecToUpdate.removeElementAt(attributeIndex);
				parentSignerInfo.getUnsignedAttributes().setValue(uavecToUpdate);
				
				if(count > 1)
				{
					for(int j=sinfoVec.size()-2; j>=0; j--)
					{
						SignerInfo upperSignerInfo = (SignerInfo)sinfoVec.elementAt(j);
						SignerInfo lowerSignerInfo = (SignerInfo)sinfoVec.elementAt(j+1);
						
						Any updatedCounterSigAttVal = new Any("updatedCounterSigAttVal", lowerSignerInfo);
						
						int upperLevelAttIndex = (Integer)counterIndexVec.elementAt(j);
						Vector upperAttributes = (Vector)upperSignerInfo.getUnsignedAttributes().getValue();
						Attribute tbuAtt = (Attribute)upperAttributes.elementAt(upperLevelAttIndex);
						((Vector)tbuAtt.getvalues().getValue()).removeElementAt(0);
						((Vector)tbuAtt.getvalues().getValue()).add(0, updatedCounterSigAttVal);
					}
				}
				
				ContentInfo cinfo = new ContentInfo("cinfo");
				ObjectID idSignedData = new ObjectID("idSignedData", "1.2.840.113549.1.7.2");
				cinfo.setcontentType(idSignedData);
				Any contSignedData = new Any("contSignedData", sd);
				cinfo.setcontent(contSignedData);
				cinfo.commitElementUpdate();
				
				result.add(cinfo.getEncoded());
				result.add(childSignerInfo.getEncoded());
				result.add(parentSignerInfo.getEncoded());
				
				return result;
			}
			
			result.add(input);
			return result;
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
		}
		
		return null;
	}
}
