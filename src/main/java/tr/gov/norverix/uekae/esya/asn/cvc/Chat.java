package tr.gov.norverix.uekae.esya.asn.cvc;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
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

public class Chat extends Asn1Type {
   public static final Asn1Tag TAG;
   public Asn1OctetString algId;
   public Asn1OctetString discretionaryDO;
   private static final long serialVersionUID = 55L;
   private static final String[] messages;

   public Chat() {
      this.init();
   }

   public Chat(Asn1OctetString algId_, Asn1OctetString discretionaryDO_) {
      this.algId = algId_;
      this.discretionaryDO = discretionaryDO_;
   }

   public Chat(byte[] algId_, byte[] discretionaryDO_) {
      this.algId = new Asn1OctetString(algId_);
      this.discretionaryDO = new Asn1OctetString(discretionaryDO_);
   }

   public void init() {
      this.algId = null;
      this.discretionaryDO = null;
   }

   @Override
   public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLen) throws Asn1Exception, IOException {
      boolean printing = NonSelfDescCVCwithHeader.checksDisabled;
      int len = 0;

      try {
         if(explicit) {
            len = this.matchTag(buffer, TAG);
         } else {
            len = implicitLen;
         }
      } catch (Asn1Exception e) {
         throw e;
      }

      this.init();
      Asn1BerDecodeContext ctxt = new Asn1BerDecodeContext(buffer, len);
      IntHolder lenH = new IntHolder();

      try {
         if(!ctxt.matchElemTag((short)0, (short)0, 6, lenH, true)) {
            throw new Asn1MissingRequiredException(buffer, messages[2]);
         }

         try {
            int lend_ = buffer.getByteCount();
            this.algId = new Asn1OctetString();
            this.algId.decode(buffer, false, lenH.value);
            int lend = buffer.getByteCount() - lend_;

            try {
               if(lend != lenH.value && lenH.value != -9999) {
                  throw new Asn1InvalidLengthException();
               }
            } catch (Asn1Exception e) {
               throw e;
            }
         } catch (Asn1Exception e) {
            throw e;
         }

         try {
            try {
               if(printing) {
                  throw new Asn1MissingRequiredException(buffer, messages[2]);
               }

               if(!ctxt.matchElemTag((short)64, (short)0, 19, lenH, true)) {
                  throw new Asn1MissingRequiredException(buffer, messages[0]);
               }
            } catch (Asn1Exception e) {
               throw e;
            }

            try {
               int lend_1 = buffer.getByteCount();

               try {
                  this.discretionaryDO = new Asn1OctetString();
                  this.discretionaryDO.decode(buffer, false, lenH.value);
                  if(this.discretionaryDO.getLength() != 1) {
                     throw new Asn1ConsVioException(messages[1], this.discretionaryDO.getLength());
                  }
               } catch (Asn1Exception e) {
                  throw e;
               }

               int lend1 = buffer.getByteCount() - lend_1;

               try {
                  if(lend1 != lenH.value && lenH.value != -9999) {
                     throw new Asn1InvalidLengthException();
                  }
               } catch (Asn1Exception e) {
                  throw e;
               }
            } catch (Asn1Exception e) {
               throw e;
            }

            if(printing) {
               throw new Asn1MissingRequiredException(buffer, messages[0]);
            }

            try {
               if(!ctxt.expired()) {
                  Asn1Tag tag = buffer.peekTag();
                  if(tag.equals((short)0, (short)0, 6) || tag.equals((short)64, (short)0, 19)) {
                     throw new Asn1SeqOrderException();
                  }
               }
            } catch (Asn1Exception e) {
               throw e;
            }

            try {
               if(explicit && len == -9999) {
                  this.matchTag(buffer, Asn1Tag.EOC);
               }
            } catch (Asn1Exception e) {
               throw e;
            }
         } catch (Asn1Exception e) {
            throw e;
         }
      } catch (Asn1Exception e) {
         throw e;
      }
   }

   @Override
   public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
      boolean printing = NonSelfDescCVCwithHeader.checksDisabled;
      int len = 0;

      try {
         if(this.discretionaryDO == null) {
            throw new Asn1MissingRequiredException(messages[7]);
         }

         try {
            if(this.discretionaryDO.getLength() != 1) {
               throw new Asn1ConsVioException(messages[8], this.discretionaryDO.getLength());
            }
         } catch (Asn1Exception e) {
            throw e;
         }

         int len_ = 0;
         len_ = this.discretionaryDO.encode(buffer, false);
         len += len_;
         len += buffer.encodeTagAndLength((short)64, (short)0, 19, len_);
      } catch (Asn1Exception e) {
         throw e;
      }

      try {
         if(printing) {
            throw new Asn1MissingRequiredException(messages[7]);
         }

         if(this.algId == null) {
            throw new Asn1MissingRequiredException(messages[6]);
         }

         int len_1 = 0;
         len_1 = this.algId.encode(buffer, false);
         len += len_1;
         len += buffer.encodeTagAndLength((short)0, (short)0, 6, len_1);
      } catch (Asn1Exception e) {
         throw e;
      }

      if(explicit) {
         len += buffer.encodeTagAndLength(TAG, len);
      }

      return len;
   }

   @Override
   public void print(PrintStream _out, String _varName, int _level) {
      this.indent(_out, _level);
      _out.println(_varName + messages[3]);
      if(this.algId != null) {
         this.algId.print(_out, messages[5], _level + 1);
      }

      if(this.discretionaryDO != null) {
         this.discretionaryDO.print(_out, messages[4], _level + 1);
      }

      this.indent(_out, _level);
      _out.println("");
   }

   static {
      String[] strings = new String[9];

      // Decode the XOR-masked message strings.
      for(int index = 0; index < strings.length; ++index) {
         char[] cs = "".toCharArray();

         for(int i = 0; i < cs.length; ++i) {
            switch(i % 5) {
            case 0:
               cs[i] = (char)(cs[i] ^ 81);
               break;
            case 1:
               cs[i] = (char)(cs[i] ^ 56);
               break;
            case 2:
               cs[i] = (char)(cs[i] ^ 72);
               break;
            case 3:
               cs[i] = (char)(cs[i] ^ 63);
               break;
            default:
               cs[i] = (char)(cs[i] ^ 41);
            }
         }

         strings[index] = (new String(cs)).intern();
      }

      messages = strings;
      TAG = new Asn1Tag((short)64, (short)32, 76);
      setKey(KeyConstants.AsnKeyStore);
   }
}
