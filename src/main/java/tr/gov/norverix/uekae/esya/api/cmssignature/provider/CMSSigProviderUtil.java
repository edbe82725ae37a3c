/*
 * Converts a signing Context into a parameter map for the CMS signature layer and translates
 * between the generic and CMS-specific signature types and timestamp types. toSignatureParameters
 * reads the context's configuration and stores each setting under a key taken from paramKeys. The
 * enum converters switch on case numbers looked up in EnumSwitchMaps by ordinal, and
 * convertTimestampType compares an attribute OID against seven known timestamp OIDs. paramKeys is
 * filled once by the static initializer at the end of the class, and every method here reads it by
 * fixed index.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature.provider;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import java.util.HashMap;
import java.util.Map;

import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.ESignatureType;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.BaseChecker;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.signature.Context;
import tr.gov.norverix.uekae.esya.api.signature.SignatureRuntimeException;
import tr.gov.norverix.uekae.esya.api.signature.SignatureType;
import tr.gov.norverix.uekae.esya.api.signature.attribute.TimestampType;
import tr.gov.norverix.uekae.esya.api.signature.config.CertificateValidationConfig;
import tr.gov.norverix.uekae.esya.api.signature.config.Config;

public class CMSSigProviderUtil {
    /**
     * Read only by toSignatureParameters; any nonzero value makes a signing-time validation time
     * also be stored under the index 15 key and flips BaseChecker.toggleFlag on each such call.
     */
    public static int checkFlag;

    /**
     * Twenty entries addressed by fixed index: most are map keys in toSignatureParameters, while
     * entries 0 and 19 serve as message prefixes for the exceptions thrown by the type converters.
     */
    private static final String[] paramKeys;

    public static Map<String, Object> toSignatureParameters(Context context) {
        // The class's static initializer finishes before any static method runs, so this array is
        // already filled here.
        String[] ensureInitialized = CMSSigProviderUtil.paramKeys;
        Map<String, Object> parameters = new HashMap();
        CertificateValidationConfig certificateValidationConfig;
        DigestAlg digestAlgForOCSP;
        try {
            parameters.put(ensureInitialized[1], context.getConfig().getCertificateValidationPolicies());
            if (context.getData() != null) {
                // The data is wrapped only when present; with no data the key is left out of the
                // map rather than mapped to null.
                parameters.put(ensureInitialized[18], new SignableISignable(context.getData()));
            }
        } catch (SignatureRuntimeException exception) {
            throw exception;
        }
        Config config = context.getConfig();
        parameters.put(ensureInitialized[11], config.getTimestampConfig().getSettings());
        certificateValidationConfig = config.getCertificateValidationConfig();
        try {
            parameters.put(ensureInitialized[2], config.getParameters().isForceStrictReferenceUse());
            parameters.put(ensureInitialized[13], certificateValidationConfig.isValidateCertificateBeforeSigning());
            parameters.put(ensureInitialized[10], config.getParameters().isValidateTimestampWhileSigning());
            parameters.put(ensureInitialized[12], certificateValidationConfig.getGracePeriodInSeconds());
            parameters.put(ensureInitialized[7], certificateValidationConfig.getValidationProfile());
            parameters.put(ensureInitialized[17], certificateValidationConfig.getSigningTimeToleranceInSeconds());
            // True when there is no positive grace period or when validation data published after
            // creation may not be used; for example a grace period of 0 gives true whatever the
            // flag, while 3600 seconds with the flag set gives false.
            parameters.put(ensureInitialized[3], certificateValidationConfig.getGracePeriodInSeconds() <= 0 || !certificateValidationConfig.isUseValidationDataPublishedAfterCreation());
            parameters.put(ensureInitialized[14], certificateValidationConfig.getLastRevocationPeriodInSeconds());
            parameters.put(ensureInitialized[4], certificateValidationConfig.isValidateWithResourcesWithinSignature());
            parameters.put(ensureInitialized[16], context.getValidationInfoResolver());
            parameters.put(ensureInitialized[8], config.getParameters().isTrustSigningTime());
            // With no validation time neither key 5 nor key 15 is added.
            if (context.getValidationTime() != null) {
                // A signing-time validation time goes under key 5, and also under key 15 only when
                // checkFlag is nonzero; any other validation time goes under key 15 alone.
                if (context.isValidationTimeSigningTime()) {
                    parameters.put(ensureInitialized[5], context.getValidationTime());
                    if (checkFlag != 0) {
                        BaseChecker.toggleFlag = !BaseChecker.toggleFlag;
                        parameters.put(ensureInitialized[15], context.getValidationTime());
                    }
                } else {
                    parameters.put(ensureInitialized[15], context.getValidationTime());
                }
            }
        } catch (SignatureRuntimeException exception) {
            throw exception;
        }
        try {
            // Only true is ever stored, so callers must treat a missing key as not PAdES.
            if (context.isPAdES()) {
                parameters.put(ensureInitialized[6], true);
            }
        } catch (SignatureRuntimeException exception2) {
            throw exception2;
        }
        // The OCSP digest is added only when it is set and differs from SHA256; a null digest or
        // SHA256 returns the map without key 9, so for example SHA512 ends up stored and SHA256
        // does not.
        digestAlgForOCSP = config.getAlgorithmsConfig().getDigestAlgForOCSP();
        try {
            if (digestAlgForOCSP != null) {
                if (digestAlgForOCSP == DigestAlg.SHA256) {
                    return parameters;
                }
            } else {
                return parameters;
            }
            parameters.put(ensureInitialized[9], digestAlgForOCSP);
            return parameters;
        } catch (SignatureRuntimeException exception) {
            throw exception;
        }
    }

    /**
     * A null argument fails with NullPointerException at ordinal(); a type whose looked-up case
     * number is not 1 to 10 is rejected with an exception whose message is paramKeys[0] followed
     * by the type.
     */
    static SignatureType toSignatureType(ESignatureType signatureType) {
        try {
            switch (EnumSwitchMaps.eSignatureTypeOrdinals[signatureType.ordinal()]) {
                case 1:
                    return SignatureType.ES_BES;
                case 2:
                    return SignatureType.ES_EPES;
                case 3:
                    return SignatureType.ES_T;
                case 4:
                    return SignatureType.ES_C;
                case 5:
                    return SignatureType.ES_X_Type1;
                case 6:
                    return SignatureType.ES_X_Type2;
                case 7:
                    return SignatureType.ES_XL;
                case 8:
                    return SignatureType.ES_XL_Type1;
                case 9:
                    return SignatureType.ES_XL_Type2;
                case 10:
                    return SignatureType.ES_A;
                default:
                    throw new SignatureRuntimeException(CMSSigProviderUtil.paramKeys[0] + signatureType);
            }
        } catch (SignatureRuntimeException exception) {
            throw exception;
        }
    }

    /**
     * Maps the ten generic levels back onto the CMS enum by the same looked-up case numbers;
     * anything else throws with paramKeys[19] as the message prefix, and a null argument fails at
     * ordinal().
     */
    static ESignatureType toESignatureType(SignatureType signatureType) {
        try {
            switch (EnumSwitchMaps.signatureTypeOrdinals[signatureType.ordinal()]) {
                case 1:
                    return ESignatureType.TYPE_BES;
                case 2:
                    return ESignatureType.TYPE_EPES;
                case 3:
                    return ESignatureType.TYPE_EST;
                case 4:
                    return ESignatureType.TYPE_ESC;
                case 5:
                    return ESignatureType.TYPE_ESX_Type1;
                case 6:
                    return ESignatureType.TYPE_ESX_Type2;
                case 7:
                    return ESignatureType.TYPE_ESXLong;
                case 8:
                    return ESignatureType.TYPE_ESXLong_Type1;
                case 9:
                    return ESignatureType.TYPE_ESXLong_Type2;
                case 10:
                    return ESignatureType.TYPE_ESA;
                default:
                    throw new SignatureRuntimeException(paramKeys[19] + signatureType);
            }
        } catch (SignatureRuntimeException exception) {
            throw exception;
        }
    }

    /**
     * Returns null both for a null OID and for any OID that matches none of the seven checks, so a
     * null result does not tell the caller which of the two happened; the checks stop at the first
     * equal OID.
     */
    public static TimestampType convertTimestampType(Asn1ObjectIdentifier oid) {
        try {
            if (oid == null) {
                return null;
            }
        } catch (SignatureRuntimeException exception) {
            throw exception;
        }
        try {
            if (oid.equals(AttributeOIDs.id_aa_signatureTimeStampToken)) {
                return TimestampType.SIGNATURE_TIMESTAMP;
            }
        } catch (SignatureRuntimeException exception2) {
            throw exception2;
        }
        try {
            if (oid.equals(AttributeOIDs.id_aa_ets_escTimeStamp)) {
                return TimestampType.SIG_AND_REFERENCES_TIMESTAMP;
            }
        } catch (SignatureRuntimeException exception3) {
            throw exception3;
        }
        try {
            if (oid.equals(AttributeOIDs.id_aa_ets_certCRLTimestamp)) {
                return TimestampType.REFERENCES_TIMESTAMP;
            }
        } catch (SignatureRuntimeException exception4) {
            throw exception4;
        }
        try {
            if (oid.equals(AttributeOIDs.id_aa_ets_archiveTimestamp)) {
                return TimestampType.ARCHIVE_TIMESTAMP;
            }
        } catch (SignatureRuntimeException exception5) {
            throw exception5;
        }
        try {
            if (oid.equals(AttributeOIDs.id_aa_ets_archiveTimestampV2)) {
                return TimestampType.ARCHIVE_TIMESTAMP_V2;
            }
        } catch (SignatureRuntimeException exception6) {
            throw exception6;
        }
        try {
            if (oid.equals(AttributeOIDs.id_aa_ets_archiveTimestampV3)) {
                return TimestampType.ARCHIVE_TIMESTAMP_V3;
            }
        } catch (SignatureRuntimeException exception7) {
            throw exception7;
        }
        try {
            if (oid.equals(AttributeOIDs.id_aa_ets_contentTimestamp)) {
                return TimestampType.CONTENT_TIMESTAMP;
            }
            return null;
        } catch (SignatureRuntimeException exception8) {
            throw exception8;
        }
    }

    /**
     * Returns one of the same seven OIDs that convertTimestampType recognizes, or null for a type
     * whose looked-up case number is not 1 to 7; a null type fails at ordinal().
     */
    static Asn1ObjectIdentifier toTimestampOID(TimestampType timestampType) {
        try {
            switch (EnumSwitchMaps.timestampTypeOrdinals[timestampType.ordinal()]) {
                case 1:
                    return AttributeOIDs.id_aa_ets_contentTimestamp;
                case 2:
                    return AttributeOIDs.id_aa_signatureTimeStampToken;
                case 3:
                    return AttributeOIDs.id_aa_ets_escTimeStamp;
                case 4:
                    return AttributeOIDs.id_aa_ets_certCRLTimestamp;
                case 5:
                    return AttributeOIDs.id_aa_ets_archiveTimestamp;
                case 6:
                    return AttributeOIDs.id_aa_ets_archiveTimestampV2;
                case 7:
                    return AttributeOIDs.id_aa_ets_archiveTimestampV3;
                default:
                    return null;
            }
        } catch (SignatureRuntimeException exception) {
            throw exception;
        }
    }

    /** Decodes the parameter keys. */
    static {
        // Must keep exactly the twenty positions the methods index, from 0 to 19, since a shorter
        // array would make those lookups throw ArrayIndexOutOfBoundsException.
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            // Each character is XORed with one of five values picked by its position modulo 5, so
            // position 7 gives 7 % 5 = 2 and uses 4; the same pattern restarts for every entry.
            for (int i = 0; i < chars.length; i++)
                chars[i] ^= i % 5 == 0 ? 25 : i % 5 == 1 ? 22 : i % 5 == 2 ? 4 : i % 5 == 3 ? 100 : 117;
            // Each result is interned so that equal keys share a single String instance.
            decoded[index] = new String(chars).intern();
        }
        // The field is assigned only after every entry has been processed, so the methods never
        // see a partly filled array.
        paramKeys = decoded;
    }
}
