// Stand-in for the browser's applet plug-in: runs an applet in a frame with the <param>s given as name=value.
package applethost;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import netscape.javascript.JSObject;

public class AppletHost implements AppletStub {

	private final Map<String, String> params = new HashMap<String, String>();
	public final PageWindow page = new PageWindow();
	public Applet applet;
	public JFrame frame;

	/** Usage: AppletHost <applet class> [name=value ...] */
	public static void main(String[] args) throws Exception {
		start(args);
	}

	public static AppletHost start(String... args) throws Exception {
		final AppletHost host = new AppletHost();
		for (int i = 1; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			host.params.put(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		host.applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		host.page.applet = host.applet;
		JSObject.windows.put(host.applet, host.page);
		host.applet.setStub(host);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				host.frame = new JFrame(args[0]);
				host.frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				host.frame.addWindowListener(new WindowAdapter() {
					public void windowClosed(WindowEvent e) {
						host.applet.stop();
						host.applet.destroy();
					}
				});
				host.frame.add(host.applet);
				host.frame.setSize(Integer.parseInt(host.param("width", "1000")), Integer.parseInt(host.param("height", "700")));
				host.frame.setVisible(true);
			}
		});
		// as in the plug-in, init and start run on the applet's own thread (here the caller's), not the event thread
		host.applet.init();
		host.applet.start();
		host.frame.validate();
		return host;
	}

	private String param(String name, String def) {
		return params.containsKey(name) ? params.get(name) : def;
	}

	public boolean isActive() {
		return true;
	}

	public URL getDocumentBase() {
		try {
			return new File(".").toURI().toURL();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public URL getCodeBase() {
		return getDocumentBase();
	}

	public String getParameter(String name) {
		return params.get(name);
	}

	public AppletContext getAppletContext() {
		return null;
	}

	public void appletResize(int width, int height) {
	}
}
