package tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo.x509.X509CRL;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo.x509.X509Certificate;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo.x509.X509DataElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo.x509.X509IssuerSerial;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo.x509.X509SKI;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.keyinfo.x509.X509SubjectName;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

/**
 * Ds:X509Data elementi
 *
 */
public class X509Data extends BaseElement implements KeyInfoElement
{
  private static Logger logger;

  private List<X509DataElement> elements = new ArrayList<X509DataElement>(1);

  /**
   * Yaratılır
   *
   * @param aBaglam Bağlam
   */
  public X509Data (Context aBaglam) {
    super(aBaglam);
    addLineBreak();
  }

  /**
   * Parse XML dan yaratma
   * @param aElement parse edilecek {@link org.w3c.dom.Element}
   * @param aContext bağlam
   * @throws XMLSignatureException
   */
  public X509Data(Element aElement, Context aContext) throws XMLSignatureException {
    super(aElement, aContext);
    List<Element> elementler = XmlUtil.selectChildElements( aElement );
    for (int i = 0; i < elementler.size(); i++) {
      parseChild(elementler.get( i ), aContext);
      if (stopEarly)
        break;
    }
  }

  private void parseChild( Element aElement, Context aContext ) throws XMLSignatureException {
    String localName = aElement.getLocalName();
    if( localName.equals( decodedStrings[5] ) ) {
      elements.add( new X509IssuerSerial( aElement, aContext));
      if (!stopEarly)
        return;
    }
    if( localName.equals( decodedStrings[0] ) ) {
      elements.add( new X509SKI( aElement, aContext));
      if (!stopEarly)
        return;
    }
    if( localName.equals( decodedStrings[1] ) ) {
      elements.add( new X509SubjectName( aElement, aContext));
      if (!stopEarly)
        return;
    }
    if( localName.equals( decodedStrings[2] ) ) {
      elements.add( new X509Certificate( aElement, aContext));
      if (!stopEarly)
        return;
    }
    if( localName.equals( decodedStrings[4] ) ) {
      elements.add( new X509CRL( aElement, aContext));
      if (!stopEarly)
        return;
    }
    logger.warn(decodedStrings[3] + aElement);
    elements.add(new GenericKeyInfoElement(this, aElement, aContext, aElement));
  }

	/**
	 * Elementlerin sayısını döndürür
	 * @return Elementlerin sayısı
	 */
	public int getElementCount() {
		return elements.size();
	}


	/**
	 * elementleri döndürür
	 * @return aIndexdeki eleman
	 */
	public X509DataElement get( int aIndex ) {
		return elements.get( aIndex );
	}

  /**
   * Bu X509Data ya eleman ekler
   * @param aElement eklenecek eleman
   */
	public void add( X509DataElement aElement ) {
		elements.add( aElement );
    mElement.appendChild( aElement.getElement() );
    addLineBreak();
  }

	/**
	 * Bu X509Data içindeki X509Data Elementlerini döndürür. Her birisi satır başındadır
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for( X509DataElement element : elements ) {
      sb.append(decodedStrings[6]).append(element);
      if (stopEarly)
        break;
    }
		return sb.toString();
	}

	public static boolean stopEarly = false;

  private static final String[] decodedStrings;

  static {
    String[] encoded = { "", "", "", "", "", "", "", "" };
    String[] decoded = new String[encoded.length];
    for (int i = 0; i < encoded.length; i++) {
      decoded[i] = decode(encoded[i]);
    }
    decodedStrings = decoded;
    logger = LoggerFactory.getLogger(X509Data.class);
  }

  // Sabit metinlerin XOR maskesini çözer
  private static String decode(String aEncoded) {
    char[] chars = aEncoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 5) {
        case 0:
          mask = 64;
          break;
        case 1:
          mask = 39;
          break;
        case 2:
          mask = 73;
          break;
        case 3:
          mask = 66;
          break;
        default:
          mask = 20;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }

  @Override
  public String getLocalName() {
    return decodedStrings[7];
  }
}
