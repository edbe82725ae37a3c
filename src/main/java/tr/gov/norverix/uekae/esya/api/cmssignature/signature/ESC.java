package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.cmssignature.CertRevocationInfoFinder;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.CompleteCertRefAttr;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.CompleteRevRefAttr;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class ESC extends EST {
    private static final String[] STRINGS;

    // Decodes the string table
    static {
        String[] result = new String[5];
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
                                key = 114;
                                break;
                            case 1:
                                key = 8;
                                break;
                            case 2:
                                key = 89;
                                break;
                            case 3:
                                key = 65;
                                break;
                            default:
                                key = 115;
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

    ESC(BaseSignedData aSignedData) {
        super(aSignedData);
        mSignatureType = ESignatureType.TYPE_ESC;
    }

    ESC(BaseSignedData aSignedData, ESignerInfo aSignerInfo) {
        super(aSignedData, aSignerInfo);
        mSignatureType = ESignatureType.TYPE_ESC;
    }

    /** For ESC, add complete certificate and revocation references to unsignedAttrs */
    @Override
    protected void _addUnsignedAttributes(Map<String, Object> aParameters) throws CMSSignatureException {
        super._addUnsignedAttributes(aParameters);
        addCompleteRefs(aParameters);
    }

    private void addCompleteRefs(Map<String, Object> aParameters) throws CMSSignatureException {
        CompleteCertRefAttr certRefAttr = new CompleteCertRefAttr();
        CompleteRevRefAttr revRefAttr = new CompleteRevRefAttr();

        certRefAttr.setParameters(aParameters);
        revRefAttr.setParameters(aParameters);

        certRefAttr.setValue();
        revRefAttr.setValue();

        mSignerInfo.addUnsignedAttribute(certRefAttr.getAttribute());
        mSignerInfo.addUnsignedAttribute(revRefAttr.getAttribute());
    }


    /**
     * Upgrades this signature from the given type to ESC by adding the
     * complete certificate and revocation references.
     *
     * @param aSignatureType  The current type of the signature.
     * @param aParameters     Parameters to create the upgrade
     */
    @Override
    protected void _convert(ESignatureType aSignatureType, Map<String, Object> aParameters) throws CMSSignatureException {
        boolean flowFlag = Signer.flowFlag;
        if (aSignatureType.equals(ESignatureType.TYPE_BES) ||
                aSignatureType.equals(ESignatureType.TYPE_EPES)) {
            super._convert(aSignatureType, aParameters);
            addCompleteRefs(aParameters);
            if(!flowFlag) return;
        }

        if (aSignatureType == ESignatureType.TYPE_EST) {
            ECertificate signerCert = (ECertificate) aParameters.get(STRINGS[1]);

            Calendar validityTime;
            try {
                validityTime = getTime();
            } catch (ESYAException ex) {
                throw new CMSSignatureException(ex);
            }
            CertRevocationInfoFinder finder = new CertRevocationInfoFinder(true);
            List refs = finder.getCertRevRefs(finder.validateCertificate(signerCert, aParameters, validityTime));

            aParameters.put(STRINGS[4], refs);

            addCompleteRefs(aParameters);
            if(!flowFlag) return;
        }

        if (aSignatureType == ESignatureType.TYPE_ESC) {
            throw new CMSSignatureException(STRINGS[2]);
        }

        throw new CMSSignatureException(STRINGS[0] + aSignatureType.name() + STRINGS[3]);
    }
}
