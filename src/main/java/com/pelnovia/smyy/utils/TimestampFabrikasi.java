package com.pelnovia.smyy.utils;

import com.pelnovia.asn1.ASN1Integer;
import com.pelnovia.asn1.Any;
import com.pelnovia.asn1.Boolean;
import com.pelnovia.asn1.ObjectID;
import com.pelnovia.asn1.OctetString;
import com.pelnovia.cms.SignedData;
import com.pelnovia.pkcs7.ContentInfo;
import com.pelnovia.timestamp.MessageImprint;
import com.pelnovia.timestamp.TSTInfo;
import com.pelnovia.timestamp.TimeStampReq;
import com.pelnovia.x509.AlgorithmIdentifier;
import com.pelnovia.x509.Certificate;
import com.pelnovia.x509.GeneralName;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.Date;
import java.util.Vector;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.tsp.TSPValidationException;
import org.bouncycastle.tsp.TimeStampToken;

/**
 * RFC 3161 zaman damgası talebi, iletimi (HTTP/TCP) ve zaman damgası (TimeStampToken SignedData) okuma.
 */
public class TimestampFabrikasi {

	private static final byte[] BAGLANTI_YOK = {-1};

	public static MessageImprint formMessageImprint(byte[] veri, String ozetAlgoritmasiOID) throws Exception {
		AlgorithmIdentifier alg = new AlgorithmIdentifier("hashAlgorithm");
		alg.setalgorithm(new ObjectID("algorithm", ozetAlgoritmasiOID));
		alg.commitElementUpdate();
		MessageImprint mi = new MessageImprint("messageImprint");
		mi.setHashAlgorithm(alg);
		mi.setHashedMessage(new OctetString("hashedMessage", HashFabrikasi.hashAl(veri, ozetAlgoritmasiOID)));
		mi.commitElementUpdate();
		return mi;
	}

	public static TimeStampReq formTimeStampReq(MessageImprint mi, String ilke, BigInteger nonce, boolean sertifikaIste) {
		TimeStampReq req = new TimeStampReq("tsreq");
		req.setMessageImprint(mi);
		if (ilke != null)
			req.setReqPolicy(new ObjectID("reqPolicy", ilke));
		if (nonce != null)
			req.setNonce(new ASN1Integer("nonce", nonce));
		req.setCertReq(new Boolean("certReq", sertifikaIste));
		req.commitElementUpdate();
		return req;
	}

	/**
	 * RFC 3161 §3.3 TCP iletimi: uzunluk (4 bayt), bayrak (tsaMsg 0; cevap finalMsgRep 5), değer.
	 * Bağlantı kurulamazsa {-1} döner.
	 */
	public static byte[] getTSARespViaDirectTCP(byte[] talep, String sunucu, int port, int zamanAsimiSaniye) {
		try (Socket sock = new Socket()) {
			sock.connect(new InetSocketAddress(sunucu, port), zamanAsimiSaniye * 1000);
			sock.setSoTimeout(zamanAsimiSaniye * 1000);
			DataOutputStream out = new DataOutputStream(sock.getOutputStream());
			out.writeInt(talep.length + 1);
			out.write(0);
			out.write(talep);
			out.flush();
			DataInputStream in = new DataInputStream(sock.getInputStream());
			byte[] cevap = new byte[in.readInt() - 1];
			int bayrak = in.read();
			in.readFully(cevap);
			return bayrak == 5 ? cevap : BAGLANTI_YOK;
		} catch (Exception e) {
			return BAGLANTI_YOK;
		}
	}

	public static byte[] getTSARespViaHTTP(byte[] talep, String adres, boolean ssl, int zamanAsimiSaniye) {
		return getTSARespViaHTTP(talep, adres, ssl, null, null, 0, zamanAsimiSaniye);
	}

