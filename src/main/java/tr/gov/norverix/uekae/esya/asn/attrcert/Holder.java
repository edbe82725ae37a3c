package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.GeneralNames;

/**
 * Template class for Holder.
 */

public class Holder extends Asn1Type {
  private static final long serialVersionUID = 55L;

  public IssuerSerial /** optional **/ baseCertificateID;
  public GeneralNames /** optional **/ entityName;
  public ObjectDigestInfo /** optional **/ objectDigestInfo;

  public Holder() {
    super();
    init();
  }
  public Holder(IssuerSerial baseCertificateID_, GeneralNames entityName_, ObjectDigestInfo objectDigestInfo_) {
    super();
    baseCertificateID = baseCertificateID_;
    entityName = entityName_;
    objectDigestInfo = objectDigestInfo_;
  }





  public void init() {
    baseCertificateID = null;
    entityName = null;
    objectDigestInfo = null;
  }

  @Override
  public void decode(Asn1BerDecodeBuffer _b, boolean explicit, int elemLen)
    throws Asn1Exception, IOException {
    int suid = explicit ? matchTag(_b, Asn1Tag.SEQUENCE) : elemLen;

    init();
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext(_b, suid);
    IntHolder elemLenHolder = new IntHolder();

    /*-------------------
    | Decode optional
    | element 1
    -------------------*/
    if (_context.matchElemTag((short)0x80, (short)(0x20), 0, elemLenHolder, true)) {
      int bytesDecoded = _b.getByteCount();
      baseCertificateID = new IssuerSerial() ;
baseCertificateID.decode(_b, false, elemLenHolder.value);

      if (!(_b.getByteCount() - bytesDecoded == elemLenHolder.value || elemLenHolder.value == -9999))
        throw new Asn1InvalidLengthException();
    }

    /*-------------------
    | Decode optional
    | element 2
    -------------------*/
    if (_context.matchElemTag((short)0x80, (short)(0x20), 1, elemLenHolder, true)) {
      int bytesDecoded = _b.getByteCount();
      entityName = new GeneralNames() ;
entityName.decode(_b, false, elemLenHolder.value);

      if (!(_b.getByteCount() - bytesDecoded == elemLenHolder.value || elemLenHolder.value == -9999))
        throw new Asn1InvalidLengthException();
    }

    /*-------------------
    | Decode optional
    | element 3
    -------------------*/
    if (_context.matchElemTag((short)0x80, (short)(0x20), 2, elemLenHolder, true)) {
      int bytesDecoded = _b.getByteCount();
      objectDigestInfo = new ObjectDigestInfo() ;
objectDigestInfo.decode(_b, false, elemLenHolder.value);

      if (!(_b.getByteCount() - bytesDecoded == elemLenHolder.value || elemLenHolder.value == -9999))
        throw new Asn1InvalidLengthException();
    }

    if (!_context.expired()) {
      Asn1Tag _tag = _b.peekTag();
      if (_tag.equals((short)0x80, (short)(0x20), 0)) throw new Asn1SeqOrderException();
      if (_tag.equals((short)0x80, (short)(0x20), 1)) throw new Asn1SeqOrderException();
      if (_tag.equals((short)0x80, (short)(0x20), 2)) throw new Asn1SeqOrderException();
    }

  }

  @Override
  public int encode(Asn1BerEncodeBuffer _b, boolean explicit)
    throws Asn1Exception {
    int _bytes = 0;
    int dataLen;

    if (objectDigestInfo != null) {
      dataLen = objectDigestInfo.encode(_b, false);
      _bytes += dataLen;
      _bytes += _b.encodeTagAndLength((short)0x80, (short)(0x20), 2, dataLen);
    }
    if (entityName != null) {
      dataLen = entityName.encode(_b, false);
      _bytes += dataLen;
      _bytes += _b.encodeTagAndLength((short)0x80, (short)(0x20), 1, dataLen);
    }
    if (baseCertificateID != null) {
      dataLen = baseCertificateID.encode(_b, false);
      _bytes += dataLen;
      _bytes += _b.encodeTagAndLength((short)0x80, (short)(0x20), 0, dataLen);
    }

    if (explicit)
      _bytes += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _bytes);

    return _bytes;
  }

  @Override
  public void print(PrintStream _out, String _varName, int _level) {

    indent(_out, _level);
    _out.println(_varName + labels[3]);

    if (baseCertificateID != null)

      baseCertificateID.print(_out, labels[2], _level+1);

    if (entityName != null)

      entityName.print(_out, labels[0], _level+1);

    if (objectDigestInfo != null)

      objectDigestInfo.print(_out, labels[1], _level+1);

    indent(_out, _level);
    _out.println("");

  }

  private static final String[] labels;

  static {
    // each label is stored masked with a five-value repeating XOR key
    final int[] mask = {57, 71, 75, 82, 94};
    String[] encoded = {"", "", "", ""};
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
