package tr.gov.norverix.uekae.esya.api.certificate.validation.policy;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

/**
 * Dogrulama politikasini XML'den okur:
 * &lt;policy&gt;&lt;GRUP&gt;&lt;class name="..."&gt;&lt;param name="..." value="..."/&gt;&lt;/class&gt;&lt;/GRUP&gt;&lt;/policy&gt;.
 * Degerlerdeki ${ad} sistem ozelligiyle degistirilir; tanimsizsa parametre verilmemis sayilir.
 */
public class PolicyReader {

    private static final Pattern PROPERTY = Pattern.compile("\\$\\{([^}]+)\\}");

    public static ValidationPolicy readValidationPolicy(InputStream aStream) throws ESYAException {
        if (aStream == null)
            throw new ESYAException("Policy stream is null");
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Element root = dbf.newDocumentBuilder().parse(aStream).getDocumentElement();
            ValidationPolicy policy = new ValidationPolicy();
            NodeList classes = root.getElementsByTagName("class");
            for (int i = 0; i < classes.getLength(); i++) {
                Element c = (Element) classes.item(i);
                Parameters params = new Parameters();
                NodeList ps = c.getElementsByTagName("param");
                for (int j = 0; j < ps.getLength(); j++) {
                    Element p = (Element) ps.item(j);
                    String value = resolve(p.getAttribute("value"));
                    if (value != null)
                        params.put(p.getAttribute("name"), value);
                }
                policy.add(((Element) c.getParentNode()).getTagName(), new ValidationPolicy.PolicyClassInfo(c.getAttribute("name"), params));
            }
            return policy;
        } catch (Exception e) {
            throw new ESYAException("Policy could not be read", e);
        }
    }

    private static String resolve(String aValue) {
        Matcher m = PROPERTY.matcher(aValue);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String v = System.getProperty(m.group(1));
            if (v == null)
                return null;
            m.appendReplacement(sb, Matcher.quoteReplacement(v));
        }
        return m.appendTail(sb).toString();
    }
}
