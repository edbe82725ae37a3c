package tr.gov.norverix.uekae.esya.api.xmlsignature.transforms.xpath;

import java.util.List;

import javax.xml.xpath.XPathFunction;

import org.w3c.dom.Node;

import tr.gov.norverix.uekae.esya.api.xmlsignature.core.xml.NodeListImpl;

/** XMLDSig XPath 'here()' islevi: ifadeyi tasiyan dugumu dondurur. */
public class FuncHere implements XPathFunction {
    private final Node mHere;

    public FuncHere(Node aHere) {
        mHere = aHere;
    }

    public Object evaluate(List aArgs) {
        return new NodeListImpl(List.of(mHere));
    }
}
