package com.pelnovia.api;

import com.pelnovia.asn1.GeneralizedTime;
import com.pelnovia.asn1.UTCTime;
import com.pelnovia.pkcs1.RSAPublicKey;
import com.pelnovia.x509.Certificate;
import com.pelnovia.x509.Extension;
import com.pelnovia.x509.Extensions;
import com.pelnovia.x509.KeyUsage;
import com.pelnovia.x509.QCStatement;
import com.pelnovia.x509.QCStatements;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Bu nesne bir sertifika hakkında bilgiler verecektir. <BR><BR>
 *
 *
 * <B>Önemli Notlar:</B><BR>
 * Aşağıdaki metotlar önce sertifikaYukle metodu çağrılmadan kullanılırsa null döner.<BR>
 * <BR>
 * sertifikaCRLDagitimNoktalariListesiAl<BR>
 */

public class SertifikaBilgiNesnesi {

	public static final int SERTIFIKA_BASARIYLA_YUKLENDI = 11;
	public static final int SERTIFIKA_YUKLENEMEDI		 = 12;

	private Certificate cert;

	/**Bu metot kullanarak sistem ilk başta sertifika nesnesi yüklenecektir. Bu işlem herhangi bir sertifika
	 * ile yapılabilir. Eğer bu metodu çağırmadan
	 * digerMetotlari kullanırsanız null (ya da -1 / false) değer döndüreceklerdir.<BR>
	 * @param sertifikaByteDizisi sertifika nesnesi byte dizisi olmalıdır. Eğer sertifika base64 şeklinde kodlanmış
	 * ise önce decode edilip (ayrıştırılıp) ondan sonra sertifikaYukle metoduna verilmelidir.<BR>
	 * @return int 11-sertifika başarıyla yüklendi
	 * 12-sertifika yüklenemedi
	 */
	public int sertifikaYukle(byte[] sertifikaByteDizisi){
		try {
			cert = new Certificate("cert");			
			cert.decode(sertifikaByteDizisi);
		} catch (Exception exc){
			return SERTIFIKA_YUKLENEMEDI;
		}
		return SERTIFIKA_BASARIYLA_YUKLENDI;
	}

	/**
	 * Sertifikaya ait cn değerini alır<BR>
	 * @return sertifikaya ait cn değeri
	 */
	public String sertifikaSahibiIsimAl(){
		if (cert == null) return null;
		return cert.gettbsCertificate().getsubject().getCN();
	}


	/**
	 * Sertifika sahibine ait Ülke bilgisini alır<BR>
	 * @return Sertifika sahibine ait ülke bilgisini
	 */
	public String sertifikaSahibiUlkeAl(){
		if (cert == null) return null;
		return cert.gettbsCertificate().getsubject().getC();
	}


	/**
	 * Sertifika sahibine ait Bölge bilgisini alır<BR>
	 * @return Sertifika sahibine ait Bölge bilgisini
	 */
	public String sertifikaSahibiBolgeAl(){
		if (cert == null) return null;
		return cert.gettbsCertificate().getsubject().getS();
	}


	/**
	 * Sertifika sahibine ait Şehir bilgisini alır<BR>
	 * @return Sertifika sahibine ait Şehir bilgisini
	 */
	public String sertifikaSahibiSehirAl(){
		if (cert == null) return null;
		return cert.gettbsCertificate().getsubject().getL();
	}


	/**
	 * Sertifika sahibine ait Kurum bilgisini alır<BR>
	 * @return Sertifika sahibine ait Kurum bilgisini
	 */
	public String sertifikaSahibiKurumAl(){
		if (cert == null) return null;
		return cert.gettbsCertificate().getsubject().getO();
	}


	/**
	 * Sertifika sahibine ait Birim bilgisini alır<BR>
	 * @return Sertifika sahibine ait Birim bilgisini
	 */
	public String sertifikaSahibiBirimAl(){
		if (cert == null) return null;
		return cert.gettbsCertificate().getsubject().getOU();
	}


