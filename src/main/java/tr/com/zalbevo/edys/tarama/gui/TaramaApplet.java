/*
 * Applet that reads its page parameters, builds a TaramaPanel, connects the JavaScript bridge and
 * attaches an HttpUploadManager to the panel. init runs these steps in a fixed order: initParams
 * comes first because the panel needs scannerAPI and the upload manager needs the server URL and
 * session id. The panel also serves as the upload manager's GUI listener.
 */
package tr.com.zalbevo.edys.tarama.gui;

import java.awt.BorderLayout;

import javax.swing.JApplet;

import netscape.javascript.JSObject;

import tr.com.zalbevo.edys.tarama.business.HttpUploadManager;

public class TaramaApplet extends JApplet {
	private TaramaPanel taramaPanel = null;

	private String sessionId;
	private String serverURL;
	private String scannerAPI;
	private String uploadType;

	public TaramaApplet(){
		super();
	}

	@Override
	public void init(){
		System.out.println("initing...");
		this.initParams();
		
		this.taramaPanel = new TaramaPanel();
		// This relies on initParams having already run; otherwise scannerAPI would still be null.
		this.taramaPanel.init(this.scannerAPI);
		
		this.getContentPane().setLayout( new BorderLayout() );
		this.getContentPane().add( this.taramaPanel , BorderLayout.CENTER );
		
		this.initJsInvoker();
		
		HttpUploadManager uploadManager = new HttpUploadManager();
		uploadManager.setServerURL(this.serverURL);
		uploadManager.setSessionID(this.sessionId);
		uploadManager.setGuiListener(this.taramaPanel);
		this.taramaPanel.setUploadManager(uploadManager);
		this.taramaPanel.setUploadType(this.uploadType);
	}

	public void initParams(){
		String sessionId = this.getParameter("sessionId");
		this.sessionId = sessionId;
		
		String prodURL = this.getParameter("prodUrl");
		System.out.println("prodURL = "+prodURL);
		// A missing or blank prodUrl is only logged, and serverURL is still set to it, so it may
		// be null.
		if(prodURL == null || prodURL.trim().length() == 0 ){
			System.out.println("ProdURL is NULL!!!!!!!!");
		}
		this.serverURL = prodURL;
		System.out.println("server URL = "+this.serverURL);
		
		this.uploadType = this.getParameter("scannerUploadType");
		this.scannerAPI = this.getParameter("scannerAPI");
		System.out.println("scanner api = "+ this.scannerAPI);
	}
	
	public void initJsInvoker(){
		try{
			JSInvoker.JSOBJECT = JSObject.getWindow(this);
			// A missing or non-numeric appTimeOut makes parseInt throw. JSOBJECT may already be
			// set at that point, while TIME_OUT stays -1.
			JSInvoker.TIME_OUT = Integer.parseInt( this.getParameter("appTimeOut") );
			System.out.println("time out = "+JSInvoker.TIME_OUT);
		}catch (Throwable ex) {
			// Ignored: no JavaScript bridge available or no valid timeout parameter.
		}
	}
	
	/**
	 * taramaPanel is null until init has run, so calling this earlier throws.
	 */
	public void uploadJScriptCompleted(){
		this.taramaPanel.uploadJScriptCompleted();
	}
	
}
