package tr.gov.norverix.uekae.esya.api.asn.x509;

import java.util.Calendar;

import com.objsys.asn1j.runtime.Asn1Time;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.x509.Time;

public class ETime extends BaseASNWrapper<Time> {

    public ETime(Time aObject) {
        super(aObject);
    }

    public Calendar getTime() {
        return ((Asn1Time) mObject.getElement()).getTime();
    }
}
