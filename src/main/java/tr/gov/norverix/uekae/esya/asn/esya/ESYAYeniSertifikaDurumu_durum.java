package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecoder;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Enumerated;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidEnumException;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.PrintStream;

public class ESYAYeniSertifikaDurumu_durum extends Asn1Enumerated
{
   private static final long serialVersionUID = 55L;

   public static final int _ASKIDA = 0;
   public static final int _GECERLI = 1;

   static {
      // the runtime key is registered before the enumeration constants are built
      setKey(EsyaRuntimeKey.key);
   }

   protected static final ESYAYeniSertifikaDurumu_durum _askida =
      new ESYAYeniSertifikaDurumu_durum(_ASKIDA);
   protected static final ESYAYeniSertifikaDurumu_durum _gecerli =
      new ESYAYeniSertifikaDurumu_durum(_GECERLI);

   protected ESYAYeniSertifikaDurumu_durum(int value_)
   {
      super(value_);
   }

   public static ESYAYeniSertifikaDurumu_durum askida()
   {
      return _askida;
   }

   public static ESYAYeniSertifikaDurumu_durum gecerli()
   {
      return _gecerli;
   }

   public static ESYAYeniSertifikaDurumu_durum valueOf(int _value)throws Asn1InvalidEnumException{
   try {
      switch(_value) {
         case   _ASKIDA: return askida();
         case   _GECERLI: return gecerli();
         default: throw new Asn1InvalidEnumException(_value);
      }
} catch (Asn1InvalidEnumException e) { throw e; }
   }

   public int encode(Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception{
   try {
      if(value!=_ASKIDA && value!=_GECERLI )throw new Asn1InvalidEnumException(value);
      return super.encode(_buf,explicit);
} catch (Asn1Exception e) { throw e; }
   }

   public void print(PrintStream _out, String _varName, int level)
   {
      indent(_out, level);
      _out.println(_varName + statusLabels[3] + toString());
   }

   private static final String[] statusLabels = { "", "", "", "" };

   public String toString()
   {
   try {
      switch(value) {
         case _ASKIDA: return statusLabels[1];
         case _GECERLI: return statusLabels[0];
      }
      return statusLabels[2];
} catch (Asn1InvalidEnumException e) { throw e; }
   }
   public static class Decoder implements Asn1BerDecoder
   {
      public Asn1Type decode(Asn1BerDecodeBuffer _buf, boolean explicit, int _len)
         throws Asn1Exception, java.io.IOException
      {
         return ESYAYeniSertifikaDurumu_durum.valueOf(_buf.decodeEnumValue(explicit, _len));
      }
   }
   public static final Decoder DECODER = new Decoder();
}
