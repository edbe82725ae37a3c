/*
 * Result holder with a success flag, signed data and a message text.
 */
package tr.com.zalbevo.entity;

public class AuthenticationResult {

	public Boolean AuthSuccess;
	public String SignedData;
	public String Message;

}
