package tr.gov.norverix.uekae.esya.api.cmssignature.validation.check;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;

public class ArchiveTimeStampV2AttrChecker extends BaseArchiveTimeStampAttrChecker {

    @Override
    protected Asn1ObjectIdentifier getAttributeOID() {
        return AttributeOIDs.id_aa_ets_archiveTimestampV2;
    }
}
