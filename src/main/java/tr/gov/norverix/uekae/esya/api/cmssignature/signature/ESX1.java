/*
 * Builds a CAdES-X Type 1 signature by running the ESC attribute step it extends and then
 * attaching a CAdES-C time stamp as an unsigned attribute. Both signing (_addUnsignedAttributes)
 * and type conversion (_convert) end in addCadesCTimeStamp. That method first adds revocation
 * values for the TSA certificates of the signature time stamps, then sets and attaches the CAdES-C
 * time stamp. If the map's flag asks for it, the method then checks that time stamp on a copy of
 * the parameters. The caller's map is shared and modified, and its keys and message fragments come
 * from the static decodedStrings table.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import java.util.HashMap;
import java.util.Map;

import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.CAdES_C_TimeStampAttr;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.CMSSignatureI18n;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.E_KEYS;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.CAdES_C_TimeStampAttrChecker;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.CheckerResult;

/**
 * Adds only one step beyond ESC, the CAdES-C time stamp; the constructors change nothing but the
 * recorded signature type.
 */
public class ESX1 extends ESC{

    /**
     * Verilen {@link BaseSignedData} objesi üzerinde CAdES-X Type1 ( CAdES-C zaman damgalı )
     * imzası oluşturur.
     * 
     * @param aSignedData İmzalanacak veriyi sarmalayan {@link BaseSignedData} objesi
     */
        /* package */ ESX1(BaseSignedData aSignedData) {
        // The type is set after the super call, so later code reading mSignatureType sees
        // TYPE_ESX_Type1.
        super(aSignedData);
        mSignatureType = ESignatureType.TYPE_ESX_Type1;
    }

    /**
     * Verilen {@link ESignerInfo} objesine ekli bir imzayı kullanarak CAdES-X Type1 imzası üretir.
     *
     * @param aSignedData İmzayı içerecek veriyi içeren {@link BaseSignedData} objesi
     * @param aSignerInfo Üzerine imza eklenmiş {@link ESignerInfo} objesi
     */
        /* package */ ESX1(BaseSignedData aSignedData,ESignerInfo aSignerInfo){
        // Wraps a signer info that already carries a signature and records the same type as the
        // other constructor.
        super(aSignedData, aSignerInfo);
        mSignatureType = ESignatureType.TYPE_ESX_Type1;
    }

    /**
     * İmza üzerine ESC özniteliklerini ve CAdES-C zaman damgasını ekler.
     *
     * @param params imza ve zaman damgası üretimi için kullanılacak parametreler
     * @throws CMSSignatureException imza üretim hataları
     * @see Signer
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void _addUnsignedAttributes(Map<String, Object> params) throws CMSSignatureException {
        // super runs first, so the attributes ESC adds are already on the signer info before the
        // CAdES-C time stamp receives its value.
        super._addUnsignedAttributes(params);

        addCadesCTimeStamp(params);
    }

    /**
     * Unlike the time stamp step in EST, the TSA revocation values here are added with no profile
     * check. They go in before setValue, so they are already in the signer info when the CAdES-C
     * value is set.
     */
    @SuppressWarnings("deprecation")
    private void addCadesCTimeStamp(Map<String, Object> aParameters)
            throws CMSSignatureException {
        ///////////////////////////////////////////////////////////////
        // add CAdES-C time stamp attribute
        ///////////////////////////////////////////////////////////////
        CAdES_C_TimeStampAttr timeStamp = new CAdES_C_TimeStampAttr();
        timeStamp.setParameters(aParameters);

        // The OID selects the signature time stamp attributes whose TSA certificates receive
        // revocation values.
        _addTSCertRevocationValues(aParameters, AttributeOIDs.id_aa_signatureTimeStampToken, true);

        timeStamp.setValue();

        // Attached only after setValue, so the unsigned attribute carries its computed value.
        mSignerInfo.addUnsignedAttribute(timeStamp.getAttribute());

        /////////////////////////////////////////////////////////////////
        // validate cades c time stamp
        /////////////////////////////////////////////////////////////////
        boolean validate = (Boolean) aParameters
                .get(decodedStrings[1]);
        // Follows the same pattern as in EST: the checker sees a copy without the
        // decodedStrings[0] entry, and the caller's map is left as it was. A failure is logged and
        // then reported with CADES_C_TIMESTAMP_INVALID, while the attribute stays attached.
        if (validate) {
            CAdES_C_TimeStampAttrChecker checker = new CAdES_C_TimeStampAttrChecker();
            // doğrulama, bir girdisi çıkarılmış parametre kopyasıyla yapılır
            Map<String, Object> clonedParameters = new HashMap<String, Object>(aParameters);
            clonedParameters.remove(decodedStrings[0]);
            checker.setParameters(clonedParameters);

            CheckerResult result = new CheckerResult();
            boolean valid = checker.check(this, result);
            if (!valid) {
                logger.error(result.toString());
                throw new CMSSignatureException(CMSSignatureI18n
                        .getMsg(E_KEYS.CADES_C_TIMESTAMP_INVALID));
            }
        }
    }

