// Stand-in for an RFC 3161 timestamp authority over HTTP POST and the RFC 3161 TCP protocol, signing with the test PKI's TSA key; rejects digest algorithms it does not accept (e.g. Whirlpool).
package pki;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.math.BigInteger;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.tsp.*;

public class TsaServer {
	public static final String ILKE = "1.2.3.4.1";

	/** usage: TsaServer dir tsaPort crlPort ocspPort [tcpPort] */
	public static void main(String[] a) throws Exception {
		int port = Integer.parseInt(a[1]);
		TestPKI pki = new TestPKI(new File(a[0]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
		baslat(pki, port);
		System.out.println("TSA on http://127.0.0.1:" + port + "/");
		if (a.length > 4) {
			tcpBaslat(pki, Integer.parseInt(a[4]));
			System.out.println("TSA on tcp 127.0.0.1:" + a[4]);
		}
	}

	/** RFC 3161 3.3: length (4 bytes), flag (0 tsaMsg in, 5 finalMsgRep out), value. */
	public static ServerSocket tcpBaslat(TestPKI pki, int port) throws Exception {
		TimeStampResponseGenerator rg = uretici(pki);
		ServerSocket ss = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread t = new Thread(() -> {
			while (!ss.isClosed()) {
				try (Socket s = ss.accept()) {
					DataInputStream in = new DataInputStream(s.getInputStream());
					byte[] talep = new byte[in.readInt() - 1];
					in.read();
					in.readFully(talep);
					byte[] cevap = cevapla(rg, talep);
					DataOutputStream out = new DataOutputStream(s.getOutputStream());
					out.writeInt(cevap.length + 1);
					out.write(5);
					out.write(cevap);
					out.flush();
				} catch (Exception e) {
					// bağlantı kapandı
				}
			}
		});
		t.setDaemon(true);
		t.start();
		return ss;
	}

	static byte[] cevapla(TimeStampResponseGenerator rg, byte[] govde) throws Exception {
		TimeStampResponse r;
		try {
			TimeStampRequest req = new TimeStampRequest(govde);
			synchronized (rg) {
				r = rg.generate(req, BigInteger.valueOf(System.nanoTime()), new Date());
			}
		} catch (Exception e) {
			r = rg.generateFailResponse(org.bouncycastle.asn1.cmp.PKIStatus.REJECTION, org.bouncycastle.asn1.cmp.PKIFailureInfo.badDataFormat, "bad request");
		}
		return r.getEncoded();
	}

	static TimeStampResponseGenerator uretici(TestPKI pki) throws Exception {
		TimeStampTokenGenerator g = new TimeStampTokenGenerator(new JcaSimpleSignerInfoGeneratorBuilder().build("SHA256withRSA", pki.key("tsa"), pki.cert("tsa")),
				new org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder().build().get(new org.bouncycastle.asn1.x509.AlgorithmIdentifier(OIWObjectIdentifiers.idSHA1)),
				new ASN1ObjectIdentifier(ILKE));
		g.addCertificates(new JcaCertStore(Arrays.asList(pki.cert("tsa"), pki.cert("int"))));
		g.setTSA(GeneralNames.fromExtensions(new JcaX509CertificateHolder(pki.cert("tsa")).getExtensions(), Extension.subjectAlternativeName).getNames()[0]);
		return new TimeStampResponseGenerator(g, new HashSet<>(Arrays.asList(OIWObjectIdentifiers.idSHA1,
				NISTObjectIdentifiers.id_sha224, NISTObjectIdentifiers.id_sha256, NISTObjectIdentifiers.id_sha384, NISTObjectIdentifiers.id_sha512)));
	}

	public static HttpServer baslat(TestPKI pki, int port) throws Exception {
		TimeStampResponseGenerator rg = uretici(pki);
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.createContext("/", ex -> {
			byte[] cevap;
			try {
				cevap = cevapla(rg, ex.getRequestBody().readAllBytes());
			} catch (Exception e) {
				cevap = null;
			}
			ex.getResponseHeaders().set("Content-Type", "application/timestamp-reply");
			ex.sendResponseHeaders(cevap == null ? 500 : 200, cevap == null ? -1 : cevap.length);
			if (cevap != null) ex.getResponseBody().write(cevap);
			ex.close();
		});
		s.start();
		return s;
	}
}
