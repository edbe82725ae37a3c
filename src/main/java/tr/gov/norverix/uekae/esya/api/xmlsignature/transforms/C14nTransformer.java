package tr.gov.norverix.uekae.esya.api.xmlsignature.transforms;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import tr.gov.norverix.uekae.esya.api.xmlsignature.C14nMethod;
import tr.gov.norverix.uekae.esya.api.xmlsignature.DataType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

/** Kanoniklestirme donusumu; dugum kumesini JDK c14n ile oktet akisina cevirir. */
public class C14nTransformer implements Transformer {
    private static final List<DataType> expectedTypes = Arrays.asList(DataType.NODESET);

    public List<DataType> expectedDataTypes() {
        return expectedTypes;
    }

    public DataType returnType() {
        return DataType.OCTETSTREAM;
    }

    public boolean acceptsAlgorithm(String aAlgorithmURI) {
        for (C14nMethod m : C14nMethod.values())
            if (m.getURL().equals(aAlgorithmURI))
                return true;
        return false;
    }

    public Object transform(Object aObject, String aAlgorithmURI, Object[] aParams, Element aTransformElement, String aBaseURI)
            throws XMLSignatureException {
        return new ByteArrayInputStream(XmlUtil.outputDOM((NodeList) aObject, C14nMethod.resolve(aAlgorithmURI)));
    }
}
