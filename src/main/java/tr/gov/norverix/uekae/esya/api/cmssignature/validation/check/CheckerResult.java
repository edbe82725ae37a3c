package tr.gov.norverix.uekae.esya.api.cmssignature.validation.check;

import java.util.ArrayList;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.cmssignature.validation.Types;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.ValidationMessage;

/** Bir kontrolcunun sonucu, mesajlari ve alt kontrolcu sonuclari. */
public class CheckerResult {

    private String mCheckerName;
    private Class<?> mCheckerClass;
    private Types.CheckerResult_Status mStatus = Types.CheckerResult_Status.UNSUCCESS;
    private final List<ValidationMessage> mMessages = new ArrayList<ValidationMessage>();
    private final List<CheckerResult> mCheckerResults = new ArrayList<CheckerResult>();

    public void setCheckerName(String aName, Class<?> aClass) {
        mCheckerName = aName;
        mCheckerClass = aClass;
    }

    public Class<?> getCheckerClass() {
        return mCheckerClass;
    }

    public Types.CheckerResult_Status getResultStatus() {
        return mStatus;
    }

    public void setResultStatus(Types.CheckerResult_Status aStatus) {
        mStatus = aStatus;
    }

    public List<ValidationMessage> getMessages() {
        return mMessages;
    }

    public void addMessage(ValidationMessage aMessage) {
        mMessages.add(aMessage);
    }

    public List<CheckerResult> getCheckerResults() {
        return mCheckerResults;
    }

    public void addCheckerResult(CheckerResult aResult) {
        mCheckerResults.add(aResult);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder().append(mCheckerName).append(": ").append(mStatus).append(' ').append(mMessages);
        for (CheckerResult cr : mCheckerResults)
            sb.append("\n  ").append(cr.toString().replace("\n", "\n  "));
        return sb.toString();
    }
}
