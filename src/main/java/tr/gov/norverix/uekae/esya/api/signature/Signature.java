package tr.gov.norverix.uekae.esya.api.signature;

import java.util.Calendar;

import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;

public interface Signature {

    void setSigningTime(Calendar aTime);

    void sign(BaseSigner aSigner) throws SignatureException;

    void upgrade(SignatureType aType) throws SignatureException;
}
