package com.pelnovia.asn1;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigInteger;
import java.util.Date;
import java.util.Vector;

import org.bouncycastle.asn1.ASN1Primitive;
import org.junit.jupiter.api.Test;

public class DERRuntimeTest {

	private static Sequence ornek(ASN1Integer sayi, Choice zaman, SetOf kume, OctetString etiketli) {
		zaman.addElement(new UTCTime("utc"));
		zaman.addElement(new GeneralizedTime("gen"));
		etiketli.setTaggingMethod(2);
		etiketli.setTagClass((byte) -128);
		etiketli.setTagNumber(0);
		Sequence seq = new Sequence("seq");
		seq.addElement(sayi);
		seq.addElement(zaman);
		seq.addElement(kume);
		seq.addElement(etiketli);
		return seq;
	}

	@Test
	public void sequenceChoiceSetOfKodlanipCozulur() throws Exception {
		Date tarih = new Date(1700000000120L);
		Choice zaman = new Choice("zaman");
		SetOf kume = new SetOf("kume", OctetString.class);
		kume.addElement(new OctetString("b", new byte[] {9}));
		kume.addElement(new OctetString("a", new byte[] {1, 2}));
		Sequence seq = ornek(new ASN1Integer("sayi", "-129"), zaman, kume, new OctetString("etiketli", "x".getBytes()));
		GeneralizedTime g = new GeneralizedTime("g");
		g.setValue(tarih);
		zaman.setValue(g);
		byte[] der = seq.getEncoded();
		// BouncyCastle writes the same bytes back as DER (SET OF order, time fraction, lengths)
		assertArrayEquals(der, ASN1Primitive.fromByteArray(der).getEncoded("DER"));

		ASN1Integer sayi = new ASN1Integer("sayi");
		Choice zaman2 = new Choice("zaman");
		SetOf kume2 = new SetOf("kume", OctetString.class);
		OctetString etiketli = new OctetString("etiketli");
		Sequence seq2 = ornek(sayi, zaman2, kume2, etiketli);
		seq2.decode(der);
		assertEquals(BigInteger.valueOf(-129), sayi.getValue());
		assertEquals(tarih, ((GeneralizedTime) zaman2.getValue()).getValue());
		assertEquals(2, ((Vector) kume2.getValue()).size());
		assertArrayEquals("x".getBytes(), (byte[]) etiketli.getValue());
		assertArrayEquals(der, seq2.getEncoded());
		ObjectID oid = new ObjectID("oid");
		oid.decode(new ObjectID("o", "2.999.1.840").getEncoded());
		assertEquals("2.999.1.840", oid.getValue());
		BitString bos = new BitString("bos");
		bos.decode(new byte[] {0x03, 0x01, 0x00});
		assertArrayEquals(new byte[] {0x03, 0x01, 0x00}, bos.getEncoded());
		// SET: DER order by identifier octet, [0] after INTEGER
		Set karisik = new Set("karisik");
		karisik.addElement(etiketli);
		karisik.addElement(new ASN1Integer("i", "5"));
		byte[] setDer = karisik.getEncoded();
		assertArrayEquals(ASN1Primitive.fromByteArray(setDer).getEncoded("DER"), setDer);
		// SET of two INTEGERs: each element fills its own component
		ASN1Integer birinci = new ASN1Integer("a"), ikinci = new ASN1Integer("b");
		Set ikiSayi = new Set("ikiSayi");
		ikiSayi.addElement(birinci);
		ikiSayi.addElement(ikinci);
		ikiSayi.decode(new byte[] {0x31, 0x06, 0x02, 0x01, 0x01, 0x02, 0x01, 0x02});
		assertEquals("1", birinci.getValue().toString());
		assertEquals("2", ikinci.getValue().toString());
	}

	@Test
	public void bozukGirdiDecodeExceptionVerir() {
		Choice secim = new Choice("secim");
		secim.addElement(new ASN1Integer("i"));
		Sequence ikiSayi = new Sequence("s");
		ikiSayi.addElement(new ASN1Integer("a"));
		ikiSayi.addElement(new ASN1Integer("b"));
		Object[][] durumlar = {
			{ ikiSayi, new byte[] {0x30, 0x03, 0x02, 0x01, 0x01} },
			{ secim, new byte[] {0x04, 0x01, 0x01} },
			{ new Sequence("s"), new byte[] {0x30, 0x05, 0x02, 0x01, 0x01} },
			{ new SetOf("k", OctetString.class), new byte[] {0x31, 0x05, 0x04, 0x01} },
			{ new SetOf("k", OctetString.class), new byte[] {0x31, 0x03, 0x04, 0x01, 0x01, 0x00} },
			{ secim, new byte[] {0x02, 0x02, 0x01} },
			{ new ObjectID("o"), new byte[] {0x06, 0x01, (byte) 0x81} },
			{ new UTCTime("t"), "\u0017\r231301120000Z".getBytes() },
		};
		for (Object[] d : durumlar)
			assertThrows(DecodeException.class, () -> ((ASN1Object) d[0]).decode((byte[]) d[1]));
	}
}
