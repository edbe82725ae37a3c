package tr.gov.norverix.uekae.esya.api.asn.x509;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class EAlgorithmIdentifier extends BaseASNWrapper<AlgorithmIdentifier> {

    public EAlgorithmIdentifier(AlgorithmIdentifier aObject) {
        super(aObject);
    }

    /** aParams: kodlanmis parametre (or. NULL icin 05 00) ya da null. */
    public EAlgorithmIdentifier(Asn1ObjectIdentifier aAlgorithm, byte[] aParams) {
        super(new AlgorithmIdentifier());
        mObject.algorithm = aAlgorithm;
        if (aParams != null) {
            mObject.parameters = new Asn1OpenType();
            mObject.parameters.value = aParams;
        }
    }

    public Asn1ObjectIdentifier getAlgorithm() {
        return mObject.algorithm;
    }
}
