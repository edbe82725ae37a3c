package tr.gov.norverix.uekae.esya.api.asn.cvc;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.crmf.CertReqMsg;
import org.bouncycastle.asn1.crmf.CertRequest;
import org.bouncycastle.asn1.crmf.CertTemplateBuilder;
import org.bouncycastle.asn1.crmf.ProofOfPossession;
import org.bouncycastle.asn1.crmf.POPOSigningKey;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x500.X500Name;
import org.junit.jupiter.api.Test;

import tr.gov.norverix.uekae.esya.api.asn.crmf.ECertReqMsg;

public class CvcCrmfWrappersTest {

    @Test
    public void cvcDegerleriKodlanirVeCozulur() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        RSAPublicKey pub = (RSAPublicKey) g.generateKeyPair().getPublic();
        ERsaPuK puk = new ERsaPuK(new ERsaPuK(pub).getEncoded());
        assertEquals(pub.getModulus(), new BigInteger(1, puk.getModulus()));
        assertArrayEquals(new byte[]{0, 1, 0, 1}, puk.getExponent());
        // getTagLen'in dis basligi, kodlanmis anahtarin basligiyla ayni uzunlugu bildirir
        assertArrayEquals(java.util.Arrays.copyOf(puk.getEncoded(), 4), java.util.Arrays.copyOf(puk.getTagLen(), 4));

        EChr chr = new EChr(new EChr("TR1234").getEncoded());
        assertArrayEquals(new byte[]{0, 0, 0, 0, 0, 0, 'T', 'R', '1', '2', '3', '4'}, chr.getByteValues());
        ECar car = new ECar(ECar.fromValue("TRCA0001".getBytes()).getEncoded());
        assertEquals("TRCA0001", new String(car.getByteValues()));
        assertThrows(Exception.class, () -> ECar.fromValue(new byte[7]));

        EAlgId alg = EAlgId.fromValue(new byte[]{0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 1, 1, 0x0B});
        assertArrayEquals(new int[]{1, 2, 840, 113549, 1, 1, 11}, new EAlgId(alg.getEncoded()).toIntArray());
    }

    @Test
    public void crmfIstegiKodlanirVeCozulur() throws Exception {
        CertRequest req = new CertRequest(7, new CertTemplateBuilder().setSubject(new X500Name("CN=Ali Veli,C=TR"))
                .setSerialNumber(new ASN1Integer(5)).build(), null);
        ProofOfPossession pop = new ProofOfPossession(new POPOSigningKey(null,
                new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE), new DERBitString(new byte[]{1, 2, 3})));
        CertReqMsg msg = new CertReqMsg(req, pop, null);
        ECertReqMsg e = new ECertReqMsg(msg.getEncoded());
        assertArrayEquals(req.getEncoded(), e.getCertRequest().getEncoded());
        assertArrayEquals(pop.getEncoded(), e.getProofOfPossession().getEncoded());
        assertArrayEquals(msg.getEncoded(), e.getEncoded());
        // raVerified: [0] IMPLICIT NULL, ilkel
        CertReqMsg ra = new CertReqMsg(req, new ProofOfPossession(), null);
        assertArrayEquals(ra.getEncoded(), new ECertReqMsg(ra.getEncoded()).getEncoded());
    }
}
