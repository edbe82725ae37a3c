/*
 * Filters a node-set with an XPath expression. The compiled expression is evaluated as a boolean
 * with each input node as its context, and the nodes that yield true are kept, in input order.
 * transform takes the expression from aParams[0] and a context node from aParams[1]. That node,
 * together with the input list, supplies the namespace prefix bindings, and it is also handed to
 * the here() function. Before compiling, the expression is rewritten with a regex replace using
 * STRINGS[11] and STRINGS[10]. Every failure leaves as XMLSignatureException.
 */
package tr.gov.norverix.uekae.esya.api.xmlsignature.transforms;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import tr.gov.norverix.uekae.esya.api.xmlsignature.DataType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.TransformType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.core.xml.NodeListImpl;
import tr.gov.norverix.uekae.esya.api.xmlsignature.core.xml.NodeNamespaceContext;
import tr.gov.norverix.uekae.esya.api.xmlsignature.transforms.xpath.FuncHere;
import tr.gov.norverix.uekae.esya.api.xmlsignature.transforms.xpath.XPathFunctionResolverImpl;

/**
 * Transformer of Transform Algorithm for applying XPath queries to NodeSet inputs.
 * 
 */
public class XPathTransformer implements Transformer {

    private static final String[] STRINGS = {
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode("")
    };

    private static Logger logger = LoggerFactory.getLogger(XPathTransformer.class);

    /**
     * NODESET only, so TransformEngine parses stream input into nodes before this transformer
     * runs.
     */
    private static List<DataType> expectedTypes = Arrays.asList(new DataType[]{DataType.NODESET});

    /**
     * XOR-decodes an obfuscated string literal.
     */
    private static String decode(String aValue) {
        char[] chars = aValue.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Position modulo 5 selects one of five XOR keys; index 4 uses key 85 through the
            // default branch.
            switch (i % 5) {
                case 0:
                    key = 63;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 68;
                    break;
                case 3:
                    key = 118;
                    break;
                default:
                    key = 85;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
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
        // Only the exact XPATH URI matches; null gives false.
        return TransformType.XPATH.getUrl().equals(aAlgorithmURI);
    }

    @Override
    public NodeList transform(Object aObject,
                              String aAlgorithmURI,
                              Object[] aParams,
                              Element aTransformElement,
                              String aBaseURI) throws XMLSignatureException {
        // Arrays.asList(aParams) is evaluated only when debug is on.
        if (logger.isDebugEnabled())
            logger.debug(STRINGS[2] + aObject + STRINGS[3] + aAlgorithmURI + STRINGS[1] + Arrays.asList(aParams));

        try {
            // Wrong input types, a short aParams array, or wrongly typed parameters all throw
            // inside this try. The catch turns them into XMLSignatureException instead of a
            // runtime exception. An XMLSignatureException from selectNodes is wrapped a second
            // time here.
            return selectNodes((NodeList) aObject, (Node) aParams[1], (String) aParams[0]);
        } catch (Exception e) {
            throw new XMLSignatureException(e, STRINGS[0], STRINGS[4]);
        }

    }

    private NodeList selectNodes(NodeList aNodeParam,
                                 Node aContextNodeParam,
                                 String aXPathExpressionParam) throws XMLSignatureException {


        if (logger.isDebugEnabled())
            logger.debug(STRINGS[8] + aNodeParam.getLength());

        try {
            List<Node> nodeList = new ArrayList<Node>();

            // A new XPath object is built on every call, so nothing is shared between calls or
            // threads here.
            XPath xPath = XPathFactory.newInstance().newXPath();

            // Prefixes in the expression are resolved through the context node and the input
            // nodes, not through a fixed mapping.
            xPath.setNamespaceContext(new NodeNamespaceContext(aContextNodeParam, aNodeParam));
            // makes the 'here' function available to the expression
            xPath.setXPathFunctionResolver(new XPathFunctionResolverImpl(new FuncHere(aContextNodeParam)));

            // replaceAll treats STRINGS[11] as a regular expression and STRINGS[10] as a
            // replacement string, where $ and backslash have special meaning.
            aXPathExpressionParam = aXPathExpressionParam.replaceAll(STRINGS[11], STRINGS[10]);

            if (logger.isDebugEnabled())
                logger.debug(STRINGS[7] + aXPathExpressionParam);


            // The expression is compiled once and then reused for every node in the loop.
            XPathExpression xPathExpr = xPath.compile(aXPathExpressionParam);

            for (int i = 0; i < aNodeParam.getLength(); i++) {
                // XPath boolean conversion applies. A node-set result is true only when it is
                // non-empty, and the number 0 or an empty string is false; for example, a path
                // that selects nothing for a node drops that node.
                Boolean res = (Boolean) xPathExpr.evaluate(aNodeParam.item(i), XPathConstants.BOOLEAN);
                if (res) {
                	nodeList.add(aNodeParam.item(i));
                	System.out.println(STRINGS[6] + aNodeParam.item(i));
                }
            }
            if (logger.isDebugEnabled())
                logger.debug(STRINGS[5] + nodeList.size());
            return new NodeListImpl(nodeList);
        } catch (Exception e) {
            // Failures are wrapped with STRINGS[9] and STRINGS[12], then wrapped again by the
            // catch in transform.
            throw new XMLSignatureException(e, STRINGS[9], STRINGS[12]);
        }
    }

    public static void main(String[] args) throws Exception {
    }
}
