package tr.gov.norverix.uekae.esya.api.xmlsignature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;

import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignedDataValidationResult;
import tr.gov.norverix.uekae.esya.api.xmlsignature.config.Config;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

/**
 * Imzanin olusturuldugu/dogrulandigi baglam: imzanin yer aldigi DOM belgesi ve id sayaci.
 */
public class Context {
    private Document mDocument;
    private int mIdCounter;
    private final Config mConfig = new Config();
    private final Map<XMLSignature, CertificateStatusInfo> mValidationResults = new HashMap<XMLSignature, CertificateStatusInfo>();
    private final Map<XMLSignature, List<SignedDataValidationResult>> mTimestampValidationResults = new HashMap<XMLSignature, List<SignedDataValidationResult>>();

    private final Map<XMLSignature, CertValidationData> mValidationData = new HashMap<XMLSignature, CertValidationData>();

    public Config getConfig() {
        return mConfig;
    }

    public Document getDocument() {
        if (mDocument == null)
            mDocument = XmlUtil.newDocument();
        return mDocument;
    }

    public void setDocument(Document aDocument) {
        mDocument = aDocument;
    }

    /** Imzaci sertifikasinin dogrulama sonucu (XMLSignature.verify yazar; politika verilmemisse null). */
    public CertificateStatusInfo getValidationResult(XMLSignature aSignature) {
        return mValidationResults.get(aSignature);
    }

    public void setValidationResult(XMLSignature aSignature, CertificateStatusInfo aResult) {
        mValidationResults.put(aSignature, aResult);
    }

    public List<SignedDataValidationResult> getTimestampValidationResults(XMLSignature aSignature) {
        return mTimestampValidationResults.getOrDefault(aSignature, new ArrayList<SignedDataValidationResult>());
    }

    public void addTimestampValidationResult(XMLSignature aSignature, SignedDataValidationResult aResult) {
        mTimestampValidationResults.computeIfAbsent(aSignature, k -> new ArrayList<SignedDataValidationResult>()).add(aResult);
    }

    public CertValidationData getValidationData(XMLSignature aSignature) {
        return mValidationData.computeIfAbsent(aSignature, k -> new CertValidationData());
    }

    /** Kimlik ureticisi: bu baglamin kendisi ({@link #uret}). */
    public Context getIdGenerator() {
        return this;
    }

    /** aPrefix ile baslayan, baglamda tekil bir id uretir. */
    public String uret(String aPrefix) {
        return aPrefix + "-" + Integer.toHexString(System.identityHashCode(this)) + "-" + (++mIdCounter);
    }
}
