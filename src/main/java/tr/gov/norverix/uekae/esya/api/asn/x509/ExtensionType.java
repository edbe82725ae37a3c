package tr.gov.norverix.uekae.esya.api.asn.x509;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

/** Sertifika eklentisi olarak yazilabilen deger. */
public interface ExtensionType {

    EExtension toExtension(boolean aCritic) throws ESYAException;
}
