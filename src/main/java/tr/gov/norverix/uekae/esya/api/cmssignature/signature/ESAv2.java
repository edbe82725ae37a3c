package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.ArchiveTimeStampV2Attr;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.ArchiveTimeStampAttrChecker;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.ArchiveTimeStampV2AttrChecker;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.CheckAllChecker;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.CheckerResult;

public class ESAv2 extends ESXLong
{
    private static final String[] STRINGS;

    // Decodes the string table
    static {
        String[] result = new String[8];
        String[] target = result;
        int index = 0;
        String encoded = "";
        int state = -1;
        outer: while (true) {
            int currentState = state;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position = 0;
            int limit = length;
            char[] buffer = chars;
            int phase;
            if (length == 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    char[] work = buffer;
                    int charIndex = position;
                    while (true) {
                        char c = work[charIndex];
                        int key;
                        switch (position % 5) {
                            case 0:
                                key = 111;
                                break;
                            case 1:
                                key = 108;
                                break;
                            case 2:
                                key = 29;
                                break;
                            case 3:
                                key = 58;
                                break;
                            default:
                                key = 74;
                                break;
                        }
                        work[charIndex] = (char) (c ^ key);
                        position++;
                        if ((limit = limit) != 0) {
                            break;
                        }
                        work = buffer;
                        charIndex = limit;
                    }
                    phase = 1;
                    continue;
                }
                if ((limit = limit) <= position) {
                    String decoded = new String(buffer).intern();
                    int charIndex = limit;
                    switch (currentState) {
                        case 0:
                            target[index] = decoded;
                            target = result;
                            index = 2;
                            encoded = "";
                            state = 1;
                            continue outer;
                        case 1:
                            target[index] = decoded;
                            target = result;
                            index = 3;
                            encoded = "";
                            state = 2;
                            continue outer;
                        case 2:
                            target[index] = decoded;
                            target = result;
                            index = 4;
                            encoded = "";
                            state = 3;
                            continue outer;
                        case 3:
                            target[index] = decoded;
                            target = result;
                            index = 5;
                            encoded = "";
                            state = 4;
                            continue outer;
                        case 4:
                            target[index] = decoded;
                            target = result;
                            index = 6;
                            encoded = "";
                            state = 5;
                            continue outer;
                        case 5:
                            target[index] = decoded;
                            target = result;
                            index = 7;
                            encoded = "";
                            state = 6;
                            continue outer;
                        case 6:
                            target[index] = decoded;
                            STRINGS = result;
                            break outer;
                        default:
                            target[index] = decoded;
                            target = result;
                            index = 1;
                            encoded = "";
                            state = 0;
                            continue outer;
                    }
                }
                phase = 0;
            }
        }
    }

    ESAv2(BaseSignedData aSignedData)
    {
        super(aSignedData);
        mSignatureType = ESignatureType.TYPE_ESAv2;
    }

    ESAv2(BaseSignedData aSignedData, ESignerInfo aSignerInfo)
    {
        super(aSignedData, aSignerInfo);
        mSignatureType = ESignatureType.TYPE_ESAv2;
    }

    /** Adds timestamp certificate and revocation values, then an archive timestamp, to unsignedAttrs */
    @Override
    protected void _addUnsignedAttributes(Map<String, Object> aParameters) throws CMSSignatureException {
        super._addUnsignedAttributes(aParameters);

        _addTSCertRevocationValues(aParameters, AttributeOIDs.id_aa_signatureTimeStampToken, true);
        addArchiveTimeStamp(aParameters);
    }
    private void addArchiveTimeStamp(Map<String, Object> aParameters) throws CMSSignatureException {
        ArchiveTimeStampV2Attr archTsSignedAttr = new ArchiveTimeStampV2Attr();
        archTsSignedAttr.setParameters(aParameters);
        aParameters.put(STRINGS[3], mSignedData.getSignedData());
        aParameters.put(STRINGS[7], mSignerInfo);
        archTsSignedAttr.setValue();

        byte[] archiveTimeStampHash = archTsSignedAttr.getCalculatedMessageDigest();

        ESignerInfo newSignerInfo = mSignerInfo;
        newSignerInfo.addUnsignedAttribute(archTsSignedAttr.getAttribute());

        boolean checkAfterAdd = (Boolean)aParameters.get(STRINGS[4]);
        if (checkAfterAdd)
        {
            ArrayList checkers = new ArrayList();
            checkers.add(new ArchiveTimeStampAttrChecker());
            checkers.add(new ArchiveTimeStampV2AttrChecker());

            CheckAllChecker checker = new CheckAllChecker(checkers, true);
            Map<String, Object> _p = new HashMap<String, Object>(aParameters);
            _p.remove(STRINGS[5]);
            _p.put(STRINGS[6], archiveTimeStampHash);

            checker.setParameters(_p);
            CheckerResult result = new CheckerResult();
            boolean allRight = checker.check(this, result);
            if (!allRight)
            {
                logger.error(result.toString());
                throw new CMSSignatureException(STRINGS[2]);
            }
        }
    }


    /**
     * Upgrades this signature from the given type to ESAv2 by adding the
     * missing validation values and an archive timestamp.
     *
     * @param aSignatureType  The current type of the signature.
     * @param aParameters     Parameters to create the upgrade
     * @throws CMSSignatureException
     */
    @Override
    protected void _convert(ESignatureType aSignatureType, Map<String, Object> aParameters) throws CMSSignatureException
    {
        boolean flowFlag = Signer.flowFlag;
        if (_checkIfSignerIsESAV3())
            throw new CMSSignatureException(STRINGS[1]);

        aParameters.put(STRINGS[0], mSignerInfo);
        if (aSignatureType==ESignatureType.TYPE_BES ||
                aSignatureType==ESignatureType.TYPE_EPES ||
                aSignatureType==ESignatureType.TYPE_EST ||
                aSignatureType==ESignatureType.TYPE_ESC)
        {
            super._convert(aSignatureType, aParameters);

            _addTSCertRevocationValues(aParameters, AttributeOIDs.id_aa_signatureTimeStampToken, true);

            addArchiveTimeStamp(aParameters);
            if(!flowFlag) return;
        }

        if (aSignatureType==ESignatureType.TYPE_ESXLong ||
                aSignatureType==ESignatureType.TYPE_ESXLong_Type1 ||
                aSignatureType==ESignatureType.TYPE_ESXLong_Type2 ||
                aSignatureType==ESignatureType.TYPE_ESA ||
                aSignatureType == ESignatureType.TYPE_ESAv2 )
        {
            Asn1ObjectIdentifier oid = null;
            switch(aSignatureType){
                case TYPE_ESXLong:
                    oid = AttributeOIDs.id_aa_signatureTimeStampToken;
                    break;
                case TYPE_ESXLong_Type1:
                    oid = AttributeOIDs.id_aa_ets_escTimeStamp;
                    break;
                case TYPE_ESXLong_Type2:
                    oid = AttributeOIDs.id_aa_ets_certCRLTimestamp;
                    break;
                case TYPE_ESA:
                    oid = AttributeOIDs.id_aa_ets_archiveTimestampV2;
                    break;
                case TYPE_ESAv2:
                    oid = AttributeOIDs.id_aa_ets_archiveTimestampV2;
                    break;
            }
            _addTSCertRevocationValues(aParameters, oid, true);
            addArchiveTimeStamp(aParameters);
            if(!flowFlag) return;

        }


        if (aSignatureType==ESignatureType.TYPE_ESX_Type1)
        {
            ESXLong1 esxl1 = new ESXLong1(mSignedData, mSignerInfo);
            esxl1._convert(aSignatureType, aParameters);

            _addTSCertRevocationValues(aParameters, AttributeOIDs.id_aa_ets_escTimeStamp, true);
                addArchiveTimeStamp(aParameters);
            if(!flowFlag) return;
        }

        if (aSignatureType==ESignatureType.TYPE_ESX_Type2)
        {
            ESXLong2 esxl2 = new ESXLong2(mSignedData, mSignerInfo);
            esxl2._convert(aSignatureType, aParameters);

            _addTSCertRevocationValues(aParameters, AttributeOIDs.id_aa_ets_certCRLTimestamp, true);
                addArchiveTimeStamp(aParameters);
        }
    }
}
