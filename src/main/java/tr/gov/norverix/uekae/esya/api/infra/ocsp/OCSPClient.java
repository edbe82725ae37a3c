package tr.gov.norverix.uekae.esya.api.infra.ocsp;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;

import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.ocsp.OCSPObjectIdentifiers;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.Extensions;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.ocsp.CertificateID;
import org.bouncycastle.cert.ocsp.OCSPReqBuilder;
import org.bouncycastle.operator.DefaultDigestAlgorithmIdentifierFinder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;

/**
 * OCSP istemcisi (RFC 6960, HTTP POST). Istegi BouncyCastle kurar; CertID ozeti varsayilan SHA-1.
 */
public class OCSPClient {
    private static final int DEFAULT_TIMEOUT = 30000;

    private final String mUrl;
    private DigestAlg mDigestAlg = DigestAlg.SHA1;
    private int mTimeout = DEFAULT_TIMEOUT;
    private EOCSPResponse mResponse;

    public OCSPClient(String aUrl) {
        mUrl = aUrl;
    }

    public void setDigestAlgForOcspRequest(DigestAlg aDigestAlg) {
        mDigestAlg = aDigestAlg;
    }

    /** Baglanti zaman asimini (milisaniye) ayarlar; null ise 30 sn. */
    public void openConnection(String aTimeout) {
        mTimeout = aTimeout == null ? DEFAULT_TIMEOUT : Integer.parseInt(aTimeout);
    }

    public void queryCertificate(ECertificate aCertificate, ECertificate aIssuer) throws ESYAException {
        byte[] request;
        try {
            CertificateID id = new CertificateID(new JcaDigestCalculatorProviderBuilder().build()
                    .get(new DefaultDigestAlgorithmIdentifierFinder().find(mDigestAlg.getName())),
                    new X509CertificateHolder(aIssuer.getEncoded()), new X509CertificateHolder(aCertificate.getEncoded()).getSerialNumber());
            byte[] nonce = new byte[16];
            new SecureRandom().nextBytes(nonce);
            request = new OCSPReqBuilder().addRequest(id)
                    .setRequestExtensions(new Extensions(new Extension(OCSPObjectIdentifiers.id_pkix_ocsp_nonce, false, new DEROctetString(nonce))))
                    .build().getEncoded();
        } catch (Exception e) {
            throw new ESYAException("OCSP request could not be built", e);
        }
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(mUrl).openConnection();
            con.setConnectTimeout(mTimeout);
            con.setReadTimeout(mTimeout);
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/ocsp-request");
            try (OutputStream out = con.getOutputStream()) {
                out.write(request);
            }
            try (InputStream in = con.getInputStream()) {
                mResponse = new EOCSPResponse(in.readAllBytes());
            }
        } catch (ESYAException e) {
            throw e;
        } catch (Exception e) {
            throw new ESYAException("OCSP query to " + mUrl + " failed", e);
        }
    }

    public EOCSPResponse getOCSPResponse() {
        return mResponse;
    }
}
