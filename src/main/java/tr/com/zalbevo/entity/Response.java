/*
 * Single reply envelope for every operation. RequestMethod names the reply kind, and only the
 * fields relevant to that kind are filled; the rest stay null.
 */
package tr.com.zalbevo.entity;

import java.util.List;

public class Response {

	public String RequestMethod;
	public String Message;

	public List<Certificate> certList;
	public List<SignResult> SignedDataResult;
	public AuthenticationResult AuthResult;
	public ScanResult scanResult;
	public PrinterResult printerResult;
	public byte[] stockContent;
	public List<SignerModel> signerModelList;
	public ValidationResult validationResult;
	
}
