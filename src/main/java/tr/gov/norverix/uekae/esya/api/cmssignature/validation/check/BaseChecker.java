package tr.gov.norverix.uekae.esya.api.cmssignature.validation.check;

import java.util.HashMap;
import java.util.Map;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.EParameters;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.Types;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.ValidationMessage;

/** Kontrolculerin temeli; kontrolcu hatasi basarisiz sonuc olarak kaydedilir. */
public abstract class BaseChecker implements Checker {

    public static boolean toggleFlag;

    private Map<String, Object> mParameters = new HashMap<String, Object>();

    public void setParameters(Map<String, Object> aParameters) {
        mParameters = aParameters;
    }

    protected Map<String, Object> getParameters() {
        return mParameters;
    }

    protected ECertificate getSignerCertificate() {
        return (ECertificate) mParameters.get(EParameters.P_SIGNER_CERTIFICATE);
    }

    public boolean check(Signer aSigner, CheckerResult aCheckerResult) {
        try {
            return _check(aSigner, aCheckerResult);
        } catch (RuntimeException e) {
            aCheckerResult.addMessage(new ValidationMessage(getClass().getSimpleName(), e));
            aCheckerResult.setResultStatus(Types.CheckerResult_Status.UNSUCCESS);
            return false;
        }
    }

    protected abstract boolean _check(Signer aSigner, CheckerResult aCheckerResult);
}
