/*
 * Represents a CSCA master list as an ASN.1 SEQUENCE of a version INTEGER and a SET of
 * certificates, and converts it to and from BER. decode matches the SEQUENCE tag, then reads
 * version and then certList, announcing each through the buffer context's event dispatcher with
 * startElement and endElement. encode goes through the same dispatcher in reverse, writing
 * certList before version. elementNames is filled by the static initializer and supplies every
 * error, event and print name by fixed index, so it must be built before any instance is used.
 */
package tr.gov.norverix.uekae.esya.asn.passport;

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

public class CscaMasterList extends Asn1Type {
   private static final long serialVersionUID = 55L;
   /**
    * Required; read as a universal INTEGER (tag 2).
    */
   public CscaMasterListVersion version;
   /**
    * Required; read as a constructed universal SET (tag 17).
    */
   public _SetOfCertificate certList;
   /**
    * Indices 0 to 5 serve decode, 6 to 8 print and 9 to 14 encode, so entries can't be moved
    * without changing the names used in those places.
    */
   private static final String[] elementNames;

   public CscaMasterList() {
      this.init();
   }

   public CscaMasterList(CscaMasterListVersion version_, _SetOfCertificate certList_) {
      this.version = version_;
      this.certList = certList_;
   }

   /**
    * Wraps a plain number, e.g. CscaMasterListVersion.v1, in the version type.
    */
   public CscaMasterList(long version_, _SetOfCertificate certList_) {
      this.version = new CscaMasterListVersion(version_);
      this.certList = certList_;
   }

   public void init() {
      this.version = null;
      this.certList = null;
   }

   /**
    * Fills version and certList from buffer; with explicit false the caller must pass the content
    * length in implicitLength, since no SEQUENCE tag is read.
    */
   @Override
   public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
      // Read once per call, so the whole decode uses a single value of the shared static flag.
      boolean skipValidation = PassportCVCertificateBody.skipValidation;

      try {
         if (explicit) {
            // The universal SEQUENCE tag is consumed here, and its length bounds the content.
            implicitLength = this.matchTag(buffer, Asn1Tag.SEQUENCE);
         }
      } catch (Asn1Exception e) {
         throw e;
      }

