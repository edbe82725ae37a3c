/*
 * Stands in for a real scanner by replaying five bundled PNG resources through the GuiListener.
 * Each picture is read from the classpath and Base64-encoded by readPicAndConvertToBase64, then
 * decoded back into a BufferedImage on a worker thread started by doScan. The listener must be set
 * before doScan because the worker calls it, while the configuration and the device argument are
 * never read here.
 */
package tr.com.zalbevo.edys.tarama.manager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.IOUtils;

import tr.com.zalbevo.edys.tarama.business.Configuration;
import tr.com.zalbevo.edys.tarama.business.GuiListener;

public class MockTaramaMgr implements TaramaMgr {
	private GuiListener guiListener;
	private Configuration config;


	public void setGuiListener(GuiListener guiListener) {
		this.guiListener = guiListener;

	}

	public void setConfig(Configuration cfg) {
		this.config = cfg;

	}

	public void doScan(String scanDev) throws Exception {

		Executor exec = Executors.newCachedThreadPool();
		// The work runs on a pool thread, so doScan returns at once. The listener then gets
		// imageAcquired for each picture in list order, followed by scanComplete, all on that
		// thread.
		exec.execute(new Runnable() {

			public void run() {

				List<String> pics = getPics();
				for (String s : pics) {
					try {
						// A failure on one picture is only printed and the loop moves on, so
						// scanComplete is still sent after the last entry.
						byte[] bytes = Base64.decodeBase64(s);
						ByteArrayInputStream bin = new ByteArrayInputStream(
								bytes);
						BufferedImage bimg = ImageIO.read(bin);
						guiListener.imageAcquired(bimg);								
					} catch (Exception exc) {
						exc.printStackTrace();
					} 

				}
				guiListener.scanComplete();

			}

		});

	}

	public void setFromApplet(boolean fromApplet) {
		
	}

	private List<String> getPics() {
		List<String> list = new ArrayList<String>();

		list.add(readPicAndConvertToBase64("/images/mock/Vermeer.png"));
		list.add(readPicAndConvertToBase64("/images/mock/VanGogh.png"));
		list.add(readPicAndConvertToBase64("/images/mock/Rembrandt.png"));
		list.add(readPicAndConvertToBase64("/images/mock/Cople.png"));
		list.add(readPicAndConvertToBase64("/images/mock/Sisley.png"));
		return list;
	}


	public List<String> listDevices() {
		try {
			// Waits ten seconds before answering. An interrupt only prints the trace, and the
			// single name is still returned.
			Thread.sleep(10000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		List<String> list = new ArrayList<String>();
		list.add("Mock Scanner");
		return list;
	}

	private String readPicAndConvertToBase64(String path) {
		InputStream resourceAsStream = null;
		try {
			resourceAsStream = getClass()
					.getResourceAsStream(path);
			if (resourceAsStream == null) {
				throw new FileNotFoundException(path);
			}

			byte[] bytes = IOUtils.toByteArray(resourceAsStream);

			String encodedString = Base64.encodeBase64String(bytes);

			return encodedString;

		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(resourceAsStream);
		}
		// Reached only after a missing resource or a read error. The empty string then goes
		// through the decode loop in doScan like any other entry.
		return "";
	}

}
