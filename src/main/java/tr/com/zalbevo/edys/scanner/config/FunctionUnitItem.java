package tr.com.zalbevo.edys.scanner.config;

/**
 * Scanner source (feeder or flatbed) with the functional unit id the scanner reports.
 */
public class FunctionUnitItem {

	private int id;
	private String name;

	public FunctionUnitItem(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String toString() {
		return name;
	}
}
