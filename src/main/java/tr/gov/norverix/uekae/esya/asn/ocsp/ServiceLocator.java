package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import tr.gov.norverix.uekae.esya.asn.x509.AuthorityInfoAccessSyntax;
import tr.gov.norverix.uekae.esya.asn.x509.Name;

public class ServiceLocator
  extends Asn1Type {

  private static final long serialVersionUID = 55L;

  public Name issuer;
  public AuthorityInfoAccessSyntax locator;

  private static final String elementNames[];
  static {
      // element names are stored XOR-masked with a five-value repeating key
      String b[] = { "", "", "", "", "", "", "" };
      String a[] = new String[7];
      for (int i = 0; i < a.length; i++) {
        char c[] = b[i].toCharArray();
        int d = 0;
        if (c.length > 0) do {
          int x;
          switch (d % 5) {
          case 0:
            x = 30;
            break;
          case 1:
            x = 7;
            break;
          case 2:
            x = 58;
            break;
          case 3:
            x = 92;
            break;
          default:
            x = 98;
            break;
          }
          c[d] = (char) (c[d] ^ x);
        } while (++d < c.length);
        a[i] = new String(c).intern();
      }
      elementNames = a;
      setKey(KeyConstants.AsnKeyStore);
    }
  public ServiceLocator() {
    init();
  }

  public ServiceLocator(Name issuer_,
                        AuthorityInfoAccessSyntax locator_) {
    issuer = issuer_;
    locator = locator_;
  }

  public void init() {
    issuer = null;
    locator = null;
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
                               (short) 32,
                               16, lenHolder,
                               false)) {
        issuer = new Name();
        issuer.decode(buf, true, lenHolder.value);
      }
      else
        throw new Asn1MissingRequiredException(buf, elementNames[5]);

      if (context.matchElemTag((short) 0,
                               (short) 32,
                               16, lenHolder,
                               false)) {
        locator = new AuthorityInfoAccessSyntax();
        locator.decode(buf, true, lenHolder.value);
      }
      else
        throw new Asn1MissingRequiredException(buf, elementNames[6]);

      if (!context.expired()) {
        Asn1Tag n = buf.peekTag();
        if (n.equals( (short) 0,
                     (short) 32,
                     16)) {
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

    try {

      if (locator != null) {
        size += locator.encode(buf, true);
      }
      else {
        throw new Asn1MissingRequiredException(elementNames[3]);
      }

      if (issuer != null) {
        size += issuer.encode(buf, true);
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
      _out.println(varName + elementNames[2]);

      if (issuer != null) {
        issuer.print(_out, elementNames[1], level + 1);
      }

      if (locator != null) {
        locator.print(_out, elementNames[0], level + 1);
      }
    }
    catch (Asn1MissingRequiredException ex) {
      throw ex;
    }

    indent(_out, level);
    _out.println("");
  }
}
