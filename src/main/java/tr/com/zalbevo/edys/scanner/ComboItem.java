/*
 * Holds one code and label pair parsed from an evrakTip entry; PageListPanel puts only the label
 * in its combo boxes.
 */
package tr.com.zalbevo.edys.scanner;

public class ComboItem{
    String kod;
    String value;

    // entry has the form "kod:value"
    public ComboItem(String entry) {
    	// Without a colon arr has one element and arr[1] throws; any text after a second colon is
    	// dropped.
    	String[] arr = entry.split(":");
        this.kod = arr[0];
        this.value = arr[1];
    }

	public String getKod() {
		return kod;
	}

	public void setKod(String kod) {
		this.kod = kod;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
    
    
}
