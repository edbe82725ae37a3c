package tr.gov.norverix.uekae.esya.asn.cms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1Type;

/** CAdES ozniteliklerinde kullanilan SEQUENCE'lar belirsiz uzunluklu (BER) kodlamada sonlarindaki EOC'yi de okur. */
public class BelirsizUzunlukTest {

    static byte[] b(int... v) {
        byte[] r = new byte[v.length];
        for (int i = 0; i < v.length; i++)
            r[i] = (byte) v[i];
        return r;
    }

    @Test
    public void belirsizUzunlukluSequenceSonundakiEocOkunur() throws Exception {
        Object[][] durumlar = {
            { new ContentHints(), b(0x30, 0x80, 6, 3, 0x2A, 3, 4, 0, 0) },
            { new NoticeReference(), b(0x30, 0x80, 0x0C, 1, 0x41, 0x30, 3, 2, 1, 1, 0, 0) },
            { new OtherCertID(), b(0x30, 0x80, 0x30, 0x80, 0x30, 5, 6, 3, 0x2A, 3, 4, 4, 1, 7, 0, 0, 0, 0) },
            { new OtherHashAlgAndValue(), b(0x30, 0x80, 0x30, 5, 6, 3, 0x2A, 3, 4, 4, 1, 7, 0, 0) },
            { new OtherRevRefs(), b(0x30, 0x80, 6, 3, 0x2A, 3, 4, 0x30, 0, 0, 0) },
            { new OtherRevVals(), b(0x30, 0x80, 6, 3, 0x2A, 3, 4, 0x30, 0, 0, 0) },
            { new OtherSigningCertificate(), b(0x30, 0x80, 0x30, 0, 0, 0) },
            // [0] EXPLICIT de belirsiz uzunluklu
            { new RevocationValues(), b(0x30, 0x80, 0xA0, 0x80, 0x30, 0, 0, 0, 0, 0) },
            { new SignerLocation(), b(0x30, 0x80, 0xA0, 0x80, 0x0C, 1, 0x41, 0, 0, 0, 0) },
        };
        for (Object[] d : durumlar) {
            byte[] kod = (byte[]) d[1];
            Asn1BerDecodeBuffer buf = new Asn1BerDecodeBuffer(kod);
            ((Asn1Type) d[0]).decode(buf, true, 0);
            assertEquals(kod.length, buf.getByteCount(), d[0].getClass().getSimpleName());
        }
    }
}
