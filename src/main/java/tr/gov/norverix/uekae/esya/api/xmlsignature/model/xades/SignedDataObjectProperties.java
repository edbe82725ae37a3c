package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.AllDataObjectsTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.IndividualDataObjectsTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

public class SignedDataObjectProperties extends XAdESBaseElement {
    private final List<DataObjectFormat> mFormats = new ArrayList<DataObjectFormat>();
    private final List<AllDataObjectsTimeStamp> mAllDataObjectsTimeStamps = new ArrayList<AllDataObjectsTimeStamp>();
    private final List<IndividualDataObjectsTimeStamp> mIndividualDataObjectsTimeStamps = new ArrayList<IndividualDataObjectsTimeStamp>();

    public SignedDataObjectProperties(Element aElement, Context aContext) throws XMLSignatureException {
        super(aElement, aContext);
        for (Element e : XmlUtil.selectChildElements(aElement, NS_XADES, "DataObjectFormat"))
            mFormats.add(new DataObjectFormat(e, aContext));
        for (Element e : XmlUtil.selectChildElements(aElement, NS_XADES, "AllDataObjectsTimeStamp"))
            mAllDataObjectsTimeStamps.add(new AllDataObjectsTimeStamp(e, aContext));
        for (Element e : XmlUtil.selectChildElements(aElement, NS_XADES, "IndividualDataObjectsTimeStamp"))
            mIndividualDataObjectsTimeStamps.add(new IndividualDataObjectsTimeStamp(e, aContext));
    }

    public int getDataObjectFormatCount() {
        return mFormats.size();
    }

    public DataObjectFormat getDataObjectFormat(int aIndex) {
        return mFormats.get(aIndex);
    }

    public int getAllDataObjectsTimeStampCount() {
        return mAllDataObjectsTimeStamps.size();
    }

    public AllDataObjectsTimeStamp getAllDataObjectsTimeStamp(int aIndex) {
        return mAllDataObjectsTimeStamps.get(aIndex);
    }

    public int getIndividualDataObjectsTimeStampCount() {
        return mIndividualDataObjectsTimeStamps.size();
    }

    public IndividualDataObjectsTimeStamp getIndividualDataObjectsTimeStamp(int aIndex) {
        return mIndividualDataObjectsTimeStamps.get(aIndex);
    }

    public String getLocalName() {
        return "SignedDataObjectProperties";
    }
}