	/**
	 * Sertifika sahibine ait Tanimlayici No bilgisini alır<BR>
	 * @return Sertifika sahibine ait Tanimlayici No bilgisini
	 */
	public String sertifikaSahibiTanimlayiciNoAl(){
		if (cert == null) return null;
		return cert.gettbsCertificate().getsubject().getSerialNo();
	}


	/**
	 * Sertifika sahibine ait Unvan bilgisini alır.<BR>
	 * @return Sertifika sahibine ait Unvan bilgisini
	 */
	public String sertifikaSahibiUnvanAl(){
		if (cert == null) return null;
		return cert.gettbsCertificate().getsubject().getTitle();
	}



	/**
	 * Sertifika yayinlayicisina ait cn değerini alır<BR>
	 * @return Sertifika yayinlayicisina ait cn değerini
	 */
	public String sertifikaKokIsimAl(){
		if (cert == null) return null;
		return cert.gettbsCertificate().getissuer().getCN();
	}


	/**
	 * Sertifika yayinlayicisına ait Ülke bilgisini alır<BR>
	 * @return Sertifika yayinlayicisına ait Ülke bilgisini
	 */
	public String sertifikaKokUlkeAl(){
		if (cert == null) return null;
		return cert.gettbsCertificate().getissuer().getC();
	}


	/**
	 * Sertifika yayinlayicisına ait Bölge bilgisini alır<BR>
	 * @return Sertifika yayinlayicisına ait Bölge bilgisini
	 */
	public String sertifikaKokBolgeAl(){
		if (cert == null) return null;
		return cert.gettbsCertificate().getissuer().getS();
	}


	/**
	 * Sertifika yayinlayicisına ait Şehir bilgisini alır<BR>
	 * @return Sertifika yayinlayicisına ait Şehir bilgisini
	 */
	public String sertifikaKokSehirAl(){
		if (cert == null) return null;
		return cert.gettbsCertificate().getissuer().getL();
	}


	/**
	 * Sertifika yayinlayicisına ait Kurum bilgisini alır<BR>
	 * @return Sertifika yayinlayicisına ait Kurum bilgisini
	 */
	public String sertifikaKokKurumAl(){
		if (cert == null) return null;
		return cert.gettbsCertificate().getissuer().getO();
	}


	/**
	 * Sertifika yayinlayicisına ait Birim bilgisini alır<BR>
	 * @return Sertifika yayinlayicisına ait Birim bilgisini
	 */
	public String sertifikaKokBirimAl(){
		if (cert == null) return null;
		return cert.gettbsCertificate().getissuer().getOU();
	}


	/**
	 * Sertifikanın geçerliliğine ait başlangıç zamanı değerini alır <BR>
	 * @return Sertifikanın geçerliliğine ait başlangıç zamanı değeri
	 */
	public Date sertifikaGecerlilikBaslangicAl(){
		if (cert == null) return null;

		try {
			UTCTime utc = (UTCTime)cert.gettbsCertificate().getvalidity().getnotBefore().getValue();
			return (Date)utc.getValue();

		} catch(ClassCastException ccexc) {
			GeneralizedTime gtm = (GeneralizedTime)cert.gettbsCertificate().getvalidity().getnotBefore().getValue();
			return (Date)gtm.getValue();
		}
	}


	/**
	 * Sertifikanın geçerliliğine ait bitiş zamanı değerini alır<BR>
	 * @return Sertifikanın geçerliliğine ait bitiş zamanı değeri
	 */
	public Date sertifikaGecerlilikBitisAl(){
		if (cert == null) return null;
		try {
			UTCTime utc = (UTCTime)cert.gettbsCertificate().getvalidity().getnotAfter().getValue();
			return (Date)utc.getValue();

		} catch(ClassCastException ccexc) {
			GeneralizedTime gtm = (GeneralizedTime)cert.gettbsCertificate().getvalidity().getnotAfter().getValue();
			return (Date)gtm.getValue();
		}
	}


