package tr.gov.norverix.uekae.esya.api.certificate.validation;

import java.util.Calendar;

public class TimeProvider {
    public Calendar getCurrentTime() {
        return Calendar.getInstance();
    }
}
