package tr.gov.norverix.uekae.esya.api.pades.pdfbox.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EBasicOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.signature.SignatureType;

public class PAdESUtil {

    public static boolean isSupported(SignatureType aType) {
        return aType == SignatureType.ES_BES || aType == SignatureType.ES_T || aType == SignatureType.ES_XL || aType == SignatureType.ES_A;
    }

    /** aType, aOther'dan daha dusuk bir seviye mi. */
    public static boolean isPre(SignatureType aType, SignatureType aOther) {
        return aType.ordinal() < aOther.ordinal();
    }

    public static List<EOCSPResponse> wrap(List<EBasicOCSPResponse> aBasics) {
        List<EOCSPResponse> list = new ArrayList<EOCSPResponse>();
        for (EBasicOCSPResponse b : aBasics)
            list.add(EOCSPResponse.getEOCSPResponse(b));
        return list;
    }

    public static <T> List<T> removeDuplicates(List<T> aList) {
        return new ArrayList<T>(new LinkedHashSet<T>(aList));
    }
}
