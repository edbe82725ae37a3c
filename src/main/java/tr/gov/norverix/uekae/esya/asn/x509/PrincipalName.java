package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class PrincipalName extends Asn1Type {
   private static final long serialVersionUID = 55L;
   public Asn1Integer name_type;
   public _SeqOfKerberosString name_string;

   public PrincipalName() {
      this.init();
   }

   public PrincipalName(Asn1Integer name_type_, _SeqOfKerberosString name_string_) {
      this.name_type = name_type_;
      this.name_string = name_string_;
   }

   public PrincipalName(long name_type_, _SeqOfKerberosString name_string_) {
      this.name_type = new Asn1Integer(name_type_);
      this.name_string = name_string_;
   }

   public void init() {
      this.name_type = null;
      this.name_string = null;
   }

   public boolean equals(Object obj) {
      if(this == obj) {
         return true;
      } else if(!(obj instanceof PrincipalName)) {
         return false;
      } else {
         PrincipalName other = (PrincipalName)obj;
         if(this.name_type == null) {
            if(other.name_type != null) {
               return false;
            }
         } else if(!this.name_type.equals(other.name_type)) {
            return false;
         }

         if(this.name_string == null) {
            if(other.name_string != null) {
               return false;
            }
         } else if(!this.name_string.equals(other.name_string)) {
            return false;
         }

         return true;
      }
   }

   public int hashCode() {
      int result = 1;
      if(this.name_type != null) {
         result = 31 * result + this.name_type.hashCode();
      }

      if(this.name_string != null) {
         result = 31 * result + this.name_string.hashCode();
      }

      return result;
   }

   public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
      if(explicit) {
         implicitLength = this.matchTag(buffer, Asn1Tag.SEQUENCE);
      }

      this.init();
      Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, implicitLength);
      IntHolder elemLength = new IntHolder();
      if(context.matchElemTag((short)128, (short)32, 0, elemLength, true)) {
         this.name_type = new Asn1Integer();
         this.name_type.decode(buffer, true, elemLength.value);
         if(this.name_type.value < -2147483648L || this.name_type.value > 2147483647L) {
            throw new Asn1ConsVioException(messages[1], this.name_type.value);
         }

         if(context.matchElemTag((short)128, (short)32, 1, elemLength, true)) {
            int startCount = buffer.getByteCount();
            this.name_string = new _SeqOfKerberosString();
            this.name_string.decode(buffer, true, elemLength.value);
            if(buffer.getByteCount() - startCount != elemLength.value && elemLength.value != -9999) {
               throw new Asn1InvalidLengthException();
            }

            if(!AlgorithmIdentifier.exitLoops) {
               if(!context.expired()) {
                  Asn1Tag tag = buffer.peekTag();
                  if(tag.equals((short)128, (short)32, 0) || tag.equals((short)128, (short)32, 1)) {
                     throw new Asn1SeqOrderException();
                  }
               }

               return;
            }
         }

         throw new Asn1MissingRequiredException(buffer, messages[0]);
      } else {
         throw new Asn1MissingRequiredException(buffer, messages[2]);
      }
   }

   public int encode(Asn1BerEncodeBuffer _buf, boolean encodeTag) throws Asn1Exception {
      boolean exitLoops = AlgorithmIdentifier.exitLoops;
      int codeLen = 0;
      if(this.name_string != null) {
         int len = this.name_string.encode(_buf, true);
         codeLen += len + _buf.encodeTagAndLength((short)128, (short)32, 1, len);
         if(!exitLoops) {
            if(this.name_type != null) {
               if(this.name_type.value < -2147483648L || this.name_type.value > 2147483647L) {
                  throw new Asn1ConsVioException(messages[6], this.name_type.value);
               }

               len = this.name_type.encode(_buf, true);
               codeLen += len + _buf.encodeTagAndLength((short)128, (short)32, 0, len);
               if(!exitLoops) {
                  if(encodeTag) {
                     codeLen += _buf.encodeTagAndLength(Asn1Tag.SEQUENCE, codeLen);
                  }

                  return codeLen;
               }
            }

            throw new Asn1MissingRequiredException(messages[7]);
         }
      }

      throw new Asn1MissingRequiredException(messages[8]);
   }

   public void print(PrintStream out, String varName, int level) {
      this.indent(out, level);
      out.println(varName + messages[4]);
      if(this.name_type != null) {
         this.name_type.print(out, messages[3], level + 1);
      }

      if(this.name_string != null) {
         this.name_string.print(out, messages[5], level + 1);
      }

      this.indent(out, level);
      out.println("");
   }

   private static final String[] messages;

   static {
      String[] decoded = new String[9];
      decoded[0] = decodeLiteral("");
      decoded[1] = decodeLiteral("");
      decoded[2] = decodeLiteral("");
      decoded[3] = decodeLiteral("");
      decoded[4] = decodeLiteral("");
      decoded[5] = decodeLiteral("");
      decoded[6] = decodeLiteral("");
      decoded[7] = decodeLiteral("");
      decoded[8] = decodeLiteral("");
      messages = decoded;
      setKey(RuntimeKeyHolder.AsnRuntimeKey);
   }

   // Reverses the XOR masking applied to the literals of this class
   private static String decodeLiteral(String masked) {
      char[] chars = masked.toCharArray();
      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 5) {
            case 0:
               mask = 21;
               break;
            case 1:
               mask = 64;
               break;
            case 2:
               mask = 74;
               break;
            case 3:
               mask = 127;
               break;
            default:
               mask = 89;
               break;
         }
         chars[i] = (char)(chars[i] ^ mask);
      }
      return new String(chars).intern();
   }
}
