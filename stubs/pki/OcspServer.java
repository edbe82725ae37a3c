// Stand-in for an OCSP responder (RFC 6960 over HTTP POST) for the test PKI: good, revoked (the "revoked" certificate) or unknown.
package pki;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.ocsp.OCSPObjectIdentifiers;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.Extensions;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.cert.ocsp.*;
import org.bouncycastle.operator.DigestCalculatorProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

public class OcspServer {

	/** usage: OcspServer dir ocspPort crlPort */
	public static void main(String[] a) throws Exception {
		int port = Integer.parseInt(a[1]);
		baslat(new TestPKI(new File(a[0]), Integer.parseInt(a[2]), port), port);
		System.out.println("OCSP responder on http://127.0.0.1:" + port + "/");
	}

	static byte[] cevapla(TestPKI pki, byte[] talep) throws Exception {
		OCSPReq req;
		try {
			req = new OCSPReq(talep);
		} catch (Exception e) {
			return new OCSPRespBuilder().build(OCSPRespBuilder.MALFORMED_REQUEST, null).getEncoded();
		}
		DigestCalculatorProvider dcp = new JcaDigestCalculatorProviderBuilder().build();
		X509CertificateHolder root = new JcaX509CertificateHolder(pki.cert("root")), in = new JcaX509CertificateHolder(pki.cert("int"));
		// each CA's own OCSP certificate signs: the root's for the certificates the root issued, the intermediate's for the rest
		String imzalayan = "ocsp";
		for (Req r : req.getRequestList())
			if (r.getCertID().matchesIssuer(root, dcp))
				imzalayan = "kokocsp";
		X509CertificateHolder ocsp = new JcaX509CertificateHolder(pki.cert(imzalayan));
		BasicOCSPRespBuilder b = new BasicOCSPRespBuilder(new RespID(ocsp.getSubject()));
		for (Req r : req.getRequestList()) {
			CertificateID id = r.getCertID();
			CertificateStatus durum = new UnknownStatus();
			if (id.matchesIssuer(root, dcp) && id.getSerialNumber().equals(in.getSerialNumber()))
				durum = CertificateStatus.GOOD;
			else if (id.matchesIssuer(in, dcp)) {
				X509Certificate iptal = pki.cert("revoked");
				if (id.getSerialNumber().equals(iptal.getSerialNumber()))
					durum = new RevokedStatus(iptal.getNotBefore(), CRLReason.keyCompromise);
				else
					for (String ad : TestPKI.ADLAR)
						if (id.getSerialNumber().equals(pki.cert(ad).getSerialNumber()) && pki.cert(ad).getIssuerX500Principal().equals(pki.cert("int").getSubjectX500Principal()))
							durum = CertificateStatus.GOOD;
			}
			b.addResponse(id, durum, new Date(System.currentTimeMillis() - 60000), (Date) null);
		}
		if (req.getExtension(OCSPObjectIdentifiers.id_pkix_ocsp_nonce) != null)
			b.setResponseExtensions(new Extensions(req.getExtension(OCSPObjectIdentifiers.id_pkix_ocsp_nonce)));
		BasicOCSPResp basic = b.build(new JcaContentSignerBuilder("SHA256withRSA").build(pki.key(imzalayan)), new X509CertificateHolder[] {ocsp}, new Date());
		return new OCSPRespBuilder().build(OCSPRespBuilder.SUCCESSFUL, basic).getEncoded();
	}

	public static HttpServer baslat(TestPKI pki, int port) throws Exception {
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.createContext("/", ex -> {
			byte[] cevap;
			try {
				cevap = cevapla(pki, ex.getRequestBody().readAllBytes());
			} catch (Exception e) {
				cevap = null;
			}
			ex.getResponseHeaders().set("Content-Type", "application/ocsp-response");
			ex.sendResponseHeaders(cevap == null ? 500 : 200, cevap == null ? -1 : cevap.length);
			if (cevap != null) ex.getResponseBody().write(cevap);
			ex.close();
		});
		s.start();
		return s;
	}
}
