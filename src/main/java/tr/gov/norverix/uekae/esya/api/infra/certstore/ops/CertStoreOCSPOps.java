package tr.gov.norverix.uekae.esya.api.infra.certstore.ops;

import java.sql.Timestamp;

import org.bouncycastle.cert.ocsp.BasicOCSPResp;
import org.bouncycastle.cert.ocsp.OCSPResp;
import org.bouncycastle.cert.ocsp.OCSPRespBuilder;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EBasicOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStore;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStoreException;
import tr.gov.norverix.uekae.esya.api.infra.certstore.template.OCSPSearchTemplate;

/**
 * Depodaki OCSP yanitlari (BasicOCSPResponse olarak tutulur).
 */
public class CertStoreOCSPOps {
    private final CertStore mStore;

    public CertStoreOCSPOps(CertStore aStore) {
        mStore = aStore;
    }

    /** Sablona uyan en son uretilmis yanit; yoksa null. Ozet, temel yanit ya da tam OCSP yaniti uzerinden karsilastirilir. */
    public EBasicOCSPResponse listOCSPResponses(OCSPSearchTemplate aTemplate) throws CertStoreException {
        try {
            for (Object[] row : new Query("SELECT DEGER FROM OCSP WHERE 1 = 1")
                    .and("PRODUCED_AT >= ?", timestamp(aTemplate.getProducedAtAfter()))
                    .and("PRODUCED_AT <= ?", timestamp(aTemplate.getProducedAtBefore()))
                    .and("PRODUCED_AT = ?", timestamp(aTemplate.getProducedAt()))
                    .and("RESPONDER_ID = ?", aTemplate.getOCSPResponderID())
                    .list(mStore, " ORDER BY PRODUCED_AT DESC, NO DESC")) {
                byte[] basic = (byte[]) row[0];
                byte[] full = new OCSPRespBuilder().build(OCSPRespBuilder.SUCCESSFUL, new BasicOCSPResp(org.bouncycastle.asn1.ocsp.BasicOCSPResponse.getInstance(basic))).getEncoded();
                if (aTemplate.hashMatches(basic, full))
                    return new EBasicOCSPResponse(basic);
            }
            return null;
        } catch (CertStoreException e) {
            throw e;
        } catch (Exception e) {
            throw new CertStoreException("OCSP response could not be read", e);
        }
    }

    public void writeOCSPResponse(EOCSPResponse aResponse) throws CertStoreException {
        try {
            BasicOCSPResp basic = (BasicOCSPResp) new OCSPResp(aResponse.getEncoded()).getResponseObject();
            Query.update(mStore, "INSERT INTO OCSP (DEGER, RESPONDER_ID, PRODUCED_AT) VALUES (?, ?, ?)", basic.getEncoded(),
                    basic.getResponderId().toASN1Primitive().getEncoded(), timestamp(basic.getProducedAt()));
        } catch (Exception e) {
            throw new CertStoreException("OCSP response could not be stored", e);
        }
    }

    private static Timestamp timestamp(java.util.Date aDate) {
        return aDate == null ? null : new Timestamp(aDate.getTime());
    }
}
