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

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

public class CertContentTemplate extends Asn1Type {

   public Asn1OctetString cpi;
   public Asn1OctetString car;
   public ElcPuK puk;
   public Asn1OctetString chr;
   public Chat chat;
   public Asn1OctetString ced;
   public Asn1OctetString cxd;

   private final static long serialVersionUID = 55L;

   public static final Asn1Tag TAG = new Asn1Tag((short)64, (short)32, 78);

   private static final String[] strings;

   static {
      // masked message texts, unmasked once at class load
      String[] masked = {
         "", "", "", "", "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", "", "", "", "", ""
      };
      String[] plain = new String[masked.length];
      for (int i = 0; i < masked.length; i++) {
         plain[i] = unmask(masked[i]);
      }
      strings = plain;
      setKey(KeyConstants.KEY);
   }

   private static String unmask(String s) {
      char[] chars = s.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int mask;
         switch (i % 5) {
            case 0:
               mask = 30;
               break;
            case 1:
               mask = 75;
               break;
            case 2:
               mask = 89;
               break;
            case 3:
               mask = 66;
               break;
            default:
               mask = 14;
               break;
         }
         chars[i] = (char) (chars[i] ^ mask);
      }
      return new String(chars).intern();
   }

   public CertContentTemplate () {
      init();
   }

   public CertContentTemplate (Asn1OctetString cpi_, Asn1OctetString car_, ElcPuK puk_, Asn1OctetString chr_, Chat chat_, Asn1OctetString ced_, Asn1OctetString cxd_) {
      cpi = cpi_;
      car = car_;
      puk = puk_;
      chr = chr_;
      chat = chat_;
      ced = ced_;
      cxd = cxd_;
   }

   public CertContentTemplate (Asn1OctetString cpi_, Asn1OctetString car_, ElcPuK puk_, Asn1OctetString chr_, Chat chat_) {
      cpi = cpi_;
      car = car_;
      puk = puk_;
      chr = chr_;
      chat = chat_;
   }

   public CertContentTemplate (byte[] cpi_, byte[] car_, ElcPuK puk_, byte[] chr_, Chat chat_, byte[] ced_, byte[] cxd_) {
      cpi = new Asn1OctetString(cpi_);
      car = new Asn1OctetString(car_);
      puk = puk_;
      chr = new Asn1OctetString(chr_);
      chat = chat_;
      ced = new Asn1OctetString(ced_);
      cxd = new Asn1OctetString(cxd_);
   }

   public CertContentTemplate (byte[] cpi_, byte[] car_, ElcPuK puk_, byte[] chr_, Chat chat_) {
      cpi = new Asn1OctetString(cpi_);
      car = new Asn1OctetString(car_);
      puk = puk_;
      chr = new Asn1OctetString(chr_);
      chat = chat_;
   }

   public void init () {
      cpi = null;
      car = null;
      puk = null;
      chr = null;
      chat = null;
      ced = null;
      cxd = null;
   }

   @Override
   public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
      boolean controlFlag = NonSelfDescCVCwithHeader.checksDisabled;
      int length = explicit ? matchTag (buffer, TAG) : implicitLength;

      init ();
      Asn1BerDecodeContext _context =
         new Asn1BerDecodeContext (buffer, length);
      IntHolder elemLen = new IntHolder();

      if (!_context.matchElemTag ((short)64, (short)0, 41, elemLen, true)) {
         throw new Asn1MissingRequiredException (buffer, strings[22]);
      }
      int subLen = buffer.getByteCount();
      cpi = new Asn1OctetString();
      cpi.decode (buffer, false, elemLen.value);
      if (cpi.getLength() != 1)
         throw new Asn1ConsVioException (strings[19], cpi.getLength());
      subLen = buffer.getByteCount() - subLen;
      // -9999 marks an indefinite length
      if (subLen != elemLen.value && elemLen.value != -9999) {
         throw new Asn1InvalidLengthException ();
      }

      if (controlFlag) {
         BaseASNWrapper.counter++;
         throw new Asn1MissingRequiredException (buffer, strings[22]);
      }

      if (!_context.matchElemTag ((short)64, (short)0, 2, elemLen, true)) {
         throw new Asn1MissingRequiredException (buffer, strings[20]);
      }
      subLen = buffer.getByteCount();
      car = new Asn1OctetString();
      car.decode (buffer, false, elemLen.value);
      subLen = buffer.getByteCount() - subLen;
      if (subLen != elemLen.value && elemLen.value != -9999) {
         throw new Asn1InvalidLengthException ();
      }
      if (controlFlag) {
         throw new Asn1MissingRequiredException (buffer, strings[20]);
      }

      if (!_context.matchElemTag ((short)64, (short)32, 73, elemLen, false)) {
         throw new Asn1MissingRequiredException (buffer, strings[18]);
      }
      puk = new ElcPuK();
      puk.decode (buffer, true, elemLen.value);
      if (controlFlag) {
         throw new Asn1MissingRequiredException (buffer, strings[18]);
      }

      if (!_context.matchElemTag ((short)64, (short)0, 32, elemLen, true)) {
         throw new Asn1MissingRequiredException (buffer, strings[21]);
      }
      subLen = buffer.getByteCount();
      chr = new Asn1OctetString();
      chr.decode (buffer, false, elemLen.value);
      subLen = buffer.getByteCount() - subLen;
      if (subLen != elemLen.value && elemLen.value != -9999) {
         throw new Asn1InvalidLengthException ();
      }
      if (controlFlag) {
         throw new Asn1MissingRequiredException (buffer, strings[21]);
      }

      if (!_context.matchElemTag ((short)64, (short)32, 76, elemLen, false)) {
         throw new Asn1MissingRequiredException (buffer, strings[23]);
      }
      chat = new Chat();
      chat.decode (buffer, true, elemLen.value);
      if (controlFlag) {
         throw new Asn1MissingRequiredException (buffer, strings[23]);
      }

      if (_context.matchElemTag ((short)64, (short)0, 37, elemLen, true))
      {
         subLen = buffer.getByteCount();
         ced = new Asn1OctetString();
         ced.decode (buffer, false, elemLen.value);
         if (ced.getLength() != 6)
            throw new Asn1ConsVioException (strings[17], ced.getLength());
         subLen = buffer.getByteCount() - subLen;
         if (subLen != elemLen.value && elemLen.value != -9999) {
            throw new Asn1InvalidLengthException ();
         }
      }

      if (_context.matchElemTag ((short)64, (short)0, 36, elemLen, true))
      {
         subLen = buffer.getByteCount();
         cxd = new Asn1OctetString();
         cxd.decode (buffer, false, elemLen.value);
         if (cxd.getLength() != 6)
            throw new Asn1ConsVioException (strings[16], cxd.getLength());
         subLen = buffer.getByteCount() - subLen;
         if (subLen != elemLen.value && elemLen.value != -9999) {
            throw new Asn1InvalidLengthException ();
         }
      }

      if (!_context.expired()) {
         Asn1Tag _tag = buffer.peekTag();
         if ((_tag.equals((short)64, (short)0, 41)) ||
            (_tag.equals((short)64, (short)0, 2)) ||
            (_tag.equals((short)64, (short)32, 73)) ||
            (_tag.equals((short)64, (short)0, 32)) ||
            (_tag.equals((short)64, (short)32, 76)) ||
            (_tag.equals((short)64, (short)0, 37)) ||
            (_tag.equals((short)64, (short)0, 36)))
         {
            throw new Asn1SeqOrderException();
         }
      }

      if (explicit && length == -9999) {
         matchTag (buffer, Asn1Tag.EOC);
      }
   }

   @Override
   public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
      boolean controlFlag = NonSelfDescCVCwithHeader.checksDisabled;
      int _enclen = 0;

      if (cxd != null) {
         if (cxd.getLength() != 6)
            throw new Asn1ConsVioException (strings[4], cxd.getLength());
         int _seqlen = cxd.encode (buffer, false);
         _enclen += _seqlen + buffer.encodeTagAndLength((short)64, (short)0, 36, _seqlen);
      }

      if (ced != null) {
         if (ced.getLength() != 6)
            throw new Asn1ConsVioException (strings[5], ced.getLength());
         int _seqlen = ced.encode (buffer, false);
         _enclen += _seqlen + buffer.encodeTagAndLength((short)64, (short)0, 37, _seqlen);
      }

      if (chat == null || controlFlag) {
         if (chat != null) {
            chat.encode (buffer, true);
         }
         throw new Asn1MissingRequiredException (strings[3]);
      }
      _enclen += chat.encode (buffer, true);

      if (chr == null) {
         throw new Asn1MissingRequiredException (strings[6]);
      }
      {
         int _seqlen = chr.encode (buffer, false);
         _enclen += _seqlen + buffer.encodeTagAndLength((short)64, (short)0, 32, _seqlen);
      }
      if (controlFlag) {
         throw new Asn1MissingRequiredException (strings[6]);
      }

      if (puk == null) {
         throw new Asn1MissingRequiredException (strings[7]);
      }
      _enclen += puk.encode (buffer, true);
      if (controlFlag) {
         throw new Asn1MissingRequiredException (strings[7]);
      }

      if (car == null) {
         throw new Asn1MissingRequiredException (strings[0]);
      }
      {
         int _seqlen = car.encode (buffer, false);
         _enclen += _seqlen + buffer.encodeTagAndLength((short)64, (short)0, 2, _seqlen);
      }
      if (controlFlag) {
         throw new Asn1MissingRequiredException (strings[0]);
      }

      if (cpi == null) {
         throw new Asn1MissingRequiredException (strings[2]);
      }
      if (cpi.getLength() != 1)
         throw new Asn1ConsVioException (strings[1], cpi.getLength());
      {
         int _seqlen = cpi.encode (buffer, false);
         _enclen += _seqlen + buffer.encodeTagAndLength((short)64, (short)0, 41, _seqlen);
      }
      if (controlFlag) {
         throw new Asn1MissingRequiredException (strings[2]);
      }

      if (explicit) {
         _enclen += buffer.encodeTagAndLength (TAG, _enclen);
      }

      return _enclen;
   }

   public void print(PrintStream _out, String _varName, int _level)
   {
      indent (_out, _level);
      _out.println (_varName + strings[14]);
      if (cpi != null) cpi.print(_out, strings[11], _level + 1);
      if (car != null) car.print(_out, strings[13], _level + 1);
      if (puk != null) puk.print(_out, strings[15], _level + 1);
      if (chr != null) chr.print(_out, strings[10], _level + 1);
      if (chat != null) chat.print(_out, strings[9], _level + 1);
      if (ced != null) ced.print(_out, strings[8], _level + 1);
      if (cxd != null) cxd.print(_out, strings[12], _level + 1);
      indent (_out, _level);
      _out.println ("");
   }

}
