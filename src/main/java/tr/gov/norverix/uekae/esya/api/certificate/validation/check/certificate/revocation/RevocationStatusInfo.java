package tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.revocation;

import java.util.Date;

public class RevocationStatusInfo {
    private Date mRevocationDate;
    private int mRevocationCause;

    public Date getRevocationDate() {
        return mRevocationDate;
    }

    public void setRevocationDate(Date aDate) {
        mRevocationDate = aDate;
    }

    public void setRevocationCause(int aCause) {
        mRevocationCause = aCause;
    }
}
