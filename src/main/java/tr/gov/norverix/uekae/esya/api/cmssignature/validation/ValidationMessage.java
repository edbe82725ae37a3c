package tr.gov.norverix.uekae.esya.api.cmssignature.validation;

public class ValidationMessage {

    private final String mMessage;
    private final Throwable mCause;

    public ValidationMessage(String aMessage) {
        this(aMessage, null);
    }

    public ValidationMessage(String aMessage, Throwable aCause) {
        mMessage = aMessage;
        mCause = aCause;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return mCause == null ? mMessage : mMessage + " (" + mCause + ")";
    }
}
