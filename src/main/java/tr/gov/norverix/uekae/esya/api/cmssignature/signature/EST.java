/*
 * Builds a CAdES-T signature on top of the BES behaviour it extends, by adding a signature time
 * stamp as an unsigned attribute of the signer info. Both the signing path
 * (_addUnsignedAttributes) and the type-upgrade path (_convert) end in addSignatureTimeStamp. That
 * method attaches the time stamp, adds TSA certificate revocation values for the P4_1 profile,
 * optionally checks the new time stamp and optionally validates the signer certificate. The
 * caller's parameter map is shared and modified: it supplies flags, the signer certificate and
 * attribute settings, and it receives the signer info. Map keys and message fragments come from
 * the static decodedStrings table, which is filled when the class is initialised.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;
import tr.gov.norverix.uekae.esya.api.asn.profile.TurkishESigProfile;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.SignatureTimeStampAttr;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.CMSSignatureI18n;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.E_KEYS;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.CheckerResult;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.SignatureTimeStampAttrChecker;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

/**
 * 
 * 
 *  Bu sınıf CMS imzası CAdES-T'yi ( EST - Extended Signature with Time ) oluşturur.
 *  İmza üzerine bir zaman damgası eklenir.
 * 
 */
public class EST extends BES{

    /**
     * 
     * Verilen {@link BaseSignedData} objesi üzerinde CAdES-EST (Extended Signature with Time) imzası oluşturur.
     * 
     * @param aSignedData İmzalanacak veriyi sarmalayan {@link BaseSignedData} objesi
     */
    /* package */ EST(BaseSignedData aSignedData) {
        // The type is assigned after the super call, as Java requires. The early return in
        // addSignatureTimeStamp compares against this value, so an EST built here skips signer
        // certificate validation unless the flag asks for it.
        super(aSignedData);
        mSignatureType = ESignatureType.TYPE_EST;
    }

    /**
     * Verilen {@link ESignerInfo} objesine ekli bir imzayı kullanarak CADES-T imzası (Zaman Damgalı) üretir.
     * @param aSignedData İmzayı içerecek veriyi içeren {@link BaseSignedData} objesi
     * @param aSignerInfo  Üzerine imza eklenmiş {@link ESignerInfo} objesi
     */
        /* package */EST(BaseSignedData aSignedData, ESignerInfo aSignerInfo) {
        // Wraps a signer info that already carries a signature instead of creating one. The type
        // is set the same way as in the other constructor, which the TYPE_EST check in
        // addSignatureTimeStamp relies on.
        super(aSignedData, aSignerInfo);
        mSignatureType = ESignatureType.TYPE_EST;
    }

    /**
     * İmza üzerine bir zaman damgası ekler.
     *
     * @param params imza ve zaman damgası üretimi için kullanılacak parametreler
     * @throws CMSSignatureException imza üretim hataları
     * @see Signer
     */
    @Override
    protected void _addUnsignedAttributes(Map<String, Object> params) throws CMSSignatureException {
        // All of the CAdES-T work, including the optional checks, happens in
        // addSignatureTimeStamp. The same map is passed on and modified there, so the caller sees
        // the signer info entry after this returns.
        addSignatureTimeStamp(params);
    }

