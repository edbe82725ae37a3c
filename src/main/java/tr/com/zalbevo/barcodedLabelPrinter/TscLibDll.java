package tr.com.zalbevo.barcodedLabelPrinter;

import com.sun.jna.Library;
import com.sun.jna.Native;

/*
 *  JNA binding for the native TSCLIB printer library
 */
public interface TscLibDll extends Library {
	/**
	 * Instance loaded from the native TSCLIB library
	 */
	TscLibDll INSTANCE = (TscLibDll) Native.load("TSCLIB", TscLibDll.class);

	/**
	 * Every argument is a string, as the native signatures require; the meaning of the int results
	 * is defined by the native library.
	 */
	int openport(String pPort);

	int closeport();

	int barcode(String x, String y, String type, String height,
			String readable, String rotation, String narrow, String wide,
			String code);

	int clearbuffer();

	int printlabel(String qty, String copy);

	/**
	 * The text is passed as raw bytes together with an explicit count, so the count has to agree
	 * with the byte array.
	 */
	int windowsfontUnicodeLengh(int xPos, int yPos, int fontHeight,
			int rotation, int fontStyle, int fontUnderline,
			String szFaceName, byte[] lpszData, int nCount);
	
}