	/**
	 * Sertifikanın seri numarasını alır<BR>
	 * @return Sertifikanın seri numarası
	 */
	public String sertifikaSeriNoAl(){
		if (cert == null) return null;
		BigInteger serial = (BigInteger)cert.gettbsCertificate().getserialNumber().getValue();
		return serial.toString();
	}


	/**
	 * Sertifikanın imzasında kullanılan imza algoritmasını alır<BR>
	 * @return Sertifikanın imzasında kullanılan imza algoritmasını
	 */
	public String sertifikaImzaAlgoritmasiAl(){
		if (cert == null) return null;
		String algOid = (String)cert.getsignatureAlgorithm().getalgorithm().getValue();
		if (algOid.equals("")) return "SHA-1 with RSA";
		else if (algOid.equals("")) return "MD5 with RSA";
		else return algOid;
	}


	/**
	 * Sertifikaya ait açık anahtarı alır<BR>
	 * @return Sertifikaya ait açık anahtarı
	 */
	public String sertifikaAcikAnahtarAl(){
		if (cert == null) return null;
		byte[] pubKeyBytes = (byte[])cert.gettbsCertificate().getsubjectPublicKeyInfo().getsubjectPublicKey().getValue();
		String pubKeyStr   = "";
		for (int i = 0; i < pubKeyBytes.length; i++){
			int tb = pubKeyBytes[i];
			if (tb < 0) tb += 256;
			if (tb < 16) pubKeyStr += "0";
			pubKeyStr += Integer.toHexString(tb);
			if (i < pubKeyBytes.length-1) pubKeyStr += " ";
		}
		return pubKeyStr;
	}

	/**
	 * Sertifikaya ait anahtar uzunluğunu (Modulüs uzunluğu) alır<BR>
	 * @return Sertifikaya ait anahtar uzunluğu. Eğer sertifikada bir problem olur ise -1 döner.
	 * Bunun sertifikayla bir alaksı olmayabilir, nesnenin sertifikaYukle metodu çağrılmadan belki başka bir metot
	 * çağrıldı.
	 */
	public int sertifikaAnahtarUzunluguAl(){
		if (cert == null) return -1;

		byte[] pubKeyBytes = (byte[])cert.gettbsCertificate().getsubjectPublicKeyInfo().getsubjectPublicKey().getValue();
		RSAPublicKey rsaPubKey = new RSAPublicKey("rsaPubKey");

		try {
			rsaPubKey.decode(pubKeyBytes);
		} catch (Exception exc){
			return -1;
		}

		return ((BigInteger)rsaPubKey.getmodulus().getValue()).bitLength();
	}


	/**
	 * Sertifikanın sertifika uzantısı olan eşhs anahtat tanımlayıcısını alır<BR>
	 * @return Sertifikanın sertifika uzantısı olan eşhs anahtat tanımlayıcısı
	 */
	public String sertifikaESHSAnahtarTanimlayicisiAl(){
		if (cert == null) return null;
		String result = "";
		try {
			Extensions exts     = cert.gettbsCertificate().getextensions();
			Extension  akiExt   = exts.getExtensionByOID("");
			if (akiExt == null) return "";
			result = akiExt.getTurkishExplanation();
		} catch (Exception exc){
			result = "";
		}

		return result;
	}


	/**
	 * Sertifikanın sertifika uzantısı olan sertifika sahibi anahtarını alır<BR>
	 * @return Sertifikanın sertifika uzantısı olan sertifika sahibi anahtarını
	 */
	public String sertifikaSahibiAnahtarTanimlayicisiAl(){
		if (cert == null) return null;
		String result = "";
		try {
			Extensions exts     = cert.gettbsCertificate().getextensions();
			Extension  skiExt   = exts.getExtensionByOID("");
			if (skiExt == null) return "";
			result = skiExt.getTurkishExplanation();
		} catch (Exception exc){
			result = "";
		}

		return result;
	}

