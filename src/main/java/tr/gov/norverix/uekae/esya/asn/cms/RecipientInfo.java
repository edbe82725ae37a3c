/*
 * Holds one CMS RecipientInfo CHOICE: exactly one of five recipient structures, tracked by the
 * choiceID and element inherited from Asn1Choice. Decoding reads the outer tag and length once,
 * picks the alternative from that tag, and lets the chosen class decode its own contents. Encoding
 * works the other way: it writes the element's contents before its tag and length, because the
 * encode buffer grows from the end towards the front. The name table built at class load is read
 * only by getElemName and print.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;

public class RecipientInfo extends Asn1Choice {


	private static final long serialVersionUID = 55L;

  /**
   * Choice ids are internal selectors, not tag numbers: _KTRI is carried as a plain SEQUENCE, and
   * each later id N is carried under context tag [N-1], so _KARI (2) travels as [1].
   */
  public static final byte _KTRI	= 1;
  public static final byte _KARI	= 2;
  public static final byte _KEKRI	= 3;
  public static final byte _PWRI	= 4;
  public static final byte _ORI	= 5;

  private static final String[] choiceNames;
  static {
    // The table has seven slots; getElemName reads slots 1 to 6 and print reads slot 0.
    String[] masked = { "", "", "", "", "", "", "" };
    choiceNames = new String[masked.length];
    for (int i = 0; i < masked.length; i++) {
      choiceNames[i] = unmask(masked[i]);
    }
    setKey(CertFormatKeys.AsnKeyStore);
  }

  // Reverses the XOR masking applied to the string table entries
  private static String unmask(String s)
  {
    char[] chars = s.toCharArray();
    int i = 0;
    // Each character is XORed with a key that cycles through five values by position, so index 5
    // reuses the index-0 key; the guard keeps a zero-length array from being indexed.
    if (chars.length > 0) do {
      int mask;
      switch (i % 5) {
      case 0: mask = 88; break;
      case 1: mask = 26; break;
      case 2: mask = 27; break;
      case 3: mask = 1; break;
      default: mask = 113; break;
      }
      chars[i] = (char) (chars[i] ^ mask);
      i++;
    } while (i < chars.length);
    // Interning makes equal entries share one String instance.
    return new String(chars).intern();
  }

  public RecipientInfo()
  {
  }

  
  public RecipientInfo(byte choiceId_, Asn1Type element_)
  {
    setElement(choiceId_, element_);
  }


  public String getElemName()
  {
    // Maps the current choiceID to its slot in the name table; any id outside 1 to 5 falls through
    // to slot 3.
    try {
      switch (choiceID) {
      case _KTRI: return choiceNames[2];
      case _KARI: return choiceNames[4];
      case _KEKRI: return choiceNames[6];
      case _PWRI: return choiceNames[5];
      case _ORI: return choiceNames[1];
      }
    }
    catch (Asn1InvalidChoiceOptionException ioe) {
      throw ioe;
    }
    return choiceNames[3];
  }

  
  public void set_ktri(KeyTransRecipientInfo value)
  {
    setElement(_KTRI, value);
  }

  public void set_kari(KeyAgreeRecipientInfo value)
  {
    setElement(_KARI, value);
  }

  public void set_kekri(KEKRecipientInfo value)
  {
    setElement(_KEKRI, value);
  }

  public void set_pwri(PasswordRecipientInfo value)
  {
    setElement(_PWRI, value);
  }

  public void set_ori(OtherRecipientInfo value)
  {
    setElement(_ORI, value);
  }


    
  public void decode(Asn1BerDecodeBuffer _b, boolean explicit, int implicitLen)
    throws Asn1Exception, IOException
  {
    int explicitLen; 
    Asn1Tag _tag = new Asn1Tag();
    int decodedLen;
    // Marks the start so the SEQUENCE alternative can rewind; the limit of 8 bytes only has to
    // cover the tag and length header read next.
    _b.mark (8);
    // The content length from this header is the length each alternative decodes against, and
    // decodedLen keeps the byte count taken after the header so the final check can compare the
    // two.
    explicitLen = _b.decodeTagAndLength (_tag);
    decodedLen = _b.getByteCount();

    try {
      // Class 0 with the constructed bit (32) and number 16 is a universal SEQUENCE; the reader is
      // rewound so KeyTransRecipientInfo reads the header again itself with explicit set to true.
      if (_tag.equals ((short)0, (short)32, 16)) {
        Asn1Type _element = new KeyTransRecipientInfo();
        _b.reset();
        _element.decode(_b, true, explicitLen);
        setElement(_KTRI, _element);
      }

      else if (_tag.equals ((short)128, (short)32, 1)) {
        Asn1Type _element = new KeyAgreeRecipientInfo();
        _element.decode(_b, false, explicitLen);
        setElement(_KARI, _element);
        // -9999 marks an indefinite length, closed by an end-of-contents tag
        if (explicitLen == -9999) {
          matchTag(_b, Asn1Tag.EOC);
        }
      }

      else if (_tag.equals ((short)128, (short)32, 2)) {
        Asn1Type _element = new KEKRecipientInfo();
        _element.decode(_b, false, explicitLen);
        setElement(_KEKRI, _element);
        if (explicitLen == -9999) {
          matchTag(_b, Asn1Tag.EOC);
        }
      }

      else if (_tag.equals ((short)128, (short)32, 3)) {
        Asn1Type _element = new PasswordRecipientInfo();
        _element.decode(_b, false, explicitLen);
        setElement(_PWRI, _element);
        if (explicitLen == -9999) {
          matchTag(_b, Asn1Tag.EOC);
        }
      }

      else if (_tag.equals ((short)128, (short)32, 4)) {
        Asn1Type _element = new OtherRecipientInfo();
        _element.decode(_b, false, explicitLen);
        setElement(_ORI, _element);
        if (explicitLen == -9999) {
          matchTag(_b, Asn1Tag.EOC);
        }
      }
      else {
        // A tag of any other number or class rejects the whole choice.
        throw new Asn1InvalidChoiceOptionException(_b, _tag);
      }

    }
    catch (Asn1Exception e) {
      throw e;
    }
    decodedLen = _b.getByteCount() - decodedLen;
    // Indefinite lengths skip the check because no byte count was declared; otherwise consumed
    // bytes must equal the declared length, so a header saying 40 with 38 bytes consumed fails.
    if ( ( explicitLen != -9999 ) && ( explicitLen != decodedLen ) ) {
      throw new Asn1InvalidLengthException();
    }
  }


  public int encode(Asn1BerEncodeBuffer _b, boolean explicit)
    throws Asn1Exception
  {
    int explicitLen = 0;
    

    try {
      switch (choiceID) {
      case _KTRI:
        // Encoded with its own SEQUENCE tag, so no outer tag is added.
        explicitLen += ((KeyTransRecipientInfo)getElement()).encode(_b, true);
        break;

      case _KARI:
        explicitLen += ((KeyAgreeRecipientInfo)getElement()).encode(_b, false);
        // The tag and length are written after the contents, taking the running length as their
        // length, and the header's own bytes are added to the total returned.
        explicitLen += _b.encodeTagAndLength( (short)128, (short)32, 1, explicitLen);
        break;

      case _KEKRI:
        explicitLen += ((KEKRecipientInfo)getElement()).encode(_b, false);
        explicitLen += _b.encodeTagAndLength( (short)128, (short)32, 2, explicitLen);
        break;

      case _PWRI:
        explicitLen += ((PasswordRecipientInfo)getElement()).encode(_b, false);
        explicitLen += _b.encodeTagAndLength( (short)128, (short)32, 3, explicitLen);
        break;

      case _ORI:
        explicitLen += ((OtherRecipientInfo)getElement()).encode(_b, false);
        explicitLen += _b.encodeTagAndLength( (short)128, (short)32, 4, explicitLen);
        break;
      default:
        // A choice without a valid id set cannot be encoded.
        throw new Asn1InvalidChoiceOptionException();
      }
    }
    catch (Asn1Exception e) {
      throw e;
    }
    return explicitLen;
  }


  public void print(java.io.PrintStream _out, String _varName, int _level)
  {

    try {
      indent(_out, _level);
      // Prints the variable name with the slot-0 suffix, then the chosen element one level deeper
      // under its choice name, then an indented blank line.
      _out.println(_varName + choiceNames[0]);

      if (element != null) {
        element.print(_out, getElemName(), _level + 1);
      }
    }
    catch (Asn1InvalidChoiceOptionException ioe) {
      throw ioe;
    }
    indent(_out, _level);
    _out.println ("");
  }
}
