// Stand-in for netscape.javascript.JSObject with getWindow(Applet), gone from JDK 17: the window is the page
// object the applet host registered for the applet. Needs jdk.jsobject left out (--limit-modules, see README).
package netscape.javascript;

import java.applet.Applet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class JSObject {

	public static final Map<Applet, JSObject> windows = new ConcurrentHashMap<Applet, JSObject>();

	public static JSObject getWindow(Applet applet) {
		JSObject window = windows.get(applet);
		if (window == null) {
			throw new IllegalStateException("no page for applet");
		}
		return window;
	}

	public abstract Object call(String methodName, Object[] args);

	public abstract Object eval(String s);

	public abstract Object getMember(String name);

	public abstract void setMember(String name, Object value);
}
