package tr.gov.norverix.uekae.esya.api.xmlsignature.transforms;

import java.util.List;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.DataType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;

public interface Transformer {
    List<DataType> expectedDataTypes();

    DataType returnType();

    boolean acceptsAlgorithm(String aAlgorithmURI);

    Object transform(Object aObject, String aAlgorithmURI, Object[] aParams, Element aTransformElement, String aBaseURI)
            throws XMLSignatureException;
}
