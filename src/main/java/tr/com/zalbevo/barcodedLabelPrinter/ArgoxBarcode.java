package tr.com.zalbevo.barcodedLabelPrinter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.naming.LimitExceededException;
import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.standard.PrinterName;

/**
 * 
 * Bu sınıf etiket yazıcı fonksiyonlarını içerir
 * 
 * 
 */
public class ArgoxBarcode {

	public static String charsetName = "ISO-8859-9";
	public static int lineHeight = 8;
	public static byte[] combined = null;
	public static byte[] combined2 = null;
	public static PrinterBrandVO printerBrand = null;
	public static LabelSizeVO etiketEbat = null;
	public static boolean addBarcode;

	/* Etiket Yazdırma İşlerinin Başlangıç Kodları */

	public static void WriteBarcode(String textAreaString, String barkodValue) throws Exception {
		ArrayList<Object> writeList = new ArrayList<Object>();
		PrintBarcodeData printBarcodeData = new PrintBarcodeData();
		printBarcodeData.setBarcodeId(Long.valueOf(barkodValue));
		if (etiketEbat == LabelSizeVO.ebat4x8B || etiketEbat == LabelSizeVO.ebat4x8K) {
			printBarcodeData.setStartPosY(4);
			printBarcodeData.setStartPosX(10);
			printBarcodeData.setBarcodeHeight(15);
		} else {
			printBarcodeData.setStartPosY(8);
			printBarcodeData.setStartPosX(15);
			printBarcodeData.setBarcodeHeight(15);
		}
		if (printerBrand == PrinterBrandVO.ARGOX_OS_214_PLUS) {
			writeList.add(printBarcodeData);
		}
		
		StringBuilder sb1 = new StringBuilder();
		getStringLineLengthAndFilter(textAreaString, sb1, writeList);
		addBarcode = true;
		WriteBarcode(writeList, barkodValue);
	}

	public static void WriteKarekod(String textAreaString, String karekodValue) throws Exception {
		ArrayList<Object> writeList = new ArrayList<Object>();
		PrintKarekodData printKarekodData = new PrintKarekodData();
		StringBuilder stringBuilder = new StringBuilder();
		karekodValue = filterCharacter(karekodValue);
		String[] strArr = karekodValue.split("\\n");
		ArrayList<String> list1 = new ArrayList<String>();
		int arrLength = strArr.length;
		if (etiketEbat == LabelSizeVO.ebat4x8B || etiketEbat == LabelSizeVO.ebat4x8K) {
			if (arrLength > 7) {
				arrLength = 7;
			}
		} else {
			if (arrLength > 6) {
				arrLength = 6;
			}
		}
		for (int i = 0; i < arrLength; i++) {
			stringBuilder.append(strArr[i] + " ");
		}
		printKarekodData.setKarekodValue(stringBuilder.toString() + "\n");
		if (etiketEbat == LabelSizeVO.ebat4x8B || etiketEbat == LabelSizeVO.ebat4x8K) {
			printKarekodData.setStartPosY(10);
			printKarekodData.setStartPosX(310);
			printKarekodData.setHorizontalMultiplier(2);
			printKarekodData.setVerticalMultiplier(2);
		} else {
			printKarekodData.setStartPosY(4);
			printKarekodData.setStartPosX(195);
			printKarekodData.setHorizontalMultiplier(2);
			printKarekodData.setVerticalMultiplier(2);
		}
		if (printerBrand == PrinterBrandVO.ARGOX_OS_214_PLUS) {
			writeList.add(printKarekodData);
		}

		StringBuilder sb1 = new StringBuilder();
		getStringLineLengthAndFilterForKarekod(textAreaString, sb1, writeList);
		addBarcode = true;
		WriteKarekod(writeList, karekodValue);
	}

	public static void WriteBarcodePosta(String textAreaString) throws Exception {
		ArrayList<Object> writeList = new ArrayList<Object>();

		StringBuilder sb1 = new StringBuilder();
		getStringLineLengthAndFilter(textAreaString, sb1, writeList);
		addBarcode = false;
		WriteBarcode(writeList, null);
	}

	public static void getStringLineLengthAndFilter(String textAreaString, StringBuilder sb1,
			ArrayList<Object> writeList) throws LimitExceededException {
		textAreaString = textAreaString.replace("\r\n", "\n");
		String[] strArr = textAreaString.split("\\n");
		ArrayList<String> list1 = new ArrayList<String>();

		for (int i = 0; i < strArr.length; i++) {
			if (strArr[i].equals("")) {
				strArr[i] = strArr[i] + " ";
			}
			lineLengthController(filterCharacter(strArr[i]), sb1);
			if (i != strArr.length - 1) {
				sb1.append("\n");
			}

		}
		String[] arr = sb1.toString().split("\\n");
		for (int i = 0; i < arr.length; i++) {
			if (i != arr.length - 1) {
				list1.add(arr[i].trim() + "\n");
			} else {
				list1.add(arr[i].trim());
			}
		}
		PrintBarcodeTextData printBarcodeTextData = new PrintBarcodeTextData();
		printBarcodeTextData.setStartPosY(97);
		printBarcodeTextData.setStartPosX(160);
		printBarcodeTextData.setSubFont(etiketEbat == LabelSizeVO.ebat4x8B ? 103 : 102);
		if (printerBrand == PrinterBrandVO.ARGOX_OS_214_PLUS) {
			writeList.add(printBarcodeTextData);
		}
		int cnt = 0;
		for (String strLine : list1) {
			if (cnt == 0) {
				printBarcodeTextData = new PrintBarcodeTextData();
				printBarcodeTextData.setText(strLine);
				if (etiketEbat == LabelSizeVO.ebat4x8B || etiketEbat == LabelSizeVO.ebat4x8K) {
					printBarcodeTextData.setStartPosY(132);
					printBarcodeTextData.setStartPosX(15);
				} else {
					printBarcodeTextData.setStartPosY(97);
					printBarcodeTextData.setStartPosX(10);
				}
				writeList.add(printBarcodeTextData);
				cnt++;
			} else {
				printBarcodeTextData = printBarcodeTextData.clone();
				printBarcodeTextData.setStartPosY(printBarcodeTextData.getStartPosY() - lineHeight);
				printBarcodeTextData.setText(strLine);
				writeList.add(printBarcodeTextData);
			}
		}
	}

