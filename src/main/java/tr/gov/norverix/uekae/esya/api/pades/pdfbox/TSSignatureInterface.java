package tr.gov.norverix.uekae.esya.api.pades.pdfbox;

import java.io.IOException;
import java.io.InputStream;

import org.apache.pdfbox.pdmodel.interactive.digitalsignature.SignatureInterface;

import tr.gov.norverix.uekae.esya.api.crypto.util.DigestUtil;
import tr.gov.norverix.uekae.esya.api.infra.tsclient.TSClient;
import tr.gov.norverix.uekae.esya.api.infra.tsclient.TSSettings;
import tr.gov.norverix.uekae.esya.api.signature.Context;

/** Belge zaman damgasi: imzalanan araliklarin ozeti icin TSA'dan alinan zaman damgasi jetonu. */
public class TSSignatureInterface implements SignatureInterface {

    private final Context context;

    public TSSignatureInterface(Context aContext) {
        context = aContext;
    }

    @Override
    public byte[] sign(InputStream aContent) throws IOException {
        try {
            TSSettings settings = context.getConfig().getTimestampConfig().getSettings();
            byte[] digest = DigestUtil.digest(settings.getDigestAlg(), aContent.readAllBytes());
            return new TSClient().timestamp(digest, settings).getContentInfo().getEncoded();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
