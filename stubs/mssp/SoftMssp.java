// Stand-in for a mobile operator's MSSP back end: a soft RSA key and certificate per known phone number, PKCS#7 signing, transactions in memory.
package mssp;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

public class SoftMssp {

    /** One MSS transaction: ETSI TS 102 204 status code and message, the signature when there is one. */
    public static class Transaction {
        public final String transId, msisdn, message;
        public final int status;
        public final byte[] signature;

        Transaction(String transId, String msisdn, int status, String message, byte[] signature) {
            this.transId = transId;
            this.msisdn = msisdn;
            this.status = status;
            this.message = message;
            this.signature = signature;
        }
    }

    private final Map<String, KeyPair> keys = new HashMap<>();
    private final Map<String, X509Certificate> certs = new HashMap<>();
    private final Map<String, Transaction> transactions = new ConcurrentHashMap<>();
    private final AtomicInteger lastTransId = new AtomicInteger();

    public SoftMssp(String... msisdns) throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048);
        for (String msisdn : msisdns) {
            KeyPair kp = kpg.generateKeyPair();
            X500Name dn = new X500Name("CN=" + msisdn + ",O=MSSP Test,C=TR");
            long now = System.currentTimeMillis();
            certs.put(msisdn, new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(dn, BigInteger.valueOf(now),
                    new Date(now - 60000), new Date(now + 365L * 86400000), dn, kp.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(kp.getPrivate()))));
            keys.put(msisdn, kp);
        }
    }

    public X509Certificate getCertificate(String msisdn) {
        return certs.get(msisdn);
    }

    KeyPair getKey(String msisdn) {
        return keys.get(msisdn);
    }

    /** Signs the base64 DataToBeSigned with the number's key (detached PKCS#7): 500 SIGNATURE, 105 for an unknown number, 101 for bad data. */
    public Transaction sign(String msisdn, String base64Data) {
        String transId = "MSSP" + lastTransId.incrementAndGet();
        Transaction t;
        if (!keys.containsKey(msisdn)) {
            t = new Transaction(transId, msisdn, 105, "UNKNOWN_CLIENT", null);
        } else {
            try {
                byte[] data = Base64.getDecoder().decode(base64Data);
                CMSSignedDataGenerator gen = new CMSSignedDataGenerator();
                gen.addSignerInfoGenerator(new JcaSimpleSignerInfoGeneratorBuilder().build("SHA256withRSA", keys.get(msisdn).getPrivate(), certs.get(msisdn)));
                gen.addCertificate(new JcaX509CertificateHolder(certs.get(msisdn)));
                t = new Transaction(transId, msisdn, 500, "SIGNATURE", gen.generate(new CMSProcessableByteArray(data), false).getEncoded());
            } catch (IllegalArgumentException | NullPointerException e) {
                t = new Transaction(transId, msisdn, 101, "WRONG_PARAM", null);
            } catch (Exception e) {
                t = new Transaction(transId, msisdn, 900, "INTERNAL_ERROR", null);
            }
        }
        transactions.put(transId, t);
        return t;
    }

    /** The transaction with this MSSP_TransID, or 101 WRONG_PARAM when there is none. */
    public Transaction status(String transId) {
        Transaction t = transactions.get(transId);
        return t != null ? t : new Transaction(transId, null, 101, "WRONG_PARAM", null);
    }

    /** Known numbers from the arguments (a default one when none), each with its certificate printed in PEM. */
    static SoftMssp fromArgs(String[] args, int from) throws Exception {
        String[] msisdns = args.length > from ? java.util.Arrays.copyOfRange(args, from, args.length) : new String[]{"905001112233"};
        SoftMssp mssp = new SoftMssp(msisdns);
        for (String msisdn : msisdns) {
            System.out.println(msisdn + "\n-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder().encodeToString(mssp.getCertificate(msisdn).getEncoded()) + "\n-----END CERTIFICATE-----");
        }
        return mssp;
    }
}
