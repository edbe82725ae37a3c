package tr.gov.norverix.uekae.esya.asn.cvc;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1ValueParseException;

import java.io.IOException;

public class Cpi extends Asn1OctetString {
   public static final Asn1Tag TAG;
   private static final long serialVersionUID = 55L;
   private static final String[] errorMessages;

   public Cpi() {
   }

   public Cpi(byte[] data) {
      super(data);
   }

   public Cpi(byte[] data, int dataOffset, int dataLen) {
      super(data, dataOffset, dataLen);
   }

   public Cpi(String value_) throws Asn1ValueParseException {
      super(value_);
   }

   @Override
   public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLen) throws Asn1Exception, IOException {
      int len = this.matchTag(buffer, (short)64, (short)0, 41);

      try {
         super.decode(buffer, false, len);
         if(this.getLength() != 1) {
            throw new Asn1ConsVioException(errorMessages[0], this.getLength());
         }
      } catch (Asn1Exception e) {
         throw e;
      }
   }

   @Override
   public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
      int len = 0;

      try {
         if(this.getLength() != 1) {
            throw new Asn1ConsVioException(errorMessages[1], this.getLength());
         }
      } catch (Asn1Exception e) {
         throw e;
      }

      int len1 = super.encode(buffer, false);
      len += len1;
      len += buffer.encodeTagAndLength((short)64, (short)0, 41, len);
      return len;
   }

   static {
      String[] strings = new String[2];

      // Decode the XOR-masked message strings.
      for(int index = 0; index < strings.length; ++index) {
         char[] cs = "".toCharArray();

         for(int i = 0; i < cs.length; ++i) {
            switch(i % 5) {
            case 0:
               cs[i] = (char)(cs[i] ^ 36);
               break;
            case 1:
               cs[i] = (char)(cs[i] ^ 58);
               break;
            case 2:
               cs[i] = (char)(cs[i] ^ 92);
               break;
            case 3:
               cs[i] = (char)(cs[i] ^ 73);
               break;
            default:
               cs[i] = (char)(cs[i] ^ 55);
            }
         }

         strings[index] = (new String(cs)).intern();
      }

      errorMessages = strings;
      TAG = new Asn1Tag((short)64, (short)0, 41);
      setKey(KeyConstants.AsnKeyStore);
   }
}
