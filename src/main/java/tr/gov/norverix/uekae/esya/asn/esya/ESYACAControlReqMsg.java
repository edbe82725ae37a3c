package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class ESYACAControlReqMsg extends Asn1Type {
  private static final long serialVersionUID = 55L;

  public ESYACAControlReqMsg_islemtipi islemtipi = null;
  public ESYAParametreleri params;



  public ESYACAControlReqMsg() {
    init();
  }

  /**
   * Constructor that forces all required values to be set.
   */
  public ESYACAControlReqMsg(
    ESYACAControlReqMsg_islemtipi islemtipi_
    , ESYAParametreleri params_
  ) {
    islemtipi = islemtipi_;
    params = params_;
  }

  /**
   * Constructor that forces all required values to be set.
   */
  public ESYACAControlReqMsg(
    ESYACAControlReqMsg_islemtipi islemtipi_
  ) {
    islemtipi = islemtipi_;
  }

  /**
   * Initialization routine.
   */
  public void init() {
    islemtipi = null;
    params = null;
  }


  public void decode(Asn1BerDecodeBuffer _bb,boolean explicit, int _len)
        throws Asn1Exception, IOException {
    int tlvByteCount = 0;

    try {
      if (explicit)
        tlvByteCount = matchTag(_bb, Asn1Tag.SEQUENCE);
      else tlvByteCount = _len;
    }
    catch (Asn1Exception e) {
      throw e;
    }


    init();

    Asn1BerDecodeContext _context = new Asn1BerDecodeContext (_bb, tlvByteCount);
    IntHolder lenHolder = new IntHolder ();
    try {
      if (_context.matchElemTag ((short)0, (short)0, 10, lenHolder, false)) {
        int seqOf_len = _bb.decodeEnumValue(ESYACAControlReqMsg_islemtipi.TAG, true, lenHolder.value);
        try {
          islemtipi = ESYACAControlReqMsg_islemtipi.valueOf(seqOf_len);
          if (_esyaValues.rejectAll)
            throw new Asn1MissingRequiredException (_bb, labels[4]);
        }
        catch (Asn1Exception e) {
          throw e;
        }
      }
      else throw new Asn1MissingRequiredException (_bb, labels[4]);
    }
    catch (Asn1Exception e) { throw e; }
    try {
      if (_context.matchElemTag ((short)0, (short)32, 16, lenHolder, false)) {
        params = new ESYAParametreleri();
        params.decode(_bb, true, lenHolder.value);
      }
    }
    catch (Asn1Exception e) { throw e; }

    if (!_context.expired ()) {
      // See if we have an element we didn't recognize here
      Asn1Tag tag = _bb.peekTag ();

      // Throw exception if we found an invalid element in SEQUENCE
      try {
        if (tag.equals ((short)0, (short)0, 10)
        ||  tag.equals ((short)0, (short)32, 16)
        )
          throw new Asn1SeqOrderException ();
      }
      catch (Asn1Exception e) { throw e; }
    }
  }


  public int encode(Asn1BerEncodeBuffer _bb,boolean explicit) throws Asn1Exception {
    int _bytes=0;

    try {
      if (params!= null) {
        _bytes += params.encode(_bb, true);
      }
      if (islemtipi != null) {
        _bytes += islemtipi.encode(_bb, true);
        if (_esyaValues.rejectAll)
          throw new Asn1MissingRequiredException (labels[0]);
      }
      else throw new Asn1MissingRequiredException (labels[0]);
    }
    catch (Asn1Exception e) { throw e; }

    if (explicit) _bytes += _bb.encodeTagAndLength(Asn1Tag.SEQUENCE, _bytes);
      
    return _bytes;
  }


  public void print(PrintStream _out, String _varName, int _level) {
    try {
      indent (_out,_level);
      _out.println (_varName + labels[3]);
      if (islemtipi != null) {
        islemtipi.print(_out, labels[1], _level + 1);
  
      }
    }
    catch (Asn1MissingRequiredException e) { throw e; }
    try {
      if (params!= null) {
        params.print(_out, labels[2], _level + 1);
  
      }
    }
    catch (Asn1MissingRequiredException e) { throw e; }
    indent (_out,_level);
    _out.println ("");
  }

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

  // Labels are stored XOR-scrambled with a repeating five-value key
  private static String decodeLabel(String s) {
    char[] cs = s.toCharArray();
    for (int i = 0; i < cs.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 114;
          break;
        case 1:
          key = 24;
          break;
        case 2:
          key = 61;
          break;
        case 3:
          key = 83;
          break;
        default:
          key = 85;
          break;
      }
      cs[i] = (char) (cs[i] ^ key);
    }
    return new String(cs).intern();
  }

}
