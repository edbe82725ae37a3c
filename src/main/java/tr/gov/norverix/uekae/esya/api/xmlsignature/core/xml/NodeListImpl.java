package tr.gov.norverix.uekae.esya.api.xmlsignature.core.xml;

import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NodeListImpl implements NodeList {
    private final List<Node> mNodes;

    public NodeListImpl(List<Node> aNodes) {
        mNodes = aNodes;
    }

    public Node item(int aIndex) {
        return aIndex < mNodes.size() ? mNodes.get(aIndex) : null;
    }

    public int getLength() {
        return mNodes.size();
    }
}
