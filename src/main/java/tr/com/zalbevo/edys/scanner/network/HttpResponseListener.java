/*
 * Callback that HttpProxy invokes with each upload result, success or failure.
 */
package tr.com.zalbevo.edys.scanner.network;

public interface HttpResponseListener {
	public void onReponseEvent(ResponseDTO response); 
}
