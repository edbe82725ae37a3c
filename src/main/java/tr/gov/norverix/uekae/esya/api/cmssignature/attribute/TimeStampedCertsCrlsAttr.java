package tr.gov.norverix.uekae.esya.api.cmssignature.attribute;

import java.io.ByteArrayOutputStream;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;

/** Tam sertifika ve iptal referanslari uzerine zaman damgasi. */
public class TimeStampedCertsCrlsAttr extends SignatureTimeStampAttr {

    @Override
    protected byte[] _getContent() throws CMSSignatureException {
        return getContent(signerInfo());
    }

    public static byte[] getContent(ESignerInfo aSignerInfo) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        appendAll(out, aSignerInfo.getUnsignedAttribute(AttributeOIDs.id_aa_ets_certificateRefs));
        appendAll(out, aSignerInfo.getUnsignedAttribute(AttributeOIDs.id_aa_ets_revocationRefs));
        return out.toByteArray();
    }

    @Override
    public Asn1ObjectIdentifier getAttributeOID() {
        return AttributeOIDs.id_aa_ets_certCRLTimestamp;
    }
}
