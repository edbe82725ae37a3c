package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class EncryptedContentInfo extends Asn1Type {

  private static final long serialVersionUID = 55L;

  public Asn1ObjectIdentifier contentType;

  public AlgorithmIdentifier contentEncryptionAlgorithm;

  public Asn1OctetString encryptedContent;

  public EncryptedContentInfo() {
    init();
  }

  public EncryptedContentInfo(Asn1ObjectIdentifier contentType_,
                              AlgorithmIdentifier contentEncryptionAlgorithm_, Asn1OctetString encryptedContent_) {
    contentType = contentType_;
    contentEncryptionAlgorithm = contentEncryptionAlgorithm_;
    encryptedContent = encryptedContent_;
  }

  public EncryptedContentInfo(Asn1ObjectIdentifier contentType_,
                              AlgorithmIdentifier contentEncryptionAlgorithm_) {
    contentType = contentType_;
    contentEncryptionAlgorithm = contentEncryptionAlgorithm_;
  }

  public EncryptedContentInfo(int[] contentType_,
                              AlgorithmIdentifier contentEncryptionAlgorithm_, byte[] encryptedContent_) {
    contentType = new Asn1ObjectIdentifier(contentType_);
    contentEncryptionAlgorithm = contentEncryptionAlgorithm_;
    encryptedContent = new Asn1OctetString(encryptedContent_);
  }

  public EncryptedContentInfo(int[] contentType_,
                              AlgorithmIdentifier contentEncryptionAlgorithm_) {
    contentType = new Asn1ObjectIdentifier(contentType_);
    contentEncryptionAlgorithm = contentEncryptionAlgorithm_;
  }

  public void init() {
    contentType = null;
    contentEncryptionAlgorithm = null;
    encryptedContent = null;
  }

  @Override
  public void decode(Asn1BerDecodeBuffer _bb, boolean explicit,
                     int implicitLen) throws Asn1Exception, IOException {
    int len = explicit ? matchTag(_bb, Asn1Tag.SEQUENCE) : implicitLen;
    init();
    Asn1BerDecodeContext _bc = new Asn1BerDecodeContext(_bb, len);
    IntHolder implicitLength = new IntHolder();
    try {
      if (_bc.matchElemTag((short) 0, (short) 0, 6, implicitLength, false)) {
        contentType = new Asn1ObjectIdentifier();
        contentType.decode(_bb, true, implicitLength.value);
      } else {
        throw new Asn1MissingRequiredException(_bb, fieldLabels[1]);
      }
      if (_bc.matchElemTag((short) 0, (short) 32, 16, implicitLength, false)) {
        contentEncryptionAlgorithm = new AlgorithmIdentifier();
        contentEncryptionAlgorithm.decode(_bb, true, implicitLength.value);
      } else {
        throw new Asn1MissingRequiredException(_bb, fieldLabels[0]);
      }
      if (_bc.matchElemTag((short) 128, (short) 0, 0, implicitLength, true)) {
        encryptedContent = new Asn1OctetString();
        encryptedContent.decode(_bb, false, implicitLength.value);
      }
      if (!_bc.expired()) {
        Asn1Tag _tmpTag = _bb.peekTag();
        if (_tmpTag.equals((short) 0, (short) 0, 6)
                || _tmpTag.equals((short) 0, (short) 32, 16)
                || _tmpTag.equals((short) 128, (short) 0, 0)) {
          throw new Asn1SeqOrderException();
        }
      }
      // -9999 marks an indefinite length, closed by an end-of-contents tag
      if (explicit) {
        if (len == -9999) {
          matchTag(_bb, Asn1Tag.EOC);
        }
      }
    } catch (Asn1Exception e) {
      throw e;
    }
  }

  @Override
  public int encode(Asn1BerEncodeBuffer _b,
                    boolean explicit) throws Asn1Exception {
    int _bytesEncoded = 0;
    int _tmpLen0;
    if (encryptedContent != null) {
      _tmpLen0 = encryptedContent.encode(_b, false);
      _bytesEncoded += 0 + _tmpLen0;
      _bytesEncoded += _b.encodeTagAndLength((short) 128, (short) 0, 0,
              _tmpLen0);
    }

    if (contentEncryptionAlgorithm != null) {
      _bytesEncoded += contentEncryptionAlgorithm.encode(_b, true);
    } else {
      throw new Asn1MissingRequiredException(fieldLabels[2]);
    }

    if (contentType != null) {
      _bytesEncoded += contentType.encode(_b, true);
    } else {
      throw new Asn1MissingRequiredException(fieldLabels[3]);
    }

    if (explicit) {
      _bytesEncoded += _b.encodeTagAndLength(Asn1Tag.SEQUENCE,
              _bytesEncoded);
    }

    return _bytesEncoded;
  }

  @Override
  public void print(PrintStream _out, String _varName, int _level) {
    try {
      indent(_out, _level);
      _out.println(_varName + fieldLabels[7]);
      if (contentType != null) {
        contentType.print(_out, fieldLabels[4], _level + 1);
      }
    } catch (Asn1MissingRequiredException e) {
      throw e;
    }

    try {
      if (contentEncryptionAlgorithm != null) {
        contentEncryptionAlgorithm.print(_out, fieldLabels[5], _level + 1);
      }
    } catch (Asn1MissingRequiredException e) {
      throw e;
    }

    try {
      if (encryptedContent != null) {
        encryptedContent.print(_out, fieldLabels[6], _level + 1);
      }
    } catch (Asn1MissingRequiredException e) {
      throw e;
    }

    indent(_out, _level);
    _out.println("");
  }

  // Unmasks a label stored XOR-ed with a repeating five-value key.
  private static String decodeLabel(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 5) {
        case 0:
          mask = 57;
          break;
        case 1:
          mask = 56;
          break;
        case 2:
          mask = 72;
          break;
        case 3:
          mask = 6;
          break;
        default:
          mask = 25;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }

  private static final String[] fieldLabels;

  static {
    String[] labels = new String[8];
    labels[0] = decodeLabel("");
    labels[1] = decodeLabel("");
    labels[2] = decodeLabel("");
    labels[3] = decodeLabel("");
    labels[4] = decodeLabel("");
    labels[5] = decodeLabel("");
    labels[6] = decodeLabel("");
    labels[7] = decodeLabel("");
    fieldLabels = labels;
    setKey(CertFormatKeys.AsnKeyStore);
  }

}