	/**
	 * Sertifikanın sertifika uzantısı olan ilkelerini alır<BR>
	 * @return Sertifikanın sertifika uzantısı olan ilkelerini
	 */
	public String sertifikaIlkeleriAl(){
		if (cert == null) return null;
		String result = "";
		try {
			Extensions exts     = cert.gettbsCertificate().getextensions();
			Extension  polExt   = exts.getExtensionByOID("");
			if (polExt == null) return "";
			result = polExt.getTurkishExplanation();
		} catch (Exception exc){
			result = "";
		}

		return result;
	}


	/**
	 * Sertifikanın sertifika uzantısı olan Temel Kısıtlamalarını alır<BR>
	 * @return Sertifikanın sertifika uzantısı olan Temel Kısıtlamalarını
	 */
	public String sertifikaTemelKisitlamalarAl(){
		if (cert == null) return null;
		String result = "";
		try {
			Extensions exts     = cert.gettbsCertificate().getextensions();
			Extension  bcExt   = exts.getExtensionByOID("");
			if (bcExt == null) return "";
			result = bcExt.getTurkishExplanation();
		} catch (Exception exc){
			result = "";
		}

		return result;
	}

	/**
	 * Sertifikanın sertifika uzantısı olan CRL Dağıtım Noktaları adreslerini alır<BR>
	 * @return Sertifikanın sertifika uzantısı olan CRL Dağıtım Noktaları adreslerini
	 */
	public String sertifikaCRLDagitimNoktalariAl(){
		if (cert == null) return null;
		String result = "";
		try {
			Extensions exts     = cert.gettbsCertificate().getextensions();
			Extension  crldpExt   = exts.getExtensionByOID("");
			if (crldpExt == null) return "";
			result = crldpExt.getTurkishExplanation();
		} catch (Exception exc){
			result = "";
		}

		return result;
	}


	/**
	 * Sertifikanın sertifika uzantısı olan CRL Dağıtım Noktaları adreslerinin kodun kullanımını kolaylaştırmak açısından
	 * bir listesini  alır<BR>
	 * @return Sertifikanın sertifika uzantısı olan CRL Dağıtım Noktaları adreslerinin bir listesini
	 */
	public String[] sertifikaCRLDagitimNoktalariListesiAl(){
		if (cert == null) return null;
		try {
			Extensions exts        = cert.gettbsCertificate().getextensions();
			Extension  crldpExt   = exts.getExtensionByOID("");
			if (crldpExt == null) return null;
			String allURLs = crldpExt.getTurkishExplanation();
			StringTokenizer stok = new StringTokenizer(allURLs, "\n");
			Vector adresVec = new Vector();
			while (stok.hasMoreTokens()){
				adresVec.addElement(stok.nextToken());
			}
			
			String[] res= new String[adresVec.size()];
			for (int i = 0; i < adresVec.size(); i++){
				res[i] = (String)adresVec.elementAt(i);
			}
			return res;

		} catch (Exception exc){
			return null;
		}


	}



	/**
	 * Sertifikanın sertifika uzantısı olan ESHS Bilgi Erişimi değerlerini alır<BR>
	 * @return Sertifikanın sertifika uzantısı olan ESHS Bilgi Erişimi değerlerini
	 */
	public String sertifikaESHSBilgiErisimiAl(){
		if (cert == null) return null;
		String result = "";
		try {
			Extensions exts     = cert.gettbsCertificate().getextensions();
			Extension  aiaExt   = exts.getExtensionByOID("");
			if (aiaExt == null) return "";
			result = aiaExt.getTurkishExplanation();
		} catch (Exception exc){
			result = "";
		}

		return result;
	}

	/**
	 * Sertifikanın sertifika uzantısı olan anahatar kullanımı değerinin bit değerlerini alır<BR>
	 * @return Sertifikanın sertifika uzantısı olan anahatar kullanımı değerinin bit değerleri
	 */
	public String sertifikaAnahtarKullanimiBitleriAl(){
		if (cert == null) return null;
		String result = "";
		try {
			Extensions exts     = cert.gettbsCertificate().getextensions();
			Extension  kuExt   = exts.getExtensionByOID("");

			if (kuExt == null) return "";
			KeyUsage ku = (KeyUsage)kuExt.getSubInstance();
			result = ku.getKeyUsageBits();
		} catch (Exception exc){
			result = "";
		}

		return result;
	}



