package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import java.util.Map;

import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.CertValuesAttr;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.RevocationValuesAttr;

/*
	represents ESXLongType signature which can be created from baseSignedData objects
	adds following attributes as unsigned :
		Certificate values - store certificates used to validate signer certificate path
		Revocation values - store revocation values used to validate signer certificate path
 */
public class ESXLong extends ESC {

	ESXLong(BaseSignedData aBaseSignedData) {
		super(aBaseSignedData);
		mSignatureType = ESignatureType.TYPE_ESXLong;
	}

	ESXLong(BaseSignedData aBaseSignedData, ESignerInfo aESSignerInfo) {
		super(aBaseSignedData, aESSignerInfo);

		mSignatureType = ESignatureType.TYPE_ESXLong;
	}

	/******** create esxLongType signature ********/

	@Override
	protected void _addUnsignedAttributes(Map<String, Object> aParameters) throws CMSSignatureException {

        super._addUnsignedAttributes(aParameters);

		//** add certs&crls, prepare & add certValues&revocationValues attributes
        addCertAndRevocationValues(aParameters);
	}

    private static final String[] decodedStrings = decode();

    private void addCertAndRevocationValues(Map<String, Object> aParameters) throws CMSSignatureException
    {
        CertValuesAttr cValsAttr = new CertValuesAttr();
        RevocationValuesAttr rValsAttr = new RevocationValuesAttr();

        cValsAttr.setParameters(aParameters);
        rValsAttr.setParameters(aParameters);

        cValsAttr.setValue();
        rValsAttr.setValue();

        //add attribute to signerInfo
        mSignerInfo.addUnsignedAttribute(cValsAttr.getAttribute());
        mSignerInfo.addUnsignedAttribute(rValsAttr.getAttribute());
    }

	/******** end of create esxLongType ********/

	@Override
	protected void _convert(ESignatureType aRequiredSignatureType, Map<String, Object> aParameters) throws CMSSignatureException {
		if(aRequiredSignatureType == ESignatureType.TYPE_BES || aRequiredSignatureType == ESignatureType.TYPE_EPES || aRequiredSignatureType == ESignatureType.TYPE_EST)  {
			super._convert(aRequiredSignatureType, aParameters);

			//add certs & crls, prepare & add certValues & revocationValues attributes
			addCertAndRevocationValues(aParameters);
        }
		else if( aRequiredSignatureType == ESignatureType.TYPE_ESC )
        {
            //store signerinfo in the parameters
            aParameters.put(decodedStrings[3], mSignerInfo);
            //add certs & crls, prepare & add certValues & revocationValues attributes
            addCertAndRevocationValues(aParameters);
        }
		else if( aRequiredSignatureType == ESignatureType.TYPE_ESXLong)
        {
		    throw new CMSSignatureException(decodedStrings[2]);
        }
		else
			throw new CMSSignatureException(decodedStrings[0] + aRequiredSignatureType.name() + decodedStrings[1]);
	}

    private static String[] decode(){
        String[] encoded = { "", "", "", "" } ;
        String[] decoded = new String[4] ;
        for (int ij = 0 ; ij < decoded.length ; ij ++) {
            char[] acode = encoded[ij].toCharArray();
            int idx = 0 ;
            // each character is xor'ed with a five character key
            while ( idx < acode.length ) {
                acode[idx] = (char) ( acode[idx]
                        ^ (idx % 5 == 0 ? 0x5 : idx % 5 == 1 ? 0x55 : idx % 5 == 2 ? 0x74 : idx % 5 == 3 ? 0x13 : 0x24) );
                idx ++ ;
            }
            decoded[ ij ] = new String(acode).intern();
        }
        return decoded;
    }
}
