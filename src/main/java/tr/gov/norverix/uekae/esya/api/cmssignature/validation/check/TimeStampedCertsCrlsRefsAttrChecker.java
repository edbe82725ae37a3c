package tr.gov.norverix.uekae.esya.api.cmssignature.validation.check;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.TimeStampedCertsCrlsAttr;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.Types;

/** Referanslar uzerindeki zaman damgasi ozelligini denetler. */
public class TimeStampedCertsCrlsRefsAttrChecker extends SignatureTimeStampAttrChecker {

    @Override
    protected byte[] _getContent(EAttribute aAttr, Signer aSigner) {
        return TimeStampedCertsCrlsAttr.getContent(aSigner.getSignerInfo());
    }

    @Override
    protected Asn1ObjectIdentifier getAttributeOID() {
        return AttributeOIDs.id_aa_ets_certCRLTimestamp;
    }

    @Override
    protected Types.TS_Type _getTSType() {
        return Types.TS_Type.ES_REFS;
    }
}
