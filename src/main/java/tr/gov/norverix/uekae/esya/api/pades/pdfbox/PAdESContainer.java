package tr.gov.norverix.uekae.esya.api.pades.pdfbox;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.form.PDSignatureField;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.signature.ContainerValidationResult;
import tr.gov.norverix.uekae.esya.api.signature.Context;
import tr.gov.norverix.uekae.esya.api.signature.Signature;
import tr.gov.norverix.uekae.esya.api.signature.SignatureContainer;
import tr.gov.norverix.uekae.esya.api.signature.SignatureException;
import tr.gov.norverix.uekae.esya.api.signature.SignatureRuntimeException;

/** PDF belgesi ve imzalari; her degisiklik artimli kaydedilip belge yeniden okunur. */
public class PAdESContainer implements SignatureContainer {

    PDDocument document;

    byte[] pdf;

    private final Context context;

    public PAdESContainer(InputStream aStream, Context aContext) throws SignatureException {
        context = aContext;
        try {
            load(aStream.readAllBytes());
        } catch (IOException e) {
            throw new SignatureException("PDF okunamadi", e);
        }
    }

    private void load(byte[] aPdf) throws IOException {
        if (document != null)
            document.close();
        pdf = aPdf;
        document = PDDocument.load(aPdf);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public List<Signature> getSignatures() {
        List<Signature> list = new ArrayList<Signature>();
        try {
            for (PDSignatureField f : document.getSignatureFields())
                if (f.getSignature() != null)
                    list.add(new PAdESSignature(this, list.size(), f.getFullyQualifiedName()));
        } catch (IOException e) {
            throw new SignatureRuntimeException("Imza alanlari okunamadi", e);
        }
        return list;
    }

    @Override
    public Signature createSignature(ECertificate aCertificate) {
        return new PAdESSignature(this, aCertificate);
    }

    @Override
    public void write(OutputStream aOut) throws SignatureException {
        try {
            aOut.write(pdf);
        } catch (IOException e) {
            throw new SignatureException("PDF yazilamadi", e);
        }
    }

    @Override
    public ContainerValidationResult verifyAll() {
        ContainerValidationResult result = new ContainerValidationResult();
        for (Signature s : getSignatures())
            result.addResult(((PAdESSignature) s).verify());
        return result;
    }

    public DocSecurityStore getDocumentSecurityStore() {
        COSDictionary dss = (COSDictionary) document.getDocumentCatalog().getCOSObject().getDictionaryObject("DSS");
        return dss == null ? null : new DocSecurityStore(dss);
    }

    /** Bekleyen degisiklikleri (imza, DSS) artimli kaydeder. */
    public void updatePDF() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            document.saveIncremental(out);
            load(out.toByteArray());
        } catch (IOException e) {
            throw new SignatureRuntimeException("PDF guncellenemedi", e);
        }
    }
}