	public static void getStringLineLengthAndFilterForKarekod(String textAreaString, StringBuilder sb1,
			ArrayList<Object> writeList) throws LimitExceededException {
		textAreaString = textAreaString.replace("\r\n", "\n");
		String[] strArr = textAreaString.split("\\n");
		ArrayList<String> list1 = new ArrayList<String>();
		int arrLength = strArr.length;
		if (etiketEbat == LabelSizeVO.ebat4x8B || etiketEbat == LabelSizeVO.ebat4x8K) {
			if (arrLength > 7) {
				arrLength = 7;
			}
		} else {
			if (arrLength > 6) {
				arrLength = 6;
			}
		}
		for (int i = 0; i < arrLength; i++) {
			if (strArr[i].equals("")) {
				strArr[i] = strArr[i] + " ";
			}
			lineLengthControllerForKarekod(filterCharacter(strArr[i]), sb1, i);
			if (i != arrLength - 1) {
				sb1.append("\n");
			}
		}

		String[] arr = sb1.toString().split("\\n");
		for (int i = 0; i < arr.length; i++) {
			if (i != arr.length - 1) {
				list1.add(arr[i].trim() + "\n");
			} else {
				list1.add(arr[i].trim());
			}
		}

		PrintKarekodTextData printKarekodTextData = new PrintKarekodTextData();
		int cnt = 0;
		for (String strLine : list1) {
			if (cnt == 0) {
				printKarekodTextData = new PrintKarekodTextData();
				printKarekodTextData.setText(strLine);
				if (etiketEbat == LabelSizeVO.ebat4x8B || etiketEbat == LabelSizeVO.ebat4x8K) {
					printKarekodTextData.setStartPosY(132);
					printKarekodTextData.setStartPosX(15);
				} else {
					printKarekodTextData.setStartPosY(97);
					printKarekodTextData.setStartPosX(10);
				}
				writeList.add(printKarekodTextData);
				cnt++;
			} else {
				printKarekodTextData = printKarekodTextData.clone();
				printKarekodTextData.setStartPosY(printKarekodTextData.getStartPosY() - lineHeight);
				printKarekodTextData.setText(strLine);
				writeList.add(printKarekodTextData);
			}
		}
	}

	/*
	 * Kesilmemiş Satır Uzunluğu Ayarı (Etikete kesilmemiş şekilde basmak için bu
	 * metotu kullanıyoruz)
	 */
	private static List<String> lineLengthController(String str, StringBuilder sb) {
		List<String> linesArray = new ArrayList<String>();
		int lineSize = -1;
		if (printerBrand == PrinterBrandVO.BROTHER_TD_4000 && etiketEbat == LabelSizeVO.ebat4x8B) {
			lineSize = 36;
		} else if (printerBrand == PrinterBrandVO.BROTHER_TD_4000 && etiketEbat == LabelSizeVO.ebat4x8K) {
			lineSize = 47;
		} else if (printerBrand == PrinterBrandVO.ARGOX_OS_214_PLUS && etiketEbat == LabelSizeVO.ebat4x8B) {
			lineSize = 32;
		} else if (printerBrand == PrinterBrandVO.ARGOX_OS_214_PLUS && etiketEbat == LabelSizeVO.ebat4x8K) {
			lineSize = 43;
		} else if (printerBrand == PrinterBrandVO.ZEBRA_TLP_2844 && etiketEbat == LabelSizeVO.ebat4x8K) {
			lineSize = 52;
		} else if (printerBrand == PrinterBrandVO.ZEBRA_TLP_2844 && etiketEbat == LabelSizeVO.ebat4x8B) {
			lineSize = 44;
		} else if (printerBrand == PrinterBrandVO.TOSHIBA_B_EV4T && etiketEbat == LabelSizeVO.ebat4x8K) {
			lineSize = 39;
		} else if (printerBrand == PrinterBrandVO.TOSHIBA_B_EV4T && etiketEbat == LabelSizeVO.ebat4x8B) {
			lineSize = 35;
		} else if (printerBrand == PrinterBrandVO.TOSHIBA_B_EV4T && etiketEbat == LabelSizeVO.ebat4x5) {
			lineSize = 30;
		} else if (printerBrand == PrinterBrandVO.TSC_TTP_244CE && etiketEbat == LabelSizeVO.ebat4x8K) {
			lineSize = 46;
		} else if (printerBrand == PrinterBrandVO.TSC_TTP_244CE && etiketEbat == LabelSizeVO.ebat4x8B) {
			lineSize = 38;
		} else if (printerBrand == PrinterBrandVO.TSC_TTP_244CE && etiketEbat == LabelSizeVO.ebat3x5) {
			lineSize = 28;
		} else if (printerBrand == PrinterBrandVO.POSSIFY_GP_1125T && etiketEbat == LabelSizeVO.ebat4x8K) {
			lineSize = 46;
		} else if (printerBrand == PrinterBrandVO.POSSIFY_GP_1125T && etiketEbat == LabelSizeVO.ebat4x8B) {
			lineSize = 38;
		} else if (printerBrand == PrinterBrandVO.POSSIFY_GP_1125T && etiketEbat == LabelSizeVO.ebat3x5) {
			lineSize = 29;
		} else if (printerBrand == PrinterBrandVO.ARGOX_CP_2140 && etiketEbat == LabelSizeVO.ebat4x8B) {
			lineSize = 40;
		} else if (printerBrand == PrinterBrandVO.ARGOX_CP_2140 && etiketEbat == LabelSizeVO.ebat4x8K) {
			lineSize = 48;
		} else if (printerBrand == PrinterBrandVO.ARGOX_CP_2140 && etiketEbat == LabelSizeVO.ebat3x5) {
			lineSize = 31;
		} else if (printerBrand == PrinterBrandVO.HONEYWELL_PC_42D || printerBrand == PrinterBrandVO.HONEYWELL_PC_42T
				|| printerBrand == PrinterBrandVO.INTERMEC_PC_43D || printerBrand == PrinterBrandVO.INTERMEC_PC_43T
				|| printerBrand == PrinterBrandVO.ZEBRA_GC_420T || printerBrand == PrinterBrandVO.ZEBRA_GC_420D
				|| printerBrand == PrinterBrandVO.ZEBRA_GK_420T || printerBrand == PrinterBrandVO.ZEBRA_ZD_420
				|| printerBrand == PrinterBrandVO.ZEBRA_ZD_220T) {
			if (etiketEbat == LabelSizeVO.ebat3x5) {
				lineSize = 36;
			} else if (etiketEbat == LabelSizeVO.ebat4x8K) {
				lineSize = 65;
			} else if (etiketEbat == LabelSizeVO.ebat4x8B) {
				lineSize = 44;
			}
		} else {
			lineSize = 29;
		}
		if (str.length() <= lineSize) {
			sb.append(str);
			linesArray.add(str);
		} else {
			String[] words = str.split(" ");
			String line = "";

			for (String word : words) {
				String tmpStr = line;
				line = line + word;
				if (word.length() > lineSize - 5) {
					int rem = word.length() % (lineSize - 5);
					int noOftimes = word.length() / (lineSize - 5);

					for (int i = 0; i < noOftimes; i++) {
						sb.append("\n");
						sb.append(filterCharacter(word.substring(i * (lineSize - 5), (lineSize - 5) * (i + 1)) + " "));
						linesArray.add(filterCharacter(word.substring(i * (lineSize - 5), (lineSize - 5) * (i + 1))
								+ " "));
					}
					if (rem > 0) {
						line = line + " ";
						word = word + " ";
						sb.append("\n");
						sb.append(filterCharacter(word.substring(noOftimes * (lineSize - 5), noOftimes * (lineSize - 5)
								+ rem) + " "));
						linesArray.add(filterCharacter(word.substring(noOftimes * (lineSize - 5), noOftimes
								* (lineSize - 5) + rem) + " "));
					}
					line = "";
				} else if (word.length() == lineSize - 5) {
					sb.append("\n");
					sb.append(filterCharacter(word + " "));
					linesArray.add(filterCharacter(word + " "));
					line = "";
				} else if (line.length() > lineSize) {
					sb.append("\n");
					sb.append(filterCharacter(word + " "));
					line = word + " ";
					linesArray.add(tmpStr);
					line = word + " ";
				} else {
					line = line + " ";
					word = word + " ";
					sb.append(filterCharacter(word));
				}
			}
			linesArray.add(line);

		}

		return linesArray;
	}

