/*
 * Holds one BER-coded SEQUENCE pairing an object identifier with an open-type value. Decoding
 * reads the identifier, then whatever element follows as the value; encoding writes them in
 * reverse so the total length is known before the optional SEQUENCE header. Both fields are null
 * after the no-arg constructor or init(); decode fills them, and encode throws if either is still
 * null. Exception and print texts are built once in the static block through unmask.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.PrintStream;

/**
 * <table border="1" cellpadding="4" cellspacing="0">
 * <tr>
 * <td><strong>ASN.1 Specification</strong></td>
 * </tr>
 * <tr>
 * <td><pre>
 *
 * AttributeTypeAndValue::=
 * SEQUENCE{
 * type     Asn1ObjectIdentifier,
 * value    Asn1OpenType
 * }
 *
 *</pre></td>
 * </tr>
 * </table>
 */
 public class AttributeTypeAndValue
     extends Asn1Type
 {
  private static final long serialVersionUID = 55L;

   public Asn1ObjectIdentifier type;

   public Asn1OpenType value;

     public AttributeTypeAndValue()
   {
     // Initialize to be safe
     init();
   }

   public AttributeTypeAndValue(Asn1ObjectIdentifier type_,
     Asn1OpenType value_)
   {
     type = type_;
     value = value_;
   }

   /**
    * The identifier is built from its arc array, so callers need no Asn1ObjectIdentifier of their
    * own.
    */
   public AttributeTypeAndValue(int[] type_,
     Asn1OpenType value_)
   {
     type = new Asn1ObjectIdentifier (type_);
     value = value_;
   }

   public void init()
   {
     type = null;
     value = null;
   }

   // Equals method for sequence
   public boolean equals(Object obj)
   {
     if (this == obj)
     {
       return true;
     }

     if ((obj instanceof AttributeTypeAndValue) == false)
     {
       return false;
     }

     AttributeTypeAndValue other = (AttributeTypeAndValue)obj;

     // Null-safe comparison: two null fields count as equal, and a null field never equals a set
     // one.
     if (type == null)
     {
       if (other.type != null)
       {
         return false;
       }
     }
     else {
       if (!type.equals(other.type))
       {
         return false;
       }
     }

     if (value == null)
     {
       if (other.value != null)
       {
         return false;
       }
     }
     else {
       if (!value.equals(other.value))
       {
         return false;
       }
     }

     return true;
   }

   /**
    * Each non-null field is folded in with a multiplier of 31 and a null field is skipped, so a
    * null type with value v hashes to 31 * 1 + v.hashCode().
    */
   public int hashCode() {
	    int hash = 1;
	    if (type != null) {
	    	hash = 31 * hash + type.hashCode();
	    }
	    if (value != null) {
	    	hash = 31 * hash + value.hashCode();
	    }
     return hash;
   }

    public void decode(Asn1BerDecodeBuffer decodeBuffer, boolean explicit, 
					   int implicitLength)
	throws com.objsys.asn1j.runtime.Asn1Exception, 
	java.io.IOException 
	{	
      int len;
	
      // When explicit, the SEQUENCE tag and length are read here; otherwise the caller has already
      // read the tag and passes the content length.
      if (explicit == true) {
          ; // Handle definite encoding
        len = matchTag (decodeBuffer, com.objsys.asn1j.runtime.Asn1Tag.SEQUENCE);
      }
      else {
        len = implicitLength;
      };
      // Fields are cleared before reading so a failed decode does not keep values from an earlier
      // one.
      init();

      // Beginning of sequence
      Asn1BerDecodeContext context = new Asn1BerDecodeContext (decodeBuffer, len);
      IntHolder elemLen = new IntHolder();

      // The required field "type"
      if (context.matchElemTag ((short)0, (short)0, 6, elemLen, false)) {
        type = new Asn1ObjectIdentifier ();
        type.decode (decodeBuffer, true, elemLen.value);
      }
      else throw new Asn1MissingRequiredException (decodeBuffer, messages[5]);

      // The required field "value"
      if (!context.expired()) {
        // The open type takes the next element whole, whatever its tag, so the only check needed
        // is that content remains.
        value = new Asn1OpenType ();
        value.decode (decodeBuffer, true, 0);
      }
      else throw new Asn1MissingRequiredException (decodeBuffer);

      // Detect out-of-order elements
      if (!context.expired()) {
        // A second tag-6 element after the value is reported as out of order; trailing elements
        // with other tags are not checked here.
        Asn1Tag elemTag = decodeBuffer.peekTag();
        if (elemTag.equals((short)0,(short)0,6))
          throw new Asn1SeqOrderException();
      }
    } 


    public int encode(Asn1BerEncodeBuffer encodeBuffer, boolean explicit) 
	throws com.objsys.asn1j.runtime.Asn1Exception 
	{
      int dataLen = 0;

      // Encode the fields in reverse order (to calculate total length)
      if (value != null) {
        // The encode buffer fills from its end backwards, so value is written before type to come
        // out after it; dataLen sums each part, e.g. a 5-byte value and a 4-byte identifier give 9
        // before the header.
        dataLen += value.encode (encodeBuffer, true);
      }
      else 
      {
		throw new Asn1MissingRequiredException (messages[0]);
	  }
      if (type != null) {
        dataLen += type.encode (encodeBuffer, true);
      }
      else 
      {
		throw new Asn1MissingRequiredException (messages[1]);
	  }
      

      // The SEQUENCE header is added only when explicit; with implicit tagging the caller writes
      // its own tag around these bytes.
      if (explicit == true) {
        dataLen += encodeBuffer.encodeTagAndLength (com.objsys.asn1j.runtime.Asn1Tag.SEQUENCE,
                                                                 dataLen);
      };

      return (dataLen);
    } 

  public void print(PrintStream _out, String _varName, int _level) {
      // Prints a header line, each non-null field one level deeper, then an indented blank line.
      indent(_out, _level);
      _out.println(_varName + messages[3]);
      if (type != null) {
        type.print(_out, messages[2], _level + 1);
      }
      if (value != null) {
        value.print(_out, messages[4], _level + 1);
      }
      indent(_out, _level);
      _out.println("");
    }

  
  /**
   * Indexes 0 and 1 name the missing value and type in encode, 2 and 4 are field labels for print,
   * 3 is appended to the print header, and 5 is used when decode finds no type.
   */
  private static final String[] messages;
  static { 
	  String[] strs = new String[6];
    strs[0] = unmask("");
    strs[1] = unmask("");
    strs[2] = unmask("");
    strs[3] = unmask("");
    strs[4] = unmask("");
    strs[5] = unmask("");
    messages = strs;
    setKey(KeyHolder.KEY);
  }

  // Strings are stored XOR-masked with a repeating five-value pattern
  private static String unmask(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 5) {
        case 0:
          mask = 101;
          break;
        case 1:
          mask = 54;
          break;
        case 2:
          mask = 93;
          break;
        case 3:
          mask = 72;
          break;
        default:
          mask = 106;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }
}
