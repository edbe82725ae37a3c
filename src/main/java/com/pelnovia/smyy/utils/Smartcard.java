package com.pelnovia.smyy.utils;

import com.pelnovia.x509.Certificate;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;

/**
 * Akilli Kart islemlerin gerceklestirildigi sinif
 */
public class Smartcard {

    /**
     * These constants are public and non-final, so they can be reassigned. readAll* compare the
     * first status byte against OK.
     */
    public static int OK = 0;
    /**
     * 0xa4 is the value PKCS #11 uses for CKR_PIN_LOCKED.
     */
    public static int PIN_LOCKED = 0xa4;
    private static String p11DLLName;

    static {
        System.loadLibrary("Smartcard");
    }

    private static native int initDLL(String library);

    private static native int openSessionDLL(String pin);

    private static native int loginDLL(String pin, int type);

    private static native int logoutDLL();

    private static native int closeSessionDLL();

    private static native int finalizeDLL();

    private static native int isSessionOpenDLL();

    private static native int[] getSessionInfoDLL();

    private static native int changePINDLL(String oldPIN, int oldLen, String newPIN, int newLen);

    private static native int initUserPINDLL(String pin, int len);

    private static native int initTokenDLL(String pin, int len);

    private static native byte[] generateKeyPairDLL(int modlength, byte[] pubexp, byte[] id, byte[] label);

    private static native byte[] signDLL(byte[] data);

    private static native byte[] signWithIDDLL(byte[] data, byte[] certID);

    private static native byte[] readAttributeCertificateDLL();

    private static native byte[] readCertificateIDDLL();

    private static native byte[] readCertificateLabelDLL();

    private static native byte[] readPublicKeyIDDLL();

    private static native byte[] readPublicKeyLabelDLL();

    private static native byte[] readPrivateKeyIDDLL();

    private static native byte[] readPrivateKeyLabelDLL();

    private static native int deleteDLL();

    private static native byte[] readCertificateDLL();

    private static native byte[][] readAllCertificatesDLL();

    private static native int waitForSlotEventDLL();

    private static native int setCertificateLabelDLL(byte[] label);

    private static native int isCardEmptyDLL();

    private static native int writeAttributeCertificateDLL(byte[] value);

    private static native int writeCertificateDLL(byte[] certValue, byte[] subject, byte[] issuer,
                                                  byte[] serialNumber, byte[] id, byte[] label);

    private static native int writeCertificateAndPrivateKeyDLL(byte[] certValue, byte[] subject, byte[] issuer,
                                                               byte[] serialNumber, byte[] modulus, byte[] publicExp, byte[] privExp, byte[] prime1,
                                                               byte[] prime2, byte[] exp1, byte[] exp2, byte[] coeff, byte[] id, byte[] label);

    private static native int writePrivateKeyDLL(byte[] modulus, byte[] publicExp, byte[] privExp, byte[] prime1,
                                                 byte[] prime2, byte[] exp1, byte[] exp2, byte[] coeff, byte[] id, byte[] label);

    private static native int writePublicKeyDLL(byte[] modulus, byte[] publicExp, byte[] id, byte[] label);

    private static native int deleteCertificateDLL(byte[] subject, byte[] issuer, byte[] serialNumber, byte[] id, byte[] label);

    private static native int deletePublicKeyDLL(byte[] id);

    private static native int deletePrivateKeyDLL(byte[] id);

    private static native int deleteAllCertificatesDLL();

    private static native int[] getSupportedMechanismListDLL();

    private static native int getObjectCountInTheTokenDLL();

    private static native int getSlotInfoDLL();

    private static native int getTokenInfoDLL();

    private static native int getMechanismInfoDLL(int mechanism);

    private static native byte[] readCardLabelDLL();

    private static native int updateKeyPairIDAndLabelDLL(byte[] oldID, byte[] newID, byte[] newLabel);

    private static native byte[][] readAllRSAPublicKeysDLL();

    private static native byte[][] readAllRSAPrivateKeysDLL();

    private static native byte[] readCardSerialNumberDLL();

    /**
     * Aktif slot bilgisinin flags bit field'ini dondurur
     *
     * @return Integer
     */
    public static int getSlotInfo() {
        return getSlotInfoDLL();
    }

    /**
     * verilen mekanizma ile ilgili bilgileri dondurur
     * CK_MECHANISM_INFO flags bit field'ini dondurur
     *
     * @param mechanism
     * @return int
     */
    public static int getMechanismInfo(int mechanism) {
        return getMechanismInfoDLL(mechanism);
    }