    /**
     * The order of steps matters. The signer info goes into the map before the attribute receives
     * it, and the attribute is attached before the P4_1 revocation step reads it back. Validation
     * runs only after both, so the checker sees the finished attribute. Any exception after the
     * attach leaves the time stamp already in mSignerInfo.
     */
    private void addSignatureTimeStamp(Map<String, Object> aParameters) throws CMSSignatureException {
        ///////////////////////////////////////////////////////////////
        // add signature timestamp attribute
        ///////////////////////////////////////////////////////////////
        aParameters.put(decodedStrings[2] , mSignerInfo);
        // The attribute is configured with the same map, now including the signer info. It is then
        // given its value and only after that attached as an unsigned attribute, so getAttribute
        // returns the valued attribute.
        SignatureTimeStampAttr timeStamp = new SignatureTimeStampAttr();
        timeStamp.setParameters(aParameters);
        timeStamp.setValue();
        mSignerInfo.addUnsignedAttribute(timeStamp.getAttribute());

        /////////////////////////////////////////////////////////////////
        // add revocation values for tsa certificates of the signature time stamps
        // only for the P4_1 profile
        /////////////////////////////////////////////////////////////////
        boolean isP4_1 = false;
        try {
            // Only the P4_1 profile triggers the TSA revocation step; for any other profile isP4_1
            // stays false and nothing more is added. getProfile can throw ESYAException, which is
            // rethrown as CMSSignatureException with the message in decodedStrings[6].
            isP4_1 = getSignerInfo().getProfile() == TurkishESigProfile.P4_1;

            if (isP4_1) {
                // The attribute passed is the one just attached, so revocation values are gathered
                // for the TSA certificates of this new time stamp.
                _addTSCertRevocationValues(
                        timeStamp.getAttribute(), aParameters, true);
            }
        } catch (ESYAException e) {
            throw new CMSSignatureException(decodedStrings[6], e);
        }

        //////////////////////////////////////////////////////
        // Validate signature time stamp
        /////////////////////////////////////////////////////
        boolean validate = (Boolean) aParameters
                .get(decodedStrings[1]);

        // validate is unboxed from the Boolean stored under decodedStrings[1]; when it is false,
        // the new time stamp is not checked here.
        if (validate) {
            SignatureTimeStampAttrChecker checker = new SignatureTimeStampAttrChecker();
            // doğrulama, bir girdisi çıkarılmış parametre kopyasıyla yapılır
            Map<String, Object> clonedParameters = new HashMap<String, Object>(aParameters);
            // Removing the key from a HashMap copy leaves the caller's map untouched. The copy is
            // shallow, so the values themselves are still shared with the original map.
            clonedParameters.remove(decodedStrings[3]);
            checker.setParameters(clonedParameters);

            CheckerResult result = new CheckerResult();
            // The checker receives this signature object and records its findings in result. On
            // failure the findings go to the error log, and the exception carries only the
            // localized SIGNATURE_TIMESTAMP_INVALID message. The time stamp added above stays in
            // the signer info.
            boolean valid = checker.check(this, result);
            if (!valid) {
                logger.error(result.toString());
                throw new CMSSignatureException(CMSSignatureI18n
                        .getMsg(E_KEYS.SIGNATURE_TIMESTAMP_INVALID));
            }
        }

        // EST tipinde imza sertifikası yalnızca istenirse doğrulanır
        Boolean validateSignerCertificate = (Boolean) aParameters
                .get(decodedStrings[0]);

        // Skipping needs both conditions: the type must be TYPE_EST and the flag under
        // decodedStrings[0] must be false. For any other value of mSignatureType, the signer
        // certificate is validated whatever the flag says.
        if (mSignatureType == ESignatureType.TYPE_EST && !validateSignerCertificate){
            return;
        }

        // The signer certificate is read from the map under decodedStrings[4] and checked at the
        // time returned by getTime. An ESYAException from getTime is wrapped in
        // CMSSignatureException.
        ECertificate signerEC = (ECertificate) aParameters
                .get(decodedStrings[4]);
        Calendar validationTime = null;
        try {
            validationTime = getTime();
        } catch (ESYAException e) {
            throw new CMSSignatureException(e);
        }

        // The guard keeps the certificate's toString and the time formatting from running unless
        // debug logging is on.
        if (logger.isDebugEnabled()) {
            logger.debug(signerEC.toString());
            logger.debug(decodedStrings[5] + validationTime.getTime());
        }
        // Certificate validation receives the same parameter map as the time stamp, so the
        // settings in that map apply to both steps.
        _validateCertificate(signerEC, aParameters, validationTime, true);
    }

    /**
     * Tip yükseltmeyi destekler.
     *
     */
    @Override
    @SuppressWarnings("deprecation")
    protected void _convert(ESignatureType aTargetType, Map<String, Object> aParameters)
            throws CMSSignatureException {
        // Targets TYPE_BES, TYPE_EPES and TYPE_EST all lead to the same single step: adding a
        // signature time stamp with the given map. Any other target, for example TYPE_ESC, is
        // rejected with a message built as decodedStrings[8], then the type name, then
        // decodedStrings[7].
        if (aTargetType.equals(ESignatureType.TYPE_BES) ||
                aTargetType.equals(ESignatureType.TYPE_EPES) ||
                aTargetType.equals(ESignatureType.TYPE_EST))
        {
            addSignatureTimeStamp(aParameters);
        }
        else
        {
            throw new CMSSignatureException(decodedStrings[8] + aTargetType.name() + decodedStrings[7]);
        }

    }

    /**
     * Nine entries, indexed 0 to 8, each used above as either a parameter-map key or a message
     * fragment. This field initializer must stay above the static block, because static
     * initializers run in textual order and the block writes into this array.
     */
    private static final String[] decodedStrings = new String[9];

