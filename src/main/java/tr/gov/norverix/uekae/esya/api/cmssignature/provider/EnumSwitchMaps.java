package tr.gov.norverix.uekae.esya.api.cmssignature.provider;

import tr.gov.norverix.uekae.esya.api.cmssignature.signature.ESignatureType;
import tr.gov.norverix.uekae.esya.api.signature.SignatureType;
import tr.gov.norverix.uekae.esya.api.signature.attribute.TimestampType;

/** CMSSigProviderUtil'deki enum switch'lerinin case numaralari (sabitin sirasi + 1; listede olmayan 0). */
class EnumSwitchMaps {

    static final int[] eSignatureTypeOrdinals = map(ESignatureType.values().length, ESignatureType.TYPE_BES, ESignatureType.TYPE_EPES,
            ESignatureType.TYPE_EST, ESignatureType.TYPE_ESC, ESignatureType.TYPE_ESX_Type1, ESignatureType.TYPE_ESX_Type2,
            ESignatureType.TYPE_ESXLong, ESignatureType.TYPE_ESXLong_Type1, ESignatureType.TYPE_ESXLong_Type2, ESignatureType.TYPE_ESA);

    static final int[] signatureTypeOrdinals = map(SignatureType.values().length, SignatureType.ES_BES, SignatureType.ES_EPES,
            SignatureType.ES_T, SignatureType.ES_C, SignatureType.ES_X_Type1, SignatureType.ES_X_Type2, SignatureType.ES_XL,
            SignatureType.ES_XL_Type1, SignatureType.ES_XL_Type2, SignatureType.ES_A);

    static final int[] timestampTypeOrdinals = map(TimestampType.values().length, TimestampType.CONTENT_TIMESTAMP,
            TimestampType.SIGNATURE_TIMESTAMP, TimestampType.SIG_AND_REFERENCES_TIMESTAMP, TimestampType.REFERENCES_TIMESTAMP,
            TimestampType.ARCHIVE_TIMESTAMP, TimestampType.ARCHIVE_TIMESTAMP_V2, TimestampType.ARCHIVE_TIMESTAMP_V3);

    private static int[] map(int aSize, Enum<?>... aCases) {
        int[] m = new int[aSize];
        for (int i = 0; i < aCases.length; i++)
            m[aCases[i].ordinal()] = i + 1;
        return m;
    }
}
