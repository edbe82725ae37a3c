package tr.gov.norverix.uekae.esya.api.xmlsignature;

import java.lang.UnsupportedOperationException; // pakette ayni adli istisna var
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SignatureSpi;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.crypto.dom.DOMStructure;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.datatype.DatatypeFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.CertificateStatus;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.cmssignature.CertRevocationInfoFinder;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.EParameters;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.common.util.Base64;
import tr.gov.norverix.uekae.esya.api.crypto.util.DigestUtil;
import tr.gov.norverix.uekae.esya.api.infra.tsclient.TSClient;
import tr.gov.norverix.uekae.esya.api.infra.tsclient.TSSettings;
import tr.gov.norverix.uekae.esya.api.signature.certval.CertValidationPolicies;
import tr.gov.norverix.uekae.esya.api.xmlsignature.core.SignatureFormatSupport;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.SignedInfo;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.XMLObject;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo.KeyInfo;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.QualifyingProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.XAdESBaseElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.KriptoUtil;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;
import tr.gov.norverix.uekae.esya.api.xmlsignature.validator.AllDataObjectsTimeStampValidator;
import tr.gov.norverix.uekae.esya.api.xmlsignature.validator.ArchiveTimestampValidator;
import tr.gov.norverix.uekae.esya.api.xmlsignature.validator.CertificateValuesValidator;
import tr.gov.norverix.uekae.esya.api.xmlsignature.validator.CompleteCertificateRefsValidator;
import tr.gov.norverix.uekae.esya.api.xmlsignature.validator.CompleteRevocationRefsValidator;
import tr.gov.norverix.uekae.esya.api.xmlsignature.validator.DataObjectFormatValidator;
import tr.gov.norverix.uekae.esya.api.xmlsignature.validator.IndividualDataObjectsTimeStampValidator;
import tr.gov.norverix.uekae.esya.api.xmlsignature.validator.RefsOnlyTimestampValidator;
import tr.gov.norverix.uekae.esya.api.xmlsignature.validator.RevocationValuesValidator;
import tr.gov.norverix.uekae.esya.api.xmlsignature.validator.SigAndRefsTimestampValidator;
import tr.gov.norverix.uekae.esya.api.xmlsignature.validator.SignatureTimeStampValidator;
import tr.gov.norverix.uekae.esya.api.xmlsignature.validator.SigningCertificateValidator;
import tr.gov.norverix.uekae.esya.api.xmlsignature.validator.Validator;

/**
 * XAdES-BES imzasi (ds:Signature). Imzalama ve cekirdek dogrulama JDK javax.xml.crypto.dsig ile yapilir;
 * imza degeri BaseSigner (kart) ile uretilir.
 */
public class XMLSignature {
    private static final String NS_DSIG = javax.xml.crypto.dsig.XMLSignature.XMLNS;
    private static final String TYPE_SIGNED_PROPERTIES = "http://uri.etsi.org/01903#SignedProperties";
    private static final String NS_XMLNS = "http://www.w3.org/2000/xmlns/";

    private final Context mContext;
    private Node mParent;
    private Element mContent;
    private String mMimeType;
    private ECertificate mCertificate;
    private Calendar mSigningTime = Calendar.getInstance();

    private Element mElement;
    private SignedInfo mSignedInfo;
    private final List<XMLObject> mObjects = new ArrayList<XMLObject>();
    private QualifyingProperties mQualifyingProperties;
    private XMLObject mQualifyingPropertiesObject;
    private KeyInfo mKeyInfo;

    /** Zarflayan imza: imza, baglamin belgesinin koku olur; addDocument ile veri eklenir. */
    public XMLSignature(Context aContext) {
        mContext = aContext;
        mParent = aContext.getDocument();
    }

    /** Zarflanmis imza: imza aParent altina eklenir ve aParent'in belgesinin tamamini imzalar. */
    public XMLSignature(Context aContext, Element aParent) {
        mContext = aContext;
        aContext.setDocument(aParent.getOwnerDocument());
        mParent = aParent;
    }

