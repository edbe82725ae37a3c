package tr.gov.norverix.uekae.esya.api.crypto.params;

import java.security.spec.AlgorithmParameterSpec;

/** Algoritma parametreleri; JCA saglayicilarina dogrudan verilebilir. */
public interface AlgorithmParams extends AlgorithmParameterSpec {
}
