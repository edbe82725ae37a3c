/*
 * Holds a BER SEQUENCE OF AccessDescription entries as an array that must contain at least one
 * entry. decode reads explicitly tagged entries into a growing list until the enclosing length is
 * used up, then copies them into the array and checks the size. encode checks the size first, then
 * writes entries last to first so they come out in array order. equals compares entries position
 * by position with null handling, and hashCode combines the non-null entries.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Type;

/**
 * <table border="1" cellpadding="4" cellspacing="0">
 * <tr>
 * <td><strong>ASN.1 Specification</strong></td>
 * </tr>
 * <tr>
 * <td><pre>
 *
 * AuthorityInfoAccessSyntax::=
 * SEQUENCE SIZE (1..MAX) OF AccessDescription
 *
 *</pre></td>
 * </tr>
 * </table>
 */
 public class AuthorityInfoAccessSyntax
     extends Asn1Type
 {
  private static final long serialVersionUID = 55L;

   public AccessDescription[] elements;

     public AuthorityInfoAccessSyntax() {
    this.elements = null;
  }

  /**
   * The array starts with numRecords null slots that must be filled before encode or print.
   */
  public AuthorityInfoAccessSyntax(int numRecords) {
    this.elements = new AccessDescription[numRecords];
    }

   public AuthorityInfoAccessSyntax(AccessDescription[] elements_)
   {
     elements = elements_;
   }

   /**
    * Requires elements to be set; the no-arg constructor leaves it null.
    */
   public int getLength() {
    return elements.length;
  }

   public boolean equals(Object obj)
   {
     if (this == obj)
     {
       return true;
     }

     if ((obj instanceof AuthorityInfoAccessSyntax) == false)
     {
       return false;
     }

     AuthorityInfoAccessSyntax other = (AuthorityInfoAccessSyntax)obj;

     if (elements == null)
     {
       if (other.elements != null)
       {
         return false;
       }
     }
     else {
       // Arrays match only with equal length and every position matching, a null entry matching
       // only another null.
       if (other.elements == null)
       {
         return false;
       }
       else {
         if (elements.length != other.elements.length)
         {
           return false;
         }

         for (int e = 0; e < elements.length; e ++)
         {
           if (elements[e] == null)
           {
             if (other.elements[e] != null)
             {
               return false;
             }
           }
           else {
             if (other.elements[e] == null)
             {
               return false;
             }
             else {
               if (!elements[e].equals(other.elements[e]))
               {
                 return false;
               }
             }
           }
         }
       }
     }

     return true;
   }

   public int hashCode() {
     int hash = 1;
     if (elements != null) {
       for (int i = 0; i < elements.length; i++) {
         if (elements[i] != null) {
           // Null entries are skipped, so arrays of different lengths can share a hash; equals
           // still tells them apart.
           hash = 31 * hash + elements[i].hashCode();
         }
       }
     }
     return hash;
  }

    public void decode(Asn1BerDecodeBuffer decodeBuffer, boolean explicit, 
					   int implicitLength)
	throws com.objsys.asn1j.runtime.Asn1Exception, 
	java.io.IOException 
	{	
      int len;
	
      if (explicit == true) {
          ; // Handle definite encoding
        // When explicit, the outer SEQUENCE tag and length are consumed here; otherwise
        // implicitLength bounds the content.
        len = matchTag (decodeBuffer, com.objsys.asn1j.runtime.Asn1Tag.SEQUENCE);
      }
      else {
        len = implicitLength;
      };
 // Beginning of sequenceOf
      java.util.LinkedList dynarr = new java.util.LinkedList ();

      // The entry count is not known in advance, so entries are appended to a list until the
      // context reports that len bytes have been consumed.
      Asn1BerDecodeContext context = new Asn1BerDecodeContext (decodeBuffer, len);
      while (!context.expired()) {
        AccessDescription element0 = new AccessDescription ();
        element0.decode (decodeBuffer, true, 0);

        dynarr.add (element0);
      }

      // End of sequenceOf
      elements = new AccessDescription[dynarr.size()];
      // The list is copied into a fresh array, replacing any earlier elements.
      dynarr.toArray (elements);

      // Validate array size constraint
      if (!(elements.length >= 1)) {
        throw new Asn1ConsVioException (messages[1], elements.length);
      }
    } 


    public int encode(Asn1BerEncodeBuffer encodeBuffer, boolean explicit) 
	throws com.objsys.asn1j.runtime.Asn1Exception 
	{
      int dataLen = 0;

      // Validate array size constraint before encoding
      if (!(elements.length >= 1)) {
        throw new Asn1ConsVioException (messages[0], elements.length);
      }

      // Sequence of
      for (int i = elements.length - 1; i >= 0; i--) {
        dataLen += elements[i].encode (encodeBuffer, true);
      };

      if (explicit == true) {
        dataLen += encodeBuffer.encodeTagAndLength (com.objsys.asn1j.runtime.Asn1Tag.SEQUENCE,
                                                                 dataLen);
      };

      return (dataLen);
    } 

  public void print(java.io.PrintStream _out, String _varName, int _level) {
      if (elements != null) {
        for (int i=0; i<elements.length; i++) {
          // Each entry is printed at the same level under the variable name with its index
          // appended, with no header line of its own.
          String _elemname = _varName + "" + i + "";
          elements[i].print(_out, _elemname, _level);
        }
      }
    }

  
  /**
   * Index 0 is the encode size-constraint message and index 1 the decode one.
   */
  private static final String[] messages;
  static { 
	  String[] strs = new String[2];
    strs[0] = unmask("");
    strs[1] = unmask("");
    messages = strs;
    setKey(KeySource.KEY);
  }

  // Strings are stored XOR-masked with a repeating five-value pattern
  private static String unmask(String s) {
    // Same position-modulo-5 XOR scheme as the other ASN.1 classes, with its own five values:
    // position 3 uses 95 and position 9 uses 112.
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 5) {
        case 0:
          mask = 90;
          break;
        case 1:
          mask = 33;
          break;
        case 2:
          mask = 106;
          break;
        case 3:
          mask = 95;
          break;
        default:
          mask = 112;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }
}