	private static List<String> lineLengthControllerForKarekod(String str, StringBuilder sb, int index) {
		List<String> linesArray = new ArrayList<String>();
		int lineSize = -1;
		int lineSizeHavale = -1;
		if (printerBrand == PrinterBrandVO.ARGOX_OS_214_PLUS && etiketEbat == LabelSizeVO.ebat4x8B) {
			lineSize = 40;
			lineSizeHavale = 30;
		} else if (printerBrand == PrinterBrandVO.ARGOX_OS_214_PLUS && etiketEbat == LabelSizeVO.ebat4x8K) {
			lineSize = 45;
			lineSizeHavale = 32;
		} else {
			lineSize = 36;
			lineSizeHavale = 16;
		}
		if (index < 3) {
			if (str.length() <= lineSize) {
				sb.append(str);
				linesArray.add(str);
			} else {
				String substr = str.substring(0, lineSize - 4) + "...";
				sb.append(substr);
				linesArray.add(substr);
			}
		} else if (index == 3) {
			if (printerBrand == PrinterBrandVO.ARGOX_OS_214_PLUS && etiketEbat == LabelSizeVO.ebat3x5) {
				String substr = str.length() > lineSizeHavale - 2 ? str.substring(0, lineSizeHavale - 2) + "..." : str;
				sb.append(substr);
				linesArray.add(substr);
			} else {
				if (str.length() <= lineSize) {
					sb.append(str);
					linesArray.add(str);
				} else {
					String substr = str.substring(0, lineSize - 4) + "...";
					sb.append(substr);
					linesArray.add(substr);
				}
			}
		} else {
			if (str.length() <= lineSizeHavale) {
				sb.append(str);
				linesArray.add(str);
			} else {
				String substr = str.substring(0, lineSizeHavale) + "...";
				sb.append(substr);
				linesArray.add(substr);
			}
		}
		return linesArray;
	}

	public static String filterCharacter(String value) {
		if (value == null) {
			return "";
		}
		if (printerBrand == PrinterBrandVO.ARGOX_OS_214_PLUS) {
			value = value.replace("ü", "u");
			value = value.replace("Ü", "U");
			value = value.replace("ş", "s");
			value = value.replace("Ş", "S");
			value = value.replace("ı", "i");
			value = value.replace("İ", "I");
			value = value.replace("ö", "o");
			value = value.replace("Ö", "O");
			value = value.replace("ğ", "g");
			value = value.replace("Ğ", "G");
			value = value.replace("ç", "c");
			value = value.replace("Ç", "C");
		} else if (printerBrand == PrinterBrandVO.ARGOX_CP_2140 || printerBrand == PrinterBrandVO.ZEBRA_TLP_2844) {
			value = value.replace("ı", "l");
		} else if (printerBrand == PrinterBrandVO.TOSHIBA_B_EV4T) {
			value = value.replace("ş", "s");
			value = value.replace("Ş", "S");
		}
		return value;
	}


	private static PrintBarcodeTextData ikinciKopya(final PrintBarcodeTextData textData)
			throws LimitExceededException {
		final PrintBarcodeTextData retValue = textData.clone();
		retValue.setStartPosX(retValue.getStartPosX() + 197);
		return retValue;
	}

