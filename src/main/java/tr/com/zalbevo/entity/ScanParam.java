/*
 * Scanner options and image selectors carried inside a request, exposed through plain getters and
 * setters. ScannerManager reads different subsets of these values for different operations.
 * duplex, feeder, skipEmptyPages, mode, resolution and pageSize are copied unchanged into the scan
 * configuration. scanApi picks the scanner backend and scanDevice names the device to scan from.
 */
package tr.com.zalbevo.entity;

import java.util.List;

public class ScanParam {

	/**
	 * Id of one stored image (such as scn_img_3) for fetching, deleting or rotating.
	 */
	private String imageId;
	private boolean skipEmptyPages;
	private boolean duplex;
	private boolean feeder;
	private int mode;
	private int resolution;
	/**
	 * Ids of the images to export; their order becomes the page or list order of the result.
	 */
	private List<String> imageIdList;
	/**
	 * serverUrl and sessionId are used only by the PDF upload, which posts to that address with
	 * that session.
	 */
	private String serverUrl;
	private String sessionId;
	/**
	 * Selects which scanner backend the factory returns, both for listing devices and for
	 * scanning.
	 */
	private String scanApi;
	private String uploadType;
	private String scanDevice;
	private String pageSize;
	
	
	public String getUploadType() {
		return uploadType;
	}

	public void setUploadType(String uploadType) {
		this.uploadType = uploadType;
	}

	public String getScanApi() {
		return scanApi;
	}

	public void setScanApi(String scanApi) {
		this.scanApi = scanApi;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public List<String> getImageIdList() {
		return imageIdList;
	}

	public void setImageIdList(List<String> imageIdList) {
		this.imageIdList = imageIdList;
	}

	public boolean isSkipEmptyPages() {
		return skipEmptyPages;
	}

	public void setSkipEmptyPages(boolean skipEmptyPages) {
		this.skipEmptyPages = skipEmptyPages;
	}

	public boolean isDuplex() {
		return duplex;
	}

	public void setDuplex(boolean duplex) {
		this.duplex = duplex;
	}

	public boolean isFeeder() {
		return feeder;
	}

	public void setFeeder(boolean feeder) {
		this.feeder = feeder;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getResolution() {
		return resolution;
	}

	public void setResolution(int resolution) {
		this.resolution = resolution;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getScanDevice() {
		return scanDevice;
	}

	public void setScanDevice(String scanDevice) {
		this.scanDevice = scanDevice;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

}
