package tr.gov.norverix.uekae.esya.api.xmlsignature.transforms;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import javax.xml.crypto.dsig.Transform;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.common.util.Base64;
import tr.gov.norverix.uekae.esya.api.xmlsignature.DataType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;

public class Base64Transformer implements Transformer {
    private static final List<DataType> expectedTypes = Arrays.asList(DataType.OCTETSTREAM);

    public List<DataType> expectedDataTypes() {
        return expectedTypes;
    }

    public DataType returnType() {
        return DataType.OCTETSTREAM;
    }

    public boolean acceptsAlgorithm(String aAlgorithmURI) {
        return Transform.BASE64.equals(aAlgorithmURI);
    }

    public Object transform(Object aObject, String aAlgorithmURI, Object[] aParams, Element aTransformElement, String aBaseURI)
            throws XMLSignatureException {
        try {
            String text = new String(((InputStream) aObject).readAllBytes(), "UTF-8");
            return new ByteArrayInputStream(Base64.decode(text.replaceAll("\\s", "")));
        } catch (Exception e) {
            throw new XMLSignatureException("Base64 transform failed", e);
        }
    }
}
