// Stands in for an issued e-signature card: puts a generated test PKI's qualified signing certificate and key on SoftHSM2 token "ImzaKarti" and an authentication certificate and key on "KimlikKarti".
package smartcard;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Date;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.DistributionPointName;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.CertificatePolicies;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.PolicyInformation;
import org.bouncycastle.asn1.x509.qualified.ETSIQCObjectIdentifiers;
import org.bouncycastle.asn1.x509.qualified.QCStatement;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import sun.security.pkcs11.wrapper.PKCS11;

/**
 * args: user PIN, PKCS#11 module (default SoftHSM2); the tokens are those of SOFTHSM2_CONF. Optional: folder (gets the root as
 * XML store depo.xml and its empty CRL kok.crl) and the CRL's URL (CRL distribution point of the signing certificate).
 */
public class TestKarti {
    static String crlAdresi;

    public static void main(String[] args) throws Exception {
        String modul = args.length > 1 ? args[1] : "/usr/lib/softhsm/libsofthsm2.so";
        crlAdresi = args.length > 3 ? args[3] : null;
        KeyPair kok = anahtar();
        X500Name kokAd = new X500Name("CN=Test Kok ESHS, O=Test, C=TR");
        X509Certificate kokSertifika = sertifika(kokAd, kokAd, kok, kok.getPrivate(), KeyUsage.keyCertSign | KeyUsage.cRLSign, 1);
        if (args.length > 2) {
            Files.writeString(Path.of(args[2], "depo.xml"), "<depo><koksertifika seviye=\"1\">" + Base64.getEncoder().encodeToString(kokSertifika.getEncoded()) + "</koksertifika></depo>");
            X509v2CRLBuilder crl = new X509v2CRLBuilder(kokAd, new Date(System.currentTimeMillis() - 60000L)).setNextUpdate(new Date(System.currentTimeMillis() + 86400000L));
            Files.write(Path.of(args[2], "kok.crl"), crl.build(new JcaContentSignerBuilder("SHA256withRSA").build(kok.getPrivate())).getEncoded());
        }
        PKCS11 p11 = PKCS11.getInstance(modul, "C_GetFunctionList", null, false);
        for (long slot : p11.C_GetSlotList(true)) {
            String etiket = new String(p11.C_GetTokenInfo(slot).label).trim();
            boolean imza = etiket.equals("ImzaKarti");
            if (!imza && !etiket.equals("KimlikKarti"))
                continue;
            KeyPair kp = anahtar();
            X500Name ad = new X500Name("CN=Test " + (imza ? "Imza" : "Kimlik") + " Sahibi, SERIALNUMBER=12345678950, C=TR");
            X509Certificate sertifika = sertifika(kokAd, ad, kp, kok.getPrivate(), imza ? KeyUsage.nonRepudiation : KeyUsage.digitalSignature, 2);
            KeyStore ks = KeyStore.getInstance("PKCS11", Security.getProvider("SunPKCS11").configure("--name=" + etiket + "\nlibrary=" + modul + "\nslot=" + slot));
            ks.load(null, args[0].toCharArray());
            ks.setKeyEntry(imza ? "imza" : "kimlik", kp.getPrivate(), null, new Certificate[]{sertifika, kokSertifika});
        }
    }

    static KeyPair anahtar() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048);
        return kpg.generateKeyPair();
    }

    /** kullanim: KeyUsage bitleri; seri 1 kok (CA), nonRepudiation'li sertifika nitelikli (QcCompliance, NES politikasi) */
    static X509Certificate sertifika(X500Name yayinci, X500Name ad, KeyPair kp, PrivateKey imzalayan, int kullanim, long seri) throws Exception {
        X509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(yayinci, BigInteger.valueOf(seri), new Date(System.currentTimeMillis() - 3600000L),
                new Date(System.currentTimeMillis() + 365 * 86400000L), ad, kp.getPublic())
                .addExtension(Extension.keyUsage, true, new KeyUsage(kullanim))
                .addExtension(Extension.basicConstraints, true, new BasicConstraints(seri == 1));
        if (kullanim == KeyUsage.nonRepudiation)
            b.addExtension(Extension.qCStatements, false, new DERSequence(new QCStatement(ETSIQCObjectIdentifiers.id_etsi_qcs_QcCompliance)))
                    .addExtension(Extension.certificatePolicies, false, new CertificatePolicies(new PolicyInformation(new ASN1ObjectIdentifier("2.16.792.1.2.1.1.5.7.1.1"))));
        if (kullanim == KeyUsage.nonRepudiation && crlAdresi != null)
            b.addExtension(Extension.cRLDistributionPoints, false, new CRLDistPoint(new DistributionPoint[]{new DistributionPoint(
                    new DistributionPointName(new GeneralNames(new GeneralName(GeneralName.uniformResourceIdentifier, crlAdresi))), null, null)}));
        return new JcaX509CertificateConverter().getCertificate(b.build(new JcaContentSignerBuilder("SHA256withRSA").build(imzalayan)));
    }
}
