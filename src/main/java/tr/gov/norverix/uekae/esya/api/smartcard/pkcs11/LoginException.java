package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

/** Hatali PIN; SmartCardException'dan turemez, cagiranlar ikisini ayri yakalar. */
public class LoginException extends ESYAException {

    public LoginException(String aMessage, Throwable aCause) {
        super(aMessage, aCause);
    }
}
