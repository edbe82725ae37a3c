package tr.gov.norverix.uekae.esya.api.certificate.validation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.certificate.validation.check.Checker;
import tr.gov.norverix.uekae.esya.api.certificate.validation.find.Finder;
import tr.gov.norverix.uekae.esya.api.certificate.validation.policy.ValidationPolicy;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStore;

/**
 * Politikada adi gecen bulucu ve kontrolculeri yaratir (argumansiz kurucu) ve bulma, kontrol, kaydetme sistemlerine dagitir.
 */
public class ValidationSystem {
    private final FindSystem mFindSystem;
    private final CheckSystem mCheckSystem;
    private final SaveSystem mSaveSystem;
    private final TimeProvider mTimeProvider = new TimeProvider();
    private Calendar mBaseValidationTime;

    public ValidationSystem(ValidationPolicy aPolicy) throws ESYAException {
        mFindSystem = new FindSystem(create(aPolicy, "trusted"), create(aPolicy, "certificate"), create(aPolicy, "cross"),
                create(aPolicy, "crl"), create(aPolicy, "deltacrl"), create(aPolicy, "ocsp"));
        mCheckSystem = new CheckSystem(this, create(aPolicy, "self"), create(aPolicy, "revocation"), create(aPolicy, "ocspcheck"));
        List<ValidationPolicy.PolicyClassInfo> save = aPolicy.get("save");
        mSaveSystem = new SaveSystem(save.isEmpty() ? null : save.get(0), getDefaultStorePath());
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> create(ValidationPolicy aPolicy, String aGroup) throws ESYAException {
        List<T> list = new ArrayList<T>();
        for (ValidationPolicy.PolicyClassInfo info : aPolicy.get(aGroup)) {
            try {
                Object o = Class.forName(info.getClassName()).getDeclaredConstructor().newInstance();
                if (o instanceof Finder)
                    ((Finder) o).init(this, info.getParameters());
                else
                    ((Checker) o).init(this, info.getParameters());
                list.add((T) o);
            } catch (Exception | LinkageError e) {
                throw new ESYAException("Policy class could not be created: " + info.getClassName(), e);
            }
        }
        return list;
    }

    public FindSystem getFindSystem() {
        return mFindSystem;
    }

    public CheckSystem getCheckSystem() {
        return mCheckSystem;
    }

    public SaveSystem getSaveSystem() {
        return mSaveSystem;
    }

    public TimeProvider getTimeProvider() {
        return mTimeProvider;
    }

    public Calendar getBaseValidationTime() {
        return mBaseValidationTime;
    }

    public void setBaseValidationTime(Calendar aTime) {
        mBaseValidationTime = aTime;
    }

    public Calendar getLastRevocationTime() {
        return null;
    }

    public String getDefaultStorePath() {
        return CertStore.getDefaultStorePath();
    }
}
