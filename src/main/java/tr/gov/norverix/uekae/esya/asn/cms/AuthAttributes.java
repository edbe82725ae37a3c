package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedList;

import tr.gov.norverix.uekae.esya.asn.x509.Attribute;

public class AuthAttributes extends Asn1Type
{
  private static final long serialVersionUID = 55L;
  public Attribute[] elements;
  private static final String[] names;

  public AuthAttributes()
  {
    this.elements = null;
  }

  public AuthAttributes(int numRecords)
  {
    this.elements = new Attribute[numRecords];
  }

  public AuthAttributes(Attribute[] elements_)
  {
    this.elements = elements_;
  }

  @Override
  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
    throws Asn1Exception, IOException
  {
    int flag = CMSVersion.flowFlag;
    if (explicit) {
      implicitLength = matchTag(buffer, Asn1Tag.SET);
    }

    LinkedList list = new LinkedList();

    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, implicitLength);

    int elemLength = 0;
    while (!context.expired()) {
      Attribute attribute = new Attribute();
      attribute.decode(buffer, true, elemLength);
      list.add(attribute);
      if (flag != 0) break;
    }

    this.elements = new Attribute[list.size()];
    list.toArray(this.elements);
    if (this.elements.length < 1) {
      throw new Asn1ConsVioException(names[1], this.elements.length);
    }
  }

  @Override
  public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
    throws Asn1Exception
  {
    int flag = CMSVersion.flowFlag;
    int len = 0;

    if (this.elements.length < 1) {
      throw new Asn1ConsVioException(names[0], this.elements.length);
    }

    Asn1BerEncodeBuffer outerBuffer = buffer;
    buffer = new Asn1DerEncodeBuffer();

    // Each element is encoded separately so the SET OF can be emitted in sorted DER order.
    Asn1OctetString[] encodedElements = new Asn1OctetString[this.elements.length];
    for (int index = this.elements.length - 1; index >= 0; index--) {
      len += this.elements[index].encode(buffer, true);
      encodedElements[index] = new Asn1OctetString(buffer.getMsgCopy());
      buffer.reset();
      if (flag != 0) break;
    }
    buffer = outerBuffer;
    Arrays.sort(encodedElements);
    for (int index = this.elements.length - 1; index >= 0; index--) {
      encodedElements[index].encode(buffer, false);
      if (flag != 0) break;
    }
    if (explicit) {
      len += buffer.encodeTagAndLength(Asn1Tag.SET, len);
    }
    return len;
  }

  @Override
  public void print(PrintStream _out, String _varName, int _level)
  {
    int flag = CMSVersion.flowFlag;
    if (this.elements != null)
      for (int index = 0; index < this.elements.length; index++) {
        String elementName = _varName + "" + index + "";
        this.elements[index].print(_out, elementName, _level);
        if (flag != 0) break;
      }
  }

  // Fills the name table used in exceptions, then registers the runtime key.
  static
  {
    String[] table = new String[2];
    String[] target = table;
    int slot = 0;
    String encoded = "";
    int nextCase = -1;
    outer: while (true) {
      int caseIndex = nextCase;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int pos = 0;
      int limit = length;
      char[] buf = chars;
      int ready;
      if (length == 1) {
        ready = 0;
      } else {
        ready = 1;
      }
      while (true) {
        if (ready == 0) {
          char[] work = buf;
          int idx = pos;
          while (true) {
            char ch = work[idx];
            int mask;
            switch (pos % 5) {
              case 0:
                mask = 25;
                break;
              case 1:
                mask = 79;
                break;
              case 2:
                mask = 44;
                break;
              case 3:
                mask = 12;
                break;
              default:
                mask = 10;
                break;
            }
            work[idx] = (char) (ch ^ mask);
            pos++;
            if ((limit = limit) != 0) {
              break;
            }
            work = buf;
            idx = limit;
          }
          ready = 1;
          continue;
        }
        if ((limit = limit) <= pos) {
          String decoded = new String(buf).intern();
          int end = limit;
          switch (caseIndex) {
            case 0:
              target[slot] = decoded;
              names = table;
              setKey(AuthKeyHolder.key);
              break outer;
            default:
              target[slot] = decoded;
              target = table;
              slot = 1;
              encoded = "";
              nextCase = 0;
              continue outer;
          }
        }
        ready = 0;
      }
    }
  }
}
