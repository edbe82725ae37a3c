package tr.gov.norverix.uekae.esya.api.certificate.validation.policy;

import java.util.HashMap;

/**
 * Politika dosyasinda bir bulucu ya da kontrolcuye verilen parametreler.
 */
public class Parameters extends HashMap<String, Object> {

    public Object getParameter(String aName) {
        return get(aName);
    }

    public String getParameterAsString(String aName) {
        Object o = get(aName);
        return o == null ? null : o.toString();
    }
}
