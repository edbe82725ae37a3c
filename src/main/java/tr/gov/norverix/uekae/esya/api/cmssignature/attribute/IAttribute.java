package tr.gov.norverix.uekae.esya.api.cmssignature.attribute;

import java.util.Map;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;

/** Imzaya eklenecek ozellik. */
public interface IAttribute {

    void setParameters(Map<String, Object> aParameters);

    void setValue() throws CMSSignatureException;

    EAttribute getAttribute();

    Asn1ObjectIdentifier getAttributeOID();
}