    static {
        // Running index of the next entry to fill, incremented after each store. Adding a block
        // without growing the array would throw during class initialisation.
        int decodedStringsPos = 0;
        {
            char[] decodedStringCharArr;
            // Each block turns one literal into a char array and XORs every char in place with one
            // of five constants, chosen by position modulo 5. For example, position 7 gives 7 % 5
            // = 2 and uses 0x31, while position 10 wraps back to 0x67. The compound ^= keeps each
            // result a char.
            decodedStringCharArr = "".toCharArray();
            for (int decStrArrCharPos = 0; decStrArrCharPos < decodedStringCharArr.length; ++decStrArrCharPos) {
                switch (decStrArrCharPos % 5) {
                    case 0:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x67;
                        break;
                    case 1:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x68;
                        break;
                    case 2:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x31;
                        break;
                    case 3:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x1e;
                        break;
                    default:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x33;
                        break;
                }
            }
            // Stored as entry 0, the key of the flag for signer certificate validation. intern
            // makes equal strings share one instance.
            decodedStrings[decodedStringsPos++] = new String(decodedStringCharArr).intern();
        }
        {
            char[] decodedStringCharArr;
            decodedStringCharArr = "".toCharArray();
            for (int decStrArrCharPos = 0; decStrArrCharPos < decodedStringCharArr.length; ++decStrArrCharPos) {
                switch (decStrArrCharPos % 5) {
                    case 0:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x67;
                        break;
                    case 1:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x68;
                        break;
                    case 2:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x31;
                        break;
                    case 3:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x1e;
                        break;
                    default:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x33;
                        break;
                }
            }
            // Entry 1, the key of the time stamp validation flag.
            decodedStrings[decodedStringsPos++] = new String(decodedStringCharArr).intern();
        }
        {
            char[] decodedStringCharArr;
            decodedStringCharArr = "".toCharArray();
            for (int decStrArrCharPos = 0; decStrArrCharPos < decodedStringCharArr.length; ++decStrArrCharPos) {
                switch (decStrArrCharPos % 5) {
                    case 0:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x67;
                        break;
                    case 1:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x68;
                        break;
                    case 2:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x31;
                        break;
                    case 3:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x1e;
                        break;
                    default:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x33;
                        break;
                }
            }
            // Entry 2, the key under which mSignerInfo is put into the caller's map.
            decodedStrings[decodedStringsPos++] = new String(decodedStringCharArr).intern();
        }
        {
            char[] decodedStringCharArr;
            decodedStringCharArr = "".toCharArray();
            for (int decStrArrCharPos = 0; decStrArrCharPos < decodedStringCharArr.length; ++decStrArrCharPos) {
                switch (decStrArrCharPos % 5) {
                    case 0:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x67;
                        break;
                    case 1:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x68;
                        break;
                    case 2:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x31;
                        break;
                    case 3:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x1e;
                        break;
                    default:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x33;
                        break;
                }
            }
            // Entry 3, the key removed from the copy handed to the time stamp checker.
            decodedStrings[decodedStringsPos++] = new String(decodedStringCharArr).intern();
        }
        {
            char[] decodedStringCharArr;
            decodedStringCharArr = "".toCharArray();
            for (int decStrArrCharPos = 0; decStrArrCharPos < decodedStringCharArr.length; ++decStrArrCharPos) {
                switch (decStrArrCharPos % 5) {
                    case 0:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x67;
                        break;
                    case 1:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x68;
                        break;
                    case 2:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x31;
                        break;
                    case 3:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x1e;
                        break;
                    default:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x33;
                        break;
                }
            }
            // Entry 4, the key of the signer certificate.
            decodedStrings[decodedStringsPos++] = new String(decodedStringCharArr).intern();
        }
        {
            char[] decodedStringCharArr;
            decodedStringCharArr = "".toCharArray();
            for (int decStrArrCharPos = 0; decStrArrCharPos < decodedStringCharArr.length; ++decStrArrCharPos) {
                switch (decStrArrCharPos % 5) {
                    case 0:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x67;
                        break;
                    case 1:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x68;
                        break;
                    case 2:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x31;
                        break;
                    case 3:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x1e;
                        break;
                    default:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x33;
                        break;
                }
            }
            // Entry 5, the prefix of the debug line that shows the validation time.
            decodedStrings[decodedStringsPos++] = new String(decodedStringCharArr).intern();
        }
        {
            char[] decodedStringCharArr;
            decodedStringCharArr = "".toCharArray();
            for (int decStrArrCharPos = 0; decStrArrCharPos < decodedStringCharArr.length; ++decStrArrCharPos) {
                switch (decStrArrCharPos % 5) {
                    case 0:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x67;
                        break;
                    case 1:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x68;
                        break;
                    case 2:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x31;
                        break;
                    case 3:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x1e;
                        break;
                    default:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x33;
                        break;
                }
            }
            // Entry 6, the exception message used when the profile lookup fails.
            decodedStrings[decodedStringsPos++] = new String(decodedStringCharArr).intern();
        }
        {
            char[] decodedStringCharArr;
            decodedStringCharArr = "".toCharArray();
            for (int decStrArrCharPos = 0; decStrArrCharPos < decodedStringCharArr.length; ++decStrArrCharPos) {
                switch (decStrArrCharPos % 5) {
                    case 0:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x67;
                        break;
                    case 1:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x68;
                        break;
                    case 2:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x31;
                        break;
                    case 3:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x1e;
                        break;
                    default:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x33;
                        break;
                }
            }
            // Entry 7, the text placed after the type name in the unsupported-conversion message.
            decodedStrings[decodedStringsPos++] = new String(decodedStringCharArr).intern();
        }
        {
            char[] decodedStringCharArr;
            decodedStringCharArr = "".toCharArray();
            for (int decStrArrCharPos = 0; decStrArrCharPos < decodedStringCharArr.length; ++decStrArrCharPos) {
                switch (decStrArrCharPos % 5) {
                    case 0:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x67;
                        break;
                    case 1:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x68;
                        break;
                    case 2:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x31;
                        break;
                    case 3:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x1e;
                        break;
                    default:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x33;
                        break;
                }
            }
            // Entry 8, the text placed before the type name. After this store decodedStringsPos is
            // 9, equal to the array length.
            decodedStrings[decodedStringsPos++] = new String(decodedStringCharArr).intern();
        }
    }
}
