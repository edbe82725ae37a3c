/*
 * Checks that a timestamp token's time is not earlier than the times of the other timestamps found
 * on the signer. The token's time is read from the TSTInfo inside the held signed data. The
 * TS_Type given at construction decides which unsigned attributes it is compared against.
 * areTimesBefore decodes each attribute's token to get its time. Any read or compare failure adds
 * a message and returns false, and only a fully passed run sets SUCCESS.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature.validation.check;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.asn.cms.EContentInfo;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESignedData;
import tr.gov.norverix.uekae.esya.api.asn.pkixtsp.ETSTInfo;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.CMSSignatureI18n;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.E_KEYS;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.Types;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.Types.TS_Type;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.ValidationMessage;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class TimeStampTimeChecker extends BaseChecker {
    /**
     * Kind of timestamp being checked; a type other than ESC, ES_REFS, ESA or ESAv3 skips all
     * comparisons and succeeds once the time is read.
     */
    private TS_Type tsType = null;
    /**
     * Signed data of the timestamp token whose time is checked; its encapsulated content must
     * decode as a TSTInfo.
     */
    private ESignedData signedData = null;

    public TimeStampTimeChecker(TS_Type aTSType, ESignedData sd) {
        tsType = aTSType;
        signedData = sd;
    }

    @Override
    protected boolean _check(Signer aSigner, CheckerResult aCheckerResult) {
        aCheckerResult.setCheckerName(CMSSignatureI18n.getMsg(E_KEYS.TIMESTAMP_TIME_CHECKER), TimeStampTimeChecker.class);

        //get time value from timestamp-content
        Calendar tsTime;
        // A missing or undecodable TSTInfo is reported as a time-reading error, separate from
        // comparison errors.
        try {
            EContentInfo encEncapCI = signedData.getEncapsulatedContentInfo();
            ETSTInfo tstInfo = new ETSTInfo(encEncapCI.getContent());
            tsTime = tstInfo.getTime();
        } catch (Exception e) {
            aCheckerResult.addMessage(new ValidationMessage(CMSSignatureI18n.getMsg(E_KEYS.TS_TIME_CHECKER_TIME_ERROR), e));
            return false;
        }

        // For ESC and ES_REFS a signature timestamp is required; the thrown exception is caught
        // below and reported as a comparison error.
        if (tsType == TS_Type.ESC || tsType == TS_Type.ES_REFS) {
            try {
                List<EAttribute> signatureTSTAttrs = aSigner.getUnsignedAttribute(AttributeOIDs.id_aa_signatureTimeStampToken);
                if (signatureTSTAttrs.isEmpty())
                    throw new ESYAException(stringTable[0] + AttributeOIDs.id_aa_signatureTimeStampToken + stringTable[3]);

                // Passes only if no signature timestamp is later than this token; e.g. a signature
                // timestamp at 10:00 with this token at 10:05 passes, one at 10:06 fails.
                boolean isCompletelyBefore = areTimesBefore(tsTime, signatureTSTAttrs);
                if (!isCompletelyBefore) {
                    aCheckerResult.addMessage(new ValidationMessage(CMSSignatureI18n.getMsg(E_KEYS.TS_TIME_CHECKER_UNSUCCESSFUL)));
                    return false;
                }
            } catch (Exception e) {
                aCheckerResult.addMessage(new ValidationMessage(CMSSignatureI18n.getMsg(E_KEYS.TS_TIME_CHECKER_COMPARISON_ERROR), e));
                return false;
            }
        }

        // Archive timestamps are compared against up to three earlier kinds in a fixed order, and
        // the first failure returns with its own message key.
        if (tsType == TS_Type.ESA || tsType == TS_Type.ESAv3) {
            //archive timestamp comparison =  testTimes.after(srcTimes)
            try {
                //check id_aa_signatureTimeStamp
                List<EAttribute> signatureTSTAttrs = aSigner.getUnsignedAttribute(AttributeOIDs.id_aa_signatureTimeStampToken);
                // A missing signature timestamp is an error only for ESA; for ESAv3 that
                // comparison is just skipped.
                if (signatureTSTAttrs.isEmpty()) {
                    if (tsType == TS_Type.ESA)
                        throw new ESYAException(stringTable[1] + AttributeOIDs.id_aa_signatureTimeStampToken + stringTable[2]);
                } else {
                    boolean isCompletelyBefore = areTimesBefore(tsTime, signatureTSTAttrs);
                    if (!isCompletelyBefore) {
                        aCheckerResult.addMessage(new ValidationMessage(CMSSignatureI18n.getMsg(E_KEYS.TS_TIME_CHECKER_ARCHIVE_BEFORE_EST)));
                        return false;
                    }
                }

                //check id_aa_ets_escTimeStamp
                List<EAttribute> escTSTAttrs = aSigner.getUnsignedAttribute(AttributeOIDs.id_aa_ets_escTimeStamp);
                // ESC and cert/CRL-refs timestamps are optional and compared only when present.
                if (!escTSTAttrs.isEmpty()) {
                    boolean isCompletelyBefore = areTimesBefore(tsTime, escTSTAttrs);
                    if (!isCompletelyBefore) {
                        aCheckerResult.addMessage(new ValidationMessage(CMSSignatureI18n.getMsg(E_KEYS.TS_TIME_CHECKER_ARCHIVE_BEFORE_ESC)));
                        return false;
                    }
                }

                //check id_aa_ets_certCRLTimestamp
                List<EAttribute> refsTSTAttrs = aSigner.getUnsignedAttribute(AttributeOIDs.id_aa_ets_certCRLTimestamp);
                if (!refsTSTAttrs.isEmpty()) {
                    boolean isCompletelyBefore = areTimesBefore(tsTime, refsTSTAttrs);
                    if (!isCompletelyBefore) {
                        aCheckerResult.addMessage(new ValidationMessage(CMSSignatureI18n.getMsg(E_KEYS.TS_TIME_CHECKER_ARCHIVE_BEFORE_REFS)));
                        return false;
                    }
                }

            } catch (Exception e) {
                // Covers attribute lookup, decoding failures in areTimesBefore and the thrown
                // missing-attribute errors alike.
                aCheckerResult.addMessage(new ValidationMessage(CMSSignatureI18n.getMsg(E_KEYS.TS_TIME_CHECKER_COMPARISON_ERROR), e));
                return false;
            }
        }

        //here means checking succeeded
        aCheckerResult.addMessage(new ValidationMessage(CMSSignatureI18n.getMsg(E_KEYS.TS_TIME_CHECKER_SUCCESSFUL)));
        aCheckerResult.setResultStatus(Types.CheckerResult_Status.SUCCESS);
        return true;
    }

    /**
     * Reads only value 0 of each attribute, decodes it as ContentInfo, then SignedData, then
     * TSTInfo, and collects the times. A decoding failure throws out to the caller, and an empty
     * list returns true.
     */
    private boolean areTimesBefore(Calendar tsTime, List<EAttribute> signatureTSTAttrs) throws ESYAException {
        List<Calendar> srcTS_Times = new ArrayList<Calendar>();

        for (EAttribute ets : signatureTSTAttrs) {
            EContentInfo cInfo = new EContentInfo(ets.getValue(0));
            ESignedData sData = new ESignedData(cInfo.getContent());
            ETSTInfo etstInfo = new ETSTInfo((sData.getEncapsulatedContentInfo().getContent()));
            srcTS_Times.add(etstInfo.getTime());
        }

        for (Calendar c : srcTS_Times) {
            // Strict after, so a source time equal to tsTime still counts as before.
            if (c.after(tsTime))
                return false;
        }

        return true;
    }

    // XORs each character with a five-value rotating key to recover the stored text
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Same rotating scheme with its own keys, e.g. index 8 gives 8 % 5 = 3 and so key 119.
            switch (i % 5) {
                case 0:
                    key = 47;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 119;
                    break;
                default:
                    key = 8;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Indexes 0 and 3 frame the OID in the ESC/ES_REFS missing-attribute error, and 1 and 2 frame
     * it in the ESA one.
     */
    private static final String[] stringTable =
            {decode(""), // 0
                    decode(""), // 1
                    decode(""), // 2
                    decode("")}; // 3
}
