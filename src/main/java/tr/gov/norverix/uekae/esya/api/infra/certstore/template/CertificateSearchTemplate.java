package tr.gov.norverix.uekae.esya.api.infra.certstore.template;

import tr.gov.norverix.uekae.esya.api.asn.x509.EName;

public class CertificateSearchTemplate extends SearchTemplate {
    private EName mSubject;
    private byte[] mSerial;
    private byte[] mSubjectKeyID;

    public EName getSubject() {
        return mSubject;
    }

    public void setSubject(EName aSubject) {
        mSubject = aSubject;
    }

    public byte[] getSerial() {
        return mSerial;
    }

    public void setSerial(byte[] aSerial) {
        mSerial = aSerial;
    }

    public byte[] getSubjectKeyID() {
        return mSubjectKeyID;
    }

    public void setSubjectKeyID(byte[] aSubjectKeyID) {
        mSubjectKeyID = aSubjectKeyID;
    }
}