	/**
	 * Talebi HTTP(S) POST ile gönderir; kullanıcı adı verilmişse ve mod 2 ise HTTP Basic kimlik doğrulaması eklenir.
	 * Adreste protokol yoksa ssl'e göre https:// veya http:// eklenir. Bağlantı kurulamazsa {-1} döner.
	 */
	public static byte[] getTSARespViaHTTP(byte[] talep, String adres, boolean ssl, String kullanici, String parola, int mod, int zamanAsimiSaniye) {
		try {
			if (adres.indexOf("://") == -1)
				adres = (ssl ? "https://" : "http://") + adres;
			HttpURLConnection con = (HttpURLConnection) new URL(adres).openConnection();
			con.setConnectTimeout(zamanAsimiSaniye * 1000);
			con.setReadTimeout(zamanAsimiSaniye * 1000);
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.setRequestProperty("Content-Type", "application/timestamp-query");
			if (mod == 2 && kullanici != null)
				con.setRequestProperty("Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString((kullanici + ":" + parola).getBytes("UTF-8")));
			try (OutputStream os = con.getOutputStream()) {
				os.write(talep);
			}
			try (InputStream is = con.getInputStream()) {
				return is.readAllBytes();
			}
		} catch (Exception e) {
			return BAGLANTI_YOK;
		}
	}

	private static TSTInfo tstInfoAl(SignedData tst) {
		try {
			TSTInfo info = new TSTInfo("tstInfo");
			info.decode((byte[]) tst.getEncapContentInfo().getEncapsulatedContent().getValue());
			return info;
		} catch (Exception e) {
			throw new IllegalArgumentException("TSTInfo cozulemedi", e);
		}
	}

	private static TimeStampToken tokenAl(SignedData tst) throws Exception {
		ContentInfo ci = new ContentInfo("ci");
		ci.setcontentType(new ObjectID("contentType", "1.2.840.113549.1.7.2"));
		ci.setcontent(new Any("content", tst));
		ci.commitElementUpdate();
		return new TimeStampToken(new CMSSignedData(ci.getEncoded()));
	}

	public static Date getGenerationTimeOfTimestamp(SignedData tst) {
		return (Date) tstInfoAl(tst).getGenTime().getValue();
	}

	public static String getPolicyIdOfTimestamp(SignedData tst) {
		return (String) tstInfoAl(tst).getPolicy().getValue();
	}

	public static String getSerialNumberOfTimestamp(SignedData tst) {
		return tstInfoAl(tst).getSerialNumber().getValue().toString();
	}

	public static String getAuthorityURLOfTimestamp(SignedData tst) throws Exception {
		GeneralName tsa = tstInfoAl(tst).getTsa();
		return tsa == null ? null : tsa.getURI();
	}

	public static String getSignatureAlgorithmOfTimestamp(SignedData tst) throws Exception {
		return tokenAl(tst).toCMSSignedData().getSignerInfos().getSigners().iterator().next().getEncryptionAlgOID();
	}

	public static String getHashAlgorithmOfTimestamp(SignedData tst) {
		return (String) getMessageImprintInTimestamp(tst).getHashAlgorithm().getalgorithm().getValue();
	}

	public static MessageImprint getMessageImprintInTimestamp(SignedData tst) {
		return tstInfoAl(tst).getMessageImprint();
	}

	/**
	 * Zaman damgasını imzalayan sertifika; damgada yoksa null.
	 */
	public static Certificate extractSignerCertFromTimeStampToken(SignedData tst) throws Exception {
		TimeStampToken token = tokenAl(tst);
		java.util.Iterator it = token.getCertificates().getMatches(token.getSID()).iterator();
		if (!it.hasNext())
			return null;
		Certificate cert = new Certificate();
		cert.decode(((X509CertificateHolder) it.next()).getEncoded());
		return cert;
	}

	/**
	 * [0] sonuç: 0 geçerli, 1 imza geçersiz, 2 sertifika yok, -1 yapı hatalı; [1] imzalayan sertifika (geçerliyse).
	 */
	public static Vector verifyTimeStampToken(SignedData tst) {
		Vector sonuc = new Vector();
		try {
			TimeStampToken token = tokenAl(tst);
			java.util.Iterator it = token.getCertificates().getMatches(token.getSID()).iterator();
			if (!it.hasNext()) {
				sonuc.add(Integer.valueOf(2));
				return sonuc;
			}
			X509CertificateHolder holder = (X509CertificateHolder) it.next();
			token.validate(new JcaSimpleSignerInfoVerifierBuilder().build(holder));
			Certificate cert = new Certificate();
			cert.decode(holder.getEncoded());
			sonuc.add(Integer.valueOf(0));
			sonuc.add(cert);
		} catch (TSPValidationException e) {
			sonuc.add(Integer.valueOf(1));
		} catch (Exception e) {
			sonuc.add(Integer.valueOf(-1));
		}
		return sonuc;
	}
}
