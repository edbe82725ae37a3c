/*
 * Flat request message in which Method selects the operation, and each operation reads only the
 * fields it needs; the scanner operations, for instance, read only scanParam. The feature flags
 * from tsIsActive through seriImza start as false. All other fields start as null.
 */
package tr.com.zalbevo.entity;

public class Request {

	public String Method;
	public String CertSerialNr;
	public String Pin;
	public String Content;
	public String SignedContent;
	public String SignSettings;
	public Boolean kepImzasiMi;
	public Character kepImzaYapisi;
	public String AuthSignData;
	
	//Tarama
	public ScanParam scanParam;
	
	// Yeni Barkodlu Etiket İmzalama
	public String barkodYaziciModeli;
	public String barkodYaziciEbati;
	public String barkodValue;
	public String textAreaString;
	public String etiketAyarlari;
	public String barcodedLabel;
	
	// Özellik Eklenen İmzalar
	public Boolean tsIsActive = false;
	public String tsURL;
	public String tsUserName;
	public String tsPassword;
	public String tsDigestAlg;
	public Boolean ts_ES_A_Active = false;
	public Boolean butunlesik = false;
	public Boolean zarflanmis = false;
	public Boolean zarflayan = false;
	public Boolean paralelImza = false;
	public Boolean seriImza = false;
	
}
