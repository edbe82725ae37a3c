package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.objsys.asn1j.runtime.Asn1DerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;

import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.IAttribute;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.crypto.util.DigestUtil;
import tr.gov.norverix.uekae.esya.asn.cms.SignerInfo;

/** BaseSignedData icindeki bir imzaci (SignerInfo) ya da karsi imzaci. */
public abstract class Signer {

    public static boolean flowFlag;

    protected BaseSignedData mSignedData;
    protected ESignerInfo mSignerInfo;
    protected ESignatureType mSignatureType;
    /** Karsi imzacida ust imzaci ve ust imzacinin ozelligindeki kodlanmis deger. */
    private Signer mParent;
    private Asn1OpenType mParentValue;

    protected Signer(BaseSignedData aSignedData, ESignerInfo aSignerInfo) {
        mSignedData = aSignedData;
        mSignerInfo = aSignerInfo;
    }

    protected abstract void _addUnsignedAttributes(Map<String, Object> aParameters) throws CMSSignatureException;

    protected abstract void _convert(ESignatureType aType, Map<String, Object> aParameters) throws CMSSignatureException;

    public abstract Calendar getTime() throws ESYAException;

    public ESignerInfo getSignerInfo() {
        return mSignerInfo;
    }

    public ESignatureType getType() {
        return mSignatureType;
    }

    public ECertificate getSignerCertificate() {
        return mSignedData.findCertificate(mSignerInfo);
    }

    public List<EAttribute> getSignedAttribute(Asn1ObjectIdentifier aOID) {
        return mSignerInfo.getSignedAttribute(aOID);
    }

    public List<EAttribute> getUnsignedAttribute(Asn1ObjectIdentifier aOID) {
        return mSignerInfo.getUnsignedAttribute(aOID);
    }

    public List<Signer> getCounterSigners() {
        List<Signer> list = new ArrayList<Signer>();
        for (EAttribute attr : getUnsignedAttribute(AttributeOIDs.id_countersignature)) {
            for (Asn1OpenType value : attr.getObject().values.elements) {
                try {
                    SignerInfo si = new SignerInfo();
                    si.decode(new Asn1DerDecodeBuffer(value.value));
                    ESignerInfo esi = new ESignerInfo(si);
                    Signer s = ESignatureType.createSigner(SignatureParser.parse(esi, true), mSignedData, esi);
                    s.mParent = this;
                    s.mParentValue = value;
                    list.add(s);
                } catch (Exception e) {
                    throw new IllegalStateException("counter signature", e);
                }
            }
        }
        return list;
    }

    /** Bu imzaya karsi imza ekler. */
    public void addCounterSigner(ESignatureType aType, ECertificate aCert, BaseSigner aSigner,
                                 List<IAttribute> aOptionalAttributes, Map<String, Object> aParameters) throws CMSSignatureException {
        Map<String, Object> params = aParameters == null ? new HashMap<String, Object>() : aParameters;
        Signer counter = ESignatureType.createSigner(aType, mSignedData, null);
        counter.mParent = this;
        try {
            counter.create(aCert, aSigner, aOptionalAttributes, params, DigestUtil.digest(DigestAlg.SHA256, mSignerInfo.getSignature()), true);
        } catch (tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException e) {
            throw new CMSSignatureException(e);
        }
        counter._addUnsignedAttributes(params);
        EAttribute attr = tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeUtil.toEAttribute(
                AttributeOIDs.id_countersignature, org.bouncycastle.asn1.cms.SignerInfo.getInstance(counter.mSignerInfo.getEncoded()));
        mSignerInfo.addUnsignedAttribute(attr);
        _update();
    }

    /** Imzayi aType tipine yukseltir. */
    public void convert(ESignatureType aType, Map<String, Object> aParameters) throws CMSSignatureException {
        Signer target = ESignatureType.createSigner(aType, mSignedData, mSignerInfo);
        target._convert(mSignatureType, aParameters == null ? new HashMap<String, Object>() : aParameters);
        mSignatureType = aType;
        _update();
    }

    /** Karsi imzacida yapilan degisikligi ust imzacilara yazar. */
    protected void _update() {
        if (mParent != null && mParentValue != null) {
            mParentValue.value = mSignerInfo.getEncoded();
            mParent._update();
        }
    }

    abstract void create(ECertificate aCert, BaseSigner aSigner, List<IAttribute> aAttributes,
                         Map<String, Object> aParameters, byte[] aDigest, boolean aCounter) throws CMSSignatureException;
}
