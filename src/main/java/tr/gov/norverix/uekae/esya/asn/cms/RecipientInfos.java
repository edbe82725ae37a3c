/*
 * Holds a SET OF RecipientInfo as a public array that callers may fill directly, and decodes and
 * encodes it under the universal SET tag. Decoding collects elements until the declared length is
 * used up, then rejects an empty set. Encoding rejects an empty array and writes the elements back
 * to front so they appear in array order. The two error messages built at class load go with those
 * two empty-set checks.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;

public class RecipientInfos extends Asn1Type {


	private static final long serialVersionUID = 55L;

  /**
   * Null after the no-argument constructor; it must be non-null before encode, which reads its
   * length first.
   */
  public RecipientInfo elements[];

  private static final String[] errorMessages;
  static {
    String[] masked = { "", "" };
    errorMessages = new String[masked.length];
    for (int i = 0; i < masked.length; i++) {
      errorMessages[i] = unmask(masked[i]);
    }
    setKey(CertFormatKeys.AsnKeyStore);
  }

  // Reverses the XOR masking applied to the string table entries
  private static String unmask(String s)
  {
    char[] chars = s.toCharArray();
    int i = 0;
    if (chars.length > 0) do {
      int mask;
      switch (i % 5) {
      case 0: mask = 23; break;
      case 1: mask = 107; break;
      case 2: mask = 68; break;
      case 3: mask = 12; break;
      default: mask = 8; break;
      }
      chars[i] = (char) (chars[i] ^ mask);
      i++;
    } while (i < chars.length);
    return new String(chars).intern();
  }

  public RecipientInfos()
  {
      elements = null;
  }

  public RecipientInfos(int elemCount)
  {
    // Allocates slots only; each stays null until the caller assigns an element.
    elements = new RecipientInfo[elemCount];
  }

  public RecipientInfos(RecipientInfo [] elements_)
  {
    // Keeps the caller's array itself, so later changes to that array show here.
    elements = elements_;
  }



  public void decode(Asn1BerDecodeBuffer _b, boolean explicit, int implicitLen)
    throws Asn1Exception, IOException
  {

    int explicitLen;

    // When called implicitly, the caller has already consumed the tag and passes the content
    // length.
    explicitLen = implicitLen;
    try {
      if (explicit) {
        explicitLen = matchTag(_b, Asn1Tag.SET);
      }
    }
    catch (Asn1Exception e) {
      throw e;
    }

    java.util.LinkedList elemList = new java.util.LinkedList();
    // The context reports expired once the content given by explicitLen has been consumed.
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext(_b, explicitLen);
    while ( ! _context.expired())
    {
        RecipientInfo	element = new RecipientInfo();
        try {
            // Each element is a choice whose decode reads its own tag, so no implicit length is
            // passed.
            element.decode(_b, true, 0);
            elemList.add(element);
        }
        catch (Asn1Exception ee) {
            throw ee;
        }
    }

    try {
        // The list allows an unknown count; copying it to an exact-size array makes
        // elements.length the decoded count, which must be at least one.
        elements = new RecipientInfo[elemList.size()];
        elemList.toArray(elements);
        if (elements.length < 1) {
          throw new Asn1ConsVioException(errorMessages[0],
                                         elements.length);
        }
    }
    catch (Asn1Exception e) {
        throw e;
    }
    try {
      // -9999 marks an indefinite length, closed by an end-of-contents tag
      if ( explicit && ( explicitLen == -9999 ) )
      {
        matchTag(_b, Asn1Tag.EOC);
      }
    }
    catch (Asn1Exception e) {
      throw e;
    }
  }


  public int encode(Asn1BerEncodeBuffer _b, boolean explicit)
    throws Asn1Exception
  {

    int explicitLen = 0;
    
   try {
      if (elements.length < 1) {
        throw new Asn1ConsVioException(errorMessages[1],
                                       elements.length);
      }
    }
    catch (Asn1Exception e) {
      throw e;
    }
    // The buffer grows towards the front, so encoding from the last index leaves element 0 first:
    // for three elements the write order is 2, 1, 0 and the output reads 0, 1, 2.
    for (int _idx = (elements.length - 1); _idx >= 0; _idx -= 1)
    {
      explicitLen += elements[_idx].encode(_b, true);
    }

    if (explicit) {
      // The SET header is prepended last, using the summed element lengths, and its size is added
      // to the total.
      explicitLen += _b.encodeTagAndLength(Asn1Tag.SET, explicitLen);
    }
    return explicitLen;
  }

  public void print(java.io.PrintStream _out, String _varName, int _level)
  {

    String _compName;
    if (elements != null) {
      for (int _i0 = 0; _i0 < elements.length; _i0 += 1) {
        // Each element prints at the same level with its index appended to the variable name, such
        // as recipients0, recipients1.
        _compName = _varName + "" +  _i0 + "";
        elements[_i0].print(_out, _compName, _level);
      }
    }
  }
}
