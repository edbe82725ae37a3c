/*
 * Names the supported label printers as shared constants, each wrapping a printer name string, and
 * keeps them in an ordered list. getPrinterBrandByStr maps a stored name back to its constant,
 * which lets other code compare brands with ==.
 */
package tr.com.zalbevo.barcodedLabelPrinter;

import java.io.Serializable;
import java.util.ArrayList;

public class PrinterBrandVO implements Serializable {
	/**
	 * The lookup matches on this string, so changing it through setStr on a shared constant
	 * changes which name finds that constant.
	 */
	public String str;

	public PrinterBrandVO(String str) {
		this.str = str;
	}

	public static PrinterBrandVO ARGOX_OS_214_PLUS = new PrinterBrandVO("Argox OS-214 plus");
	public static PrinterBrandVO ARGOX_CP_2140 = new PrinterBrandVO("Argox CP-2140");
	public static PrinterBrandVO BROTHER_TD_4000 = new PrinterBrandVO("Brother TD-4000");
	public static PrinterBrandVO TOSHIBA_B_EV4T = new PrinterBrandVO("Toshiba B-EV4T");
	public static PrinterBrandVO ZEBRA_TLP_2844 = new PrinterBrandVO("ZDesigner TLP 2844");
	public static PrinterBrandVO ZEBRA_GK_420T = new PrinterBrandVO("ZDesigner GK420t");
	public static PrinterBrandVO ZEBRA_GC_420T = new PrinterBrandVO("ZDesigner GC420t");
	public static PrinterBrandVO ZEBRA_GC_420D = new PrinterBrandVO("ZDesigner GC420d");
	public static PrinterBrandVO ZEBRA_ZD_420 = new PrinterBrandVO("ZDesigner ZD420");
	public static PrinterBrandVO ZEBRA_ZD_220T = new PrinterBrandVO("ZDesigner ZD220");
	public static PrinterBrandVO HONEYWELL_PC_42D = new PrinterBrandVO("Honeywell PC42d");
	public static PrinterBrandVO HONEYWELL_PC_42T = new PrinterBrandVO("Honeywell PC42t");
	public static PrinterBrandVO INTERMEC_PC_43D = new PrinterBrandVO("Intermec PC43d");
	public static PrinterBrandVO INTERMEC_PC_43T = new PrinterBrandVO("Intermec PC43t");
	public static PrinterBrandVO TSC_TTP_244CE = new PrinterBrandVO("TSC TTP-244CE");
	public static PrinterBrandVO POSSIFY_GP_1125T = new PrinterBrandVO("Gprinter GP-1125T");

	private static final long serialVersionUID = 1L;
	/**
	 * Declared after the constants and before the static block; Java runs static initializers in
	 * textual order, so both the constants and the list exist when the block adds them.
	 */
	public static ArrayList<PrinterBrandVO> list = new ArrayList<PrinterBrandVO>();

	static {
		// The order of these additions matters: the first entry added is the one returned for
		// unknown names.
		list.add(ARGOX_OS_214_PLUS);
		list.add(ARGOX_CP_2140);
		list.add(BROTHER_TD_4000);
		list.add(TOSHIBA_B_EV4T);
		list.add(ZEBRA_TLP_2844);
		list.add(ZEBRA_GK_420T);
		list.add(ZEBRA_GC_420T);
		list.add(ZEBRA_GC_420D);
		list.add(ZEBRA_ZD_420);
		list.add(ZEBRA_ZD_220T);
		list.add(HONEYWELL_PC_42D);
		list.add(HONEYWELL_PC_42T);
		list.add(INTERMEC_PC_43D);
		list.add(INTERMEC_PC_43T);
		list.add(TSC_TTP_244CE);
		list.add(POSSIFY_GP_1125T);
	}

	public static PrinterBrandVO getPrinterBrandByStr(String brandStr) {
		for (PrinterBrandVO printerBrandVO : list) {
			// The match is exact and case-sensitive; a null brandStr matches nothing, since
			// equals(null) is false, and falls through.
			if (printerBrandVO.getStr().equals(brandStr))
				return printerBrandVO;
		}
		// Any unmatched name yields ARGOX_OS_214_PLUS, the first list entry.
		return list.get(0);
	}

	public String getStr() {
		return str;
	}

	public void setStr(String str) {
		this.str = str;
	}
}
