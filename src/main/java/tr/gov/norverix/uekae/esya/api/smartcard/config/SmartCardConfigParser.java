package tr.gov.norverix.uekae.esya.api.smartcard.config;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCardException;

/** {@code <card-type name="AKIS" lib="/yol/modul.so"/>} ogelerini okur. */
public class SmartCardConfigParser {

    public List<CardTypeConfig> readConfig(InputStream aConfig) throws SmartCardException {
        List<CardTypeConfig> configs = new ArrayList<>();
        try {
            NodeList types = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(aConfig).getElementsByTagName("card-type");
            for (int i = 0; i < types.getLength(); i++) {
                Element type = (Element) types.item(i);
                configs.add(new CardTypeConfig(type.getAttribute("name"), type.getAttribute("lib")));
            }
        } catch (Exception e) {
            throw new SmartCardException("Kart konfigurasyonu okunamadi: " + e.getMessage(), e);
        }
        return configs;
    }
}
