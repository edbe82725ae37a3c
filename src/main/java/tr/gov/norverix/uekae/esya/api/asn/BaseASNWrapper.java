package tr.gov.norverix.uekae.esya.api.asn;

import com.objsys.asn1j.runtime.Asn1Type;

public class BaseASNWrapper<T extends Asn1Type> {

    // counters read by the generated ASN.1 classes; they start at 0
    public static int checkCounter, checkFlag, controlCounter, controlFlag, counter, decodeCounter, failureCount, flowCounter, guardFlag, trackDepth;
}
