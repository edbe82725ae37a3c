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

public class OtherRevVals extends Asn1Type
{
  private static final long serialVersionUID = 55L;
  public Asn1ObjectIdentifier otherRevValType;
  public OtherRevVals_otherRevVals otherRevVals;



  private static final String[] strings;

  // Unmasks the string table with a repeating five-value XOR key.
  static {
    String[] decoded = new String[7];
    String[] target = decoded;
    int slot = 0;
    String encrypted = "É\u007f´`%\u000b\u000f\u001bA\br\u0015\u0014\u0019()Ȑ";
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
            encrypted = "Ɋ\f22/K\u0012\u0013\u0005A<\u001e/.ȍ";
            nextCase = 1;
            continue outer;
          case 1:
            target[slot] = value;
            target = decoded;
            slot = 3;
            encrypted = "ɾ\u0005E\u001d<\u000bL\u001a\u001e\b`\n\u001d\u0015\u000fC2";
            nextCase = 2;
            continue outer;
          case 2:
            target[slot] = value;
            target = decoded;
            slot = 4;
            encrypted = "ɼG\u0013 \u0018C\u001e8\u0010m\u0011\u001c\u001c\u000f\u001bA\u0001";
            nextCase = 3;
            continue outer;
          case 3:
            target[slot] = value;
            target = decoded;
            slot = 5;
            encrypted = "Ɏ)P]~O)P}";
            nextCase = 4;
            continue outer;
          case 4:
            target[slot] = value;
            target = decoded;
            slot = 6;
            encrypted = "Ƀ\f22/K\u0012\u0013\u0013ȈT]*+G";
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
            encrypted = "ɋ2T_J)]N\u001dI?(";
            nextCase = 0;
            continue outer;
          }
        }

        char[] work = chars;
        int length = chars.length;
        byte mask;
        switch(pos % 5) {
        case 0:
          mask = 39;
          break;
        case 1:
          mask = 26;
          break;
        case 2:
          mask = 96;
          break;
        case 3:
          mask = 47;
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

  public OtherRevVals()
  {
    init();
  }
  public OtherRevVals(Asn1ObjectIdentifier otherRevValType_, OtherRevVals_otherRevVals otherRevVals_)
  {
    otherRevValType = otherRevValType_;
    otherRevVals = otherRevVals_;
  }

  public OtherRevVals(int[] otherRevValType_, OtherRevVals_otherRevVals otherRevVals_)
  {
    otherRevValType = new Asn1ObjectIdentifier(otherRevValType_);
    otherRevVals = otherRevVals_;
  }

  public void init() {
    otherRevValType = null;
    otherRevVals = null;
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
        otherRevValType = new Asn1ObjectIdentifier();
        otherRevValType.decode(_buf, true, lenHolder.value);
        if (allowOid != 0)
          throw new Asn1MissingRequiredException(_buf, strings[5]);
      }
      else throw new Asn1MissingRequiredException(_buf, strings[5]);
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
        otherRevVals = new OtherRevVals_otherRevVals();
        otherRevVals.decode(_buf, true, lenHolder.value);
        if (allowOid != 0)
          throw new Asn1MissingRequiredException(_buf, strings[6]);
      }
      else throw new Asn1MissingRequiredException(_buf, strings[6]);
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

    if (otherRevVals != null) {
    totLen += otherRevVals.encode(_buf, true);
    if (allowOid != 0)
      throw new Asn1MissingRequiredException(strings[4]);
    }
    else {
    try {
    throw new Asn1MissingRequiredException(strings[4]);
    } catch (Asn1Exception ex) {throw ex;}
    }
    if (otherRevValType != null) {
    totLen += otherRevValType.encode(_buf, true);
    if (allowOid != 0)
      throw new Asn1MissingRequiredException(strings[3]);
    }
    else {
    try {
    throw new Asn1MissingRequiredException(strings[3]);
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
      if (otherRevValType != null)
        otherRevValType.print(_out, strings[0], _level + 1);
    }
    catch (Asn1MissingRequiredException ex) {
      throw ex;
    }
    try {
      if (otherRevVals != null)
        otherRevVals.print(_out, strings[2], _level + 1);
    }
    catch (Asn1MissingRequiredException ex) {
      throw ex;
    }

    indent(_out, _level);
    _out.println("");
  }
}
