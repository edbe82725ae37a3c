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

public class EncryptedData extends Asn1Type {

  private static final long serialVersionUID = 55L;

  public CMSVersion version;

  public EncryptedContentInfo encryptedContentInfo;

  public UnprotectedAttributes unprotectedAttrs;

  public EncryptedData() {
    init();
  }

  public EncryptedData(CMSVersion version_,
                       EncryptedContentInfo encryptedContentInfo_,
                       UnprotectedAttributes unprotectedAttrs_) {
    version = version_;
    encryptedContentInfo = encryptedContentInfo_;
    unprotectedAttrs = unprotectedAttrs_;
  }

  public EncryptedData(CMSVersion version_,
                       EncryptedContentInfo encryptedContentInfo_) {
    version = version_;
    encryptedContentInfo = encryptedContentInfo_;
  }

  public EncryptedData(long version_,
                       EncryptedContentInfo encryptedContentInfo_,
                       UnprotectedAttributes unprotectedAttrs_) {
    version = new CMSVersion(version_);
    encryptedContentInfo = encryptedContentInfo_;
    unprotectedAttrs = unprotectedAttrs_;
  }

  public EncryptedData(long version_,
                       EncryptedContentInfo encryptedContentInfo_) {
    version = new CMSVersion(version_);
    encryptedContentInfo = encryptedContentInfo_;
  }

  public void init() {
    version = null;
    encryptedContentInfo = null;
    unprotectedAttrs = null;
  }

  @Override
  public void decode(Asn1BerDecodeBuffer _bb, boolean explicit,
                     int implicitLen) throws Asn1Exception, IOException {
    int len = explicit ? matchTag(_bb, Asn1Tag.SEQUENCE) : implicitLen;
    init();
    Asn1BerDecodeContext _bc = new Asn1BerDecodeContext(_bb, len);
    IntHolder implicitLength = new IntHolder();
    try {
      if (_bc.matchElemTag((short) 0, (short) 0, 2, implicitLength, false)) {
        version = new CMSVersion();
        version.decode(_bb, true, implicitLength.value);
      } else {
        throw new Asn1MissingRequiredException(_bb, fieldLabels[5]);
      }
      if (_bc.matchElemTag((short) 0, (short) 32, 16, implicitLength, false)) {
        encryptedContentInfo = new EncryptedContentInfo();
        encryptedContentInfo.decode(_bb, true, implicitLength.value);
      } else {
        throw new Asn1MissingRequiredException(_bb, fieldLabels[4]);
      }
      if (_bc.matchElemTag((short) 128, (short) 32, 1, implicitLength, true)) {
        int _tmpBytesDecoded = _bb.getByteCount();
        unprotectedAttrs = new UnprotectedAttributes();
        unprotectedAttrs.decode(_bb, false, implicitLength.value);
        // -9999 marks an indefinite length, closed by an end-of-contents tag
        if ((_bb.getByteCount() - _tmpBytesDecoded) != implicitLength.value
                && implicitLength.value != -9999) {
          throw new Asn1InvalidLengthException();
        }
        if (implicitLength.value == -9999) {
          matchTag(_bb, Asn1Tag.EOC);
        }
      }
      if (!_bc.expired()) {
        Asn1Tag _tmpTag = _bb.peekTag();
        if (_tmpTag.equals((short) 0, (short) 0, 2)
                || _tmpTag.equals((short) 0, (short) 32, 16)
                || _tmpTag.equals((short) 128, (short) 32, 1)) {
          throw new Asn1SeqOrderException();
        }
      }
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
    if (unprotectedAttrs != null) {
      _tmpLen0 = unprotectedAttrs.encode(_b, false);
      _bytesEncoded += 0 + _tmpLen0;
      _bytesEncoded += _b.encodeTagAndLength((short) 128, (short) 32,
              1, _tmpLen0);
    }

    if (encryptedContentInfo != null) {
      _bytesEncoded += encryptedContentInfo.encode(_b, true);
    } else {
      throw new Asn1MissingRequiredException(fieldLabels[7]);
    }

    if (version != null) {
      _bytesEncoded += version.encode(_b, true);
    } else {
      throw new Asn1MissingRequiredException(fieldLabels[6]);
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
      _out.println(_varName + fieldLabels[0]);
      if (version != null) {
        version.print(_out, fieldLabels[2], _level + 1);
      }
    } catch (Asn1MissingRequiredException e) {
      throw e;
    }

    try {
      if (encryptedContentInfo != null) {
        encryptedContentInfo.print(_out, fieldLabels[1], _level + 1);
      }
    } catch (Asn1MissingRequiredException e) {
      throw e;
    }

    try {
      if (unprotectedAttrs != null) {
        unprotectedAttrs.print(_out, fieldLabels[3], _level + 1);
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
          mask = 86;
          break;
        case 1:
          mask = 56;
          break;
        case 2:
          mask = 43;
          break;
        case 3:
          mask = 9;
          break;
        default:
          mask = 53;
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
