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

public class ESYACAControlReqMsg_islemtipi extends Asn1Enumerated {
   private static final long serialVersionUID = 55L;

   public static final int _INITCA = 0;
   public static final int _STARTCA = 1;
   public static final int _STOPCA = 2;
   public static final int _STARTCRLSERVICE = 3;
   public static final int _STOPCRLSERVICE = 4;
   public static final int _GETSTATUS = 5;
   public static final int _ONAYLANDI = 6;
   public static final int _REDDEDILDI = 7;

   protected static final ESYACAControlReqMsg_islemtipi _initCA;
   protected static final ESYACAControlReqMsg_islemtipi _startCA;
   protected static final ESYACAControlReqMsg_islemtipi _stopCA;
   protected static final ESYACAControlReqMsg_islemtipi _startCRLService;
   protected static final ESYACAControlReqMsg_islemtipi _stopCRLService;
   protected static final ESYACAControlReqMsg_islemtipi _getStatus;
   protected static final ESYACAControlReqMsg_islemtipi _onaylandi;
   protected static final ESYACAControlReqMsg_islemtipi _reddedildi;

   public static final Decoder DECODER;

   private static final String[] enumLabels;

   protected ESYACAControlReqMsg_islemtipi(int value_) {
      super(value_);
   }

   public static ESYACAControlReqMsg_islemtipi initCA() {
      return _initCA;
   }

   public static ESYACAControlReqMsg_islemtipi startCA() {
      return _startCA;
   }

   public static ESYACAControlReqMsg_islemtipi stopCA() {
      return _stopCA;
   }

   public static ESYACAControlReqMsg_islemtipi startCRLService() {
      return _startCRLService;
   }

   public static ESYACAControlReqMsg_islemtipi stopCRLService() {
      return _stopCRLService;
   }

   public static ESYACAControlReqMsg_islemtipi getStatus() {
      return _getStatus;
   }

   public static ESYACAControlReqMsg_islemtipi onaylandi() {
      return _onaylandi;
   }

   public static ESYACAControlReqMsg_islemtipi reddedildi() {
      return _reddedildi;
   }

   public static ESYACAControlReqMsg_islemtipi valueOf(int _value) throws Asn1InvalidEnumException {
      switch (_value) {
         case 0:
            return _initCA;
         case 1:
            return _startCA;
         case 2:
            return _stopCA;
         case 3:
            return _startCRLService;
         case 4:
            return _stopCRLService;
         case 5:
            return _getStatus;
         case 6:
            return _onaylandi;
         case 7:
            return _reddedildi;
      }

      throw new Asn1InvalidEnumException(_value);
   }

   @Override
   public int encode(Asn1BerEncodeBuffer _enc, boolean explicit) throws Asn1Exception {
      try {
         switch (value) {
            case 0:
               break;
            case 1:
               break;
            case 2:
               break;
            case 3:
               break;
            case 4:
               break;
            case 5:
               break;
            case 6:
               break;
            case 7:
               break;
            default:
               throw new Asn1InvalidEnumException(value);
         }
      }
      catch (Asn1Exception _ex) {
         throw _ex;
      }

      return super.encode(_enc, explicit);
   }

   @Override
   public String toString() {
      switch (value) {
         case 0:
            return enumLabels[8];
         case 1:
            return enumLabels[9];
         case 2:
            return enumLabels[2];
         case 3:
            return enumLabels[5];
         case 4:
            return enumLabels[4];
         case 5:
            return enumLabels[3];
         case 6:
            return enumLabels[6];
         case 7:
            return enumLabels[1];
      }

      return enumLabels[7];
   }

   @Override
   public void print(PrintStream _out, String _varName, int _level) {
      indent(_out, _level);
      _out.println(_varName + enumLabels[0] + this.toString());
   }

   static {
      // labels are stored XOR-masked with a repeating 5-value key
      String[] _encoded = { "", "", "", "", "", "", "", "", "", "" };
      String[] _aa = new String[10];
      for (int _h = 0; _h < _encoded.length; _h++) {
         char[] _ab = _encoded[_h].toCharArray();
         for (int _ad = 0; _ad < _ab.length; _ad++) {
            int _mask;
            switch (_ad % 5) {
               case 0:
                  _mask = 115;
                  break;
               case 1:
                  _mask = 38;
                  break;
               case 2:
                  _mask = 24;
                  break;
               case 3:
                  _mask = 74;
                  break;
               default:
                  _mask = 7;
            }
            _ab[_ad] = (char) (_ab[_ad] ^ _mask);
         }
         _aa[_h] = new String(_ab).intern();
      }

      enumLabels = _aa;
      setKey(KeyConstants.AsnKeyStore);
      _initCA = new ESYACAControlReqMsg_islemtipi(0);
      _startCA = new ESYACAControlReqMsg_islemtipi(1);
      _stopCA = new ESYACAControlReqMsg_islemtipi(2);
      _startCRLService = new ESYACAControlReqMsg_islemtipi(3);
      _stopCRLService = new ESYACAControlReqMsg_islemtipi(4);
      _getStatus = new ESYACAControlReqMsg_islemtipi(5);
      _onaylandi = new ESYACAControlReqMsg_islemtipi(6);
      _reddedildi = new ESYACAControlReqMsg_islemtipi(7);
      DECODER = new Decoder();
   }

   public static class Decoder implements Asn1BerDecoder {
      @Override
      public Asn1Type decode(Asn1BerDecodeBuffer _dec, boolean explicit, int _len) throws Asn1Exception, IOException {
         return ESYACAControlReqMsg_islemtipi.valueOf(_dec.decodeEnumValue(explicit, _len));
      }
   }
}
