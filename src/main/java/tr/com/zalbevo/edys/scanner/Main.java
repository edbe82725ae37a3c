package tr.com.zalbevo.edys.scanner;

import eu.gnome.morena.Manager;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JApplet;
import javax.swing.JFrame;

import netscape.javascript.JSObject;

import tr.com.zalbevo.edys.scanner.config.ConfigurationManager;
import tr.com.zalbevo.edys.scanner.network.HttpProxy;

/**
 *
 * Applet class. It initializes the necessary parameters and
 * creates/initializes the main panel.
 *
 */
public class Main extends JApplet {

	public Manager manager;

	public MainPanel pan;

	public JFrame frame;

	static boolean nativeUI = false;

	private ConfigurationManager cfgMgr;

	private String serverURL;

	public static String KULLANICI_ID;
	public static String BIRIM_ID;
	public static String SESSION_ID;
	public static int DPI_ALT_LIMIT = -1;
	public static int DPI_UST_LIMIT = -1;
	public static String JS_TO_RUN;
	public static String OWNER_APP_NAME;
	public static String EVRAK_TIP;

	/**
	 * Static, so it is shared by every applet instance in the JVM; initParams refills it.
	 */
	public static List<ComboItem> items = new ArrayList<ComboItem>();

	private String scannerUploadType = null;
	
	public void init() {
		System.out.println("initing v2...");
		// Folders and device config are set up before the Morena manager is obtained, so the
		// manager sees the registered device type.
		InitUtilization.createFolders();

		InitUtilization.initDeviceConfig();

		// create instance of the Morena manager
		manager = Manager.getInstance();

		cfgMgr = ConfigurationManager.getInstance();
		cfgMgr.init();

		// Parameters must be read before the panel is built, because serverURL and
		// scannerUploadType go into the HttpProxy.
		initParams();
		
		JSObject window = null;
		// Outside a browser page there may be no JavaScript window; the panel then gets a null
		// window.
		try {
			window = JSObject.getWindow(this);
		} catch (Exception e) {

		}
		// create the main panel
		pan = new MainPanel(getContentPane(), getDocumentBase(), manager, new HttpProxy(serverURL, scannerUploadType),
				cfgMgr, window);

		// clean up directories
		pan.cleanDirectories();

	}

	public void initParams() {
		// get server endpoint
		String prodURL = this.getParameter("prodUrl");
		System.out.println("prodURL = " + prodURL);
		String kullaniciId = this.getParameter("kullaniciId");
		String birimId = this.getParameter("birimId");
		String sessionId = this.getParameter("sessionId");
		System.out.println("kullanici id = " + kullaniciId);
		System.out.println("birim Id = " + birimId);
		System.out.println("session Id = " + sessionId);

		// Both DPI parameters are required: a missing or non-numeric value makes parseInt throw
		// and init fails.
		int dpiAltLimit = Integer.parseInt(this.getParameter("dpiAltLimit"));
		int dpiUstLimit = Integer.parseInt(this.getParameter("dpiUstLimit"));
		System.out.println("altLimit = " + dpiAltLimit);
		System.out.println("ustLimit = " + dpiUstLimit);

		KULLANICI_ID = kullaniciId;
		BIRIM_ID = birimId;
		SESSION_ID = sessionId;
		DPI_ALT_LIMIT = dpiAltLimit;
		DPI_UST_LIMIT = dpiUstLimit;

		String jsToRun = this.getParameter("jsToRun");
		String ownerAppName = this.getParameter("ownerAppName");
		String  evrakTip = this.getParameter("evrakTip");

		JS_TO_RUN = jsToRun;
		OWNER_APP_NAME = ownerAppName;
		EVRAK_TIP = evrakTip;

		items.clear();
		// evrakTip has the form "kod:value|kod:value|..."
		if (EVRAK_TIP != null && !EVRAK_TIP.equals("")) {
			// The pipe is escaped because split takes a regex; each piece must contain a colon or
			// ComboItem throws.
			String[] arr = EVRAK_TIP.split("\\|");
			for (int inx = 0; inx < arr.length; inx++) {
				String item = arr[inx];
				ComboItem ci = new ComboItem(item);
				items.add(ci);
			}
		}
		
		// A blank URL is only logged; serverURL still takes the null or blank value.
		if (prodURL == null || prodURL.trim().length() == 0) {
			System.out.println("ProdURL is NULL!!!!!!!!");
		}
		serverURL = prodURL;
		System.out.println("server URL = " + serverURL);
		scannerUploadType = this.getParameter("scannerUploadType");
		System.out.println("scannerUploadType = " + scannerUploadType);
	}

	public String parseURL(String prodURL) {
		int index = prodURL.indexOf("edys-web");
		return prodURL.substring(0, index+ "edys-web".length());
	}
	
	public void start() {
		System.err.println(manager.available());
	}

	public void stop() {
		// The Morena manager stays open while the applet is stopped, so a later start can use it.
	}

	public void destroy() {
		// Closes the Morena manager when the applet is destroyed; start only prints availability.
		manager.close();
	}

	public static void main(String[] args) {
	}


}
