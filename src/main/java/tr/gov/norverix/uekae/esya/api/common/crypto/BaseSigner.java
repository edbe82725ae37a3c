package tr.gov.norverix.uekae.esya.api.common.crypto;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public interface BaseSigner {

    /** Imzalanacak veri (RSA_NONE icin DigestInfo) uzerinden imza uretir. */
    byte[] sign(byte[] aData) throws ESYAException;
}
