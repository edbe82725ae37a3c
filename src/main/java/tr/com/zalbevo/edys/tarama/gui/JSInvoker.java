/*
 * Static bridge from Java to the hosting page's JavaScript. TaramaApplet fills JSOBJECT and
 * TIME_OUT, and every helper except executeJS quietly does nothing while JSOBJECT is null.
 */
package tr.com.zalbevo.edys.tarama.gui;

import netscape.javascript.JSObject;

public class JSInvoker {
	public static JSObject JSOBJECT=null;
	/**
	 * -1 means no usable timeout, so resetPageTimer skips the call.
	 */
	public static int TIME_OUT=-1;

	public static void resetPageTimer() {
		if (JSOBJECT!=null && TIME_OUT!=-1) {
			JSOBJECT.eval("resetPageTimer("+TIME_OUT+");");
		}
	}
	
	public static void closeTaramaAppletWindow() {
		if (JSOBJECT!=null) {
			JSOBJECT.eval("scanCompleteCloseDialogCmd()");
		}
	}
	
	public static void addScannedImage( int _resultInt,String _resultString1,String _resultString2, String _jsMethodName) {
		if (JSOBJECT!=null) {
			// The int is autoboxed and passed first, followed by both strings in order.
			Object[] obj = new Object[3];
			obj[0] = _resultInt;
			obj[1] = _resultString1;
			obj[2] = _resultString2;
			JSOBJECT.call(_jsMethodName, obj);
		}
	}
	
	public static void executeJS(String command){
		JSOBJECT.eval(command);
	}
}
