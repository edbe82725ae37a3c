// Stand-in for the browser page that hosted the applets: records every JavaScript call made on it and, as the
// page script did, calls the applet's uploadJScriptCompleted() once all addScannedImage images came.
package applethost;

import java.applet.Applet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import netscape.javascript.JSObject;

public class PageWindow extends JSObject {

	/** Each entry: {"call", name, args...} or {"eval", script} or {"getMember"/"setMember", name[, value]}. */
	public final List<Object[]> calls = new ArrayList<Object[]>();
	private final Map<String, Object> members = new HashMap<String, Object>();
	Applet applet;
	private int received;

	private synchronized void record(Object... entry) {
		calls.add(entry);
		String s = Arrays.deepToString(entry);
		System.out.println("JS " + (s.length() > 120 ? s.substring(0, 120) + "...]" : s));
		notifyAll();
	}

	public Object call(String methodName, Object[] args) {
		Object[] e = new Object[2 + (args == null ? 0 : args.length)];
		e[0] = "call";
		e[1] = methodName;
		if (args != null) {
			System.arraycopy(args, 0, e, 2, args.length);
		}
		record(e);
		if ("addScannedImage".equals(methodName) && ++received == (Integer) args[0]) {
			received = 0;
			SwingUtilities.invokeLater(() -> {
				try {
					applet.getClass().getMethod("uploadJScriptCompleted").invoke(applet);
				} catch (ReflectiveOperationException x) {
					throw new IllegalStateException(x);
				}
			});
		}
		return null;
	}

	public Object eval(String s) {
		record("eval", s);
		return null;
	}

	public Object getMember(String name) {
		record("getMember", name);
		return members.get(name);
	}

	public void setMember(String name, Object value) {
		record("setMember", name, value);
		members.put(name, value);
	}

	/** Waits until n calls are recorded or the timeout passes; returns a copy of the calls. */
	public synchronized List<Object[]> await(int n, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		while (calls.size() < n && System.currentTimeMillis() < end) {
			wait(Math.max(1, end - System.currentTimeMillis()));
		}
		return new ArrayList<Object[]>(calls);
	}
}
