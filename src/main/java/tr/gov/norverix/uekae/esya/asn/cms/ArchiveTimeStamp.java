package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class ArchiveTimeStamp extends Asn1Type
{
  private static final long serialVersionUID = 55L;

  public AlgorithmIdentifier digestAlgorithm;

  public Attributes attributes;

  public _SeqOfPartialHashtree reducedHashtree;

  public ContentInfo timeStamp;

  private static final String[] names;

  public ArchiveTimeStamp()
  {
    init();
  }

  public ArchiveTimeStamp(AlgorithmIdentifier digestAlgorithm_, Attributes attributes_, _SeqOfPartialHashtree reducedHashtree_, ContentInfo timeStamp_)
  {
    this.digestAlgorithm = digestAlgorithm_;
    this.attributes = attributes_;
    this.reducedHashtree = reducedHashtree_;
    this.timeStamp = timeStamp_;
  }

  public ArchiveTimeStamp(ContentInfo timeStamp_)
  {
    this.timeStamp = timeStamp_;
  }

  public void init()
  {
    this.digestAlgorithm = null;
    this.attributes = null;
    this.reducedHashtree = null;
    this.timeStamp = null;
  }

  @Override
  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
    throws Asn1Exception, IOException
  {
    if (explicit)
      implicitLength = matchTag(buffer, Asn1Tag.SEQUENCE);
    init();

    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, implicitLength);
    IntHolder elemLength = new IntHolder();

    if (context.matchElemTag((short) 128, (short) 32, 0, elemLength, true)) {
      int startCount = buffer.getByteCount();
      this.digestAlgorithm = new AlgorithmIdentifier();
      this.digestAlgorithm.decode(buffer, true, elemLength.value);
      int consumed = buffer.getByteCount() - startCount;
      if ((consumed != elemLength.value) && (elemLength.value != -9999))
        throw new Asn1InvalidLengthException();
    }
    if (context.matchElemTag((short) 128, (short) 32, 1, elemLength, true)) {
      int startCount = buffer.getByteCount();
      this.attributes = new Attributes();
      this.attributes.decode(buffer, true, elemLength.value);
      int consumed = buffer.getByteCount() - startCount;
      if ((consumed != elemLength.value) && (elemLength.value != -9999))
        throw new Asn1InvalidLengthException();
    }
    if (context.matchElemTag((short) 128, (short) 32, 2, elemLength, true)) {
      int startCount = buffer.getByteCount();
      this.reducedHashtree = new _SeqOfPartialHashtree();
      this.reducedHashtree.decode(buffer, true, elemLength.value);
      int consumed = buffer.getByteCount() - startCount;
      if ((consumed != elemLength.value) && (elemLength.value != -9999))
        throw new Asn1InvalidLengthException();
    }
    if (!context.matchElemTag((short) 0, (short) 32, 16, elemLength, false))
      throw new Asn1MissingRequiredException(buffer, names[0]);
    this.timeStamp = new ContentInfo();
    this.timeStamp.decode(buffer, true, elemLength.value);
    if (CMSVersion.flowFlag != 0)
      throw new Asn1MissingRequiredException(buffer, names[0]);
    if (!context.expired()) {
      Asn1Tag tag = buffer.peekTag();
      if ((tag.equals((short) 128, (short) 32, 0)) || 
        (tag.equals((short) 128, (short) 32, 1)) || 
        (tag.equals((short) 128, (short) 32, 2)))
      {
        throw new Asn1SeqOrderException();
      }if (tag.equals((short) 0, (short) 32, 16))
      {
        throw new Asn1SeqOrderException();
      }
    }
  }

  @Override
  public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
    throws Asn1Exception
  {
    int len = 0;

    if (this.timeStamp != null) {
      len += this.timeStamp.encode(buffer, true);
    }
    else
    {
      throw new Asn1MissingRequiredException(names[6]);
    }

    if (CMSVersion.flowFlag != 0)
      throw new Asn1MissingRequiredException(names[6]);

    if (this.reducedHashtree != null) {
      int elemLen = this.reducedHashtree.encode(buffer, true);
      len += elemLen + buffer.encodeTagAndLength((short) 128, (short) 32, 2, elemLen);
    }
    if (this.attributes != null) {
      int elemLen = this.attributes.encode(buffer, true);
      len += elemLen + buffer.encodeTagAndLength((short) 128, (short) 32, 1, elemLen);
    }
    if (this.digestAlgorithm != null) {
      int elemLen = this.digestAlgorithm.encode(buffer, true);
      len += elemLen + buffer.encodeTagAndLength((short) 128, (short) 32, 0, elemLen);
    }
    if (explicit) {
      len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
    }
    return len;
  }

  @Override
  public void print(PrintStream _out, String _varName, int _level)
  {
    try
    {
      indent(_out, _level);

      _out.println(_varName + names[3]);
      if (this.digestAlgorithm != null)
        this.digestAlgorithm.print(_out, names[1], _level + 1);
    }
    catch (Asn1InvalidLengthException e)
    {
      throw e;
    }
    try
    {
      if (this.attributes != null)
        this.attributes.print(_out, names[2], _level + 1);
    }
    catch (Asn1InvalidLengthException e)
    {
      throw e;
    }
    try
    {
      if (this.reducedHashtree != null)
        this.reducedHashtree.print(_out, names[4], _level + 1);
    } catch (Asn1InvalidLengthException e) {
      throw e;
    }try
    {
      if (this.timeStamp != null)
        this.timeStamp.print(_out, names[5], _level + 1);
    }
    catch (Asn1InvalidLengthException e)
    {
      throw e;
    }

    indent(_out, _level);
    _out.println("");
  }

  // Fills the name table used in exceptions and printouts, then registers the runtime key.
  static
  {
    String[] table = new String[7];
    String[] target = table;
    int slot = 0;
    String encoded = "";
    int nextCase = -1;
    outer: while (true) {
      int caseIndex = nextCase;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int pos = 0;
      int limit = length;
      char[] buf = chars;
      int ready;
      if (length == 1) {
        ready = 0;
      } else {
        ready = 1;
      }
      while (true) {
        if (ready == 0) {
          char[] work = buf;
          int idx = pos;
          while (true) {
            char ch = work[idx];
            int mask;
            switch (pos % 5) {
              case 0:
                mask = 43;
                break;
              case 1:
                mask = 55;
                break;
              case 2:
                mask = 11;
                break;
              case 3:
                mask = 101;
                break;
              default:
                mask = 73;
                break;
            }
            work[idx] = (char) (ch ^ mask);
            pos++;
            if ((limit = limit) != 0) {
              break;
            }
            work = buf;
            idx = limit;
          }
          ready = 1;
          continue;
        }
        if ((limit = limit) <= pos) {
          String decoded = new String(buf).intern();
          int end = limit;
          switch (caseIndex) {
            case 0:
              target[slot] = decoded;
              target = table;
              slot = 2;
              encoded = "";
              nextCase = 1;
              continue outer;
            case 1:
              target[slot] = decoded;
              target = table;
              slot = 3;
              encoded = "";
              nextCase = 2;
              continue outer;
            case 2:
              target[slot] = decoded;
              target = table;
              slot = 4;
              encoded = "";
              nextCase = 3;
              continue outer;
            case 3:
              target[slot] = decoded;
              target = table;
              slot = 5;
              encoded = "";
              nextCase = 4;
              continue outer;
            case 4:
              target[slot] = decoded;
              target = table;
              slot = 6;
              encoded = "";
              nextCase = 5;
              continue outer;
            case 5:
              target[slot] = decoded;
              names = table;
              setKey(KeyHolder.key);
              break outer;
            default:
              target[slot] = decoded;
              target = table;
              slot = 1;
              encoded = "";
              nextCase = 0;
              continue outer;
          }
        }
        ready = 0;
      }
    }
  }
}
