package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecoder;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Enumerated;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidEnumException;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

public class ESYACAControlRepMsg_cevapislemtipi   extends Asn1Enumerated {
   private static final long serialVersionUID = 55L;
   public static final int _SIFRECOZME = 0;
   public static final int _SLOTSECPAROLAGIR = 1;
   public static final int _MESAJGOSTER = 2;
   public static final int _ONAYISTE = 3;

   // runs before the instances below are created
   static
   {
      setKey(KeyHolder.KEY);
   }

   protected static final ESYACAControlRepMsg_cevapislemtipi _sifrecozme = new ESYACAControlRepMsg_cevapislemtipi(0);
   protected static final ESYACAControlRepMsg_cevapislemtipi _slotsecparolagir = new ESYACAControlRepMsg_cevapislemtipi(1);
   protected static final ESYACAControlRepMsg_cevapislemtipi _mesajGoster = new ESYACAControlRepMsg_cevapislemtipi(2);
   protected static final ESYACAControlRepMsg_cevapislemtipi _onayIste = new ESYACAControlRepMsg_cevapislemtipi(3);

   protected ESYACAControlRepMsg_cevapislemtipi(int value_) {
      super(value_);
   }

   public static ESYACAControlRepMsg_cevapislemtipi sifrecozme() {
      return _sifrecozme;
   }

   public static ESYACAControlRepMsg_cevapislemtipi slotsecparolagir() {
      return _slotsecparolagir;
   }

   public static ESYACAControlRepMsg_cevapislemtipi mesajGoster() {
      return _mesajGoster;
   }

   public static ESYACAControlRepMsg_cevapislemtipi onayIste() {
      return _onayIste;
   }

   public static ESYACAControlRepMsg_cevapislemtipi valueOf(int _value) throws Asn1InvalidEnumException {
      try {
         switch(_value) {
         case 0:
            return sifrecozme();
         case 1:
            return slotsecparolagir();
         case 2:
            return mesajGoster();
         case 3:
            return onayIste();
         default:
            throw new Asn1InvalidEnumException(_value);
         }
      } catch (Asn1InvalidEnumException e) {
         throw e;
      }
   }

   public int encode(Asn1BerEncodeBuffer _bb, boolean explicit) throws Asn1Exception {
      try {
         if (this.value != 0 && this.value != 1 && this.value != 2 && this.value != 3) {
            throw new Asn1InvalidEnumException(this.value);
         }
      } catch (Asn1Exception e) {
         throw e;
      }

      return super.encode(_bb, explicit);
   }

   private static final String[] labels = new String[]{"", "", "", "", "", ""};

   static
   {
      // each label is XOR-masked with a five-value key cycling over the character index
      final int[] key = {25, 120, 55, 112, 12};
      for (int n = 0; n < labels.length; n++) {
         char[] chars = labels[n].toCharArray();
         for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ key[i % 5]);
         }
         labels[n] = new String(chars).intern();
      }
   }

   public String toString() {
         try {
            switch (this.value) {
               case 0:
                  return labels[3];
               case 1:
                  return labels[0];
               case 2:
                  return labels[4];
               case 3:
                  return labels[2];
               default:
                  return labels[1];
            }
         }
        catch(Asn1InvalidEnumException e) {
          throw e;
        }
      }

   public void print(PrintStream _out, String _varName, int _level) {
      indent(_out, _level);
      _out.println(_varName + labels[5] + this.toString());
   }

   public static class Decoder implements Asn1BerDecoder {
      public Asn1Type decode(Asn1BerDecodeBuffer _bb, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
         return ESYACAControlRepMsg_cevapislemtipi.valueOf(_bb.decodeEnumValue(explicit, implicitLength));
      }
   }

   public static final Decoder DECODER = new Decoder();
}
