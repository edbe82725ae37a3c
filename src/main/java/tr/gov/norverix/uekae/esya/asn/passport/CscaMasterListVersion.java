/*
 * Holds the master list version as an ASN.1 INTEGER, inheriting encode and decode and changing
 * only how it prints. The static initializer must fill label before print is used, since print
 * places it between the variable name and the number.
 */
package tr.gov.norverix.uekae.esya.asn.passport;

import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.PrintStream;

public class CscaMasterListVersion extends Asn1Integer {
   private static final long serialVersionUID = 55L;
   /**
    * The only named version value; nothing in this type rejects other numbers.
    */
   public static final int v1 = 1;
   private static final String label;

   public CscaMasterListVersion() {
   }

   public CscaMasterListVersion(long value_) {
      super(value_);
   }

   /**
    * Writes one indented line: the name, label, then the integer's text from toString.
    */
   @Override
   public void print(PrintStream _out, String _varName, int _level) {
      indent(_out, _level);
      _out.println(_varName + label + this.toString());
   }

   // Decodes the XOR-encoded label, then sets the runtime key.
   static {
      // Builds label one character at a time, XORing each with one of five constants picked by
      // position modulo 5, then calls setKey once label is set.
      char[] chars = "".toCharArray();
      int length = chars.length;
      int pos = 0;
      int limit = length;
      char[] source = chars;
      int phase;
      if (length == 1) {
         phase = 0;
      } else {
         phase = 1;
      }

      while (true) {
         if (phase == 0) {
            char[] work = source;
            int at = pos;

            while (true) {
               char c = work[at];
               int key;
               switch (pos % 5) {
               case 0:
                  key = 112;
                  break;
               case 1:
                  key = 50;
                  break;
               case 2:
                  key = 18;
                  break;
               case 3:
                  key = 101;
                  break;
               default:
                  key = 118;
                  break;
               }

               work[at] = (char)(c ^ key);
               ++pos;
               if (limit != 0) {
                  break;
               }

               work = source;
               at = limit;
            }

            phase = 1;
            continue;
         }

         if (limit <= pos) {
            String plain = new String(source).intern();
            label = plain;
            setKey(SetOfKeys.AsnKeyStore);
            break;
         }

         phase = 0;
      }
   }
}
