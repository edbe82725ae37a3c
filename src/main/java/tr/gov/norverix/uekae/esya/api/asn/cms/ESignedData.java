package tr.gov.norverix.uekae.esya.api.asn.cms;

import java.util.ArrayList;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.cms.ContentInfo;
import tr.gov.norverix.uekae.esya.asn.cms.ExtendedCertificateOrCertificate;
import tr.gov.norverix.uekae.esya.asn.cms.SignedData;
import tr.gov.norverix.uekae.esya.asn.x509.Certificate;

public class ESignedData extends BaseASNWrapper<SignedData> {

    public ESignedData(SignedData aObject) {
        super(aObject);
    }

    public ESignedData(byte[] aEncoded) throws ESYAException {
        super(aEncoded, new SignedData());
    }

    public int getSignerInfoCount() {
        return mObject.signerInfos.elements.length;
    }

    public ESignerInfo getSignerInfo(int aIndex) {
        return new ESignerInfo(mObject.signerInfos.elements[aIndex]);
    }

    /** Kapsulenmis icerik; getContent() icerik OCTET STRING'inin degerini verir (ayrik imzada null). */
    public EContentInfo getEncapsulatedContentInfo() {
        EContentInfo ci = new EContentInfo(new ContentInfo());
        ci.setContentType(mObject.encapContentInfo.eContentType);
        if (mObject.encapContentInfo.eContent != null)
            ci.setContent(mObject.encapContentInfo.eContent.value);
        return ci;
    }

    /** Icerdigi X.509 sertifikalari. */
    public List<ECertificate> getCertificates() {
        List<ECertificate> certs = new ArrayList<ECertificate>();
        if (mObject.certificates != null)
            for (ExtendedCertificateOrCertificate c : mObject.certificates.elements)
                if (c.getChoiceID() == ExtendedCertificateOrCertificate._CERTIFICATE)
                    certs.add(new ECertificate((Certificate) c.getElement()));
        return certs;
    }
}
