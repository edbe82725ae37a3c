package tr.gov.norverix.uekae.esya.api.cmssignature.attribute;

import java.io.ByteArrayOutputStream;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;

/** CAdES-C zaman damgasi: imza, imza zaman damgalari ve tam referanslar uzerine. */
public class CAdES_C_TimeStampAttr extends SignatureTimeStampAttr {

    @Override
    protected byte[] _getContent() throws CMSSignatureException {
        return getContent(signerInfo());
    }

    public static byte[] getContent(ESignerInfo aSignerInfo) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(aSignerInfo.getSignature());
        appendAll(out, aSignerInfo.getUnsignedAttribute(AttributeOIDs.id_aa_signatureTimeStampToken));
        out.writeBytes(TimeStampedCertsCrlsAttr.getContent(aSignerInfo));
        return out.toByteArray();
    }

    @Override
    public Asn1ObjectIdentifier getAttributeOID() {
        return AttributeOIDs.id_aa_ets_escTimeStamp;
    }
}
