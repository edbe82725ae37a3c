package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Boolean;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class BasicConstraints extends Asn1Type
{
   private final static long serialVersionUID = 0x00000037L;

   // CONSTRUCTORS ------------------------------------------------

   /**
    * Constructor.  Creates and initializes object.
    */
   public BasicConstraints ()
   {
      init ();
   } // end of constructor


   /**
    * Constructor.  Creates and initializes object with values.
    */
   public BasicConstraints (
     Asn1Boolean cA_,
     Asn1Integer pathLenConstraint_
   )
   {
      cA = cA_;
      pathLenConstraint = pathLenConstraint_;
   } // end of constructor


   /**
    * Constructor.  Creates and initializes object with values.
    */
   public BasicConstraints (
     boolean cA_,
     long pathLenConstraint_
   )
   {
      cA = new Asn1Boolean (cA_);
      pathLenConstraint = new Asn1Integer (pathLenConstraint_);
   } // end of constructor


// PUBLIC METHODS OF OVERRIDING ----------------------------------

   /**
    * Initializes object members
    */
   public void init ()
   {
      cA = new Asn1Boolean(false);
   pathLenConstraint = null;

   } // end of init method


   /**
    * Compares the passed object with this object returning true if
    * they are equal.
    */
    public boolean equals(Object obj) {
      if(this == obj)
         return true;
      if(!(obj instanceof BasicConstraints))
         return false;

      BasicConstraints other = (BasicConstraints)obj;

      if (cA == null) {
         if (other.cA != null)
            return false;
      } else if (!cA.equals(other.cA))
         return false;

      if (pathLenConstraint == null) {
         if (other.pathLenConstraint != null)
            return false;
      } else if (!pathLenConstraint.equals(other.pathLenConstraint))
         return false;

      return true;
   } // end of equals method

   public  int hashCode() {
      int hash = 1;

      if (cA != null) {
         hash = 31 * hash + cA.hashCode();
      }

      if (pathLenConstraint != null) {
         hash = 31 * hash + pathLenConstraint.hashCode();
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
      if (_context.matchElemTag((short)0x00,(short)0x00,1,lenHolder,false)) {
         cA = new Asn1Boolean ();
         cA.decode (buffer, true, lenHolder.value);
      }
      if (_context.matchElemTag((short)0x00,(short)0x00,2,lenHolder,false)) {
         pathLenConstraint = new Asn1Integer ();
         pathLenConstraint.decode (buffer, true, lenHolder.value);
         if (pathLenConstraint.value < 0)
            throw (new Asn1ConsVioException (labels[0], pathLenConstraint.value));
      }
      if (!_context.expired()) {
         tag = buffer.peekTag();
         if (
      !tag.equals((short)0x00,(short)0x00,1)
      && !tag.equals((short)0x00,(short)0x00,2) ) throw new Asn1SeqOrderException();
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
      if (pathLenConstraint != null) {
         if (pathLenConstraint.value < 0)
            throw (new Asn1ConsVioException (labels[4], pathLenConstraint.value));
         _dataLen += pathLenConstraint.encode(buffer, true);
      }

      if (cA != null
      && !cA.equals(false)) {
         _dataLen += cA.encode(buffer, true);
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
      _out.println(_varName + labels[2]);
      if (cA != null) {
         cA.print (_out, labels[3], _level + 1);
      }
      if (pathLenConstraint != null) {
         pathLenConstraint.print (_out, labels[1], _level + 1);
      }
      indent (_out, _level);
      _out.println("");
   } // end of print method


// PUBLIC VARIABLES ----------------------------------------------

   public Asn1Boolean cA;
   public Asn1Integer pathLenConstraint;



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
            case 0: mask = 41; break;
            case 1: mask = 72; break;
            case 2: mask = 60; break;
            case 3: mask = 28; break;
            default: mask = 81; break;
         }
         chars[i] = (char) (chars[i] ^ mask);
      }
      return new String(chars).intern();
   }

   static {
      String[] decoded = new String[5];
      decoded[0] = decodeLabel("");
      decoded[1] = decodeLabel("");
      decoded[2] = decodeLabel("");
      decoded[3] = decodeLabel("");
      decoded[4] = decodeLabel("");
      labels = decoded;
      setKey(KeyHolder.key);
   }

} // end of class
