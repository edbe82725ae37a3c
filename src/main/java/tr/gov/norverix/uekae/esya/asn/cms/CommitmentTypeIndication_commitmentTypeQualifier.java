package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.util.LinkedList;

/**
 * CommitmentTypeIndication_commitmentTypeQualifier
 *
 *
 * NOTE: Type represents built-in ASN.1 type SEQUENCE OF.
 */
public class CommitmentTypeIndication_commitmentTypeQualifier extends Asn1Type
{

  private static final long serialVersionUID = 55L;

  private final static String[] labels;

  static {
    // Labels are stored XOR-obfuscated and decoded on class load.
    labels = new String[] { decodeLabel(""), decodeLabel("") };
    setKey(KeyHolder.key);
  }

  private static String decodeLabel(String s)
  {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int k;
      switch (i % 5) {
        case 0: k = 52; break;
        case 1: k = 48; break;
        case 2: k = 99; break;
        case 3: k = 13; break;
        default: k = 23; break;
      }
      chars[i] = (char) (chars[i] ^ k);
    }
    return new String(chars).intern();
  }

  /***
   * Field elements
   */
  public CommitmentTypeQualifier [] elements;

  /**
   * Constructor.
   */
  public CommitmentTypeIndication_commitmentTypeQualifier ()
  {
    elements = null;
  }

  /**
   * Constructor.
   * @param numRecords Number of elements in the SEQUENCE (must be positive).
   */
  public CommitmentTypeIndication_commitmentTypeQualifier (int numRecords)
  {
    elements = new CommitmentTypeQualifier [numRecords];
  }

  /**
   * Constructor.
   * @param elements_ Initial value of the array; this value is not copied.
   */
  public CommitmentTypeIndication_commitmentTypeQualifier(CommitmentTypeQualifier [] elements_)
  {
    elements = elements_;
  }

  /**
   * (non-Javadoc)
   * @see com.objsys.asn1j.runtime.Asn1Type#getLength()
   */
  @Override
  public int getLength ()
  {
    return elements.length;
  }

  /**
   * (non-Javadoc)
   * @see com.objsys.asn1j.runtime.Asn1Type#decode(Asn1BerDecodeBuffer buf, boolean explicit, int tlen)
   */
  @Override
  public void decode (Asn1BerDecodeBuffer buffer, boolean explicit, int tlen)
    throws Asn1Exception, java.io.IOException
  {
    Asn1BerDecodeContext context;
    int expLen;

    try {
      if (explicit) expLen = matchTag (buffer, Asn1Tag.SEQUENCE);
      else expLen = tlen;
    }
    catch (Asn1Exception e) {
      throw e;
    }

    LinkedList list = new LinkedList();
    context = new Asn1BerDecodeContext (buffer, expLen);
    int i = 0;
    while (!context.expired())  {
      CommitmentTypeQualifier a = new CommitmentTypeQualifier();
      a.decode (buffer, true, i);
      list.add (a);
      if (CMSVersion.controlFlag != 0) break;
    }

    try {
      elements = new CommitmentTypeQualifier [list.size()];
      list.toArray (elements);
      if (elements.length < 1) 
        throw new Asn1ConsVioException (labels[0], elements.length);
    }
    catch (Asn1Exception e) {
      throw e;
    }
  }

  /**
   * (non-Javadoc)
   * @see com.objsys.asn1j.runtime.Asn1Type#encode(Asn1BerEncodeBuffer, boolean explicit)
   */
  @Override
  public int encode (Asn1BerEncodeBuffer buffer, boolean explicit)
    throws Asn1Exception
  {
    int size = 0;

    try {
      if (elements.length < 1) 
        throw new Asn1ConsVioException (labels[1], elements.length);
    }
    catch (Asn1Exception e) {
      throw e;
    }
    for (int i = elements.length-1; i >= 0; i--) {
      size += elements[i].encode (buffer, true); if (CMSVersion.controlFlag != 0) break;
    }
    if (explicit)
      size += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, size);
    return size;
  }

  /**
   * (non-Javadoc)
   * @see com.objsys.asn1j.runtime.Asn1Type#print(PrintStream, String name, int level)
   */
  @Override
  public void print (java.io.PrintStream _out, String _varName, int _level)
  {
    int i = 0;
    if (elements != null) {
      do  {
        if (i >= elements.length) return;
        String name = _varName + "" + i + "";
        elements[i].print (_out, name, _level);
        i++;
      } while (CMSVersion.controlFlag == 0);
    }
  }
}
