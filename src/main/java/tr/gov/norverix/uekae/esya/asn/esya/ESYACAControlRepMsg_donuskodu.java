package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecoder;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Enumerated;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidEnumException;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

public class ESYACAControlRepMsg_donuskodu extends Asn1Enumerated {
  private static final long serialVersionUID = 55L;

  public static final int _SUCCESS = 0;
  public static final int _FAILURE = 1;
  public static final int _NEEDMOREINFO = 2;


  private static final String[] labels = new String[] {
    decodeLabel(""),
    decodeLabel(""),
    decodeLabel(""),
    decodeLabel(""),
    decodeLabel(""),
  };

  static {
    setKey(EsyaKey.KEY);
  }

  protected static final ESYACAControlRepMsg_donuskodu _success = new ESYACAControlRepMsg_donuskodu(_SUCCESS);
  protected static final ESYACAControlRepMsg_donuskodu _failure = new ESYACAControlRepMsg_donuskodu(_FAILURE);
  protected static final ESYACAControlRepMsg_donuskodu _needmoreinfo = new ESYACAControlRepMsg_donuskodu(_NEEDMOREINFO);


  protected ESYACAControlRepMsg_donuskodu(int value_) {
    super(value_);
  }

  public static ESYACAControlRepMsg_donuskodu success() {
    return _success;
  }

  public static ESYACAControlRepMsg_donuskodu failure() {
    return _failure;
  }

  public static ESYACAControlRepMsg_donuskodu needmoreinfo() {
    return _needmoreinfo;
  }

  public static ESYACAControlRepMsg_donuskodu valueOf(int _value)
        throws Asn1InvalidEnumException {
    try {
      switch (_value) {
        case _SUCCESS:
          return success();
        case _FAILURE:
          return failure();
        case _NEEDMOREINFO:
          return needmoreinfo();
      }
    }
    catch (Asn1InvalidEnumException e) {
      throw e;
    }
    throw new Asn1InvalidEnumException (_value);
  }


  public int encode(Asn1BerEncodeBuffer _bb,boolean explicit) throws Asn1Exception {
    try {
      // First check value constraint
      switch (value) {
        case _SUCCESS: case _FAILURE: case _NEEDMOREINFO:
          break;
        default:
          throw new Asn1InvalidEnumException (value);
      }
    }
    catch (Asn1Exception e) {
      throw e;
    }
    return super.encode(_bb, explicit);
  }


  public String toString() {
    try {
      switch (value) {
        case _SUCCESS: return labels[3];
        case _FAILURE: return labels[2];
        case _NEEDMOREINFO: return labels[4];
      }
    }
    catch (Asn1InvalidEnumException e) {
      throw e;
    }
    return labels[1];
  }


  public void print(PrintStream _out, String _varName, int _level) {
    indent(_out,_level);
    _out.println(_varName + labels[0] + toString());
  }


  // Labels are stored XOR-scrambled with a repeating five-value key
  private static String decodeLabel(String s) {
    char[] cs = s.toCharArray();
    for (int i = 0; i < cs.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 7;
          break;
        case 1:
          key = 25;
          break;
        case 2:
          key = 34;
          break;
        case 3:
          key = 2;
          break;
        default:
          key = 91;
          break;
      }
      cs[i] = (char) (cs[i] ^ key);
    }
    return new String(cs).intern();
  }



  public static class Decoder implements Asn1BerDecoder {
    public Asn1Type decode(Asn1BerDecodeBuffer buffer, boolean explicit, int _len)
        throws Asn1Exception, IOException {
      return ESYACAControlRepMsg_donuskodu.valueOf (buffer.decodeEnumValue(explicit, _len));
    }
  }

  public static final Decoder DECODER = new Decoder();

}
