package tr.gov.norverix.uekae.esya.asn.cms;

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

public class NoticeReference extends Asn1Type {
   private static final long serialVersionUID = 55L;

   public DisplayText organization;

   public NoticeReference_noticeNumbers noticeNumbers;

   public NoticeReference() {
      init();
   }
   /**
    * Creates a new constructor with specified values.
    * This is a <code>SEQUENCE</code> constructor taking
    * values for all required elements.
    */
   public NoticeReference(DisplayText organization, NoticeReference_noticeNumbers noticeNumbers) {
      this.organization = organization;
      this.noticeNumbers = noticeNumbers;
   }
   public void init() {
      organization = null;
      noticeNumbers = null;
   }
   @Override
   public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int explicitLen) throws Asn1Exception, IOException {
      int seqLen;
      IntHolder llen = new IntHolder();
      Asn1BerDecodeContext seqcxt = null;
      try {
          if (explicit) {
             seqLen = matchTag(buf, Asn1Tag.SEQUENCE);
          }
          else {
             seqLen = explicitLen;
          }
      } catch (Asn1Exception ae) {
         throw ae;
      }
      init();
      seqcxt = new Asn1BerDecodeContext(buf, seqLen);
      if (!seqcxt.expired()) {
         try {
            if (buf.peekTag().equals((short) 0, (short) 0, 12) || buf.peekTag().equals((short) 0, (short) 0, 26) || buf.peekTag().equals((short) 0, (short) 0, 30)) {
               organization = new DisplayText();
               organization.decode(buf, true, llen.value);
            }
            else {
               throw new Asn1MissingRequiredException(buf, decodedStrings[7]);
            }
         } catch (Asn1Exception ae) {
    	    throw ae;
         }
      }
      else {
         throw new Asn1MissingRequiredException(buf, decodedStrings[6]);
      }
      try {
         if (seqcxt.matchElemTag((short) 0, (short) 32, 16, llen, false)) {
            noticeNumbers = new NoticeReference_noticeNumbers();
	    noticeNumbers.decode(buf, true, llen.value);
         }
         else {
            throw new Asn1MissingRequiredException(buf, decodedStrings[5]);
         }
      } catch (Asn1Exception ae) {
         throw ae;
      }
      if (!seqcxt.expired()) {
         try {
            if (buf.peekTag().equals((short) 0, (short) 32, 16))
               throw new Asn1SeqOrderException();
         } catch (Asn1Exception ae) {
	    throw ae;
         }
      }
      if (explicit && seqLen == -9999)
         matchTag(buf, Asn1Tag.EOC);
   }
   @Override
   public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
      int seqSize = 0;
      try {
         if (noticeNumbers != null) {
	    seqSize += noticeNumbers.encode(buf, true);
         }
         else {
            throw new Asn1MissingRequiredException(decodedStrings[4]);
         }
      } catch (Asn1Exception ae) {
	 throw ae;
      }
      try {
         if (organization != null) {
	    seqSize += organization.encode(buf, true);
         }
         else {
            throw new Asn1MissingRequiredException(decodedStrings[3]);
         }
      } catch (Asn1Exception ae) {
	 throw ae;
      }
      if (explicit) {
         seqSize += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, seqSize);
      }
      return seqSize;
   }
   @Override
   public void print(PrintStream out, String varName, int level) {
      indent(out, level);
      out.println(varName + decodedStrings[0]);
      try {
         if (organization != null) {
	    organization.print(out, decodedStrings[2], level + 1);
         }
      }
      catch (Asn1MissingRequiredException e)
                   {
                        throw e;
                   }
      try {
         if (noticeNumbers != null) {
	    noticeNumbers.print(out, decodedStrings[1], level + 1);
         }
      }
      catch (Asn1MissingRequiredException e)
                   {
                        throw e;
                   }
      indent(out, level);
      out.println("");
   }
   /*
    * Decoded strings
    */
   static private final String decodedStrings[];
   static {
      String[] s = new String[8];
      int buffIndex = -1, strIndex = 0;
      String str = "";
      for (;;) {
         char[] chars = str.toCharArray();
         for (int i = 0; i < chars.length; i++) {
            int mac;
            switch (i % 5) {
            case 0: mac = 118; break;
            case 1: mac = 99; break;
            case 2: mac = 11; break;
            case 3: mac = 30; break;
            default: mac = 94;
            }
            chars[i] = (char) (chars[i] ^ mac);
         }
         String strInt = new String(chars).intern();
         switch (buffIndex) {
         case 0:
            s[strIndex] = strInt;
            strIndex = 2;
            str = "";
            buffIndex = 1;
            continue;
         case 1:
            s[strIndex] = strInt;
            strIndex = 3;
            str = "";
            buffIndex = 2;
            continue;
         case 2:
            s[strIndex] = strInt;
            strIndex = 4;
            str = "";
            buffIndex = 3;
            continue;
         case 3:
            s[strIndex] = strInt;
            strIndex = 5;
            str = "";
            buffIndex = 4;
            continue;
         case 4:
            s[strIndex] = strInt;
            strIndex = 6;
            str = "";
            buffIndex = 5;
            continue;
         case 5:
            s[strIndex] = strInt;
            strIndex = 7;
            str = "";
            buffIndex = 6;
            continue;
         case 6:
            s[strIndex] = strInt;
            decodedStrings = s;
            break;
         default:
            s[strIndex] = strInt;
            strIndex = 1;
            str = "";
            buffIndex = 0;
            continue;
         }
         break;
      }
      setKey(RuntimeKey.key);
   }
}
