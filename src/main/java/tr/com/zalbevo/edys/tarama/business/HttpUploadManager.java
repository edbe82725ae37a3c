/*
 * Posts an encoded PDF string to a servlet on the configured server and prints the reply. The
 * stored session ID goes along as a JSESSIONID cookie. serverURL and sessionID must be set before
 * sendRequest is called, since both are read inside it.
 */
package tr.com.zalbevo.edys.tarama.business;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;

public class HttpUploadManager {

	private String serverURL;
	private String sessionID;

	private GuiListener guiListener;

	public GuiListener getGuiListener() {
		return guiListener;
	}

	public void setGuiListener(GuiListener guiListener) {
		this.guiListener = guiListener;
	}

	public String getSessionID() {
		return sessionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public String getServerURL() {
		return serverURL;
	}

	public void setServerURL(String serverURL) {
		this.serverURL = serverURL;
	}

	public void sendRequest(String encodedPdf) throws Exception {

		// "Direct" is appended as is, so serverURL must end with a slash: a base ending in /app/
		// gives .../app/Direct.
		URL urlServlet = new URL(serverURL + "Direct");

		HttpURLConnection connection = (HttpURLConnection) urlServlet.openConnection();
		connection.setDoInput(true);
		connection.setDoOutput(true);
		String cookie = "JSESSIONID=" + sessionID;
		connection.setRequestProperty("Cookie", cookie);
		connection.setUseCaches(false);
		connection.setDefaultUseCaches(false);
		connection.setRequestProperty("Content-Type", "application/json");
		OutputStream out = connection.getOutputStream();
		InputStream in = null;
		try {
			// The no-argument getBytes() encodes with the platform default charset.
			out.write(encodedPdf.getBytes());

			// Asking for the input stream completes the request and waits for the reply;
			// HttpURLConnection throws an IOException here for an error status.
			in = connection.getInputStream();

			String inStr = IOUtils.toString(in);

			System.out.println("result = " + inStr);
			if (inStr.equals("OK")) {

				Object[] param = new Object[1];
				param[0] = "";

			}
		} finally {
			if (in != null) {
				in.close();
			}
			out.close();
			connection.disconnect();
		}

	}
}
