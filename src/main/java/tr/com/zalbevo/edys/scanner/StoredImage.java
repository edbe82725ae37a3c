package tr.com.zalbevo.edys.scanner;

import java.io.File;

/**
 * One scanned page: its file under MainPanel.defaultMorenaPath and the rotation applied to it in
 * degrees; rotated pages are written back to the same file.
 */
public class StoredImage {

	private String name;
	private File file;
	private int rotation;

	public StoredImage(String name, File file) {
		this.name = name;
		this.file = file;
	}

	public String getName() {
		return name;
	}

	public File getFile() {
		return file;
	}

	public int getRotation() {
		return rotation;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}
}
