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

import java.io.IOException;
import java.io.PrintStream;

public class OtherRevRefs extends Asn1Type
{
  private static final long serialVersionUID = 55L;
  public Asn1ObjectIdentifier otherRevRefType;
  public OtherRevRefs_otherRevRefs otherRevRefs;



  private static final String[] strings;

  // Unmasks the string table with a repeating five-value XOR key.
  static {
    String[] decoded = new String[7];
    String[] target = decoded;
    int slot = 0;
    String encrypted = "˓:FZ\f^\u007f$\u0004\u000f\u0014R\u0012\fI\u0004\u001eY";
    short nextCase = -1;

    outer:
    while(true) {
      short currentCase = nextCase;
      char[] chars = encrypted.toCharArray();
      int pos = 0;
      boolean done;
      if(chars.length <= 1) {
        done = false;
      } else {
        done = chars.length <= pos;
      }

      while(true) {
        if(done) {
          String value = new String(chars).intern();
          switch(currentCase) {
          case 0:
            target[slot] = value;
            target = decoded;
            slot = 2;
            encrypted = "˧9ZGX^lM\r\u0005\u001a\b\u0017H\u0004";
            nextCase = 1;
            continue outer;
          case 1:
            target[slot] = value;
            target = decoded;
            slot = 3;
            encrypted = "ˬh\"m1k\u0004\u001f\u0011\u001d\u0015\u0011\"\u0006\u000f\u001a\u0001";
            nextCase = 2;
            continue outer;
          case 2:
            target[slot] = value;
            target = decoded;
            slot = 4;
            encrypted = "ˬ<v'6<R\u0019\u001d\b^\u0006.\r\u001c\u0017\u001d\u000b";
            nextCase = 3;
            continue outer;
          case 3:
            target[slot] = value;
            target = decoded;
            slot = 5;
            encrypted = "˴(d&\u007f/i\u0018\u001d\u001e\u0017\u0007\u0006\b0";
            nextCase = 4;
            continue outer;
          case 4:
            target[slot] = value;
            target = decoded;
            slot = 6;
            encrypted = "˧9ZGX|YT\u0011\u000f\u001f\u001a\u0014ID";
            nextCase = 5;
            continue outer;
          case 5:
            target[slot] = value;
            strings = decoded;
            setKey(ArchiveKeys.key);
            break outer;
          default:
            target[slot] = value;
            target = decoded;
            slot = 1;
            encrypted = "˧9RX_K\\\u001a\u0015\u001f یZLH";
            nextCase = 0;
            continue outer;
          }
        }

        char[] work = chars;
        int length = chars.length;
        byte mask;
        switch(pos % 5) {
        case 0:
          mask = 100;
          break;
        case 1:
          mask = 40;
          break;
        case 2:
          mask = 112;
          break;
        case 3:
          mask = 11;
          break;
        default:
          mask = 41;
        }

        work[pos] = (char)(work[pos] ^ mask);
        ++pos;
        if(length <= pos) {
          done = true;
        } else {
          done = false;
        }
      }
    }
  }

  public OtherRevRefs()
  {
    init();
  }
  public OtherRevRefs(Asn1ObjectIdentifier otherRevRefType_, OtherRevRefs_otherRevRefs otherRevRefs_)
  {
    otherRevRefType = otherRevRefType_;
    otherRevRefs = otherRevRefs_;
  }

  public OtherRevRefs(int[] otherRevRefType_, OtherRevRefs_otherRevRefs otherRevRefs_)
  {
    otherRevRefType = new Asn1ObjectIdentifier(otherRevRefType_);
    otherRevRefs = otherRevRefs_;
  }

  public void init() {
    otherRevRefType = null;
    otherRevRefs = null;
  }

  public void decode(Asn1BerDecodeBuffer _buf, boolean explicit, int hdrLen)
    throws Asn1Exception, IOException
  {
    int allowOid = CMSVersion.flowFlag;
    int totLen;
    try
    {
      totLen = (explicit) ? matchTag(_buf, Asn1Tag.SEQUENCE) : hdrLen;
    }
    catch (Asn1Exception ex) {
      throw ex;
    }

    init();

    Asn1BerDecodeContext context = new Asn1BerDecodeContext(_buf, totLen);

    IntHolder lenHolder = new IntHolder();
    try {
      if (context.matchElemTag((short) 0, (short) 0, 6, lenHolder, false))
      {
        otherRevRefType = new Asn1ObjectIdentifier();
        otherRevRefType.decode(_buf, true, lenHolder.value);
        if (allowOid != 0)
          throw new Asn1MissingRequiredException(_buf, strings[4]);
      }
      else throw new Asn1MissingRequiredException(_buf, strings[4]);
    } catch (Asn1Exception e) {
    try {
    throw e;
    } catch (Asn1Exception ex) {
    throw ex;
    }
    }

    try {
      if (context.matchElemTag((short) 0, (short) 32, 16, lenHolder, false))
      {
        otherRevRefs = new OtherRevRefs_otherRevRefs();
        otherRevRefs.decode(_buf, true, lenHolder.value);
        if (allowOid != 0)
          throw new Asn1MissingRequiredException(_buf, strings[3]);
      }
      else throw new Asn1MissingRequiredException(_buf, strings[3]);
    } catch (Asn1Exception e) {
    try {
    throw e;
    } catch (Asn1Exception ex) {
    throw ex;
    }
    }


    if (!(context.expired()))
      {
        Asn1Tag tag = _buf.peekTag();
        try {
          if ((tag.equals((short) 0, (short) 0, 6)) || (tag.equals((short) 0, (short) 32, 16))
) throw new Asn1SeqOrderException();
        } catch (Asn1Exception exp) {throw exp; }
      }
    if (explicit && totLen == -9999)
      matchTag(_buf, Asn1Tag.EOC);
}

  public int encode(Asn1BerEncodeBuffer _buf, boolean explicit)
    throws Asn1Exception
  {
    int allowOid = CMSVersion.flowFlag;
    int totLen = 0;

    if (otherRevRefs != null) {
    totLen += otherRevRefs.encode(_buf, true);
    if (allowOid != 0)
      throw new Asn1MissingRequiredException(strings[6]);
    }
    else {
    try {
    throw new Asn1MissingRequiredException(strings[6]);
    } catch (Asn1Exception ex) {throw ex;}
    }
    if (otherRevRefType != null) {
    totLen += otherRevRefType.encode(_buf, true);
    if (allowOid != 0)
      throw new Asn1MissingRequiredException(strings[5]);
    }
    else {
    try {
    throw new Asn1MissingRequiredException(strings[5]);
    } catch (Asn1Exception ex) {throw ex;}
    }
    if (explicit)
      totLen += _buf.encodeTagAndLength(Asn1Tag.SEQUENCE, totLen);

    return totLen;
  }

  public void print(PrintStream _out, String _varName, int _level)
  {
    try {
      indent(_out, _level);
      _out.println(_varName + strings[1]);
      if (otherRevRefType != null)
        otherRevRefType.print(_out, strings[2], _level + 1);
    }
    catch (Asn1MissingRequiredException ex) {
      throw ex;
    }
    try {
      if (otherRevRefs != null)
        otherRevRefs.print(_out, strings[0], _level + 1);
    }
    catch (Asn1MissingRequiredException ex) {
      throw ex;
    }

    indent(_out, _level);
    _out.println("");
  }
}
