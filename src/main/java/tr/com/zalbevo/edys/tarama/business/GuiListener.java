/*
 * Callbacks an implementer receives for message dialogs, error text, scan completion and each
 * acquired image.
 */
package tr.com.zalbevo.edys.tarama.business;

import java.awt.image.BufferedImage;

public interface GuiListener {
		
	public void onResponseEvent(String title, String dialog, int messageType);
	
	public void setError(String exc);
	
	public void scanComplete();
		
	public void imageAcquired(BufferedImage img);
}
