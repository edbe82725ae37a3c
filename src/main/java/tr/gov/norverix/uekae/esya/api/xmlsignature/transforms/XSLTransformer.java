package tr.gov.norverix.uekae.esya.api.xmlsignature.transforms;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import javax.xml.crypto.dsig.Transform;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import tr.gov.norverix.uekae.esya.api.xmlsignature.DataType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;

/** XSLT donusumu; stil sayfasi Transform elementinin ilk alt elementidir. */
public class XSLTransformer implements Transformer {
    private static final List<DataType> expectedTypes = Arrays.asList(DataType.OCTETSTREAM);

    public List<DataType> expectedDataTypes() {
        return expectedTypes;
    }

    public DataType returnType() {
        return DataType.OCTETSTREAM;
    }

    public boolean acceptsAlgorithm(String aAlgorithmURI) {
        return Transform.XSLT.equals(aAlgorithmURI);
    }

    public Object transform(Object aObject, String aAlgorithmURI, Object[] aParams, Element aTransformElement, String aBaseURI)
            throws XMLSignatureException {
        Node xsl = aTransformElement.getFirstChild();
        while (xsl != null && xsl.getNodeType() != Node.ELEMENT_NODE)
            xsl = xsl.getNextSibling();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            TransformerFactory.newInstance().newTransformer(new DOMSource(xsl))
                    .transform(new StreamSource((InputStream) aObject), new StreamResult(out));
            return new ByteArrayInputStream(out.toByteArray());
        } catch (Exception e) {
            throw new XMLSignatureException("XSLT transform failed", e);
        }
    }
}
