package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class AuthorityKeyIdentifier extends Asn1Type
{
   private final static long serialVersionUID = 0x00000037L;

   // CONSTRUCTORS ------------------------------------------------

   /**
    * Constructor.  Creates and initializes object.
    */
   public AuthorityKeyIdentifier ()
   {
      init ();
   } // end of constructor


   /**
    * Constructor.  Creates and initializes object with values.
    */
   public AuthorityKeyIdentifier (
     Asn1OctetString keyIdentifier_,
     GeneralNames authorityCertIssuer_,
     Asn1BigInteger authorityCertSerialNumber_
   )
   {
      keyIdentifier = keyIdentifier_;
      authorityCertIssuer = authorityCertIssuer_;
      authorityCertSerialNumber = authorityCertSerialNumber_;
   } // end of constructor


   /**
    * Constructor.  Creates and initializes object with values.
    */
   public AuthorityKeyIdentifier (
     byte [] keyIdentifier_,
     GeneralNames authorityCertIssuer_,
     Asn1BigInteger authorityCertSerialNumber_
   )
   {
      keyIdentifier = new Asn1OctetString (keyIdentifier_);
      authorityCertIssuer = authorityCertIssuer_;
      authorityCertSerialNumber = authorityCertSerialNumber_;
   } // end of constructor


// PUBLIC METHODS OF OVERRIDING ----------------------------------

   /**
    * Initializes object members
    */
   public void init ()
   {
   keyIdentifier = null;
   authorityCertIssuer = null;
   authorityCertSerialNumber = null;

   } // end of init method


   /**
    * Compares the passed object with this object returning true if
    * they are equal.
    */
    public boolean equals(Object obj) {
      if(this == obj)
         return true;
      if(!(obj instanceof AuthorityKeyIdentifier))
         return false;

      AuthorityKeyIdentifier other = (AuthorityKeyIdentifier)obj;

      if (keyIdentifier == null) {
         if (other.keyIdentifier != null)
            return false;
      } else if (!keyIdentifier.equals(other.keyIdentifier))
         return false;

      if (authorityCertIssuer == null) {
         if (other.authorityCertIssuer != null)
            return false;
      } else if (!authorityCertIssuer.equals(other.authorityCertIssuer))
         return false;

      if (authorityCertSerialNumber == null) {
         if (other.authorityCertSerialNumber != null)
            return false;
      } else if (!authorityCertSerialNumber.equals(other.authorityCertSerialNumber))
         return false;

      return true;
   } // end of equals method

   public  int hashCode() {
      int hash = 1;

      if (keyIdentifier != null) {
         hash = 31 * hash + keyIdentifier.hashCode();
      }

      if (authorityCertIssuer != null) {
         hash = 31 * hash + authorityCertIssuer.hashCode();
      }

      if (authorityCertSerialNumber != null) {
         hash = 31 * hash + authorityCertSerialNumber.hashCode();
      }

      return hash;
   }

   /**
    * Decodes value of type from passed buffer.
    */
   public void decode (
      Asn1BerDecodeBuffer buffer,
      boolean explicit,
      int implicitLen
   ) throws Asn1Exception
,
      IOException
   {
      Asn1Tag tag;
      Asn1BerDecodeContext _context;
      IntHolder lenHolder = new IntHolder ();
      int explicitLen = (explicit) ? matchTag (buffer, Asn1Tag.SEQUENCE) : implicitLen;
      init ();
      _context = new Asn1BerDecodeContext (buffer, explicitLen);
      if (_context.matchElemTag((short)0x80,(short)0x00,0,lenHolder,true)) {
         keyIdentifier = new Asn1OctetString ();
         keyIdentifier.decode (buffer, false, lenHolder.value);
      }
      if (_context.matchElemTag((short)0x80,(short)0x20,1,lenHolder,true)) {
         int len = buffer.getByteCount();
         authorityCertIssuer = new GeneralNames ();
         authorityCertIssuer.decode (buffer, false, lenHolder.value);
         len = buffer.getByteCount() - len;
         if (len != lenHolder.value && lenHolder.value != -9999)
            throw (new Asn1InvalidLengthException ());
      }
      if (_context.matchElemTag((short)0x80,(short)0x00,2,lenHolder,true)) {
         authorityCertSerialNumber = new Asn1BigInteger ();
         authorityCertSerialNumber.decode (buffer, false, lenHolder.value);
      }
      if (!_context.expired()) {
         tag = buffer.peekTag();
         if (
      !tag.equals((short)0x80,(short)0x00,0)
      && !tag.equals((short)0x80,(short)0x20,1)
      && !tag.equals((short)0x80,(short)0x00,2) ) throw new Asn1SeqOrderException();
      }
   } // end of decode method


   /**
    * Encodes this object to buffer.
    */
   public int encode (
      Asn1BerEncodeBuffer buffer,
      boolean explicit
   ) throws Asn1Exception
   {
      int _dataLen = 0;
      int len;
      if (authorityCertSerialNumber != null) {
         len = authorityCertSerialNumber.encode(buffer, false);
         _dataLen += len + buffer.encodeTagAndLength ((short)0x80,(short)0x00,2,len);
      }

      if (authorityCertIssuer != null) {
         len = authorityCertIssuer.encode(buffer, false);
         _dataLen += len + buffer.encodeTagAndLength ((short)0x80,(short)0x20,1,len);
      }

      if (keyIdentifier != null) {
         len = keyIdentifier.encode(buffer, false);
         _dataLen += len + buffer.encodeTagAndLength ((short)0x80,(short)0x00,0,len);
      }

      if (explicit) _dataLen += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, _dataLen);
      return _dataLen;
   } // end of encode method


   /**
    * Prints this object values to passed out object with
    * at passed levelof indentation.
    */
   public void print (
      PrintStream _out,
      String _varName,
      int _level
   )
   {
      indent (_out, _level);
      _out.println(_varName + labels[3]);
      if (keyIdentifier != null) {
         keyIdentifier.print (_out, labels[0], _level + 1);
      }
      if (authorityCertIssuer != null) {
         authorityCertIssuer.print (_out, labels[1], _level + 1);
      }
      if (authorityCertSerialNumber != null) {
         authorityCertSerialNumber.print (_out, labels[2], _level + 1);
      }
      indent (_out, _level);
      _out.println("");
   } // end of print method


// PUBLIC VARIABLES ----------------------------------------------

   public Asn1OctetString keyIdentifier;
   public GeneralNames authorityCertIssuer;
   public Asn1BigInteger authorityCertSerialNumber;



// PRIVATE METHODS & VARIABLES -----------------------------------

   // Labels.
   private final static String [] labels;

   // Labels are stored masked and restored once when the class is loaded.
   private static String decodeLabel (String masked)
   {
      char[] chars = masked.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int mask;
         switch (i % 5) {
            case 0: mask = 118; break;
            case 1: mask = 97; break;
            case 2: mask = 100; break;
            case 3: mask = 23; break;
            default: mask = 126; break;
         }
         chars[i] = (char) (chars[i] ^ mask);
      }
      return new String(chars).intern();
   }

   static {
      String[] decoded = new String[4];
      decoded[0] = decodeLabel("");
      decoded[1] = decodeLabel("");
      decoded[2] = decodeLabel("");
      decoded[3] = decodeLabel("");
      labels = decoded;
      setKey(KeyHolder.key);
   }

} // end of class
