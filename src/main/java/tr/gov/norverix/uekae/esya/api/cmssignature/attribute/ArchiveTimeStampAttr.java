package tr.gov.norverix.uekae.esya.api.cmssignature.attribute;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.cms.SignedData;
import org.bouncycastle.asn1.cms.SignerInfo;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.asn.cms.ESignedData;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.cmssignature.ISignable;

/** Arsiv zaman damgasi (v2): icerik, sertifikalar, iptal verisi ve imzacinin tum alanlari uzerine. */
public class ArchiveTimeStampAttr extends SignatureTimeStampAttr {

    @Override
    protected byte[] _getContent() throws CMSSignatureException {
        ESignedData sd = (ESignedData) mParameters.get(EParameters.P_SIGNED_DATA);
        if (sd == null)
            throw new CMSSignatureException("Imzali veri (P_SIGNED_DATA) verilmedi");
        ESignerInfo si = signerInfo();
        ISignable ext = (ISignable) mParameters.get(EParameters.P_EXTERNAL_CONTENT);
        int count = si.getObject().unsignedAttrs == null ? 0 : si.getObject().unsignedAttrs.elements.length;
        return getContent(sd, si, count, ext == null ? null : ext.getContentData());
    }

    /** aUnsignedCount: hesaba katilan (bastaki) imzasiz ozellik sayisi. */
    public static byte[] getContent(ESignedData aSignedData, ESignerInfo aSignerInfo, int aUnsignedCount, byte[] aExternal)
            throws CMSSignatureException {
        try {
            SignedData sd = SignedData.getInstance(aSignedData.getEncoded());
            SignerInfo si = SignerInfo.getInstance(aSignerInfo.getEncoded());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ASN1Encodable content = sd.getEncapContentInfo().getContent();
            byte[] data = content == null ? aExternal : ASN1OctetString.getInstance(content).getOctets();
            if (data == null)
                throw new CMSSignatureException("Ayrik imzanin icerigi (P_EXTERNAL_CONTENT) verilmedi");
            out.writeBytes(data);
            if (sd.getCertificates() != null)
                out.writeBytes(new DERTaggedObject(false, 0, sd.getCertificates()).getEncoded(ASN1Encoding.DER));
            if (sd.getCRLs() != null)
                out.writeBytes(new DERTaggedObject(false, 1, sd.getCRLs()).getEncoded(ASN1Encoding.DER));
            out.writeBytes(si.getVersion().getEncoded(ASN1Encoding.DER));
            out.writeBytes(si.getSID().getEncoded(ASN1Encoding.DER));
            out.writeBytes(si.getDigestAlgorithm().getEncoded(ASN1Encoding.DER));
            out.writeBytes(new DERTaggedObject(false, 0, si.getAuthenticatedAttributes()).getEncoded(ASN1Encoding.DER));
            out.writeBytes(si.getDigestEncryptionAlgorithm().getEncoded(ASN1Encoding.DER));
            out.writeBytes(si.getEncryptedDigest().getEncoded(ASN1Encoding.DER));
            ASN1Set unsigned = si.getUnauthenticatedAttributes();
            for (int i = 0; unsigned != null && i < aUnsignedCount; i++)
                out.writeBytes(unsigned.getObjectAt(i).toASN1Primitive().getEncoded(ASN1Encoding.DER));
            return out.toByteArray();
        } catch (CMSSignatureException e) {
            throw e;
        } catch (Exception e) {
            throw new CMSSignatureException("Arsiv zaman damgasi verisi hazirlanamadi", e);
        }
    }

    @Override
    public Asn1ObjectIdentifier getAttributeOID() {
        return AttributeOIDs.id_aa_ets_archiveTimestampV2;
    }
}
