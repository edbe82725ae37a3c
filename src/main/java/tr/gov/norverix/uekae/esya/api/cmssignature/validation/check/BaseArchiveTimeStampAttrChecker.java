package tr.gov.norverix.uekae.esya.api.cmssignature.validation.check;

import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESignedData;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.cmssignature.ISignable;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.ArchiveTimeStampAttr;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.EParameters;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.Types;
import tr.gov.norverix.uekae.esya.asn.x509.Attribute;

/** Arsiv zaman damgasi denetimi: damga, kendisinden once eklenmis imzasiz ozellikleri kapsar. */
public abstract class BaseArchiveTimeStampAttrChecker extends SignatureTimeStampAttrChecker {

    @Override
    protected byte[] _getContent(EAttribute aAttr, Signer aSigner) throws CMSSignatureException {
        ESignedData sd = (ESignedData) getParameters().get(EParameters.P_SIGNED_DATA);
        if (sd == null)
            throw new CMSSignatureException("Imzali veri (P_SIGNED_DATA) verilmedi");
        Attribute[] attrs = aSigner.getSignerInfo().getObject().unsignedAttrs.elements;
        int index = 0;
        while (index < attrs.length && attrs[index] != aAttr.getObject())
            index++;
        ISignable ext = (ISignable) getParameters().get(EParameters.P_EXTERNAL_CONTENT);
        return ArchiveTimeStampAttr.getContent(sd, aSigner.getSignerInfo(), index, ext == null ? null : ext.getContentData());
    }

    @Override
    protected Types.TS_Type _getTSType() {
        return Types.TS_Type.ESA;
    }
}
