package tr.com.zalbevo.entity;

import java.util.List;

public class ScanResult {

	private List<String> deviceList;
	private String imageBase64;
	private String id;
	private int counter;
	private int imgWidth;
	private int imgHeight;
	private List<String> imageList;
	private String encodedPdf;

	public List<String> getDeviceList() {
		return deviceList;
	}

	public void setDeviceList(List<String> deviceList) {
		this.deviceList = deviceList;
	}

	public String getImageBase64() {
		return imageBase64;
	}

	public void setImageBase64(String imageBase64) {
		this.imageBase64 = imageBase64;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getCounter() {
		return counter;
	}

	public void setCounter(int counter) {
		this.counter = counter;
	}

	public int getImgWidth() {
		return imgWidth;
	}

	public void setImgWidth(int imgWidth) {
		this.imgWidth = imgWidth;
	}

	public int getImgHeight() {
		return imgHeight;
	}

	public void setImgHeight(int imgHeight) {
		this.imgHeight = imgHeight;
	}

	public List<String> getImageList() {
		return imageList;
	}

	public void setImageList(List<String> imageList) {
		this.imageList = imageList;
	}

	public String getEncodedPdf() {
		return encodedPdf;
	}

	public void setEncodedPdf(String encodedPdf) {
		this.encodedPdf = encodedPdf;
	}

}
