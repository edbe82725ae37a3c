/*
 * Mutable holder for scan settings: empty-page skipping, duplex, feeder, resolution, mode, page
 * size and a tarayiciConfig flag. The setters store values without any validation. Until they are
 * set, the booleans are false, the ints are 0 and pageSize is null, so callers must set every
 * value they depend on.
 */
package tr.com.zalbevo.edys.tarama.business;

public class Configuration {
	
	private boolean skipEmptyPages;
	private boolean duplex;
	private boolean feeder;
	private int resolution;
	private int mode;
	private boolean tarayiciConfig; 

	private String pageSize;

	
	public boolean isTarayiciConfig() {
		return tarayiciConfig;
	}
	public void setTarayiciConfig(boolean tarayiciConfig) {
		this.tarayiciConfig = tarayiciConfig;
	}
	public int getMode() {
		return mode;
	}
	public void setMode(int mode) {
		this.mode = mode;
	}
	public boolean isFeeder() {
		return feeder;
	}
	public void setFeeder(boolean feeder) {
		this.feeder = feeder;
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
	public int getResolution() {
		return resolution;
	}
	public void setResolution(int resolution) {
		this.resolution = resolution;
	}
	public String getPageSize() {
		return pageSize;
	}
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	
}
