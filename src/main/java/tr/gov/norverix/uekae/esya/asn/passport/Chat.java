/*
 * Represents an ASN.1 value under the constructed application tag 76 with two required components:
 * an object identifier and an octet string carried under implicit application tag 19. decode reads
 * the outer tag and then each component in order, bounded by the content length. encode writes the
 * components back through the runtime buffer in reverse order and adds the outer tag last. The
 * static initializer must finish first, because it fills elementNames, which decode, encode and
 * print read by fixed index for error and display names, and it creates TAG.
 */
package tr.gov.norverix.uekae.esya.asn.passport;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class Chat extends Asn1Type {
   private static final long serialVersionUID = 55L;
   /**
    * Class 64 is APPLICATION, form 32 is constructed and the number is 76; since 76 is above 30,
    * BER writes it in the two-byte high-tag form 0x7F 0x4C.
    */
   public static final Asn1Tag TAG;
   public Asn1ObjectIdentifier oid;
   public Asn1OctetString value;
   /**
    * Filled by the static block: entries 3 and 4 name missing components on decode, 5 and 6 on
    * encode, and 0 to 2 are used by print, so reordering the table changes every message.
    */
   private static final String[] elementNames;

   /**
    * Leaves both components null, and encode rejects the object until both are set.
    */
   public Chat() {
      this.init();
   }

   /**
    * Keeps the given objects by reference, so later changes to them show up in this value.
    */
   public Chat(Asn1ObjectIdentifier oid_, Asn1OctetString value_) {
      this.oid = oid_;
      this.value = value_;
   }

   /**
    * Wraps the raw arrays in the runtime types, e.g. {2, 5, 4} becomes an object identifier and
    * the bytes become the octet string.
    */
   public Chat(int[] oid_, byte[] value_) {
      this.oid = new Asn1ObjectIdentifier(oid_);
      this.value = new Asn1OctetString(value_);
   }

   public void init() {
      this.oid = null;
      this.value = null;
   }

   /**
    * With explicit true, decode first consumes TAG and takes the content length from it; otherwise
    * the caller's implicitLength bounds the content, and -9999 marks an indefinite length that is
    * closed by an end-of-contents marker.
    */
   @Override
   public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
      // Read once, so the whole decode sees a single setting of the shared static flag.
      boolean skipValidation = PassportCVCertificateBody.skipValidation;

      try {
         if (explicit) {
            implicitLength = this.matchTag(buffer, TAG);
         }
      } catch (Asn1Exception e) {
         throw e;
      }

      // Clears earlier components, so values from a previous decode don't survive into this one.
      this.init();
      // The context limits component reads to implicitLength bytes from the current position,
      // which lets matchElemTag and expired tell when the content ends.
      Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, implicitLength);
      IntHolder elemLength = new IntHolder();

      try {
         // The first component must be a universal primitive OBJECT IDENTIFIER (tag 6), and its
         // content length is returned in elemLength.
         if (!context.matchElemTag((short)0, (short)0, 6, elemLength, false)) {
            throw new Asn1MissingRequiredException(buffer, elementNames[4]);
         }

         this.oid = new Asn1ObjectIdentifier();
         // Decoded as explicit, so the OID reads its own universal tag and length from the buffer.
         this.oid.decode(buffer, true, elemLength.value);
         if (skipValidation) {
            throw new Asn1MissingRequiredException(buffer, elementNames[4]);
         }
      } catch (Asn1Exception e) {
         throw e;
      }

      try {
         // The second component carries application tag 19 (class 64, primitive) in place of the
         // universal OCTET STRING tag, and the decode that follows is implicit, reading only
         // content bytes.
         if (!context.matchElemTag((short)64, (short)0, 19, elemLength, true)) {
            throw new Asn1MissingRequiredException(buffer, elementNames[3]);
         }

         // Comparing the byte counts before and after the decode gives the bytes consumed; e.g. 5
         // read for a declared 4 raises Asn1InvalidLengthException, unless the length is the
         // indefinite marker -9999.
         int startCount = buffer.getByteCount();
         this.value = new Asn1OctetString();
         this.value.decode(buffer, false, elemLength.value);
         int consumed = buffer.getByteCount() - startCount;

         if (consumed != elemLength.value && elemLength.value != -9999) {
            throw new Asn1InvalidLengthException();
         }

         if (skipValidation) {
            throw new Asn1MissingRequiredException(buffer, elementNames[3]);
         }

         // If content remains, a further OID or tag-19 element means a repeated or out-of-order
         // component and is reported as Asn1SeqOrderException; any other trailing tag is left in
         // the buffer.
         if (!context.expired()) {
            Asn1Tag tag = buffer.peekTag();
            if (tag.equals((short)0, (short)0, 6) || tag.equals((short)64, (short)0, 19)) {
               throw new Asn1SeqOrderException();
            }
         }
      } catch (Asn1Exception e) {
         throw e;
      }

      try {
         // Only an explicit outer tag with indefinite length ends in an end-of-contents marker,
         // and it has to be consumed here.
         if (explicit && implicitLength == -9999) {
            this.matchTag(buffer, Asn1Tag.EOC);
         }
      } catch (Asn1Exception e) {
         throw e;
      }
   }

   /**
    * value is written before oid because the buffer fills from the end, so the output reads oid
    * then value; the return is the number of bytes added, and a null component raises
    * Asn1MissingRequiredException, value being checked first.
    */
   @Override
   public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
      boolean skipValidation = PassportCVCertificateBody.skipValidation;
      int length = 0;

      if (this.value == null) {
         throw new Asn1MissingRequiredException(elementNames[6]);
      }

      int valueLength = this.value.encode(buffer, false);
      // Adds the implicit tag-19 header: a 3-byte value gets tag byte 0x53 and length byte 0x03,
      // so length grows by 5.
      length += valueLength + buffer.encodeTagAndLength((short)64, (short)0, 19, valueLength);
      if (skipValidation) {
         throw new Asn1MissingRequiredException(elementNames[6]);
      }

      if (this.oid == null) {
         throw new Asn1MissingRequiredException(elementNames[5]);
      }

      // Encoded as explicit, so the OID includes its universal tag 6 and its length.
      length += this.oid.encode(buffer, true);
      if (skipValidation) {
         throw new Asn1MissingRequiredException(elementNames[5]);
      }

      // TAG wraps the total of both components; with explicit false the caller adds its own tag.
      if (explicit) {
         length += buffer.encodeTagAndLength(TAG, length);
      }

      return length;
   }

   /**
    * Prints the type line, then each non-null component one level deeper, then an empty line at
    * the same indent; null components are skipped, not reported.
    */
   @Override
   public void print(PrintStream _out, String _varName, int _level) {
      try {
         indent(_out, _level);
         _out.println(_varName + elementNames[1]);
         if (this.oid != null) {
            this.oid.print(_out, elementNames[2], _level + 1);
         }

         try {
            if (this.value != null) {
               this.value.print(_out, elementNames[0], _level + 1);
            }
         } catch (Asn1MissingRequiredException e) {
            throw e;
         }

         indent(_out, _level);
         _out.println("");
      } catch (Asn1MissingRequiredException e) {
         throw e;
      }
   }

   // Builds the XOR-decoded string table, then sets the tag and the runtime key.
   static {
      // There are seven slots, one filled per pass of the outer loop: state -1 writes slot 0, each
      // state k from 0 to 4 writes slot k+1 and moves to k+1, and state 5 writes slot 6 and ends.
      String[] decoded = new String[7];
      String[] target = decoded;
      int index = 0;
      String encoded = "";
      int state = -1;

      outer:
      while (true) {
         int current = state;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int pos = 0;
         int limit = length;
         char[] source = chars;
         int phase;
         // A one-character string starts in the decode phase; any other length first checks
         // whether all characters are done.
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
                  // Each character is XORed with one of five fixed constants picked by its
                  // position modulo 5, so the pattern repeats every five characters.
                  switch (pos % 5) {
                  case 0:
                     key = 21;
                     break;
                  case 1:
                     key = 22;
                     break;
                  case 2:
                     key = 74;
                     break;
                  case 3:
                     key = 39;
                     break;
                  default:
                     key = 99;
                     break;
                  }

                  work[at] = (char)(c ^ key);
                  ++pos;
                  // For a non-empty string the inner loop handles one character and returns to the
                  // completion check.
                  if (limit != 0) {
                     break;
                  }

                  work = source;
                  at = limit;
               }

               phase = 1;
               continue;
            }

            // Once every character is processed, the text is interned and stored at the current
            // slot.
            if (limit <= pos) {
               String plain = new String(source).intern();
               switch (current) {
               case 0:
                  target[index] = plain;
                  target = decoded;
                  index = 2;
                  encoded = "";
                  state = 1;
                  continue outer;
               case 1:
                  target[index] = plain;
                  target = decoded;
                  index = 3;
                  encoded = "";
                  state = 2;
                  continue outer;
               case 2:
                  target[index] = plain;
                  target = decoded;
                  index = 4;
                  encoded = "";
                  state = 3;
                  continue outer;
               case 3:
                  target[index] = plain;
                  target = decoded;
                  index = 5;
                  encoded = "";
                  state = 4;
                  continue outer;
               case 4:
                  target[index] = plain;
                  target = decoded;
                  index = 6;
                  encoded = "";
                  state = 5;
                  continue outer;
               case 5:
                  target[index] = plain;
                  // elementNames and TAG are published only after the last slot is filled, and
                  // setKey runs after both.
                  elementNames = decoded;
                  TAG = new Asn1Tag((short)64, (short)32, 76);
                  setKey(KeyConstants.AsnKeyStore);
                  break outer;
               default:
                  target[index] = plain;
                  target = decoded;
                  index = 1;
                  encoded = "";
                  state = 0;
                  continue outer;
               }
            }

            phase = 0;
         }
      }
   }
}
