package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

public class SignedDataObjectProperties extends XAdESBaseElement {
    private final List<DataObjectFormat> mFormats = new ArrayList<DataObjectFormat>();

    public SignedDataObjectProperties(Element aElement, Context aContext) throws XMLSignatureException {
        super(aElement, aContext);
        for (Element e : XmlUtil.selectChildElements(aElement, NS_XADES, "DataObjectFormat"))
            mFormats.add(new DataObjectFormat(e, aContext));
    }

    public int getDataObjectFormatCount() {
        return mFormats.size();
    }

    public DataObjectFormat getDataObjectFormat(int aIndex) {
        return mFormats.get(aIndex);
    }

    public String getLocalName() {
        return "SignedDataObjectProperties";
    }
}
