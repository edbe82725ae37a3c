package tr.com.zalbevo.edys.scanner.config;

/**
 * Scan mode offered in the settings dialog: the scanner's mode id, the label shown and the code
 * written to the config file.
 */
public class ScanModeItem {

	private int id;
	private String label;
	private String code;

	public ScanModeItem(int id, String label, String code) {
		this.id = id;
		this.label = label;
		this.code = code;
	}

	public int getId() {
		return id;
	}

	public String toString() {
		return label;
	}
}