	private static void WriteBarcode(final ArrayList<Object> writeList, final String barcodeValue) throws Exception {
		try {
			combined = null;
			PrintService psArgoxOs214plus = null;
			PrintService psArgoxCp2140 = null;
			PrintService psBrotherTd4000 = null;
			PrintService psZebraTlp2844 = null;
			PrintService psZebraGk420t = null;
			PrintService psToshibaBev4t = null;
			PrintService psZebraGc420t = null;
			PrintService psZebraGc420d = null;
			PrintService psPossify_gp_1125t = null;
			PrintService psZebraZd420 = null;
			PrintService psZebraZd220T = null;
			PrintService psHoneywellPC42D = null;
			PrintService psHoneywellPC42T = null;
			PrintService psIntermecPC43D = null;
			PrintService psIntermecPC43T = null;
			PrintService psTscTtp244CE = null;
			String sPrinterName = null;
			final PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
			for (int i = 0; i < services.length; i++) {
				final PrintServiceAttribute attr = services[i].getAttribute(PrinterName.class);
				sPrinterName = ((PrinterName) attr).getValue();
				if (printerBrand == PrinterBrandVO.ARGOX_OS_214_PLUS
						&& (sPrinterName.toLowerCase().indexOf("argox os-214") >= 0
								|| sPrinterName.toLowerCase().indexOf("argox-os-214") >= 0 || sPrinterName
								.toLowerCase().indexOf("argox_os_214") >= 0)) {
					psArgoxOs214plus = services[i];
				} else if (printerBrand == PrinterBrandVO.ARGOX_CP_2140
						&& (sPrinterName.toLowerCase().indexOf("argox cp-2140") >= 0 || sPrinterName.toLowerCase()
								.indexOf("argox-cp-2140") >= 0)) {
					psArgoxCp2140 = services[i];
				} else if (printerBrand == PrinterBrandVO.BROTHER_TD_4000
						&& (sPrinterName.toLowerCase().indexOf("brother td-4000") >= 0 || sPrinterName.toLowerCase()
								.indexOf("brother-td-4000") >= 0)) {
					psBrotherTd4000 = services[i];
				} else if (printerBrand == PrinterBrandVO.TOSHIBA_B_EV4T
						&& (sPrinterName.toLowerCase().indexOf("tec b-ev4") >= 0 || sPrinterName.toLowerCase()
								.indexOf("tec-b-ev4") >= 0)) {
					psToshibaBev4t = services[i];
				} else if(printerBrand == PrinterBrandVO.ZEBRA_TLP_2844
						&& (sPrinterName.toLowerCase().indexOf("zdesigner tlp 2844") >= 0 || sPrinterName.toLowerCase()
								.indexOf("zdesigner-tlp-2844") >= 0)) {
					psZebraTlp2844 = services[i];
				} else if(printerBrand ==PrinterBrandVO.ZEBRA_GK_420T
						&&  (sPrinterName.toLowerCase().indexOf("zdesigner gk420t")>=0 || sPrinterName.toLowerCase().indexOf("zdesigner-gk420t") >= 0)){
					psZebraGk420t = services[i];
				}else if(printerBrand ==PrinterBrandVO.ZEBRA_GC_420T
						&&  (sPrinterName.toLowerCase().indexOf("zdesigner gc420t")>=0 || sPrinterName.toLowerCase().indexOf("zdesigner-gc420t") >= 0)){
					psZebraGc420t = services[i];
				}else if(printerBrand ==PrinterBrandVO.ZEBRA_GC_420D
						&&  (sPrinterName.toLowerCase().indexOf("zdesigner gc420d")>=0 || sPrinterName.toLowerCase().indexOf("zdesigner-gc420d") >= 0)){
					psZebraGc420d = services[i];
				}else if(printerBrand ==PrinterBrandVO.ZEBRA_ZD_420
						&&  (sPrinterName.toLowerCase().indexOf("zdesigner zd420")>=0 || sPrinterName.toLowerCase().indexOf("zdesigner-zd420") >= 0)){
					psZebraZd420 = services[i];
				}else if(printerBrand ==PrinterBrandVO.ZEBRA_ZD_220T
						&&  (sPrinterName.toLowerCase().indexOf("zdesigner zd220") >= 0 || sPrinterName.toLowerCase().indexOf("zdesigner-zd220") >= 0)){
					psZebraZd220T = services[i];
				}else if(printerBrand ==PrinterBrandVO.HONEYWELL_PC_42T
						&& (sPrinterName.toLowerCase().indexOf("honeywell pc42t")>=0 || sPrinterName.toLowerCase().indexOf("honeywell-pc42t") >= 0)){
					psHoneywellPC42T = services[i];
				}else if(printerBrand ==PrinterBrandVO.POSSIFY_GP_1125T
						&& (sPrinterName.toLowerCase().indexOf("gprinter gp-1125t")>=0 || sPrinterName.toLowerCase().indexOf("gprinter-gp-1125t") >= 0)){
					psPossify_gp_1125t = services[i];
				}else if(printerBrand ==PrinterBrandVO.HONEYWELL_PC_42D
						&& (sPrinterName.toLowerCase().indexOf("honeywell pc42d")>=0 || sPrinterName.toLowerCase().indexOf("honeywell-pc42d") >= 0)){
					psHoneywellPC42D = services[i];
				}else if(printerBrand ==PrinterBrandVO.INTERMEC_PC_43D
						&& sPrinterName.toLowerCase().indexOf("intermec pc43d")>=0 || sPrinterName.toLowerCase().indexOf("intermec-pc43d") >= 0){
					psIntermecPC43D = services[i];
				}else if(printerBrand ==PrinterBrandVO.INTERMEC_PC_43T
						&& (sPrinterName.toLowerCase().indexOf("intermec pc43t")>=0 || sPrinterName.toLowerCase().indexOf("intermec-pc43t") >= 0)){
					psIntermecPC43T = services[i];
				}else if(printerBrand ==PrinterBrandVO.TSC_TTP_244CE
						&& (sPrinterName.toLowerCase().indexOf("tsc ttp-244ce")>=0 || sPrinterName.toLowerCase().indexOf("tsc-ttp-244ce") >= 0)){
					psTscTtp244CE = services[i];
				}
			}

			if (printerBrand == PrinterBrandVO.ARGOX_OS_214_PLUS && psArgoxOs214plus == null) {
				throw new Exception("Argox OS-214 yazıcı bulunamadı.");
			}
			if (printerBrand == PrinterBrandVO.ARGOX_CP_2140 && psArgoxCp2140 == null) {
				throw new Exception("Argox CP-2140 yazıcı bulunamadı.");
			}
			if (printerBrand == PrinterBrandVO.BROTHER_TD_4000 && psBrotherTd4000 == null) {
				throw new Exception("Brother TD-4000 yazıcı bulunamadı.");
			}
			if (printerBrand == PrinterBrandVO.TOSHIBA_B_EV4T && psToshibaBev4t == null) {
				throw new Exception("Toshiba B-EV4T yazıcı bulunamadı.");
			}
			if (printerBrand == PrinterBrandVO.ZEBRA_TLP_2844 && psZebraTlp2844 == null) {
				throw new Exception("Zebra TLP2844 yazıcı bulunamadı.");
			}
			if(printerBrand == PrinterBrandVO.ZEBRA_GK_420T && psZebraGk420t==null){
				throw new Exception("Zebra GK420T yazıcı bulunamadı.");
			}
			if(printerBrand == PrinterBrandVO.ZEBRA_ZD_420 && psZebraZd420==null){
				throw new Exception("Zebra ZD420 yazıcı bulunamadı.");
			}
			if(printerBrand == PrinterBrandVO.ZEBRA_ZD_220T && psZebraZd220T==null){
				throw new Exception("Zebra ZD220T yazıcı bulunamadı.");
			}
			if(printerBrand == PrinterBrandVO.ZEBRA_GC_420T && psZebraGc420t==null){
				throw new Exception("Zebra GC420T yazıcı bulunamadı.");
			}
			if(printerBrand == PrinterBrandVO.POSSIFY_GP_1125T && psPossify_gp_1125t==null){
				throw new Exception("POSSIFY GP-1125T yazıcı bulunamadı.");
			}
			if(printerBrand == PrinterBrandVO.ZEBRA_GC_420D && psZebraGc420d==null){
				throw new Exception("Zebra GC420D yazıcı bulunamadı.");
			}
			if(printerBrand == PrinterBrandVO.HONEYWELL_PC_42T && psHoneywellPC42T==null){
				throw new Exception("Honeywell PC42T yazıcı bulunamadı.");
			}
			if(printerBrand == PrinterBrandVO.HONEYWELL_PC_42D && psHoneywellPC42D==null){
				throw new Exception("Honeywell PC42D yazıcı bulunamadı.");
			}
			if(printerBrand == PrinterBrandVO.INTERMEC_PC_43D && psIntermecPC43D==null){
				throw new Exception("Honeywell PC43D yazıcı bulunamadı.");
			}
			if(printerBrand == PrinterBrandVO.INTERMEC_PC_43T && psIntermecPC43T==null){
				throw new Exception("Intermec PC43T yazıcı bulunamadı.");
			}
			if(printerBrand == PrinterBrandVO.TSC_TTP_244CE && psTscTtp244CE==null){
				throw new Exception("TSC TTP-244CE yazıcı bulunamadı.");
			}

			if (printerBrand == PrinterBrandVO.ARGOX_OS_214_PLUS && psArgoxOs214plus != null) {
				printJobExecutionArgoxOs214plus(psArgoxOs214plus, writeList, barcodeValue);
			} else if (printerBrand == PrinterBrandVO.ARGOX_CP_2140 && psArgoxCp2140 != null) {
				printJobExecutionArgoxCp2140(psArgoxCp2140, writeList, barcodeValue);
			} else if (printerBrand == PrinterBrandVO.BROTHER_TD_4000 && psBrotherTd4000 != null) {
				printJobExecutionBrotherTD4000(psBrotherTd4000, writeList, barcodeValue);
			} else if (printerBrand == PrinterBrandVO.TOSHIBA_B_EV4T && psToshibaBev4t != null) {
				printJobExecutionToshibaBEV4T(psToshibaBev4t, writeList, barcodeValue);
			} else if (printerBrand == PrinterBrandVO.ZEBRA_TLP_2844 && psZebraTlp2844 != null) {
				printJobExecutionZebraTLP2844(psZebraTlp2844, writeList, barcodeValue);
			} else if(printerBrand == PrinterBrandVO.ZEBRA_ZD_420 && psZebraZd420 != null){
				printJobExecutionZebraGK420T(psZebraZd420, writeList, barcodeValue);
			} else if(printerBrand == PrinterBrandVO.ZEBRA_ZD_220T && psZebraZd220T != null){
				printJobExecutionZebraGK420T(psZebraZd220T, writeList, barcodeValue);
			} else if(printerBrand == PrinterBrandVO.ZEBRA_GK_420T && psZebraGk420t != null){
				printJobExecutionZebraGK420T(psZebraGk420t, writeList, barcodeValue);
			} else if(printerBrand == PrinterBrandVO.ZEBRA_GC_420T && psZebraGc420t != null){
				printJobExecutionZebraGK420T(psZebraGc420t, writeList, barcodeValue);
			} else if(printerBrand == PrinterBrandVO.POSSIFY_GP_1125T && psPossify_gp_1125t != null){
				printJobExecutionPossifyGP1125T(writeList, barcodeValue);
			} else if(printerBrand == PrinterBrandVO.ZEBRA_GC_420D && psZebraGc420d != null){
				printJobExecutionZebraGK420T(psZebraGc420d, writeList, barcodeValue);
			} else if(printerBrand == PrinterBrandVO.HONEYWELL_PC_42D && psHoneywellPC42D != null){
				printJobExecutionZebraGK420T(psHoneywellPC42D, writeList, barcodeValue);
			} else if(printerBrand == PrinterBrandVO.HONEYWELL_PC_42T && psHoneywellPC42T != null){
				printJobExecutionZebraGK420T(psHoneywellPC42T, writeList, barcodeValue);
			} else if(printerBrand == PrinterBrandVO.INTERMEC_PC_43D && psIntermecPC43D != null){
				printJobExecutionZebraGK420T(psIntermecPC43D, writeList, barcodeValue);
			} else if(printerBrand == PrinterBrandVO.INTERMEC_PC_43T && psIntermecPC43T != null){
				printJobExecutionZebraGK420T(psIntermecPC43T, writeList, barcodeValue);
			} else if(printerBrand == PrinterBrandVO.TSC_TTP_244CE && psTscTtp244CE != null){
				printJobExecutionTscTtp244CE(psTscTtp244CE, writeList, barcodeValue);
			}
		} catch (final Exception e) {
			throw new Exception("Yazdırma işlemi yapılamadı.", e);
		}
	}

