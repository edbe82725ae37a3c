package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import java.util.HashMap;
import java.util.Map;

import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.TimeStampedCertsCrlsAttr;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.CMSSignatureI18n;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.E_KEYS;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.CheckerResult;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.TimeStampedCertsCrlsRefsAttrChecker;

/*
	represents ESXType2 signature which can be created from baseSignedData objects
	adds following attributes as unsigned :
		Time stamped certificate values - certificate values are time stamped; store certificates used to validate signer certificate path
		Time stamped revocation values - whole crl and ocsp response objects are time stamped; store revocation values used to validate signer certificate path
 */
public class ESX2 extends ESC {

	ESX2(BaseSignedData aBaseSignedData) {
		super(aBaseSignedData);
		mSignatureType = ESignatureType.TYPE_ESX_Type2;
	}

	ESX2(BaseSignedData aBaseSignedData, ESignerInfo aESSignerInfo) {
		super(aBaseSignedData, aESSignerInfo);

		mSignatureType = ESignatureType.TYPE_ESX_Type2;
	}

	/******** create esxType2 signature ********/

	@Override
	protected void _addUnsignedAttributes(Map<String, Object> aParameters) throws CMSSignatureException {

        super._addUnsignedAttributes(aParameters);

		//** add timestamped certs&crls
		addTimeStampedCertsCrls(aParameters);

	}

    private static final String[] decodedStrings = decode();

    private void addTimeStampedCertsCrls(Map<String, Object> aParameters) throws CMSSignatureException {
        //prepare and add CertificateValues & RevocationValues attributes
        _addTSCertRevocationValues(aParameters, AttributeOIDs.id_aa_signatureTimeStampToken, true);

        TimeStampedCertsCrlsAttr tsCertsCrlsAttr = new TimeStampedCertsCrlsAttr();

        tsCertsCrlsAttr.setParameters(aParameters);
        tsCertsCrlsAttr.setValue();

        //add attribute to signerInfo
        mSignerInfo.addUnsignedAttribute(tsCertsCrlsAttr.getAttribute());

        if((Boolean) aParameters.get(decodedStrings[3])){

            TimeStampedCertsCrlsRefsAttrChecker tsCertCrlsRefsAttrCh = new TimeStampedCertsCrlsRefsAttrChecker();

            Map<String, Object> param = new HashMap<String, Object>(aParameters) ;
            param.remove(decodedStrings[4]) ;
			tsCertCrlsRefsAttrCh.setParameters(param);  //set checker parameters
			CheckerResult checkerResult = new CheckerResult();
			boolean bres = tsCertCrlsRefsAttrCh.check(this, checkerResult);       //check attribute

			if (!bres) {
                logger.error(checkerResult.toString());
			    throw new CMSSignatureException(CMSSignatureI18n.getMsg(E_KEYS.CERTSCRLS_TIMESTAMP_INVALID));
			}
        }
	}

	/******** end of create esxType2 ********/

	@Override
	protected void _convert(ESignatureType aRequiredSignatureType, Map<String, Object> aParameters) throws CMSSignatureException {

		//store signerinfo in the parameters
		aParameters.put(decodedStrings[1], mSignerInfo);

		if(aRequiredSignatureType.equals(ESignatureType.TYPE_BES) || aRequiredSignatureType.equals(ESignatureType.TYPE_EPES) || aRequiredSignatureType == ESignatureType.TYPE_EST)  {
			super._convert(aRequiredSignatureType, aParameters);

			//add time stamped certs and crls
			addTimeStampedCertsCrls(aParameters);
        }
		else if( (aRequiredSignatureType == ESignatureType.TYPE_ESC) || (aRequiredSignatureType == ESignatureType.TYPE_ESX_Type2))
			//add timestamped certs&crls to signatureTimeTokens
			addTimeStampedCertsCrls(aParameters);
		else
			throw new CMSSignatureException(decodedStrings[2] + aRequiredSignatureType.name() + decodedStrings[0]);
	}

    private static String[] decode(){
        String[] encoded = { "", "", "", "", "" } ;
        String[] decoded = new String[5] ;
        for (int ij = 0 ; ij < decoded.length ; ij ++) {
            char[] acode = encoded[ij].toCharArray();
            int idx = 0 ;
            // each character is xor'ed with a five character key
            while ( idx < acode.length ) {
                acode[idx] = (char) ( acode[idx]
                        ^ (idx % 5 == 0 ? 0x7a : idx % 5 == 1 ? 0xf : idx % 5 == 2 ? 0x5d : idx % 5 == 3 ? 0x4a : 0x23) );
                idx ++ ;
            }
            decoded[ ij ] = new String(acode).intern();
        }
        return decoded;
    }
}
