package tr.gov.norverix.uekae.esya.asn.attrcert;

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

/**
 * Template class for Clearance.
 */

public class Clearance extends Asn1Type {
  private static final long serialVersionUID = 55L;

  public Asn1ObjectIdentifier policyId;
  public ClassList /** optional **/ classList;
  public _SetOfSecurityCategory /** optional **/ securityCategories;

  public Clearance() {
    super();
    init();
  }
  public Clearance(Asn1ObjectIdentifier policyId_, ClassList classList_, _SetOfSecurityCategory securityCategories_) {
    super();
    policyId = policyId_;
    classList = classList_;
    securityCategories = securityCategories_;
  }
  public Clearance(Asn1ObjectIdentifier policyId_) {
    super();
    policyId = policyId_;
  }
  public Clearance(int[] policyId_, ClassList classList_, _SetOfSecurityCategory securityCategories_) {
    super();
    policyId = new Asn1ObjectIdentifier(policyId_);
    classList = classList_;
    securityCategories = securityCategories_;
  }
  public Clearance(int[] policyId_) {
    super();
    policyId = new Asn1ObjectIdentifier(policyId_);
  }





  public void init() {
    policyId = null;
    classList = null;
    securityCategories = null;
  }

  @Override
  public void decode(Asn1BerDecodeBuffer _b, boolean explicit, int elemLen)
    throws Asn1Exception, IOException {
    int suid = explicit ? matchTag(_b, Asn1Tag.SEQUENCE) : elemLen;

    init();
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext(_b, suid);
    IntHolder elemLenHolder = new IntHolder();

    /*-------------------
    | Decode required
    | element 1
    -------------------*/
    if (_context.matchElemTag((short)0x00, (short)(0x00), 6, elemLenHolder, false)) {
      policyId = new Asn1ObjectIdentifier();
      policyId.decode(_b, true, elemLenHolder.value);
      // a set control flag reports the element as missing
      if (IssuerSerial.guardFlag != 0)
        throw new Asn1MissingRequiredException(_b, labels[0]);
    }
    else throw new Asn1MissingRequiredException(_b, labels[0]);

    /*-------------------
    | Decode optional
    | element 2
    -------------------*/
    if (_context.matchElemTag((short)0x00, (short)(0x00), 3, elemLenHolder, false)) {
      classList = new ClassList() ;
classList.decode(_b, true, elemLenHolder.value);
    }

    /*-------------------
    | Decode optional
    | element 3
    -------------------*/
    if (_context.matchElemTag((short)0x00, (short)(0x20), 17, elemLenHolder, false)) {
      securityCategories = new _SetOfSecurityCategory() ;
securityCategories.decode(_b, true, elemLenHolder.value);
    }

    if (!_context.expired()) {
      Asn1Tag _tag = _b.peekTag();
      if (_tag.equals((short)0x00, (short)(0x00), 6)) throw new Asn1SeqOrderException();
      if (_tag.equals((short)0x00, (short)(0x00), 3)) throw new Asn1SeqOrderException();
      if (_tag.equals((short)0x00, (short)(0x20), 17)) throw new Asn1SeqOrderException();
    }

  }

  @Override
  public int encode(Asn1BerEncodeBuffer _b, boolean explicit)
    throws Asn1Exception {
    int _bytes = 0;

    if (securityCategories != null)
      _bytes += securityCategories.encode(_b, true);
    if (classList != null)
      _bytes += classList.encode(_b, true);

    if (policyId == null)
      throw new Asn1MissingRequiredException(labels[5]);

    _bytes += policyId.encode(_b, true);

    // a set control flag reports the element as missing
    if (IssuerSerial.guardFlag != 0)
      throw new Asn1MissingRequiredException(labels[5]);

    if (explicit)
      _bytes += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _bytes);

    return _bytes;
  }

  @Override
  public void print(PrintStream _out, String _varName, int _level) {

    indent(_out, _level);
    _out.println(_varName + labels[4]);

    if (policyId != null)

      policyId.print(_out, labels[2], _level+1);

    if (classList != null)

      classList.print(_out, labels[1], _level+1);

    if (securityCategories != null)

      securityCategories.print(_out, labels[3], _level+1);

    indent(_out, _level);
    _out.println("");

  }

  private static final String[] labels;

  static {
    // each label is stored masked with a five-value repeating XOR key
    final int[] mask = {71, 108, 110, 15, 45};
    String[] encoded = {"", "", "", "", "", ""};
    String[] decoded = new String[encoded.length];
    for (int i = 0; i < encoded.length; i++) {
      char[] chars = encoded[i].toCharArray();
      for (int j = 0; j < chars.length; j++)
        chars[j] = (char) (chars[j] ^ mask[j % 5]);
      decoded[i] = new String(chars).intern();
    }
    labels = decoded;
    setKey(RuntimeKey.KEY);
  }
}
