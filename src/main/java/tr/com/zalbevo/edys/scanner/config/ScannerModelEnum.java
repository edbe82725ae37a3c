/*
 * Lists the supported scanner makes, each with a numeric id and a display text, and turns a stored
 * id back into its constant through a static lookup table that is filled once when the enum is
 * initialized.
 */
package tr.com.zalbevo.edys.scanner.config;

import java.util.HashMap;
import java.util.Map;

public enum ScannerModelEnum {
	
	fujitsu		(1, "Fujitsu"),
	hp			(2, "Hp"),
	canon		(3, "Canon"),
	other		(4, "Diğer");
	
    private int id;
    private String desc;
    
    public int getId() {
    	return this.id;
    }
    
    public void setId(int id) {
    	this.id = id;
    }
    
    public String getDesc() {
    	return this.desc;
    }
    
    public void setDesc(String desc) {
    	this.desc = desc;
    }
    
    /**
     * The display text is returned, so any list or combo box holding these constants shows desc
     * rather than the constant name.
     */
    public String toString() {
    	return this.desc;
    }
    
    ScannerModelEnum(int id, String desc) {
    	this.id = id;
    	this.desc = desc;
    }
    
    /**
     * Keyed by id. getScannerModelEnum returns null for any id other than 1 to 4, and a later
     * setId call does not rekey the table.
     */
    private static Map<Integer, ScannerModelEnum> map = new HashMap<Integer, ScannerModelEnum>();
    
    static {
    	map.put(fujitsu.getId(), fujitsu);
    	map.put(hp.getId(), hp);
    	map.put(canon.getId(), canon);
    	map.put(other.getId(), other);
    }
    
    public static ScannerModelEnum getScannerModelEnum(int id) {
    	return map.get(id);
    }
}