	private static void WriteKarekod(final ArrayList<Object> writeList, final String karekodValue) throws Exception {
		try {
			combined = null;
			PrintService psArgoxOs214plus = null;
			String sPrinterName = null;
			final PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
			for (int i = 0; i < services.length; i++) {
				final PrintServiceAttribute attr = services[i].getAttribute(PrinterName.class);
				sPrinterName = ((PrinterName) attr).getValue();
				if (printerBrand == PrinterBrandVO.ARGOX_OS_214_PLUS
						&& (sPrinterName.toLowerCase().indexOf("argox os-214") >= 0
								|| sPrinterName.toLowerCase().indexOf("argox-os-214") >= 0 || sPrinterName
								.toLowerCase().indexOf("argox_os_214") >= 0)) {
					psArgoxOs214plus = services[i];
				}
			}

			if (printerBrand == PrinterBrandVO.ARGOX_OS_214_PLUS && psArgoxOs214plus == null) {
				throw new Exception("Argox OS-214 yazıcı bulunamadı.");
			}

			if (printerBrand == PrinterBrandVO.ARGOX_OS_214_PLUS && psArgoxOs214plus != null) {
				printJobExecutionArgoxOs214plusForKarekod(psArgoxOs214plus, writeList);
			}
		} catch (final Exception e) {
			throw new Exception("Yazdırma işlemi yapılamadı.", e);
		}
	}

	private static void printJobExecutionArgoxOs214plusForKarekod(final PrintService psArgoxOs214plus,
			final ArrayList<Object> writeList) throws PrintException, UnsupportedEncodingException {
		final DocPrintJob job = psArgoxOs214plus.createPrintJob();
		final StringBuilder writeData = new StringBuilder();

		writeData.append("c0300" + "\n");
		writeData.append('\u0002');
		writeData.append("L" + "\n");
		writeData.append("D11" + "\n");
		for (Object objData : writeList) {
			writeData.append(objData.toString());
		}
		writeData.append("\n");

		writeData.append("E" + "\n");

		final byte[] by = writeData.toString().getBytes(charsetName);
		final DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
		final Doc doc = new SimpleDoc(by, flavor, null);
		job.print(doc, null);
	}

