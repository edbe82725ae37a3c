package tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo;

import org.w3c.dom.Element;

/** Ds:KeyInfo altinda bulunabilen elementler. */
public interface KeyInfoElement {
    Element getElement();
}