    /** Zarflayan imzada imzalanacak XML belgesini ds:Object icine koyar. */
    public void addDocument(Document aDocument, String aMimeType) {
        mContent = (Element) mContext.getDocument().importNode(aDocument.getDocumentElement(), true);
        mMimeType = aMimeType;
    }

    public void addKeyInfo(ECertificate aCertificate) {
        mCertificate = aCertificate;
    }

    public void setSigningTime(Calendar aSigningTime) {
        mSigningTime = aSigningTime;
    }

    public void sign(BaseSigner aSigner) throws XMLSignatureException {
        if (mElement != null || mCertificate == null)
            throw new XMLSignatureException(mElement != null ? "Already signed" : "No signing certificate");
        try {
            XMLSignatureFactory f = XMLSignatureFactory.getInstance("DOM");
            javax.xml.crypto.dsig.DigestMethod dm = f.newDigestMethod(DigestMethod.SHA_256.getUrl(), null);
            String sigId = mContext.uret("Signature"), spId = mContext.uret("SignedProperties"), refId = mContext.uret("Reference");
            List<javax.xml.crypto.dsig.Reference> refs = new ArrayList<javax.xml.crypto.dsig.Reference>();
            List<javax.xml.crypto.dsig.XMLObject> objects = new ArrayList<javax.xml.crypto.dsig.XMLObject>();
            if (mContent == null) {
                refs.add(f.newReference("", dm, Arrays.asList(f.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null)), null, refId));
            } else {
                String objId = mContext.uret("Object");
                objects.add(f.newXMLObject(Arrays.asList(new DOMStructure(mContent)), objId, mMimeType, null));
                refs.add(f.newReference("#" + objId, dm, null, null, refId));
            }
            Element qp = createQualifyingProperties(sigId, spId, refId);
            objects.add(f.newXMLObject(Arrays.asList(new DOMStructure(qp)), null, null, null));
            refs.add(f.newReference("#" + spId, dm, null, TYPE_SIGNED_PROPERTIES, null));

            javax.xml.crypto.dsig.SignedInfo si = f.newSignedInfo(
                    f.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
                    f.newSignatureMethod(SignatureMethod.RSA_SHA256, null), refs);
            KeyInfoFactory kif = f.getKeyInfoFactory();
            DOMSignContext dsc = new DOMSignContext(SIGNER_KEY, mParent);
            dsc.setDefaultNamespacePrefix("ds");
            dsc.setIdAttributeNS((Element) qp.getFirstChild(), null, "Id");
            dsc.setProperty("org.jcp.xml.dsig.internal.dom.SignatureProvider", new SignerProvider(aSigner));
            f.newXMLSignature(si, kif.newKeyInfo(Arrays.asList(kif.newX509Data(Arrays.asList(mCertificate.asX509Certificate())))),
                    objects, sigId, null).sign(dsc);
        } catch (XMLSignatureException e) {
            throw e;
        } catch (Exception e) {
            throw new XMLSignatureException("Signing failed: " + e.getMessage(), e);
        }
        mElement = (Element) mParent.getLastChild();
        parseElement();
    }

    /** XAdES-T: ds:SignatureValue'nun kanonik hali uzerine zaman damgasi alip imzasiz ozelliklere ekler. */
    public void addSignatureTimeStamp(TSSettings aSettings) throws XMLSignatureException {
        if (mQualifyingProperties == null)
            throw new XMLSignatureException("Not a signed XAdES signature");
        byte[] token;
        try {
            byte[] digest = DigestUtil.digest(aSettings.getDigestAlg(), XmlUtil.outputDOM(getSignatureValueElement(), C14nMethod.INCLUSIVE));
            token = new TSClient().timestamp(digest, aSettings).getContentInfo().getEncoded();
        } catch (Exception e) {
            throw new XMLSignatureException("Timestamp failed: " + e.getMessage(), e);
        }
        Element qp = mQualifyingProperties.getElement();
        Element up = XmlUtil.selectChildElement(qp, XAdESBaseElement.NS_XADES, "UnsignedProperties");
        up = up != null ? up : xades("UnsignedProperties", qp);
        Element usp = XmlUtil.selectChildElement(up, XAdESBaseElement.NS_XADES, "UnsignedSignatureProperties");
        usp = usp != null ? usp : xades("UnsignedSignatureProperties", up);
        // Id yazilmaz: GenericTimeStamp cozumde Id'yi gizli (bos) nitelik adiyla geri yazar ve DOM bunu reddeder
        Element ts = xades("SignatureTimeStamp", usp);
        ds("CanonicalizationMethod", ts).setAttributeNS(null, "Algorithm", C14nMethod.INCLUSIVE.getURL());
        xades("EncapsulatedTimeStamp", ts).setTextContent(Base64.encode(token));
        parseElement();
    }

    public Element getSignatureValueElement() {
        return XmlUtil.selectChildElement(mElement, NS_DSIG, "SignatureValue");
    }

    private Element createQualifyingProperties(String aSigId, String aSpId, String aRefId) throws Exception {
        Element qp = xades("QualifyingProperties", null);
        qp.setAttributeNS(NS_XMLNS, "xmlns:xades", XAdESBaseElement.NS_XADES);
        qp.setAttributeNS(null, "Target", "#" + aSigId);
        Element sp = xades("SignedProperties", qp);
        sp.setAttributeNS(null, "Id", aSpId);
        Element ssp = xades("SignedSignatureProperties", sp);
        GregorianCalendar time = new GregorianCalendar(mSigningTime.getTimeZone());
        time.setTimeInMillis(mSigningTime.getTimeInMillis());
        xades("SigningTime", ssp).setTextContent(DatatypeFactory.newInstance().newXMLGregorianCalendar(time).toXMLFormat());
        Element cert = xades("Cert", xades("SigningCertificate", ssp));
        Element digest = xades("CertDigest", cert);
        ds("DigestMethod", digest).setAttributeNS(null, "Algorithm", DigestMethod.SHA_256.getUrl());
        ds("DigestValue", digest).setTextContent(Base64.encode(KriptoUtil.digest(mCertificate.getEncoded(), DigestMethod.SHA_256)));
        Element issuerSerial = xades("IssuerSerial", cert);
        ds("X509IssuerName", issuerSerial).setTextContent(mCertificate.asX509Certificate().getIssuerX500Principal().getName());
        ds("X509SerialNumber", issuerSerial).setTextContent(mCertificate.getSerialNumber().toString());
        // zarflanmis imzanin referans URI'si bos oldugundan DataObjectFormatValidator onu isleyemez; yalniz zarflayanda eklenir
        if (mContent != null) {
            Element dof = xades("DataObjectFormat", xades("SignedDataObjectProperties", sp));
            dof.setAttributeNS(null, "ObjectReference", "#" + aRefId);
            xades("MimeType", dof).setTextContent(mMimeType);
        }
        return qp;
    }

    private Element xades(String aName, Element aParent) {
        return append(mContext.getDocument().createElementNS(XAdESBaseElement.NS_XADES, "xades:" + aName), aParent);
    }

    private Element ds(String aName, Element aParent) {
        return append(mContext.getDocument().createElementNS(NS_DSIG, "ds:" + aName), aParent);
    }

    private static Element append(Element aChild, Element aParent) {
        if (aParent != null)
            aParent.appendChild(aChild);
        return aChild;
    }

    private void parseElement() throws XMLSignatureException {
        mSignedInfo = new SignedInfo(XmlUtil.selectChildElement(mElement, NS_DSIG, "SignedInfo"), mContext);
        mObjects.clear();
        mQualifyingProperties = null;
        for (Element o : XmlUtil.selectChildElements(mElement, NS_DSIG, "Object")) {
            mObjects.add(new XMLObject(o, mContext));
            Element qp = XmlUtil.selectChildElement(o, XAdESBaseElement.NS_XADES, "QualifyingProperties");
            if (qp != null && mQualifyingProperties == null) {
                mQualifyingProperties = new QualifyingProperties(qp, mContext);
                mQualifyingPropertiesObject = mObjects.get(mObjects.size() - 1);
            }
        }
        Element keyInfo = XmlUtil.selectChildElement(mElement, NS_DSIG, "KeyInfo");
        mKeyInfo = keyInfo == null ? null : new KeyInfo(keyInfo, mContext);
        Element x509Data = keyInfo == null ? null : XmlUtil.selectChildElement(keyInfo, NS_DSIG, "X509Data");
        Element x509Cert = x509Data == null ? null : XmlUtil.selectChildElement(x509Data, NS_DSIG, "X509Certificate");
        if (x509Cert == null)
            throw new XMLSignatureException("Signature has no X509Certificate in KeyInfo");
        try {
            mCertificate = new ECertificate(XmlUtil.getBase64DecodedText(x509Cert));
        } catch (Exception e) {
            throw new XMLSignatureException("Bad X509Certificate in KeyInfo", e);
        }
    }

    /** Belgedeki ilk ds:Signature elementini cozer. */
    public static XMLSignature parse(InputStream aStream, Context aContext) throws XMLSignatureException {
        Document doc = XmlUtil.parse(aStream);
        aContext.setDocument(doc);
        NodeList list = doc.getElementsByTagNameNS(NS_DSIG, "Signature");
        if (list.getLength() == 0)
            throw new XMLSignatureException("No signature found");
        XMLSignature signature = new XMLSignature(aContext);
        signature.mElement = (Element) list.item(0);
        signature.parseElement();
        return signature;
    }

    /**
     * Imza degerini, referans ozetlerini (JDK), politika verilmisse imzaci sertifikasini ve XAdES ozelliklerini dogrular.
     * Alt sonuclar getItems() ile alinir; herhangi biri gecersizse sonuc INVALID olur.
     */
    public ValidationResult verify() throws XMLSignatureException {
        ValidationResult result = new ValidationResult(XMLSignature.class);
        try {
            DOMValidateContext vc = new DOMValidateContext(mCertificate.asX509Certificate().getPublicKey(), mElement);
            NodeList sps = mElement.getElementsByTagNameNS(XAdESBaseElement.NS_XADES, "SignedProperties");
            for (int i = 0; i < sps.getLength(); i++)
                vc.setIdAttributeNS((Element) sps.item(i), null, "Id");
            javax.xml.crypto.dsig.XMLSignature sig = XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(vc);
            boolean valid = sig.validate(vc);
            StringBuilder failed = new StringBuilder();
            for (Object r : sig.getSignedInfo().getReferences())
                if (!((javax.xml.crypto.dsig.Reference) r).validate(vc))
                    failed.append(" ").append(((javax.xml.crypto.dsig.Reference) r).getURI());
            boolean sigValue = sig.getSignatureValue().validate(vc);
            result.addItem(new ValidationResult(valid ? ValidationResultType.VALID : ValidationResultType.INVALID, "Core validation",
                    sigValue ? "Signature value verified" : "Signature value does not verify",
                    failed.length() == 0 ? null : "Reference digest mismatch:" + failed, XMLSignature.class));
        } catch (Exception e) {
            throw new XMLSignatureException("Core validation failed: " + e.getMessage(), e);
        }
        CertValidationPolicies policies = mContext.getConfig().getValidationConfig().getCertValidationPolicies();
        if (policies != null) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put(EParameters.P_CERT_VALIDATION_POLICY, policies);
            try {
                CertificateStatusInfo csi = new CertRevocationInfoFinder(true).validateCertificate(mCertificate, params, Calendar.getInstance());
                mContext.setValidationResult(this, csi);
                result.addItem(new ValidationResult(csi.getCertificateStatus() == CertificateStatus.VALID ? ValidationResultType.VALID : ValidationResultType.INVALID,
                        "Certificate validation", csi.getCertificateStatus().name(), csi.getDetailedMessage(), ECertificate.class));
            } catch (Exception e) {
                throw new XMLSignatureException("Certificate validation failed: " + e.getMessage(), e);
            }
        }
        if (mQualifyingProperties != null) {
            List<Validator> validators = new ArrayList<Validator>(Arrays.asList(new SigningCertificateValidator(), new DataObjectFormatValidator(),
                    new CertificateValuesValidator(), new RevocationValuesValidator(), new SignatureTimeStampValidator(),
                    new AllDataObjectsTimeStampValidator(), new IndividualDataObjectsTimeStampValidator(), new SigAndRefsTimestampValidator(),
                    new RefsOnlyTimestampValidator(), new ArchiveTimestampValidator()));
            // referans dogrulayicilari imzaci sertifikasinin dogrulama sonucunu kullanir
            if (mContext.getValidationResult(this) != null) {
                validators.add(new CompleteCertificateRefsValidator());
                validators.add(new CompleteRevocationRefsValidator());
            }
            for (Validator v : validators) {
                ValidationResult r = v.validate(this, mCertificate);
                if (r != null)
                    result.addItem(r);
            }
        }
        List<ValidationResultType> order = Arrays.asList(ValidationResultType.VALID, ValidationResultType.WARNING,
                ValidationResultType.INCOMPLETE, ValidationResultType.INVALID);
        ValidationResultType type = ValidationResultType.VALID;
        for (ValidationResult r : result.getItems())
            if (order.indexOf(r.getType()) > order.indexOf(type))
                type = r.getType();
        result.setStatus(type, type == ValidationResultType.VALID ? "Signature is valid" : "Signature is not valid", getSignatureType().name(), null);
        return result;
    }

    public void write(OutputStream aStream) throws XMLSignatureException {
        XmlUtil.write(mContext.getDocument(), aStream);
    }

    public Context getContext() {
        return mContext;
    }

    public Element getElement() {
        return mElement;
    }

    public SignatureType getSignatureType() {
        return SignatureFormatSupport.resolve(this);
    }

    public SignedInfo getSignedInfo() {
        return mSignedInfo;
    }

    public int getObjectCount() {
        return mObjects.size();
    }

    public XMLObject getObject(int aIndex) {
        return mObjects.get(aIndex);
    }

    public XMLObject getQualifyingPropertiesObject() {
        return mQualifyingPropertiesObject;
    }

    public KeyInfo getKeyInfo() {
        return mKeyInfo;
    }

    public QualifyingProperties getQualifyingProperties() {
        return mQualifyingProperties;
    }

    public ECertificate getSigningCertificate() {
        return mCertificate;
    }

    // JDK imzalama arayuzune verilen anahtar; asil imza BaseSigner ile atilir
    private static final PrivateKey SIGNER_KEY = new PrivateKey() {
        public String getAlgorithm() { return "RSA"; }
        public String getFormat() { return null; }
        public byte[] getEncoded() { return null; }
    };

    private static final class SignerProvider extends Provider {
        SignerProvider(final BaseSigner aSigner) {
            super("BaseSigner", "1", "XML imzasi icin BaseSigner");
            putService(new Service(this, "Signature", "SHA256withRSA", SignerSpi.class.getName(), null, null) {
                public Object newInstance(Object aParam) {
                    return new SignerSpi(aSigner);
                }
            });
        }
    }

    private static final class SignerSpi extends SignatureSpi {
        private final BaseSigner mSigner;
        private final ByteArrayOutputStream mData = new ByteArrayOutputStream();

        SignerSpi(BaseSigner aSigner) {
            mSigner = aSigner;
        }

        protected void engineInitSign(PrivateKey aKey) {
            mData.reset();
        }

        protected void engineUpdate(byte b) {
            mData.write(b);
        }

        protected void engineUpdate(byte[] b, int off, int len) {
            mData.write(b, off, len);
        }

        protected byte[] engineSign() throws java.security.SignatureException {
            try {
                return mSigner.sign(mData.toByteArray());
            } catch (Exception e) {
                throw new java.security.SignatureException(e.getMessage(), e);
            }
        }

        protected void engineInitVerify(java.security.PublicKey aKey) {
            throw new UnsupportedOperationException();
        }

        protected boolean engineVerify(byte[] aSig) {
            throw new UnsupportedOperationException();
        }

        protected void engineSetParameter(String aParam, Object aValue) {
            throw new UnsupportedOperationException();
        }

        protected Object engineGetParameter(String aParam) {
            throw new UnsupportedOperationException();
        }
    }
}