	/**
	 * Sertifikanın sertifika uzantısı olan anahtar kullanımı değerinin açıklamasını alır<BR>
	 * @return Sertifikanın sertifika uzantısı olan anahtar kullanımı değerinin açıklamasını
	 */
	public String sertifikaAnahtarKullanimiAl(){
		if (cert == null) return null;
		String result = "";
		try {
			Extensions exts     = cert.gettbsCertificate().getextensions();
			Extension  kuExt   = exts.getExtensionByOID("");
			if (kuExt == null) return "";
			result = kuExt.getTurkishExplanation();
		} catch (Exception exc){
			result = "";
		}

		return result;
	}


	/**
	 * Sertifikanın sertifika uzantısı olan anahtar kullanımı uzantısının NES ile uygunluğunu kontrol eder<BR>
	 * İlgili uzantı NES gereksinimlerini zaten taşıyorsa true döner.
	 * Sertifikada hiç sertifika uzantısı bulunmuyor ise false döner.<BR>
	 * @return true eğer anahtar kullanım uzantısı ES için uygun ise false değilse
	 */
	public boolean sertifikaAnahtarKullanimiNESUygunlukKontrolu(){
		if (cert == null) return false;
		try {
			Extensions exts     = cert.gettbsCertificate().getextensions();
			Extension  kuExt   = exts.getExtensionByOID("");
			if (kuExt == null) return false;
			
			String str = kuExt.getTurkishExplanation();
			if(!(str.contains("Elektronik İmza") && str.contains("İnkar Edilemezlik"))){
				return false;
			}
		} catch (Exception exc){
			return false;
		}

		return true;
	}
	
	/**
	 * Sertifikanın parmak izini hesaplar<BR>
	 * @return Sertifikanın parmak izi
	 */
	public String sertifikaSHA1ParmakIziAl(){
		if (cert == null) return null;
		try {
			MessageDigest mdig = MessageDigest.getInstance("SHA-1");
			byte[]        resultBytes = mdig.digest(cert.getEncoded());
			String        resultStr   = "";
			for (int i = 0; i < resultBytes.length; i++){
				int tb = resultBytes[i];
				if (tb < 0) tb += 256;
				if (tb < 16) resultStr += "0";
				resultStr += Integer.toHexString(tb);
				if (i < resultBytes.length-1) resultStr += " ";
			}

			return resultStr;

		} catch (Exception exc){
			return null;
		}
	}


	/**
	 * Sertifikanın sahip olduğu nitelikli sertifika durumunu  alır<BR>
	 * @return Sertifikanın sahip olduğu nitelikli sertifika belirtimlerinin kimlikleri.<BR>
	 * Uzantı yoksa boş dizi, hata durumunda null döner.
	 */
	public String[] sertifikaNitelikliBelirtimleriniAl(){
		if (cert == null) return null;
		try {
			Vector statIdVec = new Vector();
			
			Extension  qcExt = cert.gettbsCertificate().getextensions().getExtensionByOID("");

			if (qcExt == null) return new String[0];
			
			QCStatements qcs = new QCStatements();
			qcs.decodeExtVal((byte[])qcExt.getextnValue().getValue());
			Vector statsVec = qcs.getStatements();

			boolean etsiIDExists = false;
			boolean tkIDExists = false;
			
			for (int i = 0; i < statsVec.size(); i++){
				QCStatement qctemp = (QCStatement)statsVec.elementAt(i);
				statIdVec.addElement((String)qctemp.getStatementId().getValue());
			}
			
			String[] res= new String[statIdVec.size()];
			
			res = (String[])statIdVec.toArray(res);
			return res;

		} catch (Exception exc){
			return null;
		}
	}
	
}
