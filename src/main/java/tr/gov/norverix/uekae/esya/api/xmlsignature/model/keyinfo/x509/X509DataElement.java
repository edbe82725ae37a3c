package tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo.x509;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;

/**
 * Ds:X509Data altındaki elementlerin sahip olması gereken özellikler
 *
 */
public abstract class X509DataElement extends BaseElement {
  private static final String namespace = decode("");

  protected X509DataElement(Context aContext)
  {
    super(aContext);
  }

  protected X509DataElement(Element aElement, Context aContext) throws XMLSignatureException {
    super(aElement, aContext);
  }

	public static int count = 0;

  // Sabit metnin XOR maskesini çözer
  private static String decode(String aEncoded) {
    char[] chars = aEncoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 5) {
        case 0:
          mask = 49;
          break;
        case 1:
          mask = 88;
          break;
        case 2:
          mask = 37;
          break;
        case 3:
          mask = 3;
          break;
        default:
          mask = 52;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }

  @Override
  public String getNamespace() {
    return namespace;
  }

}
