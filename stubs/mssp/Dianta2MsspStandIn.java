// Stand-in for the Dianta2 MSSP (ETSI TS 102 204 over SOAP/HTTPS on 127.0.0.1): signs with a soft RSA key per known phone number.
package mssp;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.jws.WebService;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.ws.Endpoint;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DigestInfo;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.DefaultDigestAlgorithmIdentifierFinder;
import org.etsi.uri.ts102204.v1_1.*;
import tr.com.pelnovia.mssp.MSSSignaturePortType;

@WebService(endpointInterface = "tr.com.pelnovia.mssp.MSSSignaturePortType", targetNamespace = "http://www.pelnovia.com.tr/mssp",
        serviceName = "MSS_SignatureService", portName = "MSS_SignaturePort")
public class Dianta2MsspStandIn implements MSSSignaturePortType {
    public static final String PATH = "/Dianta2/MSS_SignatureService";
    private static final Map<Integer, String> HASHES = Map.of(20, "SHA-1", 28, "SHA-224", 32, "SHA-256", 48, "SHA-384", 64, "SHA-512");

    /** The numbers' keys and certificates. */
    private final SoftMssp soft;
    /** MSSP_TransID → {msisdn, signature}; the first status query finds the user still answering. */
    private final Map<String, Object[]> transactions = new ConcurrentHashMap<>();
    private int lastTransId;

    public Dianta2MsspStandIn(String... msisdns) throws Exception {
        soft = new SoftMssp(msisdns);
    }

    public X509Certificate getCertificate(String msisdn) {
        return soft.getCertificate(msisdn);
    }

    /** Serves this MSSP over HTTPS (the key in mssp/mssp-tls.p12, trusted by the client's vfssl.store) on 127.0.0.1:port. */
    public HttpsServer start(int port) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(Dianta2MsspStandIn.class.getResourceAsStream("mssp-tls.p12"), "changeit".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ctx));
        Endpoint.create(this).publish(server.createContext(PATH));
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        String[] msisdns = args.length > 1 ? java.util.Arrays.copyOfRange(args, 1, args.length) : new String[] {"905320000001"};
        new Dianta2MsspStandIn(msisdns).start(port);
        System.out.println("MSSP on https://127.0.0.1:" + port + PATH + " for " + String.join(", ", msisdns));
    }

    public MSSRegistrationRespType mssRegistration(MSSRegistrationReqType req) {
        MSSRegistrationRespType resp = new MSSRegistrationRespType();
        X509Certificate cert = soft.getCertificate(req.getMobileUser().getMSISDN());
        try {
            resp.setStatus(status(cert == null ? 105 : 408, cert == null ? "UNKNOWN_CLIENT" : "REGISTRATION_OK"));
            resp.setX509Certificate(cert == null ? null : cert.getEncoded());
        } catch (Exception e) {
            resp.setStatus(status(900, e.toString()));
        }
        return resp;
    }

    public MSSSignatureRespType mssSignature(MSSSignatureReqType req) {
        MSSSignatureRespType resp = new MSSSignatureRespType();
        String msisdn = req.getMobileUser().getMSISDN();
        resp.setMobileUser(req.getMobileUser());
        if (soft.getCertificate(msisdn) == null) {
            resp.setStatus(status(105, "UNKNOWN_CLIENT"));
            return resp;
        }
        String transId;
        synchronized (this) {
            transId = "T" + (++lastTransId);
        }
        resp.setMSSPTransID(transId);
        try {
            byte[] sig = sign(msisdn, Base64.getDecoder().decode(req.getDataToBeSigned().getValue()), req.getMSSFormat());
            if (req.getMessagingMode() == MessagingModeType.SYNCH) {
                resp.setMSSSignature(signature(sig));
                resp.setStatus(status(502, "VALID_SIGNATURE"));
            } else {
                transactions.put(transId, new Object[] {msisdn, sig, false});
                resp.setStatus(status(100, "REQUEST_OK"));
            }
        } catch (Exception e) {
            resp.setStatus(status(900, e.toString()));
        }
        return resp;
    }

    public MSSStatusRespType mssStatusQuery(MSSStatusReqType req) {
        MSSStatusRespType resp = new MSSStatusRespType();
        Object[] tx = transactions.get(req.getMSSPTransID());
        if (tx == null) {
            resp.setStatus(status(101, "WRONG_PARAM"));
            return resp;
        }
        MobileUserType user = new MobileUserType();
        user.setMSISDN((String) tx[0]);
        resp.setMobileUser(user);
        if (!(Boolean) tx[2]) {
            tx[2] = true;
            resp.setStatus(status(504, "OUTSTANDING_TRANSACTION"));
        } else {
            resp.setMSSSignature(signature((byte[]) tx[1]));
            resp.setStatus(status(502, "VALID_SIGNATURE"));
        }
        return resp;
    }

    /** A CMS SignedData over the data when MSS_Format asks #CMS; otherwise the PKCS#1 signature of the received hash. */
    private byte[] sign(String msisdn, byte[] data, MssURIType format) throws Exception {
        KeyPair kp = soft.getKey(msisdn);
        if (format != null && format.getMssURI().endsWith("#CMS")) {
            CMSSignedDataGenerator gen = new CMSSignedDataGenerator();
            gen.addSignerInfoGenerator(new JcaSimpleSignerInfoGeneratorBuilder().build("SHA256withRSA", kp.getPrivate(), soft.getCertificate(msisdn)));
            gen.addCertificate(new JcaX509CertificateHolder(soft.getCertificate(msisdn)));
            return gen.generate(new CMSProcessableByteArray(data), true).getEncoded();
        }
        String hash = HASHES.get(data.length);
        if (hash == null) {
            throw new IllegalArgumentException("not a hash: " + data.length + " bytes");
        }
        Signature s = Signature.getInstance("NONEwithRSA");
        s.initSign(kp.getPrivate());
        s.update(new DigestInfo(new AlgorithmIdentifier(new DefaultDigestAlgorithmIdentifierFinder().find(hash).getAlgorithm(), DERNull.INSTANCE), data).getEncoded("DER"));
        return s.sign();
    }

    private static StatusType status(int code, String message) {
        StatusCodeType sc = new StatusCodeType();
        sc.setValue(BigInteger.valueOf(code));
        StatusType st = new StatusType();
        st.setStatusCode(sc);
        st.setStatusMessage(message);
        return st;
    }

    private static SignatureType signature(byte[] sig) {
        SignatureType st = new SignatureType();
        st.setBase64Signature(sig);
        return st;
    }

    public MSSReceiptRespType mssReceipt(MSSReceiptReqType req) {
        return null;
    }

    public MSSProfileRespType mssProfileQuery(MSSProfileReqType req) {
        return null;
    }

    public MSSHandshakeRespType mssHandshake(MSSHandshakeReqType req) {
        return null;
    }
}
