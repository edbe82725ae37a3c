package tr.gov.norverix.uekae.esya.api.signature;

import java.io.OutputStream;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;

public interface SignatureContainer {

    Context getContext();

    List<Signature> getSignatures();

    Signature createSignature(ECertificate aCertificate) throws SignatureException;

    void write(OutputStream aOut) throws SignatureException;

    ContainerValidationResult verifyAll() throws SignatureException;
}