      // Clears earlier values, so a reused instance starts empty.
      this.init();
      // The context tracks how much of the SEQUENCE content remains, which matchElemTag and
      // expired rely on.
      Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, implicitLength);
      IntHolder elemLength = new IntHolder();

      try {
         // version must come first, as a universal primitive INTEGER; without it decode stops with
         // Asn1MissingRequiredException naming entry 2.
         if (!context.matchElemTag((short)0, (short)0, 2, elemLength, false)) {
            throw new Asn1MissingRequiredException(buffer, elementNames[2]);
         }

         // The start and end events surround the component decode, so dispatcher listeners see
         // where version begins and ends.
         buffer.getContext().eventDispatcher.startElement(elementNames[3], -1);
         this.version = new CscaMasterListVersion();
         // Decoded as explicit, so the INTEGER reads its own tag and length.
         this.version.decode(buffer, true, elemLength.value);
         buffer.getContext().eventDispatcher.endElement(elementNames[4], -1);
         if (skipValidation) {
            throw new Asn1MissingRequiredException(buffer, elementNames[2]);
         }
      } catch (Asn1Exception e) {
         throw e;
      }

      try {
         // certList must follow as a universal constructed SET (class 0, form 32, tag 17).
         if (!context.matchElemTag((short)0, (short)32, 17, elemLength, false)) {
            throw new Asn1MissingRequiredException(buffer, elementNames[1]);
         }

         buffer.getContext().eventDispatcher.startElement(elementNames[5], -1);
         this.certList = new _SetOfCertificate();
         // Explicit decode again, so the SET's own tag and length come from the buffer and its
         // elements are read inside them.
         this.certList.decode(buffer, true, elemLength.value);
         buffer.getContext().eventDispatcher.endElement(elementNames[0], -1);
         if (skipValidation) {
            throw new Asn1MissingRequiredException(buffer, elementNames[1]);
         }

         // Leftover content that starts with another INTEGER or SET tag means a repeated or
         // misplaced component and raises Asn1SeqOrderException; other tags are not checked here.
         if (!context.expired()) {
            Asn1Tag tag = buffer.peekTag();
            if (tag.equals((short)0, (short)0, 2) || tag.equals((short)0, (short)32, 17)) {
               throw new Asn1SeqOrderException();
            }
         }
      } catch (Asn1Exception e) {
         throw e;
      }
   }

   /**
    * Components go into the buffer last-first, certList then version, because the buffer grows
    * from the end, which yields version then certList in the output; certList is checked for null
    * first.
    */
   @Override
   public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
      boolean skipValidation = PassportCVCertificateBody.skipValidation;
      int length = 0;

      if (this.certList == null) {
         throw new Asn1MissingRequiredException(elementNames[10]);
      }

      buffer.getContext().eventDispatcher.startElement(elementNames[9], -1);
      // Encoded as explicit, so the SET carries its own tag-17 header and length.
      length += this.certList.encode(buffer, true);
      buffer.getContext().eventDispatcher.endElement(elementNames[14], -1);
      if (skipValidation) {
         throw new Asn1MissingRequiredException(elementNames[10]);
      }

      if (this.version == null) {
         throw new Asn1MissingRequiredException(elementNames[13]);
      }

      buffer.getContext().eventDispatcher.startElement(elementNames[11], -1);
      // The INTEGER is also explicit; version 1 takes 3 bytes: tag 0x02, length 0x01, value 0x01.
      length += this.version.encode(buffer, true);
      buffer.getContext().eventDispatcher.endElement(elementNames[12], -1);
      if (skipValidation) {
         throw new Asn1MissingRequiredException(elementNames[13]);
      }

      // The SEQUENCE header wraps the combined length; e.g. 3 bytes of version plus 200 of
      // certList make 203, written as 0x30 0x81 0xCB, so 3 more bytes are added.
      if (explicit) {
         length += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, length);
      }

      return length;
   }

   /**
    * Prints the list name, then version and certList one level deeper when set, then a blank line
    * at the starting indent.
    */
   @Override
   public void print(PrintStream _out, String _varName, int _level) {
      try {
         indent(_out, _level);
         _out.println(_varName + elementNames[7]);
         if (this.version != null) {
            this.version.print(_out, elementNames[8], _level + 1);
         }

         try {
            if (this.certList != null) {
               this.certList.print(_out, elementNames[6], _level + 1);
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

   // Builds the XOR-decoded string table, then sets the runtime key.
   static {
      // There are fifteen slots: state -1 writes slot 0, each state k from 0 to 12 writes slot
      // k+1, and state 13 writes slot 14 and ends.
      String[] decoded = new String[15];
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
         // A one-character string goes straight to decoding; longer or empty ones first check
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
                  // Each character is XORed with one of five constants picked by position modulo
                  // 5, so position 7 uses the same one as position 2.
                  switch (pos % 5) {
                  case 0:
                     key = 29;
                     break;
                  case 1:
                     key = 59;
                     break;
                  case 2:
                     key = 46;
                     break;
                  case 3:
                     key = 27;
                     break;
                  default:
                     key = 36;
                     break;
                  }

                  work[at] = (char)(c ^ key);
                  ++pos;
                  // For a non-empty string each pass handles exactly one character before
                  // returning to the completion check.
                  if (limit != 0) {
                     break;
                  }

                  work = source;
                  at = limit;
               }

               phase = 1;
               continue;
            }

            // When pos reaches the length, the finished text is interned and the switch picks its
            // slot from the current state.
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
                  target = decoded;
                  index = 7;
                  encoded = "";
                  state = 6;
                  continue outer;
               case 6:
                  target[index] = plain;
                  target = decoded;
                  index = 8;
                  encoded = "";
                  state = 7;
                  continue outer;
               case 7:
                  target[index] = plain;
                  target = decoded;
                  index = 9;
                  encoded = "";
                  state = 8;
                  continue outer;
               case 8:
                  target[index] = plain;
                  target = decoded;
                  index = 10;
                  encoded = "";
                  state = 9;
                  continue outer;
               case 9:
                  target[index] = plain;
                  target = decoded;
                  index = 11;
                  encoded = "";
                  state = 10;
                  continue outer;
               case 10:
                  target[index] = plain;
                  target = decoded;
                  index = 12;
                  encoded = "";
                  state = 11;
                  continue outer;
               case 11:
                  target[index] = plain;
                  target = decoded;
                  index = 13;
                  encoded = "";
                  state = 12;
                  continue outer;
               case 12:
                  target[index] = plain;
                  target = decoded;
                  index = 14;
                  encoded = "";
                  state = 13;
                  continue outer;
               case 13:
                  target[index] = plain;
                  // The table is published only when every slot has been written, and setKey runs
                  // after that.
                  elementNames = decoded;
                  setKey(SetOfKeys.AsnKeyStore);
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
