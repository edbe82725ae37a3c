package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

/**
 * CommitmentTypeIndication
 *
 * commitmentTypeId Asn1ObjectIdentifier
 * commitmentTypeQualifier CommitmentTypeIndication_commitmentTypeQualifier
 */
public class CommitmentTypeIndication extends Asn1Type {

  private static final long serialVersionUID = 55L;

  /**
   * Field commitmentTypeId
   */
  public Asn1ObjectIdentifier commitmentTypeId;

  /**
   * Field commitmentTypeQualifier
   */
  public CommitmentTypeIndication_commitmentTypeQualifier commitmentTypeQualifier;
  private final static String[] labels;

  static {
    // Labels are stored XOR-obfuscated and decoded on class load.
    labels = new String[] {
      decodeLabel(""), decodeLabel(""), decodeLabel(""), decodeLabel(""), decodeLabel("")
    };
    setKey(KeyHolder.key);
  }

  private static String decodeLabel(String s)
  {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int k;
      switch (i % 5) {
        case 0: k = 45; break;
        case 1: k = 120; break;
        case 2: k = 16; break;
        case 3: k = 45; break;
        default: k = 13; break;
      }
      chars[i] = (char) (chars[i] ^ k);
    }
    return new String(chars).intern();
  }

  /**
   * Constructor.
   */
  public CommitmentTypeIndication()
  {
    init();
  }

  /**
   * Constructor.
   * @param commitmentTypeId_ Initial value of the commitmentTypeId field.
   * @param commitmentTypeQualifier_ Initial value of the commitmentTypeQualifier field.
   */
  public CommitmentTypeIndication (Asn1ObjectIdentifier commitmentTypeId_,CommitmentTypeIndication_commitmentTypeQualifier commitmentTypeQualifier_)
  {
    commitmentTypeId = commitmentTypeId_;
    commitmentTypeQualifier = commitmentTypeQualifier_;
  }

  /**
   * Constructor.
   * @param commitmentTypeId_ Initial value of the commitmentTypeId field.
   */
  public CommitmentTypeIndication (Asn1ObjectIdentifier commitmentTypeId_)
  {
    commitmentTypeId = commitmentTypeId_;
  }

  /**
   * Constructor.
   * @param commitmentTypeId_ Initial value of the commitmentTypeId OID.
   * @param commitmentTypeQualifier_ Initial value of the commitmentTypeQualifier field.
   */
  public CommitmentTypeIndication (int[] commitmentTypeId_,CommitmentTypeIndication_commitmentTypeQualifier commitmentTypeQualifier_)
  {
    commitmentTypeId = new Asn1ObjectIdentifier (commitmentTypeId_);
    commitmentTypeQualifier = commitmentTypeQualifier_;
  }

  /**
   * Constructor.
   * @param commitmentTypeId_ Initial value of the commitmentTypeId OID.
   */
  public CommitmentTypeIndication (int[] commitmentTypeId_)
  {
    commitmentTypeId = new Asn1ObjectIdentifier (commitmentTypeId_);
  }

  /**
   * Initialize all members fields.
   */
  public void init()
  {
    commitmentTypeId = null;
    commitmentTypeQualifier = null;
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
     * Decode component commitmentTypeId (required).
     */
    try {
      if (context.matchElemTag ((short) 0, (short) 0, 6, lenHolder, false)) {
        commitmentTypeId = new Asn1ObjectIdentifier();
        commitmentTypeId.decode (buffer, true, lenHolder.value);
        if (CMSVersion.controlFlag != 0)
          throw new Asn1MissingRequiredException (buffer, labels[4]);
      }
      else  {
        throw new Asn1MissingRequiredException (buffer, labels[4]);
      }
    }
    catch (Asn1Exception e) {
      throw e;
    }
    /*
     * Decode component commitmentTypeQualifier (sequence of optional).
     */
    try {
      if (context.matchElemTag ((short) 0, (short) 32, 16, lenHolder,false)) {
        commitmentTypeQualifier = new CommitmentTypeIndication_commitmentTypeQualifier();
        commitmentTypeQualifier.decode (buffer, true, lenHolder.value);
      }
    }
    catch (Asn1Exception e) {
          throw e;
        }
    if (!context.expired()) {
      /*
       * Check for extra elements in the SEQUENCE.
       */
      Asn1Tag tag = buffer.peekTag ();
      try {
        if (tag.equals ((short) 0, (short) 0, 6)
            || tag.equals ((short) 0, (short) 32, 16)) {
          throw new Asn1SeqOrderException ();
        }
      }
      catch (Asn1Exception e)  {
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

    if (commitmentTypeQualifier != null) {
      size += commitmentTypeQualifier.encode (buffer, true);
    }
    try {
      if (commitmentTypeId != null) {
        size += commitmentTypeId.encode (buffer, true);
        if (CMSVersion.controlFlag != 0)
          throw new Asn1MissingRequiredException (labels[3]);
      }
      else
        throw new Asn1MissingRequiredException (labels[3]);
    }
    catch (Asn1Exception e) {
      throw e;
    }
    if (explicit) 
       size += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, size);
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
    _out.println (_varName + labels[0]);
    try {
      if (commitmentTypeId != null) 
        commitmentTypeId.print (_out, labels[1], _level+1);
    }
    catch (Asn1MissingRequiredException e) {
      throw e;
    }
    try {
      if (commitmentTypeQualifier != null) 
        commitmentTypeQualifier.print (_out, labels[2], _level+1);
    }
    catch (Asn1MissingRequiredException e) {
      throw e;
    }
    indent (_out, _level);
    _out.println ("");
  }
}
