/*
 * Outcome of one signing item: signed data, ids, a success flag and error text.
 */
package tr.com.zalbevo.entity;

import java.util.Map;

public class SignResult {

	public String ParaphedData;
	public String SignedData;
	public Map<String, String> kepSignContent;
	public String Id;
	public String EvrakId;
	public boolean Success;
	public String Error;

}
