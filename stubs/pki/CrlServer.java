// Stand-in for a CA's CRL/certificate HTTP server: GET /root.crl, /int.crl (freshly issued, lists the revoked certificate) and /<name>.cer of the test PKI.
package pki;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

public class CrlServer {

	/** usage: CrlServer dir crlPort ocspPort */
	public static void main(String[] a) throws Exception {
		int port = Integer.parseInt(a[1]);
		baslat(new TestPKI(new File(a[0]), port, Integer.parseInt(a[2])), port);
		System.out.println("CRL server on http://127.0.0.1:" + port + "/");
	}

	static byte[] crl(TestPKI pki, String yayinci, X509Certificate iptal) throws Exception {
		X509Certificate c = pki.cert(yayinci);
		X509v2CRLBuilder b = new X509v2CRLBuilder(new JcaX509CertificateHolder(c).getSubject(), new Date());
		b.setNextUpdate(new Date(System.currentTimeMillis() + 7 * 86400000L));
		if (iptal != null)
			b.addCRLEntry(iptal.getSerialNumber(), iptal.getNotBefore(), CRLReason.keyCompromise);
		PrivateKey k = pki.key(yayinci);
		return b.build(new JcaContentSignerBuilder("SHA256withRSA").build(k)).getEncoded();
	}

	public static HttpServer baslat(TestPKI pki, int port) throws Exception {
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.createContext("/", ex -> {
			String yol = ex.getRequestURI().getPath().substring(1);
			byte[] cevap = null;
			try {
				if (yol.equals("root.crl")) cevap = crl(pki, "root", null);
				else if (yol.equals("int.crl")) cevap = crl(pki, "int", pki.cert("revoked"));
				else if (yol.endsWith(".cer") && pki.cert(yol.substring(0, yol.length() - 4)) != null) cevap = pki.cert(yol.substring(0, yol.length() - 4)).getEncoded();
			} catch (Exception e) {
				cevap = null;
			}
			ex.sendResponseHeaders(cevap == null ? 404 : 200, cevap == null ? -1 : cevap.length);
			if (cevap != null) ex.getResponseBody().write(cevap);
			ex.close();
		});
		s.start();
		return s;
	}
}
