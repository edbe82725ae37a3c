package tr.gov.norverix.uekae.esya.api.infra.certstore.xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.infra.certstore.model.DepoKokSertifika;

/**
 * XML sertifika deposu:
 * &lt;depo&gt;&lt;koksertifika seviye="1"&gt;BASE64&lt;/koksertifika&gt;&lt;sertifika&gt;BASE64&lt;/sertifika&gt;&lt;/depo&gt;.
 */
public class XMLStore {
    private final List<ECertificate> mCertificates = new ArrayList<ECertificate>();
    private final List<DepoKokSertifika> mTrustedCertificates = new ArrayList<DepoKokSertifika>();

    public XMLStore() {
    }

    public XMLStore(InputStream aStream) throws ESYAException {
        try (InputStream in = aStream) {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Element root = dbf.newDocumentBuilder().parse(in).getDocumentElement();
            NodeList kok = root.getElementsByTagName("koksertifika");
            for (int i = 0; i < kok.getLength(); i++) {
                Element e = (Element) kok.item(i);
                mTrustedCertificates.add(new DepoKokSertifika(decode(e), Long.valueOf(e.getAttribute("seviye"))));
            }
            NodeList certs = root.getElementsByTagName("sertifika");
            for (int i = 0; i < certs.getLength(); i++)
                mCertificates.add(new ECertificate(decode((Element) certs.item(i))));
        } catch (ESYAException e) {
            throw e;
        } catch (Exception e) {
            throw new ESYAException("XML store could not be read", e);
        }
    }

    private static byte[] decode(Element aElement) {
        return Base64.getMimeDecoder().decode(aElement.getTextContent().trim());
    }

    public List<ECertificate> getCertificates() {
        return mCertificates;
    }

    public List<DepoKokSertifika> getTrustedCertificates() {
        return mTrustedCertificates;
    }
}
