package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;

/** CAdES imza tipleri. */
public enum ESignatureType {
    TYPE_BES, TYPE_EPES, TYPE_EST, TYPE_ESC, TYPE_ESX_Type1, TYPE_ESX_Type2,
    TYPE_ESXLong, TYPE_ESXLong_Type1, TYPE_ESXLong_Type2, TYPE_ESA, TYPE_ESAv2;

    /** aSignerInfo null ise yeni imza icin imzaci olusturur. */
    public static Signer createSigner(ESignatureType aType, BaseSignedData aSignedData, ESignerInfo aSignerInfo) {
        Signer s;
        switch (aType) {
            case TYPE_EST: s = new EST(aSignedData, aSignerInfo); break;
            case TYPE_ESC: s = new ESC(aSignedData, aSignerInfo); break;
            case TYPE_ESX_Type1: s = new ESX1(aSignedData, aSignerInfo); break;
            case TYPE_ESX_Type2: s = new ESX2(aSignedData, aSignerInfo); break;
            case TYPE_ESXLong: s = new ESXLong(aSignedData, aSignerInfo); break;
            case TYPE_ESXLong_Type1: s = new ESXLong1(aSignedData, aSignerInfo); break;
            case TYPE_ESXLong_Type2: s = new ESXLong2(aSignedData, aSignerInfo); break;
            case TYPE_ESA: s = new ESA(aSignedData, aSignerInfo); break;
            case TYPE_ESAv2: s = new ESAv2(aSignedData, aSignerInfo); break;
            default: s = new BES(aSignedData, aSignerInfo);
        }
        s.mSignatureType = aType;
        return s;
    }
}