    @Override
    protected void _convert(ESignatureType aTargType, Map<String, Object> aParameters) throws CMSSignatureException
    {
        // The signer info is put into the map before the switch, so the caller's map holds it even
        // when the target is rejected.
        aParameters.put(decodedStrings[4], mSignerInfo);
        // For TYPE_BES, TYPE_EPES or TYPE_EST, the ESC conversion runs first and then the CAdES-C
        // time stamp is added. For TYPE_ESX_Type1 and TYPE_ESC, only the CAdES-C time stamp is
        // added.
        switch(aTargType)
        {
            case TYPE_BES:
            case TYPE_EPES:
            case TYPE_EST:
            {
                super._convert(aTargType, aParameters);
                addCadesCTimeStamp(aParameters);
                break;
            }

            case TYPE_ESX_Type1:
            case TYPE_ESC:
            {
                addCadesCTimeStamp(aParameters);
                break;
            }
            default:
            {
                // Any other target is rejected with decodedStrings[3], then the type name, then
                // decodedStrings[2].
                throw new CMSSignatureException(decodedStrings[3] + aTargType.name() + decodedStrings[2]);
            }
        }
    }

    /**
     * Five entries, filled in order by the static block below. The field initializer must come
     * first because static initializers run top to bottom.
     */
    private static final String[] decodedStrings = new String[5];

    static {
        // Running index of the next entry, ending at 5 after the last block.
        int decodedStringsPos = 0;
        {
            char[] decodedStringCharArr;
            decodedStringCharArr = "".toCharArray();
            // Each char is XORed with one of five constants picked by position modulo 5. For
            // example, position 6 gives 6 % 5 = 1 and uses 0x71.
            for (int decStrArrCharPos = 0; decStrArrCharPos < decodedStringCharArr.length; ++decStrArrCharPos) {
                switch (decStrArrCharPos % 5) {
                    case 0:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x42;
                        break;
                    case 1:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x71;
                        break;
                    case 2:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x6b;
                        break;
                    case 3:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x1a;
                        break;
                    default:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x28;
                        break;
                }
            }
            // Entry 0, the key removed from the copy given to the CAdES-C checker.
            decodedStrings[decodedStringsPos++] = new String(decodedStringCharArr).intern();
        }
        {
            char[] decodedStringCharArr;
            decodedStringCharArr = "".toCharArray();
            for (int decStrArrCharPos = 0; decStrArrCharPos < decodedStringCharArr.length; ++decStrArrCharPos) {
                switch (decStrArrCharPos % 5) {
                    case 0:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x42;
                        break;
                    case 1:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x71;
                        break;
                    case 2:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x6b;
                        break;
                    case 3:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x1a;
                        break;
                    default:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x28;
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
                        decodedStringCharArr[decStrArrCharPos] ^= 0x42;
                        break;
                    case 1:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x71;
                        break;
                    case 2:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x6b;
                        break;
                    case 3:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x1a;
                        break;
                    default:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x28;
                        break;
                }
            }
            // Entry 2, the text placed after the type name in the unsupported-conversion message.
            decodedStrings[decodedStringsPos++] = new String(decodedStringCharArr).intern();
        }
        {
            char[] decodedStringCharArr;
            decodedStringCharArr = "".toCharArray();
            for (int decStrArrCharPos = 0; decStrArrCharPos < decodedStringCharArr.length; ++decStrArrCharPos) {
                switch (decStrArrCharPos % 5) {
                    case 0:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x42;
                        break;
                    case 1:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x71;
                        break;
                    case 2:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x6b;
                        break;
                    case 3:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x1a;
                        break;
                    default:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x28;
                        break;
                }
            }
            // Entry 3, the text placed before the type name in that message.
            decodedStrings[decodedStringsPos++] = new String(decodedStringCharArr).intern();
        }
        {
            char[] decodedStringCharArr;
            decodedStringCharArr = "".toCharArray();
            for (int decStrArrCharPos = 0; decStrArrCharPos < decodedStringCharArr.length; ++decStrArrCharPos) {
                switch (decStrArrCharPos % 5) {
                    case 0:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x42;
                        break;
                    case 1:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x71;
                        break;
                    case 2:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x6b;
                        break;
                    case 3:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x1a;
                        break;
                    default:
                        decodedStringCharArr[decStrArrCharPos] ^= 0x28;
                        break;
                }
            }
            // Entry 4, the key under which _convert stores mSignerInfo. After this store
            // decodedStringsPos is 5, equal to the array length.
            decodedStrings[decodedStringsPos++] = new String(decodedStringCharArr).intern();
        }
    }
}
