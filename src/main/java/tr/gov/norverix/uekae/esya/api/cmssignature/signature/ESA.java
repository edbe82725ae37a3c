package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.asn.cms.ECompleteCertificateReferences;
import tr.gov.norverix.uekae.esya.api.asn.cms.ECompleteRevocationReferences;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EBasicOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.cmssignature.CertRevocationInfoFinder;
import tr.gov.norverix.uekae.esya.api.cmssignature.ValueFinderFromElsewhere;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.ArchiveTimeStampAttr;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.CMSSignatureI18n;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.E_KEYS;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.ArchiveTimeStampAttrChecker;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.ArchiveTimeStampV2AttrChecker;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.ArchiveTimeStampV3AttrChecker;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.BaseArchiveTimeStampAttrChecker;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.CheckerResult;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.signature.certval.ValidationInfoResolver;
import tr.gov.norverix.uekae.esya.asn.ocsp.OCSPResponse;
import tr.gov.norverix.uekae.esya.asn.ocsp.OCSPResponseStatus;
import tr.gov.norverix.uekae.esya.asn.ocsp.ResponseBytes;
import tr.gov.norverix.uekae.esya.asn.ocsp._ocspValues;

public class ESA
	extends BES
{
	protected static Logger logger = LoggerFactory.getLogger(ESA.class);

	// Encoded parameter keys and messages, decoded once at class load
	private static final String[] STRINGS = {
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode("")
	};

	private static String decode(String aEncoded)
	{
		char[] chars = aEncoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 70;
				break;
			case 1:
				mask = 84;
				break;
			case 2:
				mask = 97;
				break;
			case 3:
				mask = 11;
				break;
			default:
				mask = 55;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	/**
	 * Constructor for existing SignedData 
	 * 
	 * @param aSignedData Existing SignedData object which will be used as a base
	 * to construct the signature.
	 */
	ESA(BaseSignedData aSignedData)
	{
		super(aSignedData);

		mSignatureType = ESignatureType.TYPE_ESA;
	}
	
	/**
	 * Constructor for existing SignedData and ESignerInfo which will be used
	 * for signature generation. 
	 * 
	 * @param aSignedData Existing SignedData object which will be used as a base
	 * to construct the signature.
	 * @param aSignerInfo {@link ESignerInfo} object which will be used for
	 * actual signature generation.
	 */
	ESA(BaseSignedData aSignedData, ESignerInfo aSignerInfo)
	{
		super(aSignedData, aSignerInfo);

		mSignatureType = ESignatureType.TYPE_ESA;
	}

	@Override
	protected void _addUnsignedAttributes(Map<String, Object> aParameters)
		throws CMSSignatureException
	{
		super._addUnsignedAttributes(aParameters);
		
		// Certificate and revocation values
		addCertRevocationValues(aParameters, Calendar.getInstance());

		// Archive timestamp
		addArchiveTimeStamp(aParameters);
		
	}
	
	private void addCertRevocationValues(Map<String, Object> aParameters, Calendar aDateToValidate) 
		throws CMSSignatureException
	{
        List certRevRefs;

        Object revocationRefs = aParameters.get(STRINGS[9]);
        if (revocationRefs != null) {
            try {
                certRevRefs = (List) revocationRefs;
            }
            catch (ClassCastException x) {
                throw new CMSSignatureException(STRINGS[12], x);
            }
        }
        else {
            ECertificate cert = (ECertificate) aParameters.get(STRINGS[11]);
            CertRevocationInfoFinder finder = new CertRevocationInfoFinder(true);
            certRevRefs = finder.getCertRevRefs(finder.validateCertificate(cert, aParameters, aDateToValidate));
            aParameters.put(STRINGS[10], revocationRefs);
        }
		
		_addCertRevocationValuesToSignedData(certRevRefs);
		
	}
	
	private void addArchiveTimeStamp(Map<String, Object> aParameters)
		throws CMSSignatureException
	{
		// Set necessary parameters
		aParameters.put(STRINGS[4], mSignedData.getSignedData());
		aParameters.put(STRINGS[6], mSignerInfo);
		
		// Add archive timestamp attribute
		ArchiveTimeStampAttr archiveTSAttr = new ArchiveTimeStampAttr();
		archiveTSAttr.setParameters(aParameters);
		archiveTSAttr.setValue();
		
		mSignerInfo.addUnsignedAttribute(archiveTSAttr.getAttribute());
		
		byte[] calculatedMessageDigest = archiveTSAttr.getCalculatedMessageDigest();
		 
		boolean aCheckTimeStamp = (Boolean) aParameters.get(STRINGS[5]);
		
		if (aCheckTimeStamp){
	
			// Check the archive timestamp attribute
			BaseArchiveTimeStampAttrChecker attrChecker;
			
			Asn1ObjectIdentifier oid = archiveTSAttr.getAttributeOID();
			attrChecker = createArchiveTimeStampChecker(oid);
			Map<String, Object> parameters = new HashMap<>(aParameters);

			parameters.remove(STRINGS[8]);
			parameters.put(STRINGS[7], calculatedMessageDigest);
			
			attrChecker.setParameters(parameters);
			
			CheckerResult checkerResult = new CheckerResult();
			
			boolean isValid = attrChecker.checkOneTimeStampAttr(archiveTSAttr.getAttribute(), this, checkerResult);
			
			if (!isValid)
			{
				logger.error(checkerResult.toString());
				throw new CMSSignatureException(CMSSignatureI18n.getMsg(E_KEYS.ARCHIVE_TIMESTAMP_INVALID));
			}
		}
	}
	
	private BaseArchiveTimeStampAttrChecker createArchiveTimeStampChecker(Asn1ObjectIdentifier aOIDOfTS) 
	{
		BaseArchiveTimeStampAttrChecker attrChecker;

		if (aOIDOfTS.equals(AttributeOIDs.id_aa_ets_archiveTimestamp))
			attrChecker = new ArchiveTimeStampAttrChecker();
		else if (aOIDOfTS.equals(AttributeOIDs.id_aa_ets_archiveTimestampV2))
			attrChecker = new ArchiveTimeStampV2AttrChecker();
		else if (aOIDOfTS.equals(AttributeOIDs.id_aa_ets_archiveTimestampV3))
			attrChecker = new ArchiveTimeStampV3AttrChecker();
		else
			throw new IllegalArgumentException(STRINGS[3]);
		return attrChecker;
	}

	private void addTimeStampCertRevocationValues(Map<String, Object> aParameters, Asn1ObjectIdentifier aOID) 
		throws CMSSignatureException
	{
		boolean anyESAtoESA = mSignedData.checkIfAnyESAv2Exist();

		_addTSCertRevocationValues(aParameters, aOID, anyESAtoESA);		
		
		addArchiveTimeStamp(aParameters);
	}

	@Override
    protected void _convert(ESignatureType aType, Map<String, Object> aParamMap)
        throws CMSSignatureException
    {
    	boolean anyESAtoESA = mSignedData.checkIfAnyESAv2Exist();
    	
    	aParamMap.put(STRINGS[0], mSignerInfo);
    	
    	if (aType == ESignatureType.TYPE_BES
                || aType == ESignatureType.TYPE_EPES) {

            aParamMap.put(STRINGS[2], true);

            if (anyESAtoESA) {

                ESXLong base = new ESXLong(mSignedData, mSignerInfo);
                base._convert(aType, aParamMap);

                addTimeStampCertRevocationValues(aParamMap, AttributeOIDs.id_aa_signatureTimeStampToken);
                return;
            }
            addCertRevocationValues(aParamMap, Calendar.getInstance());
            addArchiveTimeStamp(aParamMap);
            return;
        }
    	
    	if (aType == ESignatureType.TYPE_EST) {

    		if (anyESAtoESA) {

    			ESXLong esB = new ESXLong(mSignedData, mSignerInfo);
    			esB._convert(aType, aParamMap);
    		}
    		else {

    			Calendar date;
    			try {
    				date = getTime();
    			}
    			catch (ESYAException x) {
    				throw new CMSSignatureException(x);
    			}
    			addCertRevocationValues(aParamMap, date);
    		}

    		addTimeStampCertRevocationValues(aParamMap, AttributeOIDs.id_aa_signatureTimeStampToken);
    		return;
    	}
    	
    	if (aType == ESignatureType.TYPE_ESXLong
    			|| aType == ESignatureType.TYPE_ESXLong_Type1
    			|| aType == ESignatureType.TYPE_ESXLong_Type2
    			|| aType == ESignatureType.TYPE_ESA) {
    		
    		Asn1ObjectIdentifier oidOfTSAttr = null;
    		
    		switch (aType) {
    		case TYPE_ESXLong_Type1:
    			oidOfTSAttr = AttributeOIDs.id_aa_ets_escTimeStamp;
    			break;
    		case TYPE_ESXLong_Type2:
    			oidOfTSAttr = AttributeOIDs.id_aa_ets_certCRLTimestamp;
    			break;
    		case TYPE_ESXLong:
    			oidOfTSAttr = AttributeOIDs.id_aa_signatureTimeStampToken;
    			break;
    		case TYPE_ESA:
    			oidOfTSAttr = AttributeOIDs.id_aa_ets_archiveTimestampV2;
    			break;
    		}
    		
    		if (oidOfTSAttr == AttributeOIDs.id_aa_ets_archiveTimestampV2
    			&& _checkIfSignerIsESAV3())
    			oidOfTSAttr = AttributeOIDs.id_aa_ets_archiveTimestampV3;
    		
    		addTimeStampCertRevocationValues(aParamMap,oidOfTSAttr);
    		return ;
    	}
    	
    	if (aType == ESignatureType.TYPE_ESC
    		|| aType == ESignatureType.TYPE_ESX_Type1
    		|| aType == ESignatureType.TYPE_ESX_Type2) {
			try {
				this.addValidationInfoValues(aParamMap);
			}
			catch (Exception x) {
				logger.error(STRINGS[1], x);
				throw new CMSSignatureException(x);
			}

    		if (aType == ESignatureType.TYPE_ESC) {

    			addTimeStampCertRevocationValues(aParamMap, AttributeOIDs.id_aa_signatureTimeStampToken);
    			return;
    		}

    		if (aType == ESignatureType.TYPE_ESX_Type1) {

    			addTimeStampCertRevocationValues(aParamMap, AttributeOIDs.id_aa_ets_escTimeStamp);
    			return;
    		}

    		if (aType == ESignatureType.TYPE_ESX_Type2) {

    			addTimeStampCertRevocationValues(aParamMap, AttributeOIDs.id_aa_ets_certCRLTimestamp);
    			return;
    		}
    	}
    }
	
	private void addValidationInfoValues(Map<String, Object> aParameters)
		throws ESYAException
	{
		try {

			// Exception may occur in attributes
			List<EAttribute> certificateRefsList = mSignerInfo.getUnsignedAttribute(AttributeOIDs.id_aa_ets_certificateRefs);
			EAttribute certificateRefsAttr = certificateRefsList.get(0);
			ECompleteCertificateReferences compCertRefs = new ECompleteCertificateReferences(certificateRefsAttr.getValue(0));	

			ValidationInfoResolver validationInfoResolver = (ValidationInfoResolver) aParameters.get(STRINGS[13]);
			ValueFinderFromElsewhere valueFinderFromElsewhere = new ValueFinderFromElsewhere(validationInfoResolver);
			valueFinderFromElsewhere.findCertValues(compCertRefs).getObject();

			List<EAttribute> revReferencesList = mSignerInfo.getUnsignedAttribute(AttributeOIDs.id_aa_ets_revocationRefs);
			EAttribute revRefAttr = revReferencesList.get(0);
			ECompleteRevocationReferences compRevRefs = new ECompleteRevocationReferences(revRefAttr.getValue(0));
			valueFinderFromElsewhere.findRevocationValues(compRevRefs).getObject();
			
			List<EOCSPResponse> ocspList = new ArrayList<EOCSPResponse>();

			for (EBasicOCSPResponse basicOCSPResponse : valueFinderFromElsewhere.getOCSPs())
		    {
		    	OCSPResponse ocspResponse = new OCSPResponse(
		    			OCSPResponseStatus.successful(),
		    			new ResponseBytes(_ocspValues.id_pkix_ocsp_basic, basicOCSPResponse.getEncoded()));
		    	EOCSPResponse eocspResponse = new EOCSPResponse(ocspResponse);
		    	ocspList.add(eocspResponse);

		    }


			_addCertRevocationValuesToSignedData(valueFinderFromElsewhere.getCertificates(), 
					valueFinderFromElsewhere.getCRLs(), ocspList);

			
		}
		catch (Exception x) {
			throw new ESYAException(x);
		}
	}
	
	

}
