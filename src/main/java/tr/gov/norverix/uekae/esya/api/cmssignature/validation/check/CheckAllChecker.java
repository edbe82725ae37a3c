package tr.gov.norverix.uekae.esya.api.cmssignature.validation.check;

import java.util.List;

import tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.Types;

/** Verilen kontrolculeri calistirir; aAnyOne true ise biri, degilse hepsi basarili olmalidir. */
public class CheckAllChecker extends BaseChecker {

    private final List<Checker> mCheckers;
    private final boolean mAnyOne;

    public CheckAllChecker(List<Checker> aCheckers, boolean aAnyOne) {
        mCheckers = aCheckers;
        mAnyOne = aAnyOne;
    }

    @Override
    protected boolean _check(Signer aSigner, CheckerResult aCheckerResult) {
        aCheckerResult.setCheckerName(getClass().getSimpleName(), CheckAllChecker.class);
        boolean all = true, any = false;
        for (Checker c : mCheckers) {
            c.setParameters(getParameters());
            CheckerResult cr = new CheckerResult();
            boolean ok = c.check(aSigner, cr);
            aCheckerResult.addCheckerResult(cr);
            all &= ok;
            any |= ok;
        }
        boolean ok = mAnyOne ? any : all;
        aCheckerResult.setResultStatus(ok ? Types.CheckerResult_Status.SUCCESS : Types.CheckerResult_Status.UNSUCCESS);
        return ok;
    }
}
