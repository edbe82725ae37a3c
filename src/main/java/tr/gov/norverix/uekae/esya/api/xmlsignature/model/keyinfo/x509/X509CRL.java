package tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo.x509;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

/**
 * Ds:X509CRL elementi
 *
 */
public class X509CRL extends X509DataElement
{
  private static final String elementName = decode("");
  private byte[] crlBytes;

	/**
	 * Yaratır
	 * @param aContext Bağlam
	 * @param aCRLBytes Yükün base64 decode edilmiş hali
	 */
  public X509CRL (Context aContext, byte[] aCRLBytes) {
    super(aContext);
    crlBytes = aCRLBytes;
    XmlUtil.setBase64EncodedText(mElement, aCRLBytes);
  }

	/**
	 * Parse edilerek oluşturur
	 * @param aElement parse edilecek element
	 * @param aContext bağlam
	 * @throws XMLSignatureException
	 */
  public X509CRL (Element aElement, Context aContext) throws XMLSignatureException {
    super(aElement, aContext);
    crlBytes = XmlUtil.getBase64DecodedText(mElement);
  }

	/**
	 * CRL byte larını döndürür
	 */
	public byte[] getCRLBytes() {
		return crlBytes;
	}

  // Sabit metnin XOR maskesini çözer
  private static String decode(String aEncoded) {
    char[] chars = aEncoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 5) {
        case 0:
          mask = 36;
          break;
        case 1:
          mask = 66;
          break;
        case 2:
          mask = 42;
          break;
        case 3:
          mask = 83;
          break;
        default:
          mask = 89;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }

  @Override
  public String getLocalName() {
    return elementName;
  }
}
