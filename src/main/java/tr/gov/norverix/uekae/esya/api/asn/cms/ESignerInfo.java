package tr.gov.norverix.uekae.esya.api.asn.cms;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.objsys.asn1j.runtime.Asn1DerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.asn.profile.TurkishESigProfile;
import tr.gov.norverix.uekae.esya.api.asn.x509.EAlgorithmIdentifier;
import tr.gov.norverix.uekae.esya.asn.cms.SignaturePolicyId;
import tr.gov.norverix.uekae.esya.asn.cms.SignedAttributes;
import tr.gov.norverix.uekae.esya.asn.cms.SignerInfo;
import tr.gov.norverix.uekae.esya.asn.cms.UnsignedAttributes;
import tr.gov.norverix.uekae.esya.asn.x509.Attribute;

public class ESignerInfo extends BaseASNWrapper<SignerInfo> {

    /** id-aa-ets-sigPolicyId */
    private static final Asn1ObjectIdentifier oid_sigPolicyId = new Asn1ObjectIdentifier(new int[]{1, 2, 840, 113549, 1, 9, 16, 2, 15});

    public ESignerInfo(SignerInfo aObject) {
        super(aObject);
    }

    public EAlgorithmIdentifier getDigestAlgorithm() {
        return new EAlgorithmIdentifier(mObject.digestAlgorithm);
    }

    public EAlgorithmIdentifier getSignatureAlgorithm() {
        return new EAlgorithmIdentifier(mObject.signatureAlgorithm);
    }

    public byte[] getSignature() {
        return mObject.signature.value;
    }

    /** Imzali ozellikler; kodlanmis hali (SET OF) imzalanan veridir. */
    public BaseASNWrapper<SignedAttributes> getSignedAttributes() {
        return mObject.signedAttrs == null ? null : new BaseASNWrapper<SignedAttributes>(mObject.signedAttrs);
    }

    public List<EAttribute> getSignedAttribute(Asn1ObjectIdentifier aOID) {
        return find(mObject.signedAttrs == null ? null : mObject.signedAttrs.elements, aOID);
    }

    public List<EAttribute> getUnsignedAttribute(Asn1ObjectIdentifier aOID) {
        return find(mObject.unsignedAttrs == null ? null : mObject.unsignedAttrs.elements, aOID);
    }

    private static List<EAttribute> find(Attribute[] aAttrs, Asn1ObjectIdentifier aOID) {
        List<EAttribute> list = new ArrayList<EAttribute>();
        if (aAttrs != null)
            for (Attribute a : aAttrs)
                if (a.type.equals(aOID))
                    list.add(new EAttribute(a));
        return list;
    }

    public void addUnsignedAttribute(EAttribute aAttr) {
        Attribute[] old = mObject.unsignedAttrs == null ? new Attribute[0] : mObject.unsignedAttrs.elements;
        Attribute[] attrs = Arrays.copyOf(old, old.length + 1);
        attrs[old.length] = aAttr.getObject();
        mObject.unsignedAttrs = new UnsignedAttributes(attrs);
    }

    /** Imza politikasi ozelligindeki politikanin profili; yoksa ya da bilinmiyorsa null. */
    public TurkishESigProfile getProfile() {
        List<EAttribute> attrs = getSignedAttribute(oid_sigPolicyId);
        if (attrs.isEmpty())
            return null;
        SignaturePolicyId policy = new SignaturePolicyId();
        try {
            policy.decode(new Asn1DerDecodeBuffer(attrs.get(0).getValue(0)));
        } catch (Exception e) {
            return null;
        }
        return TurkishESigProfile.fromOID(policy.sigPolicyId.value);
    }
}
