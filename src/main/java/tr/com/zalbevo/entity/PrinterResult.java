package tr.com.zalbevo.entity;

import java.util.List;

public class PrinterResult {

	private List<String> printerList;

	public List<String> getPrinterList() {
		return printerList;
	}

	public void setPrinterList(List<String> printerList) {
		this.printerList = printerList;
	}

}
