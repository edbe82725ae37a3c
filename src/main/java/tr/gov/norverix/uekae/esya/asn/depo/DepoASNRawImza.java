/*
 * Holds two octet strings, publicKeyHash and imza, and converts them to and from BER as a SEQUENCE
 * whose elements carry context-specific tags [0] and [1] in that order. Both encode and decode
 * require both elements. A missing one raises Asn1MissingRequiredException with a message from
 * lookupStrings, which the static initializer fills once at class load. print writes the same
 * structure as indented text. The no-argument constructor and decode both clear the fields through
 * init.
 */
package tr.gov.norverix.uekae.esya.asn.depo;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class DepoASNRawImza extends Asn1Type {
   private static final long serialVersionUID = 55;
   /**
    * Element with context tag [0], first in the sequence and required in both directions.
    */
   public Asn1OctetString publicKeyHash;
   /**
    * Element with context tag [1], second in the sequence and also required.
    */
   public Asn1OctetString imza;
   /**
    * Entries 0 to 3 are messages for missing-element errors, 4 and 5 are field labels used by
    * print, and 6 follows the variable name in print's heading line.
    */
   private static final String[] lookupStrings;

   static {
      // Each stored string is XOR-decoded with a repeating five-value key.
      String[] encoded = new String[] {"", "", "", "", "", "", ""};
      String[] decoded = new String[7];

      for(int index = 0; index < encoded.length; ++index) {
         char[] chars = encoded[index].toCharArray();

         for(int pos = 0; pos < chars.length; ++pos) {
            int keyPart;
            switch(pos % 5) {
            case 0:
               keyPart = 124;
               break;
            case 1:
               keyPart = 64;
               break;
            case 2:
               keyPart = 52;
               break;
            case 3:
               keyPart = 27;
               break;
            default:
               keyPart = 73;
            }

            chars[pos] = (char)(chars[pos] ^ keyPart);
         }

         decoded[index] = (new String(chars)).intern();
      }

      lookupStrings = decoded;
      setKey(RuntimeKey.value);
   }

   public DepoASNRawImza() {
      this.init();
   }

   public DepoASNRawImza(Asn1OctetString publicKeyHash, Asn1OctetString imza) {
      this.publicKeyHash = publicKeyHash;
      this.imza = imza;
   }

   public DepoASNRawImza(byte[] publicKeyHash, byte[] imza) {
      this.publicKeyHash = new Asn1OctetString(publicKeyHash);
      this.imza = new Asn1OctetString(imza);
   }

   public void init() {
      this.publicKeyHash = null;
      this.imza = null;
   }

   @Override
   public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
      throws Asn1Exception {
      // Encoding completes only while this shared flag is 0. Otherwise it ends in a
      // missing-element error.
      int flag = KokSertifikaTipi.controlFlag;
      int length = 0;
      // Elements are written last to first: imza's contents and its [1] header, then publicKeyHash
      // with its [0] header, and finally a SEQUENCE header over the summed length. Example: 20
      // hash bytes and 64 imza bytes give 2+64 plus 2+20 = 88 content bytes, then a 2-byte
      // SEQUENCE header when explicit, 90 in all.
      if(this.imza != null) {
         int elemLength = this.imza.encode(buffer, false);
         length = elemLength + length + buffer.encodeTagAndLength((short)128, (short)0, 1, elemLength);
         if(flag == 0) {
            if(this.publicKeyHash != null) {
               elemLength = this.publicKeyHash.encode(buffer, false);
               length += buffer.encodeTagAndLength((short)128, (short)0, 0, elemLength) + elemLength;
               if(flag == 0) {
                  if(explicit) {
                     length += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, length);
                  }

                  return length;
               }
            }

            // Reached when publicKeyHash is null although imza is set.
            throw new Asn1MissingRequiredException(lookupStrings[3]);
         }
      }

      // Reached when imza is null or the shared flag is not 0.
      throw new Asn1MissingRequiredException(lookupStrings[2]);
   }

   @Override
   public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
      throws Asn1Exception, IOException {
      int flag = KokSertifikaTipi.controlFlag;
      // With explicit set, the SEQUENCE tag is consumed and its length replaces implicitLength, so
      // the context below is bounded by the sequence contents.
      if(explicit) {
         try {
            implicitLength = this.matchTag(buffer, Asn1Tag.SEQUENCE);
         } catch (Asn1Exception e) {
            throw e;
         }
      }

      // Clearing first ensures no value from a previous decode survives a failed one.
      this.init();
      Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, implicitLength);
      IntHolder holder = new IntHolder();
      if(!context.matchElemTag((short)128, (short)0, 0, holder, true)) {
         throw new Asn1MissingRequiredException(buffer, lookupStrings[0]);
      } else {
         // Byte counts taken before and after each element check that its contents used exactly
         // the length in its header. A mismatch is accepted only when the holder value is -9999.
         int startCount = buffer.getByteCount();

         try {
            this.publicKeyHash = new Asn1OctetString();
            this.publicKeyHash.decode(buffer, false, holder.value);
            int consumed = buffer.getByteCount() - startCount;
            if(consumed != holder.value) {
               if(holder.value != -9999) {
                  throw new Asn1InvalidLengthException();
               }
            }

            if(flag == 0) {
               if(context.matchElemTag((short)128, (short)0, 1, holder, true)) {
                  startCount = buffer.getByteCount();
                  this.imza = new Asn1OctetString();
                  this.imza.decode(buffer, false, holder.value);
                  int imzaConsumed = buffer.getByteCount() - startCount;
                  if(imzaConsumed != holder.value) {
                     if(holder.value != -9999) {
                        throw new Asn1InvalidLengthException();
                     }
                  }

                  if(flag == 0) {
                     // Remaining bytes with any other tag are left unread, and decoding returns
                     // normally.
                     if(!context.expired()) {
                        Asn1Tag tag = buffer.peekTag();
                        // A repeated known element after the sequence end is out of order
                        if(tag.equals((short)128, (short)0, 0) || tag.equals((short)128, (short)0, 1)) {
                           throw new Asn1SeqOrderException();
                        }
                     }

                     return;
                  }
               }

               // Reached when the [1] element is absent after [0].
               throw new Asn1MissingRequiredException(buffer, lookupStrings[1]);
            }
         } catch (Asn1Exception e) {
            throw e;
         }

         // Reached when the shared flag is not 0 after publicKeyHash has been read.
         throw new Asn1MissingRequiredException(buffer, lookupStrings[0]);
      }
   }

   @Override
   public void print(PrintStream out, String varName, int level) {
      // Prints a heading at the given level and each present field one level deeper, skipping
      // absent fields. An empty line at the outer level closes the block.
      indent(out, level);
      out.println(varName + lookupStrings[6]);
      if(this.publicKeyHash != null) {
         this.publicKeyHash.print(out, lookupStrings[4], level + 1);
      }

      if(this.imza != null) {
         this.imza.print(out, lookupStrings[5], level + 1);
      }

      indent(out, level);
      out.println("");
   }
}
