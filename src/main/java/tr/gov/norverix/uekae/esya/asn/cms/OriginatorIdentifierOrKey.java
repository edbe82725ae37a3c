/*
 * OriginatorIdentifierOrKey is a CHOICE of three options, numbered by choiceID. Option 1 is an
 * IssuerAndSerialNumber under a universal SEQUENCE tag, option 2 an octet string under context tag
 * [0], and option 3 an OriginatorPublicKey under constructed context tag [1]. decode reads one tag
 * and length, chooses the option whose tag matches, and compares the bytes consumed with the
 * decoded length. encode writes the element for the current choiceID, adding the context tag where
 * one applies. decode and encode each copy the shared static CMSVersion.controlFlag once, and it
 * changes which branches run.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

public class OriginatorIdentifierOrKey extends Asn1Choice {

   private static final long serialVersionUID = 55L;
   /**
    * These are the choiceID values that setElement stores and that getElemName and encode switch
    * on.
    */
   public static final byte _ISSUERANDSERIALNUMBER = 1;
   public static final byte _SUBJECTKEYIDENTIFIER = 2;
   public static final byte _ORIGINATORKEY = 3;

   public OriginatorIdentifierOrKey() {
   }

   /**
    * Sets choiceID and element in one step, as the typed setters below do.
    */
   public OriginatorIdentifierOrKey(byte id, Asn1Type e) {
      this.setElement(id, e);
   }

   @Override
   public String getElemName() {
      try {
         // Maps choiceID to a label: 1 to index 2, 2 to index 4, 3 to index 1, and any other
         // value, including an unset choice, to index 3.
         switch(this.choiceID) {
         case 1:
            return elementLabels[2];
         case 2:
            return elementLabels[4];
         case 3:
            return elementLabels[1];
         default:
            return elementLabels[3];
         }
      } catch (Asn1InvalidChoiceOptionException e) {
         throw e;
      }
   }

   /**
    * Each setter pairs a choiceID with the element class that encode later casts to; this keeps
    * the cast in encode valid.
    */
   public void set_issuerAndSerialNumber(IssuerAndSerialNumber value) {
      this.setElement(1, value);
   }

   public void set_subjectKeyIdentifier(Asn1OctetString value) {
      this.setElement(2, value);
   }

   public void set_originatorKey(OriginatorPublicKey value) {
      this.setElement(3, value);
   }

   @Override
   public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
      // The flag is read once, so every branch in this call sees the same value.
      int flag = CMSVersion.controlFlag;
      Asn1Tag tag = new Asn1Tag();
      // mark lets reset() rewind to before the tag, so the SEQUENCE option can read its own tag
      // again.
      buffer.mark(8);
      // This overwrites the caller's implicitLength with the decoded content length. A value of
      // -9999 is treated below as having no fixed length: an end-of-contents tag is matched and
      // the length check is skipped.
      implicitLength = buffer.decodeTagAndLength(tag);
      // Taken after the tag and length are read, so the later difference measures content bytes
      // only.
      int startCount = buffer.getByteCount();

      // with a set control flag each matched option falls through to the next check
      decoded: {
         try {
            if(tag.equals((short)0, (short)32, 16)) {
               // Rewinding lets IssuerAndSerialNumber decode with explicit true and match the
               // SEQUENCE tag itself.
               buffer.reset();
               IssuerAndSerialNumber issuerAndSerial = new IssuerAndSerialNumber();
               issuerAndSerial.decode(buffer, true, implicitLength);
               this.setElement(1, issuerAndSerial);
               if (flag == 0) break decoded;
            }
         } catch (Asn1Exception e) {
            throw e;
         }

         try {
            // Context class 128, primitive, number 0: the tag is implicit, so the octet string
            // decodes with explicit false, reading only content of the length already decoded.
            if(tag.equals((short)128, (short)0, 0)) {
               Asn1OctetString keyIdentifier = new Asn1OctetString();
               keyIdentifier.decode(buffer, false, implicitLength);
               this.setElement(2, keyIdentifier);
               if (flag == 0) break decoded;
            }
         } catch (Asn1Exception e) {
            throw e;
         }

         try {
            // Constructed context tag [1], also implicit, so OriginatorPublicKey reads only its
            // content.
            if(tag.equals((short)128, (short)32, 1)) {
               OriginatorPublicKey originatorKey = new OriginatorPublicKey();
               originatorKey.decode(buffer, false, implicitLength);
               this.setElement(3, originatorKey);
               // With the -9999 length the content ends in an end-of-contents marker, which must
               // be consumed here.
               if(implicitLength == -9999) {
                  this.matchTag(buffer, Asn1Tag.EOC);
               }

               if (flag == 0) break decoded;
            }
         } catch (Asn1Exception e) {
            throw e;
         }

         try {
            // Reached when none of the three tags matched.
            throw new Asn1InvalidChoiceOptionException(buffer, tag);
         } catch (Asn1Exception e) {
            throw e;
         }
      }

      // Example: a 20-byte key identifier under [0] advances the count by 20, matching an
      // implicitLength of 20; any other difference throws.
      int consumed = buffer.getByteCount() - startCount;
      if(implicitLength != -9999 && implicitLength != consumed) {
         throw new Asn1InvalidLengthException();
      }
   }

   @Override
   public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
      int flag = CMSVersion.controlFlag;
      int length = 0;

      try {
         // with a set control flag each option falls through to the next one
         switch(this.choiceID) {
         case 1:
            // Each case casts the stored element to the class its choiceID stands for.
            length += ((IssuerAndSerialNumber)this.getElement()).encode(buffer, true);
            if (flag == 0) return length;
         case 2:
            // Only the content is written; the [0] tag and length are then added around it, so 20
            // content bytes plus 2 header bytes give 22.
            int encodedLength = ((Asn1OctetString)this.getElement()).encode(buffer, false);
            length += encodedLength + buffer.encodeTagAndLength((short)128, (short)0, 0, encodedLength);
            if (flag == 0) return length;
         case 3:
            // As for option 2, but with the constructed [1] tag.
            encodedLength = ((OriginatorPublicKey)this.getElement()).encode(buffer, false);
            length += encodedLength + buffer.encodeTagAndLength((short)128, (short)32, 1, encodedLength);
            if (flag == 0) return length;
            break;
         default:
            break;
         }

         // Reached for an unset or unknown choiceID.
         throw new Asn1InvalidChoiceOptionException();
      } catch (Asn1Exception e) {
         throw e;
      }
   }

   @Override
   public void print(PrintStream out, String varName, int level) {
      try {
         // The header uses elementLabels[0]; the chosen element prints one level deeper under the
         // label from getElemName.
         this.indent(out, level);
         out.println(varName + elementLabels[0]);
         if(this.element != null) {
            this.element.print(out, this.getElemName(), level + 1);
         }
      } catch (Asn1InvalidChoiceOptionException e) {
         throw e;
      }

      this.indent(out, level);
      out.println("");
   }

   private static final String[] elementLabels;

   static {
      // The loop makes five passes: the default branch fills slot 0, then states 0 through 3 fill
      // slots 1 to 4. State 3 publishes the array and calls setKey with KeyConstants.key.
      String[] labels = new String[5];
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
               mask = 75;
               break;
            case 1:
               mask = 127;
               break;
            case 2:
               mask = 60;
               break;
            case 3:
               mask = 18;
               break;
            default:
               mask = 68;
            }

            chars[index] = (char)(chars[index] ^ mask);
            index++;
         } while(index < length);

         // intern() returns the pooled instance, so equal labels share one String.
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
            slot = 4;
            text = "";
            state = 3;
            break;
         case 3:
            labels[slot] = label;
            elementLabels = labels;
            setKey(KeyConstants.key);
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
