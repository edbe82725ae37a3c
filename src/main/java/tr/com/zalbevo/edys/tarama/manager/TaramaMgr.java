/*
 * Defines the scan back ends. A caller sets the listener and configuration, may list device names,
 * then calls doScan, and the results arrive through the listener.
 */
package tr.com.zalbevo.edys.tarama.manager;

import java.util.List;

import tr.com.zalbevo.edys.tarama.business.Configuration;
import tr.com.zalbevo.edys.tarama.business.GuiListener;

public interface TaramaMgr {

	public abstract void setGuiListener(GuiListener guiListener);
	public abstract void setConfig(Configuration config);
	public abstract void doScan(String scanDev) throws Exception;
	public abstract void setFromApplet(boolean fromApplet);
	public abstract List<String> listDevices() throws Exception;
	
}
