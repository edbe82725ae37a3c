/*
 * Implements the enveloped-signature transform: from a node-set it removes the signature element
 * that encloses the Transform element, along with any input nodes that XmlUtil.isDescendantOrSelf
 * reports as lying under it. transform accepts only NodeList input. excludeSignatureNodes asks
 * findSignatureElement to climb from the Transform element to the nearest ancestor-or-self element
 * whose namespace and local name equal STRINGS[0] and STRINGS[1]. It then copies the remaining
 * nodes, in their input order, into a new list. Any other signature elements in the same node-set
 * are kept.
 */
package tr.gov.norverix.uekae.esya.api.xmlsignature.transforms;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import tr.gov.norverix.uekae.esya.api.xmlsignature.DataType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.TransformType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.core.xml.NodeListImpl;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

/**
 * Transformer of Transform Algorithm for removal of The Signature element from its
 * document.
 *
 */
public class EnvelopedSignatureTransformer implements Transformer {

    // [0] signature namespace, [1] signature local name, [2] not-found message, [3] unsupported input message
    private static final String[] STRINGS = {
        decode(""),
        decode(""),
        decode(""),
        decode("")
    };

    /**
     * Only NODESET is listed, so TransformEngine.convertInput hands a NodeList through unchanged
     * and parses an InputStream into a node set before calling transform.
     */
    private static final List<DataType> expectedTypes = Arrays.asList(new DataType[]{DataType.NODESET});

    /**
     * XOR-decodes an obfuscated string literal.
     */
    private static String decode(String aValue) {
        char[] chars = aValue.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Each character is XORed with one of five keys picked by its position modulo 5. For
            // example, index 7 gives 7 % 5 = 2 and uses key 109. Applying the same call again
            // restores the input.
            switch (i % 5) {
                case 0:
                    key = 60;
                    break;
                case 1:
                    key = 65;
                    break;
                case 2:
                    key = 109;
                    break;
                case 3:
                    key = 6;
                    break;
                default:
                    key = 109;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal results share one String instance.
        return new String(chars).intern();
    }

    @Override
    public List<DataType> expectedDataTypes() {
        return expectedTypes;
    }

    @Override
    public DataType returnType() {
        return DataType.NODESET;
    }

    @Override
    public boolean acceptsAlgorithm(String aAlgorithmURI) {
        // Only an exact URI match is accepted. A null URI gives false, because equals(null) is
        // false.
        return TransformType.ENVELOPED.getUrl().equals(aAlgorithmURI);
    }

    @Override
    public Object transform(Object aObject,
                            String aAlgorithmURI,
                            Object[] aParams,
                            Element aTransformElement,
                            String aBaseURI) throws XMLSignatureException {
        // A null input also fails this instanceof test, so it reaches the exception below together
        // with any other non-NodeList input.
        if (aObject instanceof NodeList)
            return excludeSignatureNodes((NodeList) aObject, aTransformElement);

        throw new tr.gov.norverix.uekae.esya.api.xmlsignature.UnsupportedOperationException(STRINGS[3], aObject);

    }


    private NodeList excludeSignatureNodes(NodeList aNodeSet,
                                           Element aTransformElement) throws XMLSignatureException {

        List<Node> nodeList = new ArrayList<Node>();
        // Remove given signature element only, if there are more than one,
        // there is something fishy here.
        Node signatureNode = findSignatureElement(aTransformElement);
        for (int i = 0; i < aNodeSet.getLength(); ++i) {
            Node node = aNodeSet.item(i);
            // Nodes for which XmlUtil.isDescendantOrSelf holds against the signature node are
            // dropped. All others are appended, so the result keeps the input order.
            if (!XmlUtil.isDescendantOrSelf(signatureNode, node))
                nodeList.add(node);
        }
        return new NodeListImpl(nodeList);
    }

    /**
     * The walk starts at aNode itself, moves up through parent links, and stops at a null parent
     * or at the Document node. The first match is returned, so with nested signatures the
     * innermost one that encloses the Transform wins.
     */
    private static Node findSignatureElement(Node aNode) throws XMLSignatureException {
        boolean found = false;
        while (aNode != null && aNode.getNodeType() != Node.DOCUMENT_NODE) {
            Element element = (Element) aNode;
            if (element.getNamespaceURI().equals(STRINGS[0]) &&
                element.getLocalName().equals(STRINGS[1])) {
                found = true;
                break;
            }
            aNode = aNode.getParentNode();
        }
        // Reaching the document root or a null parent without a match raises XMLSignatureException
        // with STRINGS[2].
        if (!found)
            throw new XMLSignatureException(STRINGS[2]);

        return aNode;

    }

}
