package tr.gov.norverix.uekae.esya.api.crypto.params;

import javax.crypto.spec.IvParameterSpec;

public class ParamsWithIV extends IvParameterSpec implements AlgorithmParams {

    public ParamsWithIV(byte[] aIV) {
        super(aIV);
    }
}
