package tr.gov.norverix.uekae.esya.api.signature.config;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.signature.certval.CertValidationPolicies;

/**
 * Imza ayarlari (esya-signature-config.xml): timestamp, certificate-validation, parameters ve algorithms
 * elemanlarinin nitelikleri. Degerdeki ${ad} sistem ozelligiyle degistirilir.
 */
public class Config {

    private final Element root;
    private TimestampConfig timestampConfig;
    private CertValidationPolicies certValidationPolicies = new CertValidationPolicies();

    public Config(InputStream aStream) throws ConfigurationException {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            root = f.newDocumentBuilder().parse(aStream).getDocumentElement();
            Element ts = element("timestamp");
            if (ts != null)
                timestampConfig = new TimestampConfig(value(ts, "url"), value(ts, "user"), value(ts, "password"),
                        DigestAlg.fromName(value(ts, "digest-alg")));
        } catch (Exception e) {
            throw new ConfigurationException("Imza ayarlari okunamadi", e);
        }
    }

    private Element element(String aName) {
        NodeList l = root.getElementsByTagName(aName);
        return l.getLength() == 0 ? null : (Element) l.item(0);
    }

    static String value(Element aElement, String aName) {
        if (aElement == null || !aElement.hasAttribute(aName))
            return null;
        String v = aElement.getAttribute(aName);
        if (v.startsWith("${") && v.endsWith("}"))
            v = System.getProperty(v.substring(2, v.length() - 1));
        return v;
    }

    static boolean bool(Element aElement, String aName) {
        return Boolean.parseBoolean(value(aElement, aName));
    }

    static long number(Element aElement, String aName) {
        String v = value(aElement, aName);
        return v == null ? 0 : Long.parseLong(v);
    }

    public TimestampConfig getTimestampConfig() {
        return timestampConfig;
    }

    public void setTimestampConfig(TimestampConfig aConfig) {
        timestampConfig = aConfig;
    }

    public CertValidationPolicies getCertificateValidationPolicies() {
        return certValidationPolicies;
    }

    public void setCertificateValidationPolicies(CertValidationPolicies aPolicies) {
        certValidationPolicies = aPolicies;
    }

    public CertificateValidationConfig getCertificateValidationConfig() {
        return new CertificateValidationConfig(element("certificate-validation"));
    }

    public ParameterConfig getParameters() {
        return new ParameterConfig(element("parameters"));
    }

    public AlgorithmsConfig getAlgorithmsConfig() {
        return new AlgorithmsConfig(element("algorithms"));
    }
}
