package tr.gov.norverix.uekae.esya.api.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1OctetString;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.asn.x509.EName;
import tr.gov.norverix.uekae.esya.asn.ocsp.ResponseData;
import tr.gov.norverix.uekae.esya.asn.x509.Name;

public class EResponseData extends BaseASNWrapper<ResponseData> {

    public EResponseData(ResponseData aObject) {
        super(aObject);
    }

    /** 1: isimle (byName), 2: anahtar ozetiyle (byKey). */
    public int getResponderIDType() {
        return mObject.responderID.getChoiceID();
    }

    public byte[] getResponderIdByKey() {
        return getResponderIDType() == 2 ? ((Asn1OctetString) mObject.responderID.getElement()).value : null;
    }

    public EName getResponderIdByName() {
        return getResponderIDType() == 1 ? new EName((Name) mObject.responderID.getElement()) : null;
    }

    public ESingleResponse getSingleResponse(int aIndex) {
        return new ESingleResponse(mObject.responses.elements[aIndex]);
    }
}
