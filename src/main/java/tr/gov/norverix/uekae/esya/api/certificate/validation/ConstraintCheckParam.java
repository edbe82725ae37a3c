package tr.gov.norverix.uekae.esya.api.certificate.validation;

public class ConstraintCheckParam {
    private long mCertificateOrder;

    public long getCertificateOrder() {
        return mCertificateOrder;
    }

    public void setCertificateOrder(long aCertificateOrder) {
        mCertificateOrder = aCertificateOrder;
    }
}
