package tr.gov.norverix.uekae.esya.api.xmlsignature.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import javax.xml.crypto.NodeSetData;
import javax.xml.crypto.OctetStreamData;
import javax.xml.crypto.dsig.TransformService;

import tr.gov.norverix.uekae.esya.api.common.util.Base64;
import tr.gov.norverix.uekae.esya.api.xmlsignature.C14nMethod;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.core.xml.NodeListImpl;

public class XmlUtil {

    private static DocumentBuilderFactory factory() {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        return dbf;
    }

    public static Document newDocument() {
        try {
            return factory().newDocumentBuilder().newDocument();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static Document parse(InputStream aStream) throws XMLSignatureException {
        try {
            return factory().newDocumentBuilder().parse(aStream);
        } catch (Exception e) {
            throw new XMLSignatureException("Cannot parse XML", e);
        }
    }

    public static void write(Node aNode, OutputStream aStream) throws XMLSignatureException {
        try {
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(aNode), new StreamResult(aStream));
        } catch (Exception e) {
            throw new XMLSignatureException("Cannot write XML", e);
        }
    }

    public static Element[] selectChildElements(Element aParent, String aNamespace, String aLocalName) {
        List<Element> list = new ArrayList<Element>();
        for (Node n = aParent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n.getNodeType() == Node.ELEMENT_NODE && aLocalName.equals(n.getLocalName()) && aNamespace.equals(n.getNamespaceURI()))
                list.add((Element) n);
        return list.toArray(new Element[0]);
    }

    public static List<Element> selectChildElements(Element aParent) {
        List<Element> list = new ArrayList<Element>();
        for (Node n = aParent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n.getNodeType() == Node.ELEMENT_NODE)
                list.add((Element) n);
        return list;
    }

    public static Element selectChildElement(Element aParent, String aNamespace, String aLocalName) {
        Element[] all = selectChildElements(aParent, aNamespace, aLocalName);
        return all.length == 0 ? null : all[0];
    }

    public static void removeChildren(Element aElement) {
        while (aElement.getFirstChild() != null)
            aElement.removeChild(aElement.getFirstChild());
    }

    public static String getText(Element aElement) {
        return aElement == null ? null : aElement.getTextContent().trim();
    }

    public static byte[] getBase64DecodedText(Element aElement) {
        return Base64.decode(getText(aElement).replaceAll("\\s", ""));
    }

    public static void setBase64EncodedText(Element aElement, byte[] aData) {
        aElement.setTextContent(Base64.encode(aData));
    }

    /** aNode alt agacini (ata isim uzaylariyla) JDK TransformService ile kanoniklestirir. */
    public static byte[] outputDOM(Node aNode, C14nMethod aC14nMethod) throws XMLSignatureException {
        return outputDOM(getNodeSet(aNode, true), aC14nMethod);
    }

    public static byte[] outputDOM(NodeList aNodeSet, C14nMethod aC14nMethod) throws XMLSignatureException {
        final List<Node> nodes = new ArrayList<Node>();
        for (int i = 0; i < aNodeSet.getLength(); i++)
            nodes.add(aNodeSet.item(i));
        try {
            TransformService ts = TransformService.getInstance(aC14nMethod.getURL(), "DOM");
            ts.init(null);
            NodeSetData data = new NodeSetData() {
                public java.util.Iterator iterator() {
                    return nodes.iterator();
                }
            };
            return ((OctetStreamData) ts.transform(data, null)).getOctetStream().readAllBytes();
        } catch (Exception e) {
            throw new XMLSignatureException("Canonicalization failed", e);
        }
    }

    /** aNode alt agacinin XPath dugum kumesi (belge sirasinda). */
    public static NodeList getNodeSet(Node aNode, boolean aWithComments) {
        List<Node> nodes = new ArrayList<Node>();
        collect(aNode, nodes, aWithComments);
        return new NodeListImpl(nodes);
    }

    public static boolean isDescendantOrSelf(Node aAncestor, Node aNode) {
        for (Node n = aNode; n != null; n = n.getNodeType() == Node.ATTRIBUTE_NODE ? ((Attr) n).getOwnerElement() : n.getParentNode())
            if (n == aAncestor)
                return true;
        return false;
    }

    /** Ayristirilan belgede kapsamdaki isim uzayi bildirimlerini elementlere yazar. */
    public static void circumventBug2650(Document aDocument) {
        aDocument.normalizeDocument();
    }

    private static void collect(Node aNode, List<Node> aNodes, boolean aWithComments) {
        if (aNode.getNodeType() == Node.COMMENT_NODE && !aWithComments)
            return;
        aNodes.add(aNode);
        if (aNode.getAttributes() != null)
            for (int i = 0; i < aNode.getAttributes().getLength(); i++)
                aNodes.add(aNode.getAttributes().item(i));
        for (Node n = aNode.getFirstChild(); n != null; n = n.getNextSibling())
            collect(n, aNodes, aWithComments);
    }
}
