package tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo.x509;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.c14n.core.utils.I18n;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

/**
 * Ds:X509Certificate elementi
 *
 */
public class X509Certificate extends X509DataElement
{
  private static final Logger logger;

  private static final String[] decodedStrings;

  static {
    String[] encoded = { "", "", "", "", "", "", "", "" };
    String[] decoded = new String[encoded.length];
    for (int i = 0; i < encoded.length; i++) {
      decoded[i] = decode(encoded[i]);
    }
    decodedStrings = decoded;
    logger = LoggerFactory.getLogger(X509Certificate.class);
  }

  private byte[] certificateBytes;
  private ECertificate certificate;

	/**
	 * Yaratır
	 * @param aBaglam Bağlam
	 * @param aCertificateBytes Sertifikanın encoded hali
	 * @throws XMLSignatureException Sertifika parse edilemezse
	 */
  public X509Certificate( Context aBaglam, byte[] aCertificateBytes ) throws XMLSignatureException {
    super(aBaglam);
    certificateBytes = aCertificateBytes;
    XmlUtil.setBase64EncodedText(mElement, aCertificateBytes);
    try {
        certificate = new tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate(certificateBytes);
    } catch (Exception e) {
      logger.error(decodedStrings[2], e);
      throw new XMLSignatureException(e, decodedStrings[0],decodedStrings[1], I18n.translate(decodedStrings[3]));
    }
  }

	/**
	 * Yaratır
	 * @param aBaglam Bağlam
	 * @param aCertificate ECertificate tipi sertifika
	 */
  public X509Certificate( Context aBaglam, ECertificate aCertificate ) {
    super( aBaglam );
		certificate = aCertificate;
    certificateBytes = aCertificate.getEncoded();
    XmlUtil.setBase64EncodedText(mElement, certificateBytes);
  }

	/**
	 * XML den parse edilerek yaratılır
	 * @param aElement parse edilecek Ds:X509Certificate
	 * @param aContext bağlam
	 * @throws XMLSignatureException
	 */
  public X509Certificate (Element aElement, Context aContext) throws XMLSignatureException {
    super(aElement, aContext);
    
    certificateBytes = XmlUtil.getBase64DecodedText(mElement);
    try {
        certificate = new ECertificate(certificateBytes);
    } catch (Exception e) {
      logger.error(decodedStrings[7], e);
      throw new XMLSignatureException(e, decodedStrings[6],aElement.getTagName(), I18n.translate(decodedStrings[5]));
    }
  }

  /**
   *
   * @return Sertifikanın decoded hali
   */
  public byte[] getCertificateBytes() {
    return certificateBytes;
  }

	/**
	 * Sertifikayı ECertificate olarak döndürür.
	 */
	public tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate getCertificate() {
		return certificate;
	}

  /**
   * Sertifikayı ve byte larını günceller
   * @param aCertificate yeni sertifika
   */
  public void setCertificateBytes(ECertificate aCertificate) {
    certificate = aCertificate;
    byte [] newBytes = aCertificate.getEncoded();
    XmlUtil.setBase64EncodedText(mElement, newBytes);
    certificateBytes = newBytes;
  }

	/**
	 * Sertifikayı string gösterimini döndürür
	 * @return Sertifikanın string hali
	 */
	public String toString() {
		return certificate.toString();
	}

  // Sabit metinlerin XOR maskesini çözer
  private static String decode(String aEncoded) {
    char[] chars = aEncoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 5) {
        case 0:
          mask = 125;
          break;
        case 1:
          mask = 17;
          break;
        case 2:
          mask = 30;
          break;
        case 3:
          mask = 122;
          break;
        default:
          mask = 47;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }

  public String getLocalName() {
    return decodedStrings[4];
  }
}
