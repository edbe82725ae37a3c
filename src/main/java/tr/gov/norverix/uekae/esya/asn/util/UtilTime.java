package tr.gov.norverix.uekae.esya.asn.util;

import java.util.Calendar;

import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1UTCTime;

import tr.gov.norverix.uekae.esya.asn.x509.Time;

public class UtilTime {

    /**
     * RFC 3280 4.1.2.5: UTCTime for the years 1950..2049, GeneralizedTime otherwise.
     */
    public static Time calendarToTimeFor3280(Calendar aCalendar) {
        if (aCalendar == null)
            return null;
        Time time = new Time();
        int year = aCalendar.get(Calendar.YEAR);
        if (year >= 1950 && year < 2050) {
            Asn1UTCTime utcTime = new Asn1UTCTime(true);
            utcTime.setTime(aCalendar);
            time.set_utcTime(utcTime);
        } else {
            Asn1GeneralizedTime generalTime = new Asn1GeneralizedTime(true);
            generalTime.setTime(aCalendar);
            time.set_generalTime(generalTime);
        }
        return time;
    }
}