	private static void printJobExecutionArgoxOs214plus(final PrintService psArgoxOs214plus,
			final ArrayList<Object> writeList, final String barcodeValue) throws PrintException,
			UnsupportedEncodingException {
		final DocPrintJob job = psArgoxOs214plus.createPrintJob();
		final StringBuilder writeData = new StringBuilder();

		writeData.append("c0300" + "\n");
		writeData.append('\u0002');
		writeData.append("L" + "\n");
		writeData.append("D11" + "\n");
		for (Object objData : writeList) {
			writeData.append(objData.toString());
			writeData.append("\n");
		}

		writeData.append("E");

		final byte[] by = writeData.toString().getBytes(charsetName);
		final DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
		final Doc doc = new SimpleDoc(by, flavor, null);
		job.print(doc, null);
	}

	private static void printJobExecutionArgoxCp2140(final PrintService psArgoxCp2140,
			final ArrayList<Object> writeList, final String barcodeValue) throws PrintException,
			UnsupportedEncodingException {
		final DocPrintJob job = psArgoxCp2140.createPrintJob();
		final StringBuilder writeData = new StringBuilder();
		int orientation = 0;
		String fontType = "";
		int positionXForText = 28;
		int positionXForBarcode = 28;
		int positionYForText = 28;
		int positionYForBarcode = 190;
		int labelWidth = 400;
		int formLength = 240;
		int rowPitch = 20;
		if (etiketEbat == LabelSizeVO.ebat4x8K) {
			fontType = "2";
			labelWidth = 610;
			formLength = 340;
			positionYForBarcode = 280;
			rowPitch = 22;
		} else if (etiketEbat == LabelSizeVO.ebat4x8B) {
			fontType = "3";
			labelWidth = 610;
			formLength = 340;
			positionYForBarcode = 280;
			rowPitch = 25;
		} else {
			fontType = "2";
		}

		writeData.append("I8,E,001" + "\n");
		writeData.append("N\n"); // Clear the image buffer
		writeData.append("ZB\n"); // Orientation ZB
		writeData.append("q" + labelWidth + "\n"); // Etiket genişliği
		writeData.append("Q" + formLength + ",10\n"); // Form uzunluğu ve etiketler arası boşluk
		writeData.append("JF\n");
		writeData.append("OD\n");
		for (Object objData : writeList) {
			writeData.append("A" + positionXForText + "," + positionYForText + "," + orientation + "," + fontType
					+ ",1,1,N,\"" + objData.toString() + "\",\n");
			positionYForText += rowPitch;
		}
		if (addBarcode) {
			writeData.append("B" + positionXForBarcode + "," + positionYForBarcode + "," + orientation
					+ ",1,3,5,30,N,\"" + barcodeValue + "\",\n");
		}
		writeData.append("P1\n"); // Print Quantity

		final byte[] by = writeData.toString().getBytes(charsetName);
		final DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
		final Doc doc = new SimpleDoc(by, flavor, null);
		job.print(doc, null);
	}

