/*
 * Keeps the ordered StoredImage list; getMList returns the live list, which PageListPanel reads
 * and removes from directly.
 */
package tr.com.zalbevo.edys.scanner;

import java.util.ArrayList;
import java.util.List;

public class StoredImages {

	private List<StoredImage> myList = new ArrayList<StoredImage>();

	public void addMList(StoredImage incoming) {
		this.myList.add(incoming);
	}

	public List<StoredImage> getMList() {
		return myList;
	}
	
	public void clearMList() {
		myList.clear();
	}

}
