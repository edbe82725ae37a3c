package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedList;

public class PresentationAddress_nAddresses extends Asn1Type {
   private static final long serialVersionUID = 55L;
   public static final Asn1Tag TAG = new Asn1Tag((short)128, (short)32, 3);

   public Asn1OctetString[] elements;

   public PresentationAddress_nAddresses() {
      this.elements = null;
   }

   public PresentationAddress_nAddresses(int size) {
      this.elements = new Asn1OctetString[size];
   }

   public PresentationAddress_nAddresses(Asn1OctetString[] that) {
      this.elements = that;
   }

   public boolean equals(Object obj) {
      boolean exitLoops = AlgorithmIdentifier.exitLoops;
      if(this == obj) {
         return true;
      } else if(!(obj instanceof PresentationAddress_nAddresses)) {
         return false;
      } else {
         Asn1OctetString[] other = ((PresentationAddress_nAddresses)obj).elements;
         if(this.elements == null && other != null) {
            return false;
         } else if(this.elements != null && other == null) {
            return false;
         } else if(this.elements == null && other == null) {
            return true;
         } else if(this.elements.length != other.length) {
            return false;
         } else {
            for(int i = 0; i < this.elements.length; ++i) {
               if(this.elements[i] == null && other[i] != null) {
                  return false;
               }

               if(other[i] == null && this.elements[i] != null) {
                  return false;
               }

               if((other[i] != null || this.elements[i] != null) && !this.elements[i].equals(other[i])) {
                  return false;
               }

               if(exitLoops) {
                  break;
               }
            }

            return true;
         }
      }
   }

   public int hashCode() {
      boolean exitLoops = AlgorithmIdentifier.exitLoops;
      int result = 1;
      if(this.elements != null) {
         for(int i = 0; i < this.elements.length; ++i) {
            if(this.elements[i] != null) {
               result = 31 * result + this.elements[i].hashCode();
            }
            if(exitLoops) {
               break;
            }
         }
      }

      return result;
   }

   public void decode(Asn1BerDecodeBuffer buffer, boolean isExplicit, int implicitLength) throws Asn1Exception, IOException {
      boolean exitLoops = AlgorithmIdentifier.exitLoops;
      if(isExplicit) {
         implicitLength = this.matchTag(buffer, TAG);
      }

      int codeLen = this.matchTag(buffer, Asn1Tag.SET);
      LinkedList ll = new LinkedList();
      Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, codeLen);

      while(!context.expired()) {
         Asn1OctetString tmp = new Asn1OctetString();
         tmp.decode(buffer, true, 0);
         ll.add(tmp);
         if(exitLoops) {
            break;
         }
      }

      this.elements = new Asn1OctetString[ll.size()];
      ll.toArray(this.elements);
      if(this.elements.length < 1) {
         throw new Asn1ConsVioException(messages[1], this.elements.length);
      }
   }

   public int encode(Asn1BerEncodeBuffer _buf, boolean encodeTag) throws Asn1Exception {
      boolean exitLoops = AlgorithmIdentifier.exitLoops;

      try {
         if(this.elements.length < 1) {
            throw new Asn1ConsVioException(messages[0], this.elements.length);
         }
      } catch (Asn1Exception ace) {
         throw ace;
      }

      int codeLen = 0;
      Asn1BerEncodeBuffer realEncodeBuffer = _buf;
      _buf = new Asn1DerEncodeBuffer();
      Asn1OctetString[] encodedBufArray = new Asn1OctetString[this.elements.length];

      for(int i = this.elements.length - 1; i >= 0; --i) {
         codeLen += this.elements[i].encode((Asn1BerEncodeBuffer)_buf, true);
         encodedBufArray[i] = new Asn1OctetString(_buf.getMsgCopy());
         ((Asn1BerEncodeBuffer)_buf).reset();
         if(exitLoops) {
            break;
         }
      }

      _buf = realEncodeBuffer;
      Arrays.sort(encodedBufArray);

      for(int i = this.elements.length - 1; i >= 0; --i) {
         encodedBufArray[i].encode((Asn1BerEncodeBuffer)_buf, false);
         if(exitLoops) {
            break;
         }
      }

      codeLen += ((Asn1BerEncodeBuffer)_buf).encodeTagAndLength(Asn1Tag.SET, codeLen);
      if(encodeTag) {
         codeLen += ((Asn1BerEncodeBuffer)_buf).encodeTagAndLength(TAG, codeLen);
      }

      return codeLen;
   }

   public void print(PrintStream out, String varName, int level) {
      boolean exitLoops = AlgorithmIdentifier.exitLoops;
      if(this.elements != null) {
         for(int s = 0; s < this.elements.length; ++s) {
            String peName = varName + "" + s + "";
            this.elements[s].print(out, peName, level);
            if(exitLoops) {
               break;
            }
         }
      }

   }

   private static final String[] messages;

   static {
      String[] decoded = new String[2];
      decoded[0] = decodeLiteral("");
      decoded[1] = decodeLiteral("");
      messages = decoded;
      setKey(KeyHolder.AsnKeyStore);
   }

   // Reverses the XOR masking applied to the literals of this class
   private static String decodeLiteral(String masked) {
      char[] chars = masked.toCharArray();
      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 5) {
            case 0:
               mask = 78;
               break;
            case 1:
               mask = 111;
               break;
            case 2:
               mask = 120;
               break;
            case 3:
               mask = 111;
               break;
            default:
               mask = 11;
               break;
         }
         chars[i] = (char)(chars[i] ^ mask);
      }
      return new String(chars).intern();
   }
}
