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

public class ESYACAControlRepMsg_initializationStatus extends Asn1Enumerated {

  public static final int _NOTINITIALIZED = 0;
  public static final int _INITIALIZED = 1;


  protected static ESYACAControlRepMsg_initializationStatus _notinitialized = null;
  protected static ESYACAControlRepMsg_initializationStatus _initialized = null;


  protected ESYACAControlRepMsg_initializationStatus(int value_) {
    super(value_);
  }

  public static ESYACAControlRepMsg_initializationStatus notinitialized() {
    try {
      if (_notinitialized == null) {
        _notinitialized = new ESYACAControlRepMsg_initializationStatus(_NOTINITIALIZED);
      }
    }
    catch (Asn1InvalidEnumException e) {
      throw e;
    }
    return _notinitialized;
  }

  public static ESYACAControlRepMsg_initializationStatus initialized() {
    try {
      if (_initialized == null) {
        _initialized = new ESYACAControlRepMsg_initializationStatus(_INITIALIZED);
      }
    }
    catch (Asn1InvalidEnumException e) {
      throw e;
    }
    return _initialized;
  }

  public static ESYACAControlRepMsg_initializationStatus valueOf(int _value)
        throws Asn1InvalidEnumException {
    try {
      switch (_value) {
        case _NOTINITIALIZED:
          return notinitialized();
        case _INITIALIZED:
          return initialized();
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
        case _NOTINITIALIZED: case _INITIALIZED:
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
        case _NOTINITIALIZED: return labels[1];
        case _INITIALIZED: return labels[0];
      }
    }
    catch (Asn1InvalidEnumException e) {
      throw e;
    }
    return labels[2];
  }


  public void print(PrintStream _out, String _varName, int _level) {
    indent(_out,_level);
    _out.println(_varName + labels[3] + toString());
  }


  private static final String[] labels = new String[] {
    decodeLabel(""),
    decodeLabel(""),
    decodeLabel(""),
    decodeLabel(""),
  };


  // Labels are stored XOR-scrambled with a repeating five-value key
  private static String decodeLabel(String s) {
    char[] cs = s.toCharArray();
    for (int i = 0; i < cs.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 53;
          break;
        case 1:
          key = 103;
          break;
        case 2:
          key = 57;
          break;
        case 3:
          key = 42;
          break;
        default:
          key = 96;
          break;
      }
      cs[i] = (char) (cs[i] ^ key);
    }
    return new String(cs).intern();
  }



  public static class Decoder implements Asn1BerDecoder {
    public Asn1Type decode(Asn1BerDecodeBuffer buffer, boolean explicit, int _len)
        throws Asn1Exception, IOException {
      return ESYACAControlRepMsg_initializationStatus.valueOf (buffer.decodeEnumValue(explicit, _len));
    }
  }

  public static final Decoder DECODER = new Decoder();

}
