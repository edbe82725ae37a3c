package tr.gov.norverix.uekae.esya.api.xmlsignature;

import java.util.ArrayList;
import java.util.List;

/**
 * Bir dogrulama adiminin sonucu; alt adimlarin sonuclari items icinde tutulur.
 */
public class ValidationResult {
    private ValidationResultType mType;
    private String mMessage;
    private String mInfo;
    private String mDetail;
    private final Class mVerifierClass;
    private final List<ValidationResult> mItems = new ArrayList<ValidationResult>();

    public ValidationResult(Class aVerifierClass) {
        mVerifierClass = aVerifierClass;
    }

    public ValidationResult(ValidationResultType aType, String aMessage, String aInfo, String aDetail, Class aVerifierClass) {
        mVerifierClass = aVerifierClass;
        setStatus(aType, aMessage, aInfo, aDetail);
    }

    public void setStatus(ValidationResultType aType, String aMessage, String aInfo, String aDetail) {
        mType = aType;
        mMessage = aMessage;
        mInfo = aInfo;
        mDetail = aDetail;
    }

    public void addItem(ValidationResult aItem) {
        mItems.add(aItem);
    }

    public List<ValidationResult> getItems() {
        return mItems;
    }

    public ValidationResultType getType() {
        return mType;
    }

    public String getMessage() {
        return mMessage;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(mVerifierClass.getSimpleName() + ": " + mType + " " + mMessage + " " + mInfo + (mDetail == null ? "" : " " + mDetail));
        for (ValidationResult item : mItems)
            sb.append("\n  ").append(item);
        return sb.toString();
    }
}
