package tr.gov.norverix.uekae.esya.api.xmlsignature.transforms.xpath;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPathFunction;
import javax.xml.xpath.XPathFunctionResolver;

public class XPathFunctionResolverImpl implements XPathFunctionResolver {
    private final FuncHere mHere;

    public XPathFunctionResolverImpl(FuncHere aHere) {
        mHere = aHere;
    }

    public XPathFunction resolveFunction(QName aName, int aArity) {
        return "here".equals(aName.getLocalPart()) && aArity == 0 ? mHere : null;
    }
}
