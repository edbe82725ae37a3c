/*
 * Runs one transform step by algorithm URI. It hands the input to the first registered Transformer
 * that accepts that URI, after reshaping the input into a type that transformer declares. The
 * registry is a static list filled once, in a fixed order, when the class loads; the first match
 * wins, so that order decides ties. convertInput first unwraps a Document to its data. It passes a
 * NodeList or InputStream through when its own type is expected. Otherwise it serializes a node
 * list to inclusive canonical bytes, or parses a stream into a DOM node set. An unknown URI raises
 * UnsupportedOperationException.
 */
package tr.gov.norverix.uekae.esya.api.xmlsignature.transforms;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import tr.gov.norverix.uekae.esya.api.xmlsignature.C14nMethod;
import tr.gov.norverix.uekae.esya.api.xmlsignature.DataType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.document.Document;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

/**
 * Engine class for retrieving appropriate Transformer class for a requested Transform algorithm.
 *
 */
public class TransformEngine {

    private static final String[] STRINGS = {
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode("")
    };

    private static Logger logger = LoggerFactory.getLogger(TransformEngine.class);


    /**
     * The list is filled only in the static block below, and transform scans it in insertion
     * order.
     */
    private static List<Transformer> transformers = new ArrayList<Transformer>();

    static {
        transformers.add(new C14nTransformer());
        transformers.add(new XPathTransformer());
        transformers.add(new EnvelopedSignatureTransformer());
        transformers.add(new Base64Transformer());
        transformers.add(new XSLTransformer());
    }

    /**
     * XOR-decodes an obfuscated string literal.
     */
    private static String decode(String aValue) {
        char[] chars = aValue.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Same position-keyed XOR as in the other transformers, but with this class's own five
            // keys. A value prepared for one class does not come out the same through another.
            switch (i % 5) {
                case 0:
                    key = 88;
                    break;
                case 1:
                    key = 15;
                    break;
                case 2:
                    key = 117;
                    break;
                case 3:
                    key = 87;
                    break;
                default:
                    key = 49;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public static Object transform(Object aObject,
                                   String aAlgorithm,
                                   Object[] params,
                                   Element aTransformElement,
                                   String aBaseUri) throws XMLSignatureException {

        // The guard keeps the string concatenation from running when debug logging is off.
        if (logger.isDebugEnabled()) {
            logger.debug(STRINGS[4]);
            logger.debug(STRINGS[3] + aAlgorithm);
            logger.debug(STRINGS[6] + aObject);
        }

        // The scan stops at the first transformer whose acceptsAlgorithm returns true. A later
        // transformer that accepts the same URI is never used.
        for (Transformer transformer : transformers) {
            if (transformer.acceptsAlgorithm(aAlgorithm)) {
                if (logger.isDebugEnabled())
                    logger.debug(STRINGS[5] + transformer);

                // The transformer receives the converted object, not the caller's original.
                aObject = convertInput(aObject, transformer.expectedDataTypes());
                return transformer.transform(aObject, aAlgorithm,
                    params, aTransformElement, aBaseUri);
            }
        }
        // Reached only when no registered transformer accepts aAlgorithm, including a null URI.
        throw new tr.gov.norverix.uekae.esya.api.xmlsignature.UnsupportedOperationException(STRINGS[7], aAlgorithm);
    }

    /**
     * Returns null when no rule applies. This happens for input that is neither a NodeList nor an
     * InputStream, or when the type list contains neither NODESET nor OCTETSTREAM; the chosen
     * transformer then receives null.
     */
    private static Object convertInput(Object aObject, List<DataType> aTypeList) throws XMLSignatureException {
        Object res = null;
        if (aObject instanceof Document)
            aObject = ((Document) aObject).getData();

        if (aObject instanceof NodeList) {
            // For node lists, NODESET is checked first. A transformer listing both types therefore
            // gets the nodes untouched, not serialized bytes.
            if (aTypeList.contains(DataType.NODESET)) {
                return aObject;
            }
            if (aTypeList.contains(DataType.OCTETSTREAM)) {
                // The whole node list is canonicalized into memory and then exposed as a stream.
                byte[] output = XmlUtil.outputDOM((NodeList) aObject,
                        C14nMethod.INCLUSIVE);
                InputStream is = new ByteArrayInputStream(output);
                return is;
            }
        } else if (aObject instanceof InputStream) {
            // For streams, the order is reversed: OCTETSTREAM is checked first, so a stream is
            // only parsed when bytes are not accepted.
            if (aTypeList.contains(DataType.OCTETSTREAM)) {
                return aObject;
            }
            if (aTypeList.contains(DataType.NODESET)) {
                try {
                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    dbf.setValidating(false);
                    // Namespace awareness is needed so that getNamespaceURI and getLocalName are
                    // set on parsed elements. EnvelopedSignatureTransformer matches on both.
                    dbf.setNamespaceAware(true);
                    // do not resolve external entities or load external DTDs
                    dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                    DocumentBuilder db = dbf.newDocumentBuilder();
                    // Parsing reads the caller's stream to its end, so that stream cannot be
                    // reused afterwards.
                    org.w3c.dom.Document d = db.parse((InputStream) aObject);

                    XmlUtil.circumventBug2650(d);

                    res = XmlUtil.getNodeSet(d, true);
                } catch (Exception e) {
                    throw new XMLSignatureException(e, STRINGS[2], STRINGS[0], STRINGS[1]);
                }
            }
        }

        return res;
    }
}