	public static void addToCombinedArray(byte[] by) {
		try {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			if (combined == null) {
				combined = by;
			} else {
				outputStream.write(combined);
				outputStream.write(by);
				combined = outputStream.toByteArray();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void printJobExecutionBrotherTD4000(final PrintService psBrotherTd4000,
			final ArrayList<Object> writeList, final String barcodeValue) throws PrintException {
		final DocPrintJob job = psBrotherTd4000.createPrintJob();
		if (etiketEbat == LabelSizeVO.ebat3x5) {
			byte[] byteArray1 = { 27, 105, 97, 0, 27, 64, 27, 40, 86, 2, 0, 0, 0, 27, 69, 27, 105, 76, 48, 27, 105, 67,
					49, 27, 116, 1, 27, 51, 0 };
			addToCombinedArray(byteArray1);
		} else if (etiketEbat == LabelSizeVO.ebat4x8B) {
			byte[] byteArray1 = { 27, 105, 97, 0, 27, 64, 27, 69, 27, 105, 76, 48, 27, 105, 67, 49, 27, 116, 1, 27, 51,
					0, 27, 107, 1, 27, 88, 0, 48, 0 };
			addToCombinedArray(byteArray1);
		} else if (etiketEbat == LabelSizeVO.ebat4x8K) {
			byte[] byteArray1 = { 27, 105, 97, 0, 27, 64, 27, 69, 27, 105, 76, 48, 27, 105, 67, 49, 27, 116, 1, 27, 51,
					0 };
			addToCombinedArray(byteArray1);
		}
		StringBuilder writeData = new StringBuilder();

		for (Object objData : writeList) {
			writeData.append(objData.toString());
			writeData.append("\n");
		}
		for (int i = 0; i < writeData.length(); i++) {
			convertStringToDecimalForEasternCharacterCodeTable(writeData.charAt(i));
		}
		if (addBarcode) {
			if (etiketEbat == LabelSizeVO.ebat3x5) {
				byte[] barcode = { 27, 40, 86, 2, 0, (byte) 200, 0, 27, 97, 1, 27, 105, 116, 49, 114, 48, 118, 48, 104,
						80, 0, 66 }; // 200 değeri barkodun dikey konumunu belirliyor
				addToCombinedArray(barcode);
			} else if (etiketEbat == LabelSizeVO.ebat4x8B || etiketEbat == LabelSizeVO.ebat4x8K) {
				byte[] barcode = { 27, 40, 86, 2, 0, 65, 1, 27, 97, 2, 27, 105, 116, 49, 114, 48, 118, 48, 104, 80, 0,
						66 };
				addToCombinedArray(barcode);
			}
			for (int i = 0; i < barcodeValue.length(); i++) {
				convertStringToDecimalForEasternCharacterCodeTable(barcodeValue.charAt(i));
			}
			byte[] lastByteOfBarcode = { 92 };
			addToCombinedArray(lastByteOfBarcode);
		}

		byte[] print = { 12 };
		addToCombinedArray(print);
		final DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;

		final Doc doc = new SimpleDoc(combined, flavor, null);
		job.print(doc, null);
	}

	private static void printJobExecutionToshibaBEV4T(final PrintService psToshibaBev4t,
			final ArrayList<Object> writeList, String barcodeValue) throws PrintException,
			UnsupportedEncodingException {
		final DocPrintJob job = psToshibaBev4t.createPrintJob();
		final ArrayList<String> list = new ArrayList<String>();
		
		String positionX = "0010";
		String positionY = "0025";
		String positionBarcode = "0310";
		String positionYBarcode = "0020";
		String horizontalMagnification = "0020";
		String verticalMagnification = "0020";
		String rowNums ="00";
		int rowNum = 0;
		int marginOfLines = 27;
		
		if (etiketEbat == LabelSizeVO.ebat4x8B) {
			horizontalMagnification = "0028";
			verticalMagnification = "0028";
			marginOfLines = 33;
			list.add("D0400,0750,0360,0820");
		} else if (etiketEbat == LabelSizeVO.ebat4x8K) {
			horizontalMagnification = "0020";
			verticalMagnification = "0020";
			marginOfLines = 29;
			list.add("D0400,0750,0360,0820");
		} else if (etiketEbat == LabelSizeVO.ebat4x5) {			
			positionY = "0020";
			horizontalMagnification = "0022";
			verticalMagnification = "0022";
			list.add("D0420,0480,0380,0510");
		} else {
			positionY = "0020";
			positionBarcode = "0230";
			list.add("D0300,0480,0280,0510");
		}

		list.add("C");
		for (Object objData : writeList) {
			list.add("PV"+rowNums+";"+positionX+","+positionY+","+horizontalMagnification+","+verticalMagnification+",B,00,B,+0000000001");
			list.add("RV"+rowNums+";"+objData.toString());
			rowNum++;
			rowNums = String.format("%02d", rowNum);
			int tempInt = Integer.valueOf(positionY);
			tempInt+=marginOfLines;
			String str = String.format("%04d",tempInt);
			positionY = str;
		}
		if(addBarcode){
			barcodeValue = barcodeValue.length()>3?barcodeValue:String.format("%04d", Integer.valueOf(barcodeValue));
			list.add("XB01;"+positionYBarcode+","+positionBarcode+",2,1,04,03,05,05,04,0,0040="+barcodeValue);
		}
		list.add("XS;I,0001,0002C5211");
		// Her komut ESC ile başlar, LF NUL ile biter
		for(String str :list){
			combined2 = null;
			for (int i = 0; i < str.length(); i++) {
				convertStringToDecimalForEasternCharacterCodeTableForToshiba(str.charAt(i));
			}
			byte[] firstByteOfTheCommand = { 27 };
			byte[] lastByteOfTheCommand = {10,0};
			addToCombinedArray(firstByteOfTheCommand);
			addToCombinedArray(combined2);
			addToCombinedArray(lastByteOfTheCommand);
		}
		final DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
		final Doc doc = new SimpleDoc(combined, flavor, null);
		job.print(doc, null);
	}
	
	private static void printJobExecutionZebraTLP2844(final PrintService psZebraTlp2844,
			final ArrayList<Object> writeList, final String barcodeValue) throws PrintException,
			UnsupportedEncodingException {
		final DocPrintJob job = psZebraTlp2844.createPrintJob();
		int positionY = etiketEbat == LabelSizeVO.ebat3x5?220:280;
		int widthOfLabelInPixel = etiketEbat == LabelSizeVO.ebat3x5?400:639;
		int fontSize = etiketEbat == LabelSizeVO.ebat4x8B?3:2;
		final StringBuilder writeData = new StringBuilder();

		writeData.append("q"+(widthOfLabelInPixel+8)+"\n");
		writeData.append("N\n");
		writeData.append("I8,E,003\n");
		// Etiket 180 derece döndürülmüş basıldığı için satırlar aşağıdan yukarı yazılır
		for (Object objData : writeList) {
			writeData.append("A"+widthOfLabelInPixel+","+positionY+",2,"+fontSize+",1,1,N,\""+objData.toString()+"\"\n");
			positionY-=25;
		}
		if(addBarcode){
			writeData.append("B"+widthOfLabelInPixel+",25,2,1,3,5,30,N,\""+barcodeValue+"\"\n");
		}
		writeData.append("P1\n");
		

		final byte[] by = writeData.toString().getBytes(charsetName);
		final DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
		final Doc doc = new SimpleDoc(by, flavor, null);
		job.print(doc, null);
	}

	private static void printJobExecutionZebraGK420T(final PrintService psZebraGK420T,
			final ArrayList<Object> writeList, String barcodeValue) throws PrintException,
			UnsupportedEncodingException {
		final DocPrintJob job = psZebraGK420T.createPrintJob();
		final StringBuilder writeData = new StringBuilder();
		String str = "";

		int printableHeight = etiketEbat == LabelSizeVO.ebat3x5? 360:570;
		int printableLine = etiketEbat == LabelSizeVO.ebat3x5? 11:14;
		int barcodeStartingPt = etiketEbat == LabelSizeVO.ebat3x5? 200:270;
		int fontSizeOfX = etiketEbat == LabelSizeVO.ebat4x8B? 26:20;
		int fontSizeOfY = etiketEbat == LabelSizeVO.ebat4x8B? 26:20;
			for (final Object object : writeList) {
				str = str+object.toString().trim() + "\\&";
			}
		writeData.append("^XA");
			writeData.append("^ML");
			writeData.append("^CI35");
			writeData.append("^FB"+printableHeight+","+printableLine+",,");
			writeData.append("^FO20,020^A0,"+fontSizeOfY+","+fontSizeOfX+"^FD" + str + "^FS");
			if (addBarcode) {
				barcodeValue = barcodeValue.length()>3?barcodeValue:String.format("%04d", Integer.valueOf(barcodeValue));
				writeData.append("^FO30,"+barcodeStartingPt+"^BY3");
				writeData.append("^B2N,30,N,N,N");
				writeData.append("^FD" + barcodeValue + "^FS");
			}
			writeData.append("^XZ");

		Doc doc = null;
		if (printerBrand == PrinterBrandVO.HONEYWELL_PC_42D || printerBrand == PrinterBrandVO.HONEYWELL_PC_42T
				|| printerBrand == PrinterBrandVO.INTERMEC_PC_43D || printerBrand == PrinterBrandVO.INTERMEC_PC_43T) {
			final byte[] by = writeData.toString().getBytes(charsetName);
			final DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
			doc = new SimpleDoc(by, flavor, null);
		} else {
			combined2 = null;
			for (int i = 0; i < writeData.length(); i++) {
				convertStringToDecimalForEasternCharacterCodeTableForZebraGK420(writeData.charAt(i));
			}

			addToCombinedArray(combined2);
			final DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
			doc = new SimpleDoc(combined, flavor, null);
		}
		job.print(doc, null);
	}

	private static void printJobExecutionTscTtp244CE(PrintService psTscTtp244CE, ArrayList<Object> writeList,
			String barcodeValue) throws PrintException, UnsupportedEncodingException {

		TscLibDll.INSTANCE.openport("TSC TTP-244CE");
		TscLibDll.INSTANCE.clearbuffer();
		int x = 20;
		int y = 10;
		int fontHeight = (etiketEbat == LabelSizeVO.ebat4x8B ? 30 : 24);
		int marginY = (etiketEbat == LabelSizeVO.ebat4x8B ? 30 : 24);
		String fontType = "Courier New";
		int rotation = 0;
		int fontStyle = 2;
		int fontUnderline = 0;
		for (Object objData : writeList) {
			TscLibDll.INSTANCE.windowsfontUnicodeLengh(x, y, fontHeight, rotation, fontStyle, fontUnderline, fontType,
					objData.toString().getBytes(StandardCharsets.UTF_16LE), objData.toString().length());
			y += marginY;
		}
		if(addBarcode){
			String barcodeX = "20";
			String barcodeY = etiketEbat == LabelSizeVO.ebat3x5?"200":"270";
			String type = "128";
			String barcodeHeight = etiketEbat == LabelSizeVO.ebat4x8B?"30":"24";
			String readable = "0";
			String barcodeRotation = "0";
			String narrow = "2";
			String wide = "2";
			TscLibDll.INSTANCE.barcode(barcodeX,barcodeY,type,barcodeHeight,readable,barcodeRotation,narrow,wide, barcodeValue);
		}
		TscLibDll.INSTANCE.printlabel("1", "1");
		TscLibDll.INSTANCE.closeport();
	}

	public static void printJobExecutionPossifyGP1125T(ArrayList<Object> writeList, String barcodeValue){
		TscLibDll.INSTANCE.openport("Gprinter GP-1125T");
		TscLibDll.INSTANCE.clearbuffer();
		int leftMargin = 160;
		int y = 10;
		int fontHeight = etiketEbat == LabelSizeVO.ebat4x8B ? 30 : 24;
		int marginY = etiketEbat == LabelSizeVO.ebat4x8B ? 30 : 24;
		String fontType = "Courier New";
		int rotation = 0;
		int fontStyle = 2;
		int fontUnderline = 0;
		for (Object objData : writeList) {
			TscLibDll.INSTANCE.windowsfontUnicodeLengh(leftMargin, y, fontHeight, rotation, fontStyle, fontUnderline, fontType,
					objData.toString().getBytes(StandardCharsets.UTF_16LE), objData.toString().length());
			y += marginY;
		}
		if(addBarcode){
			String barcodeX = leftMargin+100 + "";
			String barcodeY = etiketEbat == LabelSizeVO.ebat3x5?"200":"270";
			String type = "128";
			String barcodeHeight = etiketEbat == LabelSizeVO.ebat4x8B?"30":"24";
			String readable = "0";
			String barcodeRotation = "0";
			String narrow = "2";
			String wide = "2";
			TscLibDll.INSTANCE.barcode(barcodeX,barcodeY,type,barcodeHeight,readable,barcodeRotation,narrow,wide, barcodeValue);
		}
		TscLibDll.INSTANCE.printlabel("1", "1");
		TscLibDll.INSTANCE.closeport();
	}

	public static void addToCombinedArrayForToshiba(byte[] by) {
		try {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			if (combined2 == null) {
				combined2 = by;
			} else {
				outputStream.write(combined2);
				outputStream.write(by);
				combined2 = outputStream.toByteArray();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void convertStringToDecimalForEasternCharacterCodeTable(char value) {
		addToCombinedArray(byteValueByChar(value));
	}

	// Karakterlere karşılık gelen byte değerini dönüyoruz (Doğu Avrupa karakter tablosu)
	public static byte[] byteValueByChar(char value) {
		byte[] byt = null;
		if (value == 'ü') {
			byt = new byte[] { (byte) 0xFC };
		} else if (value == 'Ü') {
			byt = new byte[] { (byte) 0xDC };
		} else if (value == 'ş') {
			byt = new byte[] { (byte) 0xBA };
		} else if (value == 'Ş') {
			byt = new byte[] { (byte) 0xAA };
		} else if (value == 'ı') {
			byt = new byte[] { (byte) 0x49 };
		} else if (value == 'İ') {
			byt = new byte[] { (byte) 0x69 };
		} else if (value == 'ö') {
			byt = new byte[] { (byte) 0xF6 };
		} else if (value == 'Ö') {
			byt = new byte[] { (byte) 0xD6 };
		} else if (value == 'ğ') {
			byt = new byte[] { (byte) 0x67 };
		} else if (value == 'Ğ') {
			byt = new byte[] { (byte) 0x47 };
		} else if (value == 'ç') {
			byt = new byte[] { (byte) 0xE7 };
		} else if (value == 'Ç') {
			byt = new byte[] { (byte) 0xC7 };
		} else {
			byt = new byte[] { (byte) value };
		}
		return byt;
	}

	public static void convertStringToDecimalForEasternCharacterCodeTableForToshiba(char value) {
		addToCombinedArrayForToshiba(byteValueByChar(value));
	}

	public static void convertStringToDecimalForEasternCharacterCodeTableForZebraGK420(char value) {
		byte[] byt = null;
		if (value == 'ü') {
			byt = new byte[] { (byte) 0xFC };
		} else if (value == 'Ü') {
			byt = new byte[] { (byte) 0xDC };
		} else if (value == 'ş') {
			byt = new byte[] { (byte) 0x73 };
		} else if (value == 'Ş') {
			byt = new byte[] { (byte) 0x53 };
		} else if (value == 'ı') {
			byt = new byte[] { (byte) 0xFD };
		} else if (value == 'İ') {
			byt = new byte[] { (byte) 0x69 };
		} else if (value == 'ö') {
			byt = new byte[] { (byte) 0xF6 };
		} else if (value == 'Ö') {
			byt = new byte[] { (byte) 0xD6 };
		} else if (value == 'ğ') {
			byt = new byte[] { (byte) 0x67 };
		} else if (value == 'Ğ') {
			byt = new byte[] { (byte) 0x47 };
		} else if (value == 'ç') {
			byt = new byte[] { (byte) 0xE7 };
		} else if (value == 'Ç') {
			byt = new byte[] { (byte) 0xC7 };
		} else {
			byt = new byte[] { (byte) value };
		}
		addToCombinedArrayForToshiba(byt);
	}

}
