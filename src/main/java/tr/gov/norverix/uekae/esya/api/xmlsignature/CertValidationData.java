package tr.gov.norverix.uekae.esya.api.xmlsignature;

import java.util.HashMap;
import java.util.Map;

import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.XAdESTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.TimeStampValidationData;

/** Bir imzanin dogrulanmasinda toplanan veriler: her zaman damgasi icin dogrulama verisi. */
public class CertValidationData {
    private final Map<XAdESTimeStamp, TimeStampValidationData> mTSValidationData = new HashMap<XAdESTimeStamp, TimeStampValidationData>();

    public TimeStampValidationData getTSValidationDataForTS(XAdESTimeStamp aTimeStamp) {
        return mTSValidationData.get(aTimeStamp);
    }

    public void addTSValidationData(XAdESTimeStamp aTimeStamp, TimeStampValidationData aData) {
        mTSValidationData.put(aTimeStamp, aData);
    }
}
