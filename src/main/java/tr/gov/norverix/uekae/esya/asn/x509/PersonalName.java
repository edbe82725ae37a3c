package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1NotInSetException;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1SetDuplicateException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

public class PersonalName extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public Asn1PrintableString surname;
    public Asn1PrintableString given_name;
    public Asn1PrintableString initials;
    public Asn1PrintableString generation_qualifier;

    public PersonalName () {
        init();
    }

    public PersonalName(Asn1PrintableString surname_,
    		Asn1PrintableString given_name_,
    		Asn1PrintableString initials_,
    		Asn1PrintableString generation_qualifier_) {
        surname = surname_;
        given_name = given_name_;
        initials = initials_;
        generation_qualifier = generation_qualifier_;
    }

    public PersonalName(Asn1PrintableString surname_) {
        surname = surname_;
    }

    public PersonalName(
            String surname_, String given_name_, String initials_,
            String generation_qualifier_) {
        surname        = new Asn1PrintableString(surname_);
        given_name     = new Asn1PrintableString(given_name_);
        initials       = new Asn1PrintableString(initials_);
        generation_qualifier = new Asn1PrintableString(generation_qualifier_);
    }

    public PersonalName(String surname_) {
        surname = new Asn1PrintableString(surname_);
    }

    public void init() {
        surname = null;
        given_name = null;
        initials = null;
        generation_qualifier = null;
    }


    public boolean equals(Object obj) {
      if (this == obj) return true;
      if (!(obj instanceof PersonalName)) return false;
      PersonalName other = (PersonalName) obj;
      if (surname == null) {
        if (other.surname != null) return false;
      } else if (!surname.equals(other.surname))
        return false;
      if (given_name == null) {
        if (other.given_name != null) return false;
      } else if (!given_name.equals(other.given_name))
        return false;
      if (initials == null) {
        if (other.initials != null) return false;
      } else if (!initials.equals(other.initials))
        return false;
      if (generation_qualifier == null) {
        if (other.generation_qualifier != null) return false;
      } else if (!generation_qualifier.equals(other.generation_qualifier))
        return false;
      return true;
    }


    public int hashCode() {
      final int prime = 31;
      int result = 1;
      // Absent components are skipped rather than hashed as zero.
      if (surname != null) {
        result = prime * result + surname.hashCode();
      }
      if (given_name != null) {
        result = prime * result + given_name.hashCode();
      }
      if (initials != null) {
        result = prime * result + initials.hashCode();
      }
      if (generation_qualifier != null) {
        result = prime * result + generation_qualifier.hashCode();
      }
      return result;
    }


    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int l)
        throws Asn1Exception, IOException
    {
        Asn1Tag tag = null;
        int llen = explicit ? matchTag(buf, Asn1Tag.SET) : l;
        init();
        Asn1BerDecodeContext context;



              context = new Asn1BerDecodeContext (buf, llen);
              tag = new Asn1Tag();


        while (! context.expired()) {
            buf.mark (8);
            int len = buf.decodeTagAndLength (tag);
            if (tag.equals ((short)0x80, (short)0x00, 0)) {
                if (context.hasDecoded (tag)) {
                    throw new Asn1SetDuplicateException(buf, tag);
                }
                context.addTag (tag);
              surname = new Asn1PrintableString();
    surname.decode (buf, false, len);
    if (surname.getLength() < 1L || surname.getLength() > 40L)
        throw new Asn1ConsVioException(decodedStrings[12], surname.getLength());

            }
            else if (tag.equals ((short)0x80, (short)0x00, 1)) {
                if (context.hasDecoded (tag)) {
                    throw new Asn1SetDuplicateException(buf, tag);
                }
                context.addTag (tag);
              given_name = new Asn1PrintableString();
    given_name.decode (buf, false, len);
    if (given_name.getLength() < 1L || given_name.getLength() > 16L)
        throw new Asn1ConsVioException(decodedStrings[10], given_name.getLength());

            }
            else if (tag.equals ((short)0x80, (short)0x00, 2)) {
                if (context.hasDecoded (tag)) {
                    throw new Asn1SetDuplicateException(buf, tag);
                }
                context.addTag (tag);
              initials = new Asn1PrintableString();
    initials.decode (buf, false, len);
    if (initials.getLength() < 1L || initials.getLength() > 5L)
        throw new Asn1ConsVioException(decodedStrings[13], initials.getLength());

            }
            else if (tag.equals ((short)0x80, (short)0x00, 3)) {
                if (context.hasDecoded (tag)) {
                    throw new Asn1SetDuplicateException(buf, tag);
                }
                context.addTag (tag);
              generation_qualifier = new Asn1PrintableString();
    generation_qualifier.decode (buf, false, len);
    if (generation_qualifier.getLength() < 1L || generation_qualifier.getLength() > 3L)
        throw new Asn1ConsVioException(decodedStrings[11], generation_qualifier.getLength());

            }
            else {
                throw new Asn1NotInSetException(buf, tag);
            }
            if (context.expired()) break;
       }
    if (null == surname)
        throw new Asn1MissingRequiredException(buf);
    }


    public int encode(Asn1BerEncodeBuffer buf, boolean explicit)
        throws Asn1Exception {
      int totalLen = 0;


    if (generation_qualifier != null) {
        int sublen = 0;
    if (generation_qualifier.getLength() < 1L || generation_qualifier.getLength() > 3L)
        throw new Asn1ConsVioException(decodedStrings[9], generation_qualifier.getLength());

              sublen = generation_qualifier.encode(buf, false);
            totalLen += sublen;
              totalLen += buf.encodeTagAndLength ((short)0x80, (short)0x00, 3, sublen);
            }

    if (initials != null) {
        int sublen = 0;
    if (initials.getLength() < 1L || initials.getLength() > 5L)
        throw new Asn1ConsVioException(decodedStrings[6], initials.getLength());

              sublen = initials.encode(buf, false);
            totalLen += sublen;
              totalLen += buf.encodeTagAndLength ((short)0x80, (short)0x00, 2, sublen);
            }

    if (given_name != null) {
        int sublen = 0;
    if (given_name.getLength() < 1L || given_name.getLength() > 16L)
        throw new Asn1ConsVioException(decodedStrings[7], given_name.getLength());

              sublen = given_name.encode(buf, false);
            totalLen += sublen;
              totalLen += buf.encodeTagAndLength ((short)0x80, (short)0x00, 1, sublen);
            }

    if (surname != null) {
        int sublen = 0;
    if (surname.getLength() < 1L || surname.getLength() > 40L)
        throw new Asn1ConsVioException(decodedStrings[5], surname.getLength());

              sublen = surname.encode(buf, false);
            totalLen += sublen;
              totalLen += buf.encodeTagAndLength ((short)0x80, (short)0x00, 0, sublen);
            }
    else
        throw new Asn1MissingRequiredException(decodedStrings[8]);


          if (explicit) {  totalLen += buf.encodeTagAndLength (Asn1Tag.SET, totalLen);  }

          return totalLen;
    }


    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + decodedStrings[1]);
        if (surname != null) {
          surname.print(_out, decodedStrings[2], _level + 1);
        }
        if (given_name != null) {
          given_name.print(_out, decodedStrings[4], _level + 1);
        }
        if (initials != null) {
          initials.print(_out, decodedStrings[0], _level + 1);
        }
        if (generation_qualifier != null) {
          generation_qualifier.print(_out, decodedStrings[3], _level + 1);
        }
        indent(_out, _level);
        _out.println("");
    }

    private static final String[] decodedStrings;
    // Decodes the XOR-obfuscated string table, then registers the runtime key.
    static
    {
        final String[] protoStrings = {
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""
        };
        String[] strings = new String[14];
        for (int counter = 0; counter < protoStrings.length; counter++) {
            char[] chars = protoStrings[counter].toCharArray();
            for (int keyIndex = 0; keyIndex < chars.length; keyIndex++) {
                int key;
                switch (keyIndex % 5) {
                    case 0:
                        key = 125;
                        break;
                    case 1:
                        key = 14;
                        break;
                    case 2:
                        key = 111;
                        break;
                    case 3:
                        key = 108;
                        break;
                    default:
                        key = 62;
                        break;
                }
                chars[keyIndex] = (char) (chars[keyIndex] ^ key);
            }
            strings[counter] = new String(chars).intern();
        }
        decodedStrings = strings;
        setKey(KeyConstants.AsnKeyStore);
    }
}