    /**
     * Akilli kartla ilgili token bilgisini dondurur
     * Return flags bit field'dir
     *
     * @return int
     */
    public static int getTokenInfo() {
        return getTokenInfoDLL();
    }

    /**
     * Akilli kart etiketini dondurur
     *
     * @return String
     */
    public static String readCardLabel() {
        try {
            byte[] temp = readCardLabelDLL();
            // A result of length 1 or less is an error code. It is returned as text prefixed with
            // "P11 Error : " rather than as null, so callers cannot tell it apart from a label by
            // null. An exception while decoding returns null.
            if (temp.length > 1) {
                String val = new String(temp, "UTF-8");
                return val.trim();
            } else
                return "P11 Error : " + (new String(temp, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Akilli kart icerisindeki nesnelerin sayisini dondurur
     *
     * @return int
     */

    public static int getObjectCountInTheToken() {
        return getObjectCountInTheTokenDLL();
    }

    /**
     * Akilli kart tarafindan desteklenen ve icerisinde algoritmayi belirten
     * integer isaretlerinden olusan bir dizi dondurur
     *
     * @return int[]
     */
    public static int[] getSupportedMechanismList() {
        return getSupportedMechanismListDLL();
    }

    /**
     * Akilli kartta yer alan sertifikanin etiketini degistirir
     *
     * @param label
     * @return int
     */
    public static int setCertificateLabel(String label) {
        // The label is encoded with the platform charset here, while the write methods use UTF-8.
        return setCertificateLabelDLL(label.getBytes());
    }

    /**
     * Aktif session ile ilgili bazi bilgileri dondurur
     *
     * @return int[]
     */
    public static int[] getSessionInfo() {
        return getSessionInfoDLL();
    }

    /**
     * Akilli kart hafizasinin bos olup olmadigini kontrol eder
     * Eger kart hafizasi bos ise true, aksi halde false dondurur
     *
     * @return boolean
     */
    public static boolean isCardEmpty() {
        // The native check returns 0 for "empty". Any other value, including an error code, reads
        // as not empty.
        if (isCardEmptyDLL() == 0)
            return true;
        else
            return false;
    }

    /**
     * Akilli kart ile ilgili farkli olaylari dinler.
     * Bloklamali bir fonksiyondur
     *
     * @return int
     */
    public static int waitForSlotEvent() {
        return waitForSlotEventDLL();
    }

    /**
     * Akilli karttan sertifika silinir
     *
     * @return int
     */
    public static int delete() {
        return deleteDLL();
    }

    /**
     * Akilli kartta RSA acik ve gizli anahtar cifti olusturur
     *
     * @param modulusLengthInBits
     * @param pubexp
     * @param id
     * @param label
     * @return byte[]
     */
    public static byte[] generateKeyPair(int modulusLengthInBits, byte[] pubexp, String id, String label) {
        try {
            byte[] arr = generateKeyPairDLL(modulusLengthInBits, pubexp, correctID(id), label.getBytes("UTF-8"));
            // The native call signals an error as a one-element array holding the return code. The
            // code is printed and null is returned. Any longer array is the result.
            if (arr.length == 1) {
                System.out.println("RV = " + arr[0]);
                return null;
            }
            return arr;
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return null;
    }

    /**
     * Sertifikayi akilli karta belirtilen id ve etiket bilgisini kullanarak kaydeder
     *
     * @param cert
     * @param id
     * @param label
     * @return int
     */
    public static int writeCertificate(Certificate cert, String id, String label) {
        try {
            byte[] certVal = cert.getEncoded();
            byte[] subject = cert.gettbsCertificate().getsubject().getEncoded();
            byte[] issuer = cert.gettbsCertificate().getissuer().getEncoded();
            // The serial number keeps its signed two's-complement encoding. Unlike the key parts,
            // it does not go through getUnsignedByteArray.
            byte[] serialNumber = ((BigInteger) (BigInteger) cert.gettbsCertificate().getserialNumber().getValue()).toByteArray();
            return writeCertificateDLL(certVal, subject, issuer, serialNumber, correctID(id), label.getBytes("UTF-8"));
        } catch (Exception exc) {
            exc.printStackTrace();
            return -1;
        }
    }

    /**
     * Sertifikayi akilli karta belirtilen id ve etiket bilgisini kullanarak kaydeder
     *
     * @param aks
     * @return int
     */
    public static int writeCertificate(AkilliKarttakiSertifika aks) {
        try {
            Certificate cert = aks.getCertificate();
            byte[] certVal = cert.getEncoded();
            byte[] subject = cert.gettbsCertificate().getsubject().getEncoded();
            byte[] issuer = cert.gettbsCertificate().getissuer().getEncoded();
            byte[] serialNumber = ((BigInteger) (BigInteger) cert.gettbsCertificate().getserialNumber().getValue()).toByteArray();

            // The ID and label bytes come from aks as they are, without correctID, so their
            // termination is whatever aks holds.
            return writeCertificateDLL(certVal, subject, issuer, serialNumber, aks.getIdBytes(), aks.getLabelBytes());
        } catch (Exception exc) {
            exc.printStackTrace();
            return -1;
        }
    }

    /**
     * Akilli kartin okunabilir kisminda yani sertifika icinde yer alan id bilgisini okuyarak bu bilgiyi dondurur
     *
     * @return byte[]
     */
    public static byte[] readCertificateID() {
        byte[] id = readCertificateIDDLL();
        return removeEndingZero(id);
    }

    /**
     * Akilli kartin okunabilir kisminda yani sertifika icinde yer alan etiket bilgisini okuyarak bu bilgiyi dondurur
     *
     * @return String
     */
    public static String readCertificateLabel() {
        byte[] label = readCertificateLabelDLL();
        // A one-byte result is the native error marker, so null is returned. That means a real
        // one-character label also reads as null.
        if (label.length == 1) {
            return null;
        }
        try {
            return new String(label, "UTF-8");
        } catch (Exception exc) {
            // This fallback uses the platform charset and runs only if decoding as UTF-8 throws.
            return new String(label);
        }
    }

    /**
     * Akilli kartin okunabilir kisminda yer alan acik anahtarin id bilgisini okuyarak bu bilgiyi dondurur
     *
     * @return byte[]
     */
    public static byte[] readPublicKeyID() {
        byte[] id = readPublicKeyIDDLL();
        return removeEndingZero(id);
    }

    /**
     * Akilli kartin okunabilir kisminda yer alan acik anahtarin etiket bilgisini okuyarak bu bilgiyi dondurur
     *
     * @return String
     */
    public static String readPublicKeyLabel() {
        byte[] label = readPublicKeyLabelDLL();
        if (label.length == 1) {
            return null;
        }
        try {
            return new String(label, "UTF-8");
        } catch (Exception exc) {
            return new String(label);
        }
    }

    /**
     * Akilli kartin okunabilir kisminda yer alan gizli anahtarin id bilgisini okuyarak bu bilgiyi dondurur
     *
     * @return byte[]
     */
    public static byte[] readPrivateKeyID() {
        byte[] id = readPrivateKeyIDDLL();
        return removeEndingZero(id);
    }

    /**
     * Akilli kartin okunabilir kisminda yer alan gizli anahtarin etiket bilgisini okuyarak bu bilgiyi dondurur
     *
     * @return String
     */
    public static String readPrivateKeyLabel() {
        byte[] label = readPrivateKeyLabelDLL();
        if (label.length == 1) {
            return null;
        }
        try {
            return new String(label, "UTF-8");
        } catch (Exception exc) {
            return new String(label);
        }
    }

    /**
     * Aktif session'in acik olup, olmadigini kontrol eden fonksiyon
     * Eger aktif session acik ise true, aksi halde false dondurur
     *
     * @return boolean
     */
    public static boolean isSessionOpen() {
        // 0 from the native call means open. Any nonzero value, errors included, reads as closed.
        if (isSessionOpenDLL() == 0)
            return true;
        else
            return false;
    }

    /**
     * Kullanici PIN'inin bloke olup olmadigini token flag'lerinden kontrol eder
     *
     * @return boolean
     */
    public static boolean isUserPinBlocked() {
        int tokenFlags = getTokenInfoDLL();
        // Bit 0x40000 of the token flags is the blocked-PIN test used here. It is the same bit
        // that getUserLoginAttemptFlag reads as 0x04 after its shift.
        return (tokenFlags & 0x40000) != 0;
    }

    /**
     * Login islemi icin kalan PIN deneme sayisini dondurur.
     * gclib.dll kullaniliyorsa deger session bilgisinden okunur.
     * Aksi halde token flag'lerinden hesaplanir:
     * 0-> PIN bloke edilmistir
     * 1-> 1 kez deneme daha yapilabilir
     * 2-> 2 kez deneme daha yapilabilir
     * 3-> diger durumlar
     *
     * @return int
     */
    public static int getUserLoginAttemptFlag() {
        // This path runs only after initializeSmartCardEnvironment has set the library name;
        // before that the comparison throws NullPointerException. With this library the try count
        // is taken from bits 16 to 23 of session info element 3. Example: 0x00030000 gives 3.
        if (p11DLLName.equals("gclib.dll")) {
            int[] info = getSessionInfo();
            int icindeki = info[3];
            int numOfTries = (icindeki & 0x00ff0000) >> 16;
            return numOfTries;
        } else {
            int tokenFlags = getTokenInfoDLL();
            // Only bits 16 to 18 of the token flags are kept and shifted down. The single set bit
            // is mapped to a remaining-try count: 0x04 gives 0, 0x02 gives 1, 0x01 gives 2. No bit
            // set, or several bits set, gives 3.
            int numOfTries = (tokenFlags & 0x70000) >> 16;
            if (numOfTries == 0x04)
                return 0;
            else if (numOfTries == 0x02)
                return 1;
            else if (numOfTries == 0x01)
                return 2;
            else
                return 3;
        }
    }

    /**
     * Aktif slotta kartin olup olmadigini kontrol eder
     * Var ise true, yok ise false dondurur
     *
     * @return boolean
     */
    public static boolean isTokenPresent() {
        int info = getSlotInfoDLL();
        // Bit 0 of the slot flags is tested as the token-present flag.
        if ((info & 1) != 0)
            return true;
        else
            return false;
    }

    /**
     * Akilli kart PIN'i degistirir
     *
     * @param currentPIN
     * @param newPIN
     * @return int
     */

    public static int changePIN(String currentPIN, String newPIN) {
        // Lengths are counted in UTF-16 chars, not encoded bytes. They match the byte length only
        // for single-byte PIN characters.
        return changePINDLL(currentPIN, currentPIN.length(), newPIN, newPIN.length());
    }

    /**
     * Akilli kart PIN'i ilk defa bu islem uygulanan akilli kart icin setler
     *
     * @param newPIN
     * @return int
     */
    public static int initUserPIN(String newPIN) {
        return initUserPINDLL(newPIN, newPIN.length());
    }

    /**
     * Akilli kart icerisindeki token'i yeniden set eder.Yeniden sifirlama baslatir
     *
     * @param currentPIN
     * @return int
     */
    public static int initToken(String currentPIN) {
        return initTokenDLL(currentPIN, currentPIN.length());
    }

    /**
     * Akilli kart kullanilarak imzalama islemini gerceklestirir
     *
     * @param data
     * @return byte[]
     */
    public static byte[] sign(byte[] data) {
        byte[] arr = signDLL(data);
        // Length 1 means the native call failed. Session info is printed to help diagnose the
        // failure, then null is returned.
        if (arr.length == 1) {
            System.out.println("Sign hata = " + arr[0]);
            int[] info = getSessionInfo();
            for (int ix = 0; ix < info.length; ix++)
                System.out.println("Info[" + ix + "] = " + info[ix]);
            return null;
        }
        return arr;
    }

    /**
     * Veriyi SHA-1 ile ozetleyip akilli kart ile imzalar; yalnizca SHA-1 OID'i desteklenir
     *
     * @param data
     * @param oid
     * @return byte[]
     */
    public static byte[] sign(byte[] data, String oid) {

        try {
            // Only the SHA-1 OID is accepted; any other OID returns null without signing. The card
            // signs the SHA-1 DigestInfo (prefix + 20-byte digest), as PKCS #1 v1.5 requires.
            if (!oid.equals("1.3.14.3.2.26"))
                return null;

            MessageDigest md = MessageDigest.getInstance("SHA-1");
            java.util.HexFormat hex = java.util.HexFormat.of();
            byte[] digest = hex.parseHex("3021300906052b0e03021a05000414" + hex.formatHex(md.digest(data)));

            // A one-byte result is a native error and gives null.
            data = signDLL(digest);
            if (data.length == 1)
                return null;

            return data;

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Verilen id'ye sahip anahtar ile akilli kart uzerinde imzalama yapar
     *
     * @param data
     * @param id
     * @return byte[]
     */
    public static byte[] signWithID(byte[] data, byte[] id) {
        byte[] arr = signWithIDDLL(data, id);
        if (arr.length == 1)
            return null;
        return arr;
    }

    /**
     * p11 kutuphanesini initialize eder
     *
     * @param p11
     * @return int
     */
    public static int initializeSmartCardEnvironment(String p11) {
        // The name is stored before initialisation so that getUserLoginAttemptFlag can pick its
        // path. It is stored even if initDLL fails.
        p11DLLName = p11;
        return initDLL(p11);
    }

    /**
     * Aktif slot icin session gerceklestirir
     *
     * @param sn
     * @return int
     */
    public static int openSession(String sn) {
        return openSessionDLL(sn);
    }

    /**
     * Akilli kart ile acilan session kapatilir
     *
     * @return int
     */
    public static int closeSession() {
        return closeSessionDLL();
    }

    /**
     * Akilli kart p11 kutuphanesi ile ilgili durumlari sonlandirir
     *
     * @return int
     */
    public static int finalizeSmartcard() {
        return finalizeDLL();
    }

    /**
     * Akllii karta guvenlik admini login isleminin yapilmasini saglar
     *
     * @param userPIN
     * @return int
     */
    public static int loginAsSecurityOfficer(String userPIN) {
        // Login type 0 is used for the security officer and 1 for the user. These match PKCS #11
        // CKU_SO and CKU_USER.
        return loginDLL(userPIN, 0);
    }

    /**
     * Kullanici login islemini gerceklestirir
     *
     * @param userPIN
     * @return int
     */
    public static int login(String userPIN) {
        return loginDLL(userPIN, 1);
    }

    /**
     * Akilli kart ile ilgili logout islemini gerceklestirir
     *
     * @return int
     */
    public static int logout() {
        return logoutDLL();
    }

    /**
     * Akilli kart icerisindeki sertifikayi okur
     *
     * @return byte[]
     */
    public static byte[] readCertificate() {
        byte[] arr = readCertificateDLL();
        if (arr.length == 1)
            return null;
        return arr;
    }

    /**
     * Akilli kart icerisindeki butun sertifikalari okur
     * Geri donus degeri icindeki oge sayisina gore degisir:
     * [0] -> eger su ankine kadar yapilan islemlerde hata olursa bunun kodu ve diger elemanlar donmez
     * sonraki oge -> sertifikanin icinde yer alan ID bilgisi
     * sonraki oge -> sertifikanin icinde yer alan LABEL bilgisi
     * sonraki oge -> sertifikanin icinde yer alan kismin ASN.1 yapilandirmasinda yer alan karsiligi (DER)
     * Diger ogeler de ust bilgiye gore sirayla buna benzer olarak devam ederler
     *
     * @return AkilliKarttakiSertifika[]
     */
    public static AkilliKarttakiSertifika[] readAllCertificates() {
        try {
            byte[][] temp = readAllCertificatesDLL();
            // The first byte of the first entry is the status code. Any value other than OK
            // discards the rest and the method returns null. An empty outer array throws here, is
            // caught, and also gives null.
            if (temp[0][0] != (byte) OK)
                return null;

            // The first entry is a status array and each certificate takes three entries, so the
            // result size is (length - 1) / 3. Example: 7 entries hold 2 certificates. If the
            // count after the status entry is not a multiple of three, the loop reads past the
            // end; the exception is caught and the method returns null.
            AkilliKarttakiSertifika[] resaks = new AkilliKarttakiSertifika[(temp.length - 1) / 3];

            // Entries come in the order ID, label, DER certificate. The slot index (ix - 1) / 3
            // maps positions 1, 4, 7 to slots 0, 1, 2.
            for (int ix = 1; ix < temp.length; ix += 3) {
                byte[] id = temp[ix];
                byte[] label = temp[ix + 1];

                // Each certificate is decoded from its DER entry. One decode failure aborts the
                // whole read and returns null.
                Certificate tempCert = new Certificate("tempCert");
                tempCert.decode(temp[ix + 2]);

                AkilliKarttakiSertifika aks = new AkilliKarttakiSertifika(tempCert, id, label);
                resaks[(ix - 1) / 3] = aks;

            }
            return resaks;
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return null;
    }

    /**
     * Akilli karttaki attribute sertifikayi okur
     *
     * @return byte[]
     */
    public static byte[] readAttributeCertificate() {
        byte[] arr = readAttributeCertificateDLL();
        if (arr.length == 1)
            return null;
        return arr;
    }

    /**
     * Özel anahtar akilli karta yazmakta
     *
     * @param pk
     * @param id
     * @param label
     * @return int
     */
    public static int writePrivateKey(PrivateKey pk, String id, String label) {
        try {
            // Here the cast is inside the try, so a non-CRT key is caught and reported as -1.
            RSAPrivateCrtKey pkh = (RSAPrivateCrtKey) pk;
            byte[] modulus = getUnsignedByteArray(pkh.getModulus());
            byte[] publicExp = getUnsignedByteArray(pkh.getPublicExponent());
            byte[] privExp = getUnsignedByteArray(pkh.getPrivateExponent());
            byte[] prime1 = getUnsignedByteArray(pkh.getPrimeP());
            byte[] prime2 = getUnsignedByteArray(pkh.getPrimeQ());
            byte[] exp1 = getUnsignedByteArray(pkh.getPrimeExponentP());
            byte[] exp2 = getUnsignedByteArray(pkh.getPrimeExponentQ());
            byte[] coeff = getUnsignedByteArray(pkh.getCrtCoefficient());

            return writePrivateKeyDLL(modulus, publicExp, privExp, prime1, prime2, exp1, exp2, coeff, correctID(id), label.getBytes("UTF-8"));
        } catch (Exception exc) {
            exc.printStackTrace();
            return -1;
        }

    }

    /**
     * Ack anahtar akilli karta yazmakta
     *
     * @param pubkey
     * @param id
     * @param label
     * @return int
     */
    public static int writePublicKey(PublicKey pubkey, String id, String label) {
        try {
            RSAPublicKey rpk = (RSAPublicKey) pubkey;
            byte[] modulus = getUnsignedByteArray(rpk.getModulus());
            byte[] publicExp = getUnsignedByteArray(rpk.getPublicExponent());
            return writePublicKeyDLL(modulus, publicExp, correctID(id), label.getBytes("UTF-8"));
        } catch (Exception exc) {
            exc.printStackTrace();
            return -1;
        }

    }

    /**
     * Sertifikayi ve ozel anahtari akilli karta yazmakta
     * ID ve etiket bilgisi otomatik olusturulur
     *
     * @param cert
     * @param pk
     * @return int
     */
    public static int writeCertificateAndPrivateKey(Certificate cert, PrivateKey pk) {
        // The cast is outside the try, so a non-CRT or non-RSA key throws ClassCastException to
        // the caller instead of returning -1.
        RSAPrivateCrtKey pkh = (RSAPrivateCrtKey) pk;
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            byte[] certVal = cert.getEncoded();
            byte[] subject = cert.gettbsCertificate().getsubject().getEncoded();
            byte[] issuer = cert.gettbsCertificate().getissuer().getEncoded();
            byte[] serialNumber = ((BigInteger) (BigInteger) cert.gettbsCertificate().getserialNumber().getValue()).toByteArray();
            byte[] modulus = getUnsignedByteArray(pkh.getModulus());
            byte[] publicExp = getUnsignedByteArray(pkh.getPublicExponent());
            byte[] privExp = getUnsignedByteArray(pkh.getPrivateExponent());
            byte[] prime1 = getUnsignedByteArray(pkh.getPrimeP());
            byte[] prime2 = getUnsignedByteArray(pkh.getPrimeQ());
            byte[] exp1 = getUnsignedByteArray(pkh.getPrimeExponentP());
            byte[] exp2 = getUnsignedByteArray(pkh.getPrimeExponentQ());
            byte[] coeff = getUnsignedByteArray(pkh.getCrtCoefficient());

            /** ID, issuer ve subject birlesiminin SHA-1 ozetinden olusturulur */
            byte[] label = cert.gettbsCertificate().getsubject().getCN().getBytes("UTF-8");
            // The ID is the SHA-1 hash of the DER issuer followed by the DER subject, so the same
            // issuer and subject always give the same ID. Changing the order changes the ID.
            byte[] IDcontainer = new byte[issuer.length + subject.length];
            System.arraycopy(issuer, 0, IDcontainer, 0, issuer.length);
            System.arraycopy(subject, 0, IDcontainer, issuer.length, subject.length);

            byte[] tempID = sha1.digest(IDcontainer);
            // A 20-byte SHA-1 hash plus the terminator gives a 21-byte ID, the same shape
            // correctID produces.
            byte[] id = new byte[tempID.length + 1]; /** null karakteri ekler */
            System.arraycopy(tempID, 0, id, 0, tempID.length);
            id[id.length - 1] = (byte) 0;


            return writeCertificateAndPrivateKeyDLL(certVal, subject, issuer, serialNumber, modulus, publicExp, privExp,
                    prime1, prime2, exp1, exp2, coeff, id, label);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return -1;

    }

    /**
     * Sertifikayi ve ozel anahtari akilli karta yazmakta
     * ID parametre olarak verilir, etiket sertifikanin CN bilgisinden alinir
     *
     * @param cert
     * @param pk
     * @param id
     * @return int
     */
    public static int writeCertificateAndPrivateKey(Certificate cert, PrivateKey pk, String id) {
        // As in the other overload, the cast sits outside the try and a wrong key type propagates
        // as ClassCastException.
        RSAPrivateCrtKey pkh = (RSAPrivateCrtKey) pk;
        try {
            byte[] certVal = cert.getEncoded();
            byte[] subject = cert.gettbsCertificate().getsubject().getEncoded();
            byte[] issuer = cert.gettbsCertificate().getissuer().getEncoded();
            byte[] serialNumber = ((BigInteger) (BigInteger) cert.gettbsCertificate().getserialNumber().getValue()).toByteArray();
            byte[] modulus = getUnsignedByteArray(pkh.getModulus());
            byte[] publicExp = getUnsignedByteArray(pkh.getPublicExponent());
            byte[] privExp = getUnsignedByteArray(pkh.getPrivateExponent());
            byte[] prime1 = getUnsignedByteArray(pkh.getPrimeP());
            byte[] prime2 = getUnsignedByteArray(pkh.getPrimeQ());
            byte[] exp1 = getUnsignedByteArray(pkh.getPrimeExponentP());
            byte[] exp2 = getUnsignedByteArray(pkh.getPrimeExponentQ());
            byte[] coeff = getUnsignedByteArray(pkh.getCrtCoefficient());
            byte[] label = cert.gettbsCertificate().getsubject().getCN().getBytes("UTF-8");

            return writeCertificateAndPrivateKeyDLL(certVal, subject, issuer, serialNumber, modulus, publicExp, privExp,
                    prime1, prime2, exp1, exp2, coeff, correctID(id), label);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return -1;
    }

    /**
     * Parametre olarak verilen ID bilgisinin sonuna null karakteri koyan fonksiyon
     *
     * @param temp1
     * @return byte[]
     */
    private static byte[] correctID(String temp1) {
        // The ID is sent as a zero-terminated byte string. A terminator is appended unless the
        // last byte is already 0, so an ID that already ends in 0 is never terminated twice. An
        // empty string throws ArrayIndexOutOfBoundsException because index -1 is read. getBytes
        // uses the platform charset, while labels elsewhere use UTF-8.
        byte[] id = temp1.getBytes();
        if (id[id.length - 1] == (byte) 0)
            return id;
        byte[] tempID = new byte[id.length + 1]; /** null karakteri ekler */
        System.arraycopy(id, 0, tempID, 0, id.length);
        tempID[tempID.length - 1] = (byte) 0;
        return tempID;
    }

    /**
     * Parametre olarak verilen byte arrayinin sonunda 0 (null karakter) varsa temizlemek icin kullanilacak fonksiyon
     *
     * @param id
     * @return byte[]
     */
    private static byte[] removeEndingZero(byte[] id) {
        // This reverses correctID for IDs read back from the card. At most one trailing zero byte
        // is removed. Null and empty input are returned as null and an empty array.
        if (id == null)
            return null;
        int len = id.length;
        if (len == 0)
            return new byte[0];
        if (id[len - 1] == (byte) 0) {
            byte[] bt = new byte[len - 1];
            System.arraycopy(id, 0, bt, 0, len - 1);
            return bt;
        }
        return id;
    }

    /**
     * Sertifikayi akilli kart icerisinden siler
     *
     * @param cert
     * @param id
     * @param label
     * @return int
     */
    public static int deleteCertificate(Certificate cert, String id, String label) {
        try {
            // The encoded result is not used. The call only lets an encoding failure surface here
            // as -1.
            cert.getEncoded();
            byte[] subject = cert.gettbsCertificate().getsubject().getEncoded();
            byte[] issuer = cert.gettbsCertificate().getissuer().getEncoded();
            byte[] serialNumber = ((BigInteger) (BigInteger) cert.gettbsCertificate().getserialNumber().getValue()).toByteArray();

            return deleteCertificateDLL(subject, issuer, serialNumber, correctID(id), label.getBytes("UTF-8"));
        } catch (Exception exc) {
            exc.printStackTrace();
            return -1;
        }

    }

    /**
     * Acik anahtari akilli kart icerisinden siler
     *
     * @param id
     * @return int
     */
    public static int deletePublicKey(String id) {
        try {
            return deletePublicKeyDLL(correctID(id));
        } catch (Exception exc) {
            exc.printStackTrace();
            return -1;
        }
    }

    /**
     * Ozel anahtari akilli kart icerisinden siler
     *
     * @param id
     * @return int
     */
    public static int deletePrivateKey(String id) {
        try {
            return deletePrivateKeyDLL(correctID(id));
        } catch (Exception exc) {
            exc.printStackTrace();
            return -1;
        }
    }

    /**
     * This overload sends the ID bytes unchanged, with no terminator added.
     */
    public static int deletePrivateKey(byte[] id) {
        try {
            return deletePrivateKeyDLL(id);
        } catch (Exception exc) {
            exc.printStackTrace();
            return -1;
        }
    }

    /**
     * Sertifikayi akilli kart icerisinden siler
     *
     * @param aks
     * @return int
     */
    public static int deleteCertificate(AkilliKarttakiSertifika aks) {
        try {
            Certificate cert = aks.getCertificate();

            cert.getEncoded();
            byte[] subject = cert.gettbsCertificate().getsubject().getEncoded();
            byte[] issuer = cert.gettbsCertificate().getissuer().getEncoded();
            byte[] serialNumber = ((BigInteger) (BigInteger) cert.gettbsCertificate().getserialNumber().getValue()).toByteArray();
            return deleteCertificateDLL(subject, issuer, serialNumber, aks.getIdBytes(), aks.getLabelBytes());
        } catch (Exception exc) {
            exc.printStackTrace();
            return -1;
        }

    }

    /**
     * Kart icerisindeki butun sertifikalari siler
     *
     * @return int
     */
    public static int deleteAllCertificates() {
        return deleteAllCertificatesDLL();
    }

    /**
     * Kart icerisindeki bir anahtar cifti icin ID ve etiket bilgisini gunceller
     *
     * @param oldID
     * @param newID
     * @param newLabel
     * @return int
     */
    public static int updateKeyPairIDAndLabel(byte[] oldID, byte[] newID, byte[] newLabel) {
        return updateKeyPairIDAndLabelDLL(oldID, newID, newLabel);
    }

    /**
     * Kart icerisindeki tum acik anahtarlari okur ve dondurur
     *
     * @return AkilliKarttakiAcikAnahtar[]
     */
    public static AkilliKarttakiAcikAnahtar[] readAllPublicKeys() {
        try {
            byte[][] temp = readAllRSAPublicKeysDLL();
            if (temp[0][0] != (byte) OK)
                return null;

            // Each public key takes four entries after the status entry: ID, label, modulus,
            // public exponent. Example: 9 entries hold 2 keys.
            AkilliKarttakiAcikAnahtar[] keyArr = new AkilliKarttakiAcikAnahtar[(temp.length - 1) / 4];

            for (int ix = 1; ix < temp.length; ix += 4) {
                byte[] id = temp[ix];
                byte[] label = temp[ix + 1];
                byte[] modulusVal = temp[ix + 2];
                byte[] pubExpVal = temp[ix + 3];
                AkilliKarttakiAcikAnahtar akc = new AkilliKarttakiAcikAnahtar(modulusVal, pubExpVal, id, label);
                keyArr[(ix - 1) / 4] = akc;
            }
            return keyArr;
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return null;
    }

    /**
     * Kart icerisindeki tum ozel anahtarlari okur ve dondurur
     *
     * @return AkilliKarttakiGizliAnahtar[]
     */
    public static AkilliKarttakiGizliAnahtar[] readAllPrivateKeys() {
        try {
            byte[][] temp = readAllRSAPrivateKeysDLL();
            if (temp[0][0] != (byte) OK)
                return null;

            // Each private key takes only two entries, ID and label, so 5 entries hold 2 keys. No
            // key material is returned.
            AkilliKarttakiGizliAnahtar[] keyArr = new AkilliKarttakiGizliAnahtar[(temp.length - 1) / 2];

            for (int ix = 1; ix < temp.length; ix += 2) {
                byte[] id = temp[ix];
                byte[] label = temp[ix + 1];
                AkilliKarttakiGizliAnahtar akg = new AkilliKarttakiGizliAnahtar(id, label);
                keyArr[(ix - 1) / 2] = akg;
            }
            return keyArr;
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return null;
    }

    /**
     * Kart serial number bilgisini dondurur
     *
     * @return String
     */
    public static String readCardSerialNumber() {
        try {
            byte[] temp = readCardSerialNumberDLL();
            // Same error convention as readCardLabel, but the bytes are decoded as ASCII.
            if (temp.length > 1) {
                String val = new String(temp, "ASCII");
                return val.trim();
            } else
                return "P11 Error : " + (new String(temp, "ASCII"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * BigInteger degerini bastaki isaret byte'i (0) olmadan byte dizisine cevirir
     */
    private static byte[] getUnsignedByteArray(BigInteger bi) {
        byte[] temp = bi.toByteArray();
        // toByteArray adds a leading 0x00 only when the top bit of the magnitude is set, so it can
        // carry a sign. Dropping it gives the plain big-endian magnitude. Example: 255 encodes as
        // {0x00, 0xFF} and becomes {0xFF}. Values with a clear top bit pass through unchanged.
        // Zero encodes as {0x00} and comes back as an empty array.
        if (temp[0] == 0x00) {
            byte[] res = new byte[temp.length - 1];
            System.arraycopy(temp, 1, res, 0, res.length);
            return res;
        }
        return temp;
    }


}
