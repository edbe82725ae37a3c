package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.util.LinkedList;

import tr.gov.norverix.uekae.esya.asn.x509.AttributeTypeAndValue;

/**
* It can encode/decode ASN.1 data structures.
* ASN.1 module: CRMF
* ASN.1 type: CertReqMsg_regInfo
*
**/

public class CertReqMsg_regInfo extends Asn1Type {

  private static final long serialVersionUID = 55L;

  //************************************************************************
  // Component variables.
  //************************************************************************

  public AttributeTypeAndValue[] elements;

  //************************************************************************
  // Constructors.
  //************************************************************************

  public CertReqMsg_regInfo () {
    elements = null;
  }

  public CertReqMsg_regInfo (int size) {
    elements = new AttributeTypeAndValue[size];
  }

  public CertReqMsg_regInfo (AttributeTypeAndValue[] value) {
    elements = value;
  }

  public int getLength () {
    return elements.length;
  }

  public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength)
    throws Asn1Exception, java.io.IOException {

    int tmpLength;
    int len;

    try {

      if (explicit) {
        len = matchTag (_buf, Asn1Tag.SEQUENCE);
      }
      else {
        len = implicitLength;
      }

    }
    catch (Asn1Exception ae) {
      throw ae;
    }

    LinkedList v = new LinkedList ();
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_buf, len);
    tmpLength = 0;

    while (! _context.expired ()) {
      AttributeTypeAndValue element = new AttributeTypeAndValue ();
      element.decode (_buf, true, tmpLength);
      v.add (element);
    }

    try {
      elements = new AttributeTypeAndValue[v.size ()];
      v.toArray (elements);
      if (elements.length < 1) {
        throw new Asn1ConsVioException (decodedStrings[0], elements.length);
      }
    }
    catch (Asn1Exception ae) {
      throw ae;
    }

    return;
  }

  public int encode (Asn1BerEncodeBuffer asnBuf, boolean explicit) throws Asn1Exception {

    int totalLen = 0;


    try {
      if (elements.length < 1) {
        throw new Asn1ConsVioException (decodedStrings[1], elements.length);
      }
    }
    catch (Asn1Exception ae) {
      throw ae;
    }

    for (int i = elements.length - 1; i >= 0; i--) {
      totalLen += elements[i].encode (asnBuf, true);
    }

    if (explicit) {
      totalLen += asnBuf.encodeTagAndLength (Asn1Tag.SEQUENCE,
        totalLen);
    }

    return totalLen;
  }

  public void print (java.io.PrintStream _out, String _varName, int _level) {
    if (elements != null) {
      for (int i = 0; i < elements.length; i++) {

        // Create a new variable name.
        String newVarName =
        _varName + "" + i + "";

        // Print this element.
        elements[i].print (_out, newVarName, _level);
      }
    }
  }

  private static final String[] decodedStrings;

  static {
    // The string table is stored XOR-encoded; each entry is decoded with a repeating five-value key.
    String[] S = { "", "" };
    for (int n = 0; n < S.length; n++) {
      char[] S_chars = S[n].toCharArray();
      for (int i = 0; i < S_chars.length; i++) {
        int mask;
        switch (i % 5) {
          case 0:
            mask = 95;
            break;
          case 1:
            mask = 92;
            break;
          case 2:
            mask = 39;
            break;
          case 3:
            mask = 9;
            break;
          default:
            mask = 8;
            break;
        }
        S_chars[i] = (char) (S_chars[i] ^ mask);
      }
      S[n] = new String(S_chars).intern();
    }
    decodedStrings = S;
    setKey(KeyConstants.AsnKeyStore);
  }

}
