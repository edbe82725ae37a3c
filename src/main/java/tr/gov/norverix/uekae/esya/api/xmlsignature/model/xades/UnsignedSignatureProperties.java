package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.RefsOnlyTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.SigAndRefsTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.SignatureTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.ArchiveTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.ArchiveTimeStamp132;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.CertificateValues;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.CompleteCertificateRefs;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.CompleteRevocationRefs;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.RevocationValues;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

/** Imzasiz ozellikler; imza zaman damgalari, dogrulama referanslari ve degerleri okunur. */
public class UnsignedSignatureProperties extends XAdESBaseElement {
    private final CompleteCertificateRefs mCompleteCertificateRefs;
    private final CompleteRevocationRefs mCompleteRevocationRefs;
    private final CertificateValues mCertificateValues;
    private final RevocationValues mRevocationValues;
    private final List<SignatureTimeStamp> mSignatureTimeStamps = new ArrayList<SignatureTimeStamp>();
    private final List<SigAndRefsTimeStamp> mSigAndRefsTimeStamps = new ArrayList<SigAndRefsTimeStamp>();
    private final List<RefsOnlyTimeStamp> mRefsOnlyTimeStamps = new ArrayList<RefsOnlyTimeStamp>();
    private final List<ArchiveTimeStamp> mArchiveTimeStamps = new ArrayList<ArchiveTimeStamp>();
    private final List<UnsignedSignaturePropertyElement> mProperties = new ArrayList<UnsignedSignaturePropertyElement>();

    public UnsignedSignatureProperties(Element aElement, Context aContext) throws XMLSignatureException {
        super(aElement, aContext);
        Element e = child("CompleteCertificateRefs");
        mCompleteCertificateRefs = e == null ? null : new CompleteCertificateRefs(e, aContext);
        e = child("CompleteRevocationRefs");
        mCompleteRevocationRefs = e == null ? null : new CompleteRevocationRefs(e, aContext);
        e = child("CertificateValues");
        mCertificateValues = e == null ? null : new CertificateValues(e, aContext);
        e = child("RevocationValues");
        mRevocationValues = e == null ? null : new RevocationValues(e, aContext);
        for (Element ts : XmlUtil.selectChildElements(aElement, NS_XADES, "SignatureTimeStamp"))
            mSignatureTimeStamps.add(new SignatureTimeStamp(ts, aContext));
        for (Element ts : XmlUtil.selectChildElements(aElement, NS_XADES, "SigAndRefsTimeStamp"))
            mSigAndRefsTimeStamps.add(new SigAndRefsTimeStamp(ts, aContext));
        for (Element ts : XmlUtil.selectChildElements(aElement, NS_XADES, "RefsOnlyTimeStamp"))
            mRefsOnlyTimeStamps.add(new RefsOnlyTimeStamp(ts, aContext));
        for (Element ts : XmlUtil.selectChildElements(aElement, NS_XADES, "ArchiveTimeStamp"))
            mArchiveTimeStamps.add(new ArchiveTimeStamp132(ts, aContext));
        List<XAdESBaseElement> parsed = new ArrayList<XAdESBaseElement>(mSignatureTimeStamps);
        parsed.addAll(mSigAndRefsTimeStamps);
        parsed.addAll(mRefsOnlyTimeStamps);
        parsed.addAll(mArchiveTimeStamps);
        parsed.addAll(Arrays.asList(mCompleteCertificateRefs, mCompleteRevocationRefs, mCertificateValues, mRevocationValues));
        for (Element c : XmlUtil.selectChildElements(aElement))
            for (XAdESBaseElement p : parsed)
                if (p != null && p.getElement() == c)
                    mProperties.add((UnsignedSignaturePropertyElement) p);
    }

    /** Taninan imzasiz ozellikler, belgedeki sirasiyla. */
    public List<UnsignedSignaturePropertyElement> getProperties() {
        return mProperties;
    }

    public int getSignatureTimeStampCount() {
        return mSignatureTimeStamps.size();
    }

    public SignatureTimeStamp getSignatureTimeStamp(int aIndex) {
        return mSignatureTimeStamps.get(aIndex);
    }

    public int getSigAndRefsTimeStampCount() {
        return mSigAndRefsTimeStamps.size();
    }

    public SigAndRefsTimeStamp getSigAndRefsTimeStamp(int aIndex) {
        return mSigAndRefsTimeStamps.get(aIndex);
    }

    public int getRefsOnlyTimeStampCount() {
        return mRefsOnlyTimeStamps.size();
    }

    public RefsOnlyTimeStamp getRefsOnlyTimeStamp(int aIndex) {
        return mRefsOnlyTimeStamps.get(aIndex);
    }

    public int getArchiveTimeStampCount() {
        return mArchiveTimeStamps.size();
    }

    public ArchiveTimeStamp getArchiveTimeStamp(int aIndex) {
        return mArchiveTimeStamps.get(aIndex);
    }

    public CompleteCertificateRefs getCompleteCertificateRefs() {
        return mCompleteCertificateRefs;
    }

    public CompleteRevocationRefs getCompleteRevocationRefs() {
        return mCompleteRevocationRefs;
    }

    public CertificateValues getCertificateValues() {
        return mCertificateValues;
    }

    public RevocationValues getRevocationValues() {
        return mRevocationValues;
    }

    public String getLocalName() {
        return "UnsignedSignatureProperties";
    }
}
