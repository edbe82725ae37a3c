package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import tr.gov.norverix.uekae.esya.asn.x509.CRLReason;

public class RevokedInfo
  extends Asn1Type {
  private static final long serialVersionUID = 55L;
  public Asn1GeneralizedTime revocationTime;
  public CRLReason revocationReason = null;
  private static final String elementNames[];
  static {
      // element names are stored XOR-masked with a five-value repeating key
      String b[] = { "", "", "", "", "" };
      String a[] = new String[5];
      for (int i = 0; i < a.length; i++) {
        char c[] = b[i].toCharArray();
        int d = 0;
        if (c.length > 0) do {
          int x;
          switch (d % 5) {
          case 0:
            x = 93;
            break;
          case 1:
            x = 83;
            break;
          case 2:
            x = 8;
            break;
          case 3:
            x = 99;
            break;
          default:
            x = 16;
            break;
          }
          c[d] = (char) (c[d] ^ x);
        } while (++d < c.length);
        a[i] = new String(c).intern();
      }
      elementNames = a;
      setKey(KeyConstants.AsnKeyStore);
    }
  public RevokedInfo() {
    init();
  }

  public RevokedInfo(Asn1GeneralizedTime revocationTime_,
                     CRLReason revocationReason_) {
    revocationTime = revocationTime_;
    revocationReason = revocationReason_;
  }

  public RevokedInfo(Asn1GeneralizedTime revocationTime_) {
    revocationTime = revocationTime_;
  }

  public RevokedInfo(String revocationTime_,
                     CRLReason revocationReason_) {
    revocationTime = new Asn1GeneralizedTime(revocationTime_);
    revocationReason = revocationReason_;
  }

  public RevokedInfo(String revocationTime_) {
    revocationTime = new Asn1GeneralizedTime(revocationTime_);
  }

  public void init() {
    revocationTime = null;
    revocationReason = null;
  }

  @Override
  public void decode(Asn1BerDecodeBuffer buf, boolean explicit,
                     int tlen) throws com.objsys.asn1j.runtime.Asn1Exception,
      java.io.IOException {

    try {
      if (explicit)
        tlen = matchTag(buf, Asn1Tag.SEQUENCE);
    }
    catch (Asn1Exception ex) {
      throw ex;
    }

    int b1 = tlen;
    init();
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buf, b1);
    IntHolder lenHolder = new IntHolder();

    try {
      if (context.matchElemTag((short) 0,
                               (short) 0,
                               24, lenHolder,
                               false)) {
        revocationTime = new Asn1GeneralizedTime(true);
        revocationTime.decode(buf, true, lenHolder.value);
      }
      else
        throw new Asn1MissingRequiredException(buf, elementNames[3]);

      int offset;
      if (context.matchElemTag((short) 128,
                               (short) 32,
                               0, lenHolder, true)) {
        offset = buf.getByteCount();
        revocationReason =
            CRLReason.valueOf(buf.decodeEnumValue(CRLReason.TAG, true,
            lenHolder.value));

        if (lenHolder.value != (buf.getByteCount() - offset) &&
            lenHolder.value != -9999) {
          throw new Asn1InvalidLengthException();
        }
      }
      if (!context.expired()) {
        Asn1Tag n = buf.peekTag();
        if (n.equals( (short) 0, (short) 0, 24) ||
            n.equals( (short) 128,
                     (short) 32,
                     0)) {
          throw new Asn1SeqOrderException();
        }
      }
    }
    catch (Asn1Exception ex) {
      throw ex;
    }
  }

  @Override
  public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws
      com.objsys.asn1j.runtime.Asn1Exception {

    int size = 0;
    int tmpLen;

    try {
      if (revocationReason != null) {
        tmpLen = revocationReason.encode(buf, true);
        tmpLen += buf.encodeTagAndLength( (short) 128,
                                                (short) 32, 0,
                                                tmpLen);
        size += tmpLen;
      }

      if (revocationTime != null) {
        size += revocationTime.encode(buf, true);
      }
      else {
        throw new Asn1MissingRequiredException(elementNames[4]);
      }

      if (explicit) {
        size += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, size);
      }
    }
    catch (Asn1Exception ex) {
      throw ex;
    }
    return size;
  }

  @Override
  public void print(java.io.PrintStream _out, String varName, int level) {
    try {
      indent(_out, level);
      _out.println(varName + elementNames[0]);
      if (revocationTime != null) {
        revocationTime.print(_out, elementNames[2], level + 1);
      }
      if (revocationReason != null) {
        revocationReason.print(_out, elementNames[1], level + 1);
      }
    }
    catch (Asn1MissingRequiredException ex) {
      throw ex;
    }

    indent(_out, level);
    _out.println("");
  }
}
