/*
 * OcspListID reads, writes and prints a SEQUENCE with one required element, ocspResponses, using
 * the Asn1Type runtime. decode consumes the outer SEQUENCE tag when explicit is true, then passes
 * the inner element to _SeqOfOcspResponsesID. encode writes the inner content first and adds the
 * outer tag and length afterwards, once that content's length is known. The static block fills
 * elementLabels, which the exceptions and print read; class initialisation runs it before any
 * instance method. CMSVersion.controlFlag is a shared static and is read on every decode and
 * encode.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class OcspListID extends Asn1Type {

   private static final long serialVersionUID = 55L;

   /**
    * Null until decode or the one-argument constructor sets it; encode throws when it is null.
    */
   public _SeqOfOcspResponsesID ocspResponses;

   public OcspListID() {
      this.init();
   }

   public OcspListID(_SeqOfOcspResponsesID ocspResponses) {
      this.ocspResponses = ocspResponses;
   }

   /**
    * decode calls this first, so a reused instance keeps no value from an earlier decode.
    */
   public void init() {
      this.ocspResponses = null;
   }

   @Override
   public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
      // When explicit is true, matchTag consumes the SEQUENCE tag and returns its content length;
      // otherwise the caller's implicitLength is used as given.
      implicitLength = explicit?this.matchTag(buffer, Asn1Tag.SEQUENCE):implicitLength;
      this.init();
      // The context bounds reading to the content length, so expired() can tell when this SEQUENCE
      // ends.
      Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, implicitLength);
      IntHolder elemLength = new IntHolder();

      try {
         // Tag class 0 with form 32 (constructed) and number 16 is a universal SEQUENCE; on a
         // match, elemLength receives that element's length.
         if(context.matchElemTag((short)0, (short)32, 16, elemLength, false)) {
            this.ocspResponses = new _SeqOfOcspResponsesID();
            // Passing true makes the nested decode match its own SEQUENCE tag; elemLength is given
            // as the implicit length.
            this.ocspResponses.decode(buffer, true, elemLength.value);
            // a set control flag makes the element count as missing
            if(CMSVersion.controlFlag != 0) {
               throw new Asn1MissingRequiredException(buffer, elementLabels[0]);
            }
         } else {
            throw new Asn1MissingRequiredException(buffer, elementLabels[0]);
         }

         // Leftover content that starts with another SEQUENCE tag is rejected as out of order;
         // leftover bytes with other tags are not checked here.
         if(!context.expired()) {
            Asn1Tag nextTag = buffer.peekTag();
            if(nextTag.equals((short)0, (short)32, 16)) {
               throw new Asn1SeqOrderException();
            }
         }
      } catch (Asn1Exception e) {
         throw e;
      }

   }

   @Override
   public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
      int length = 0;

      if(this.ocspResponses != null) {
         length += this.ocspResponses.encode(buffer, true);
         if(CMSVersion.controlFlag != 0) {
            throw new Asn1MissingRequiredException(elementLabels[1]);
         }
      } else {
         throw new Asn1MissingRequiredException(elementLabels[1]);
      }

      // When explicit is false the caller writes the tag, so only the content length is returned.
      // For example, 20 content bytes with explicit true add a 2-byte tag and length, returning
      // 22.
      if(explicit) {
         length += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, length);
      }

      return length;
   }

   @Override
   public void print(PrintStream out, String varName, int level) {
      try {
         // The header line uses the caller's varName; the nested value prints one level deeper and
         // is skipped when null.
         this.indent(out, level);
         out.println(varName + elementLabels[2]);
         if(this.ocspResponses != null) {
            this.ocspResponses.print(out, elementLabels[3], level + 1);
         }
      } catch (Asn1MissingRequiredException e) {
         throw e;
      }

      this.indent(out, level);
      out.println("");
   }

   /**
    * Indexes 0 and 1 name the element in the decode and encode exceptions; indexes 2 and 3 are
    * used by print.
    */
   private static final String[] elementLabels;

   static {
      // The loop makes one pass per slot: the default branch fills slot 0, then states 0, 1 and 2
      // fill slots 1, 2 and 3. State 2 publishes the array and leaves the loop.
      String[] labels = new String[4];
      int slot = 0;
      String text = "";
      int state = -1;

      decoding:
      while(true) {
         char[] chars = text.toCharArray();
         int length = chars.length;
         int index = 0;
         // labels are unmasked in place with a repeating five-value XOR key
         if (length > 0) do {
            int mask;
            switch(index % 5) {
            case 0:
               mask = 87;
               break;
            case 1:
               mask = 74;
               break;
            case 2:
               mask = 68;
               break;
            case 3:
               mask = 86;
               break;
            default:
               mask = 110;
            }

            // Each character is unmasked on its own, so a label keeps the length of its masked
            // text.
            chars[index] = (char)(chars[index] ^ mask);
            index++;
         } while(index < length);

         String label = new String(chars).intern();
         switch(state) {
         case 0:
            labels[slot] = label;
            slot = 2;
            text = "";
            state = 1;
            break;
         case 1:
            labels[slot] = label;
            slot = 3;
            text = "";
            state = 2;
            break;
         case 2:
            labels[slot] = label;
            elementLabels = labels;
            // setKey runs once, after all four labels are stored, with the value from
            // ArchiveKeys.key.
            setKey(ArchiveKeys.key);
            break decoding;
         default:
            labels[slot] = label;
            slot = 1;
            text = "";
            state = 0;
         }
      }
   }
}
