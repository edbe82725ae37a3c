package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.GeneralNames;

public class V2Form extends Asn1Type {
   private static final long serialVersionUID = 55L;
   public GeneralNames issuerName;
   public IssuerSerial baseCertificateID;
   public ObjectDigestInfo objectDigestInfo;
   private static final String[] fieldLabels;

   public V2Form() {
      this.init();
   }

   public V2Form(GeneralNames issuerName, IssuerSerial baseCertificateID, ObjectDigestInfo objectDigestInfo) {
      this.issuerName = issuerName;
      this.baseCertificateID = baseCertificateID;
      this.objectDigestInfo = objectDigestInfo;
   }

   public void init() {
      this.issuerName = null;
      this.baseCertificateID = null;
      this.objectDigestInfo = null;
   }

   @Override
   public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
      int length;
      if (explicit) {
         length = this.matchTag(buffer, Asn1Tag.SEQUENCE);
      } else {
         length = implicitLength;
      }

      this.init();
      Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, length);
      IntHolder elemLength = new IntHolder();

      if (context.matchElemTag((short)0, (short)32, 16, elemLength, false)) {
         this.issuerName = new GeneralNames();
         this.issuerName.decode(buffer, true, elemLength.value);
      }

      if (context.matchElemTag((short)128, (short)32, 0, elemLength, true)) {
         int startCount = buffer.getByteCount();
         this.baseCertificateID = new IssuerSerial();
         this.baseCertificateID.decode(buffer, false, elemLength.value);
         int consumed = buffer.getByteCount() - startCount;

         if (consumed != elemLength.value && elemLength.value != -9999) {
            throw new Asn1InvalidLengthException();
         }
      }

      if (context.matchElemTag((short)128, (short)32, 1, elemLength, true)) {
         int startCount = buffer.getByteCount();
         this.objectDigestInfo = new ObjectDigestInfo();
         this.objectDigestInfo.decode(buffer, false, elemLength.value);
         int consumed = buffer.getByteCount() - startCount;

         if (consumed != elemLength.value && elemLength.value != -9999) {
            throw new Asn1InvalidLengthException();
         }
      }

      if (!context.expired()) {
         Asn1Tag nextTag = buffer.peekTag();

         if (nextTag.equals((short)0, (short)32, 16) || nextTag.equals((short)128, (short)32, 0) || nextTag.equals((short)128, (short)32, 1)) {
            throw new Asn1SeqOrderException();
         }
      }
   }

   @Override
   public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
      int totalLength = 0;
      int contentLength;
      int tagLength;
      if (this.objectDigestInfo != null) {
         contentLength = this.objectDigestInfo.encode(buffer, false);
         tagLength = buffer.encodeTagAndLength((short)128, (short)32, 1, contentLength);
         totalLength += contentLength + tagLength;
      }

      if (this.baseCertificateID != null) {
         contentLength = this.baseCertificateID.encode(buffer, false);
         tagLength = buffer.encodeTagAndLength((short)128, (short)32, 0, contentLength);
         totalLength += contentLength + tagLength;
      }

      if (this.issuerName != null) {
         contentLength = this.issuerName.encode(buffer, true);
         totalLength += contentLength;
      }

      if (explicit) {
         contentLength = buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLength);
         totalLength += contentLength;
      }

      return totalLength;
   }

   @Override
   public void print(PrintStream out, String varName, int level) {
      try {
         indent(out, level);
         out.println(varName + fieldLabels[2]);
         if (this.issuerName != null) {
            this.issuerName.print(out, fieldLabels[0], level + 1);
         }
      } catch (Asn1InvalidLengthException e) {
         throw e;
      }

      try {
         if (this.baseCertificateID != null) {
            this.baseCertificateID.print(out, fieldLabels[1], level + 1);
         }
      } catch (Asn1InvalidLengthException e) {
         throw e;
      }

      try {
         if (this.objectDigestInfo != null) {
            this.objectDigestInfo.print(out, fieldLabels[3], level + 1);
         }
      } catch (Asn1InvalidLengthException e) {
         throw e;
      }

      indent(out, level);
      out.println("");
   }

   // Each character is XOR-ed with a repeating five-value mask.
   private static String decodeLabel(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int index = 0; index < chars.length; index++) {
         int mask;
         switch(index % 5) {
         case 0:
            mask = 75;
            break;
         case 1:
            mask = 108;
            break;
         case 2:
            mask = 41;
            break;
         case 3:
            mask = 77;
            break;
         default:
            mask = 88;
         }

         chars[index] = (char)(chars[index] ^ mask);
      }

      return (new String(chars)).intern();
   }

   static {
      String[] labels = new String[4];
      labels[0] = decodeLabel("");
      labels[1] = decodeLabel("");
      labels[2] = decodeLabel("");
      labels[3] = decodeLabel("");

      fieldLabels = labels;
      setKey(CipherKeys.AsnKeyStore);
   }
}
