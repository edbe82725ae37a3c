package tr.gov.norverix.uekae.esya.api.infra.tsclient;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bouncycastle.tsp.TimeStampRequest;
import org.bouncycastle.tsp.TimeStampResponse;

import tr.gov.norverix.uekae.esya.api.asn.pkixtsp.ETimeStampResponse;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

/** RFC 3161 zaman damgasi istemcisi (HTTP). */
public class TSClient {

    /** aDigest: damgalanacak verinin aSettings'teki algoritmayla alinmis ozeti. */
    public ETimeStampResponse timestamp(byte[] aDigest, TSSettings aSettings) throws ESYAException {
        TimeStampRequestBuilder builder = new TimeStampRequestBuilder(aDigest, aSettings);
        byte[] request = builder.buildRequest();
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(aSettings.getHostUrl()).openConnection();
            con.setDoOutput(true);
            con.setConnectTimeout(20000);
            con.setReadTimeout(20000);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/timestamp-query");
            if (builder.getIdentity() != null)
                con.setRequestProperty("identity", builder.getIdentity());
            try (OutputStream os = con.getOutputStream()) {
                os.write(request);
            }
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new ESYAException("TSA HTTP " + con.getResponseCode());
            byte[] answer;
            try (InputStream is = con.getInputStream()) {
                answer = is.readAllBytes();
            }
            TimeStampResponse resp = new TimeStampResponse(answer);
            if (resp.getTimeStampToken() == null)
                throw new ESYAException("TSA status " + resp.getStatus() + " " + resp.getStatusString() + " failInfo " + resp.getFailInfo());
            resp.validate(new TimeStampRequest(request));
            return new ETimeStampResponse(answer);
        } catch (ESYAException e) {
            throw e;
        } catch (Exception e) {
            throw new ESYAException("Zaman damgasi alinamadi", e);
        }
    }
}
