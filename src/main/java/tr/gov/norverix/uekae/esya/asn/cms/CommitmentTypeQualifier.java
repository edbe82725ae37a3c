package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

/**
 * CommitmentTypeQualifier
 */
public class CommitmentTypeQualifier extends Asn1Type {

  private static final long serialVersionUID = 55L;

  /**
   * Field commitmentTypeIdentifier
   */
  public Asn1ObjectIdentifier commitmentTypeIdentifier;

  /**
   * Field qualifier
   */
  public Asn1OpenType qualifier;
  private final static String[] labels;

  static {
    // Labels are stored XOR-obfuscated and decoded on class load.
    labels = new String[] {
      decodeLabel(""), decodeLabel(""), decodeLabel(""),
      decodeLabel(""), decodeLabel(""), decodeLabel("")
    };
    setKey(KeyHolder.key);
  }

  private static String decodeLabel(String s)
  {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int k;
      switch (i % 5) {
        case 0: k = 57; break;
        case 1: k = 8; break;
        case 2: k = 80; break;
        case 3: k = 95; break;
        default: k = 35; break;
      }
      chars[i] = (char) (chars[i] ^ k);
    }
    return new String(chars).intern();
  }

  /**
   * Constructor.
   */
  public CommitmentTypeQualifier()
  {
    init();
  }

  /**
   * Constructor.
   * @param commitmentTypeIdentifier_ Initial value of the commitmentTypeIdentifier
   *        field.
   * @param qualifier_ Initial value of the qualifier field.
   */
  public CommitmentTypeQualifier (Asn1ObjectIdentifier commitmentTypeIdentifier_,
                                  Asn1OpenType qualifier_)
  {
    commitmentTypeIdentifier = commitmentTypeIdentifier_;
    qualifier = qualifier_;
  }

  /**
   * Constructor.
   * @param commitmentTypeIdentifier_ Initial value of the commitmentTypeIdentifier
   *        object ID.
   * @param qualifier_ Initial value of the qualifier field.
   */
  public CommitmentTypeQualifier (int[] commitmentTypeIdentifier_,
                                  Asn1OpenType qualifier_)
  {
    commitmentTypeIdentifier = new Asn1ObjectIdentifier (commitmentTypeIdentifier_);
    qualifier = qualifier_;
  }

  /**
   * Initialize all members fields.
   */
  public void init()
  {
    commitmentTypeIdentifier = null;
    qualifier = null;
  }

  /**
   * (non-Javadoc)
   * @see com.objsys.asn1j.runtime.Asn1Type#decode(Asn1BerDecodeBuffer buf, boolean explicit, int tlen)
   */
  @Override
  public void decode (Asn1BerDecodeBuffer buffer, boolean explicit, int tlen)
    throws Asn1Exception, java.io.IOException
  {
    int expLen;

    try {
      if (explicit) expLen = matchTag (buffer, Asn1Tag.SEQUENCE);
      else expLen = tlen;
    }
    catch (Asn1Exception e) {
      throw e;
    }

    init();
    Asn1BerDecodeContext context = new Asn1BerDecodeContext (buffer, expLen);

    IntHolder lenHolder = new IntHolder();
    /*
     * Decode component commitmentTypeIdentifier (required).
     */
    try {
      if (context.matchElemTag ((short) 0, (short) 0, 6, lenHolder, false)) {
        commitmentTypeIdentifier = new Asn1ObjectIdentifier();
        commitmentTypeIdentifier.decode (buffer, true, lenHolder.value);
        if (CMSVersion.controlFlag != 0)
          throw new Asn1MissingRequiredException (buffer, labels[5]);
      }
      else  {
        throw new Asn1MissingRequiredException (buffer, labels[5]);
      }
    }
    catch (Asn1Exception e) {
      throw e;
    }
    if (context.expired())
      throw new Asn1MissingRequiredException (buffer);
    qualifier = new Asn1OpenType();
    qualifier.decode (buffer, true, 0);
    if (CMSVersion.controlFlag != 0)
      throw new Asn1MissingRequiredException (buffer);
    if (!context.expired()) {
      /*
       * Check for extra elements in the SEQUENCE.
       */
      Asn1Tag tag = buffer.peekTag ();
      try {
        if (tag.equals((short) 0, (short) 0, 6))
          throw new Asn1SeqOrderException();
      }
      catch (Asn1Exception e) {
        throw e;
      }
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
      if (qualifier != null) {
        size += qualifier.encode(buffer, true);
        if (CMSVersion.controlFlag != 0)
          throw new Asn1MissingRequiredException (labels[1]);
      }
      else {
        throw new Asn1MissingRequiredException (labels[1]);
      }
    }
    catch (Asn1Exception e) {
      throw e;
    }
    try {
      if (commitmentTypeIdentifier != null) {
        size += commitmentTypeIdentifier.encode (buffer, true);
        if (CMSVersion.controlFlag != 0)
          throw new Asn1MissingRequiredException (labels[0]);
      }
      else
        throw new Asn1MissingRequiredException (labels[0]);
    }
    catch (Asn1Exception e) {
      throw e;
    }
    if (explicit) size += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, size);
    return size;
  }

  /**
   * (non-Javadoc)
   * @see com.objsys.asn1j.runtime.Asn1Type#print(PrintStream, String, int level)
   */
  @Override
  public void print (java.io.PrintStream _out, String _varName, int _level)
  {
    indent (_out, _level);
    _out.println (_varName + labels[4]);
    try {
      if (commitmentTypeIdentifier != null) 
        commitmentTypeIdentifier.print (_out, labels[2], _level+1);
    }
    catch (Asn1MissingRequiredException e) {
      throw e;
    }
    try {
      if (qualifier != null) 
        qualifier.print (_out, labels[3], _level+1);
    }
    catch (Asn1MissingRequiredException e) {
      throw e;
    }
    indent (_out, _level);
    _out.println ("");
  }
}
