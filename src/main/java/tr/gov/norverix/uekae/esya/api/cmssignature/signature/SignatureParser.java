package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;
import tr.gov.norverix.uekae.esya.asn.cms.SignerInfo;
import tr.gov.norverix.uekae.esya.asn.x509.Attribute;

/** SignerInfo'daki ozelliklerden CAdES tipini cikarir. */
public class SignatureParser {

    public static ESignatureType parse(ESignerInfo aSignerInfo, boolean aCounter) {
        SignerInfo si = aSignerInfo.getObject();
        Attribute[] u = si.unsignedAttrs == null ? null : si.unsignedAttrs.elements;
        if (has(u, AttributeOIDs.id_aa_ets_archiveTimestampV2) || has(u, AttributeOIDs.id_aa_ets_archiveTimestampV3)
                || has(u, AttributeOIDs.id_aa_ets_archiveTimestamp))
            return ESignatureType.TYPE_ESA;
        boolean values = has(u, AttributeOIDs.id_aa_ets_certValues) && has(u, AttributeOIDs.id_aa_ets_revocationValues);
        if (has(u, AttributeOIDs.id_aa_ets_escTimeStamp))
            return values ? ESignatureType.TYPE_ESXLong_Type1 : ESignatureType.TYPE_ESX_Type1;
        if (has(u, AttributeOIDs.id_aa_ets_certCRLTimestamp))
            return values ? ESignatureType.TYPE_ESXLong_Type2 : ESignatureType.TYPE_ESX_Type2;
        if (values)
            return ESignatureType.TYPE_ESXLong;
        if (has(u, AttributeOIDs.id_aa_ets_certificateRefs))
            return ESignatureType.TYPE_ESC;
        if (has(u, AttributeOIDs.id_aa_signatureTimeStampToken))
            return ESignatureType.TYPE_EST;
        if (has(si.signedAttrs == null ? null : si.signedAttrs.elements, AttributeOIDs.id_aa_ets_sigPolicyId))
            return ESignatureType.TYPE_EPES;
        return ESignatureType.TYPE_BES;
    }

    private static boolean has(Attribute[] aAttrs, Asn1ObjectIdentifier aOID) {
        if (aAttrs != null)
            for (Attribute a : aAttrs)
                if (a.type.equals(aOID))
                    return true;
        return false;
    }
}
