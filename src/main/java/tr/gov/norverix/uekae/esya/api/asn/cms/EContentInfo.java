package tr.gov.norverix.uekae.esya.api.asn.cms;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.cms.ContentInfo;

public class EContentInfo extends BaseASNWrapper<ContentInfo> {

    public EContentInfo(ContentInfo aObject) {
        super(aObject);
    }

    public EContentInfo(byte[] aEncoded) throws ESYAException {
        super(aEncoded, new ContentInfo());
    }

    public Asn1ObjectIdentifier getContentType() {
        return mObject.contentType;
    }

    public void setContentType(Asn1ObjectIdentifier aType) {
        mObject.contentType = aType;
    }

    /** Icerigin kodlanmis hali (SignedData icin SignedData, kapsulenmis icerik icin OCTET STRING'in degeri). */
    public byte[] getContent() {
        return mObject.content == null ? null : mObject.content.value;
    }

    public void setContent(byte[] aContent) {
        mObject.content = new Asn1OpenType();
        mObject.content.value = aContent;
    }
}
