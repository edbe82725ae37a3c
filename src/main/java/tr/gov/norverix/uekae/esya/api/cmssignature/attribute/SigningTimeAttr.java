package tr.gov.norverix.uekae.esya.api.cmssignature.attribute;

import java.util.Calendar;
import java.util.Map;

import org.bouncycastle.asn1.cms.Time;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;

/** Imzalama zamani (signing-time) imzali ozelligi. */
public class SigningTimeAttr implements IAttribute {

    private final Calendar mTime;
    private EAttribute mAttribute;

    public SigningTimeAttr(Calendar aTime) {
        mTime = aTime;
    }

    public void setParameters(Map<String, Object> aParameters) {
    }

    public void setValue() throws CMSSignatureException {
        mAttribute = AttributeUtil.toEAttribute(getAttributeOID(), new Time(mTime.getTime()));
    }

    public EAttribute getAttribute() {
        return mAttribute;
    }

    public Asn1ObjectIdentifier getAttributeOID() {
        return AttributeOIDs.id_signingTime;
    }
}
