package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import java.util.Map;

import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;

/** ES-X Long Tip 1: ES-X Tip 1 ustune sertifika ve iptal degerleri. */
public class ESXLong1 extends ESX1 {

    ESXLong1(BaseSignedData aSignedData, ESignerInfo aSignerInfo) {
        super(aSignedData, aSignerInfo);
        mSignatureType = ESignatureType.TYPE_ESXLong_Type1;
    }

    @Override
    protected void _addUnsignedAttributes(Map<String, Object> aParameters) throws CMSSignatureException {
        super._addUnsignedAttributes(aParameters);
        new ESXLong(mSignedData, mSignerInfo)._convert(ESignatureType.TYPE_ESC, aParameters);
    }
}
