/*
 * Sends scanned pages to the server and reports the result to registered listeners. sendRequest
 * builds the page list on a background thread while a progress bar is shown. It then uploads
 * either through the SOAP client or by posting a Java-serialized RequestDTO to a servlet,
 * depending on scannerUploadType. Any exception becomes a failure ResponseDTO, so listeners get a
 * result on every path. In the servlet path, a class filter limits which types the response may
 * deserialize.
 */
package tr.com.zalbevo.edys.scanner.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.namespace.QName;

import tr.com.zalbevo.edys.scanner.Main;
import tr.com.zalbevo.edys.scanner.ToolbarRows;
import tr.com.zalbevo.edys.scanner.UploadProgressBar;
import tr.com.zalbevo.edys.scanner.network.client.ScannerWebService;
import tr.com.zalbevo.edys.scanner.network.client.ScannerWebServiceService;
import tr.com.zalbevo.edys.scanner.pdf.ScanDTOAdapter;

public class HttpProxy {
	private String url;
	/**
	 * Notified in registration order, on the worker thread rather than the caller's.
	 */
	private List<HttpResponseListener> responseListener = new ArrayList<HttpResponseListener>(); 
	/**
	 * Only the exact value "webservice" selects the SOAP client; null or any other value uses the
	 * servlet.
	 */
	private String scannerUploadType;
	
	public HttpProxy(String url, String scannerUploadType) {
		this.url = url;
		this.scannerUploadType = scannerUploadType;
	}
	
	/**
	 * Each call opens a new connection carrying a JSESSIONID cookie built from Main.SESSION_ID,
	 * with caching disabled.
	 */
	private HttpURLConnection getServletConnection() throws MalformedURLException, IOException{
		URL urlServlet = new URL(url);
		HttpURLConnection connection = (HttpURLConnection)urlServlet.openConnection();
		connection.setDoInput(true);
		connection.setDoOutput(true);
		String cookie = "JSESSIONID="+Main.SESSION_ID;
		connection.setRequestProperty("Cookie", cookie);
		
		connection.setUseCaches(false);
		connection.setDefaultUseCaches(false);
		
		//Send object type into Stream
		connection.setRequestProperty("Content-Type", "application/x-java-serialized-object");
		
		return connection;		
	}
	
	/**
	 * Uses a new cached pool per call and shuts it down right after submitting, so its thread ends
	 * when the upload does. The bar is closed in finally as well, so it closes on every path. On
	 * success it is closed twice, the first time before listeners run.
	 */
	public void sendRequest(final ToolbarRows toolbarRows) {
		final UploadProgressBar bar = new UploadProgressBar();
		ExecutorService exService = Executors.newCachedThreadPool();
		exService.execute(new Runnable() {
			public void run() {
				try {
					ResponseDTO result = null;
					List<ScanDTO> scanDTOList = ScanDTOAdapter.getScanDTOList(toolbarRows);
					if(scannerUploadType != null && scannerUploadType.equals("webservice")) {
						result = sendWebServiceRequest(scanDTOList);						
					}
					else {
						result = sendServletRequest(scanDTOList);
					}
					
					// Closed before notifying, so the bar is gone when listeners react to the
					// result.
					bar.close();
					onResponseEvent(result);
				} catch (MalformedURLException mue) {
					mue.printStackTrace();
				 	onErrorEvent();
				} catch (IOException ioe) {
					ioe.printStackTrace();
					onErrorEvent();
				} catch (Exception e) {
					e.printStackTrace();
					onErrorEvent();
				}
				finally {
					bar.close();
				}
			}
		});
		exService.shutdown();
		bar.open("İşlem Yapılıyor");
	}
	
	/**
	 * Copies three fields of each ScanDTO into the client package's own ScanDTO type, because the
	 * generated client classes are distinct from this package's DTOs. url is passed to the
	 * generated service class together with the fixed service QName below.
	 */
	public ResponseDTO sendWebServiceRequest(List<ScanDTO> scanDTOList) throws MalformedURLException {
		ResponseDTO result;
		tr.com.zalbevo.edys.scanner.network.client.RequestDTO request = new tr.com.zalbevo.edys.scanner.network.client.RequestDTO();
		for(ScanDTO sc : scanDTOList) {
			tr.com.zalbevo.edys.scanner.network.client.ScanDTO scN = new tr.com.zalbevo.edys.scanner.network.client.ScanDTO();
			scN.setAciklama(sc.getAciklama());
			scN.setDosya(sc.getDosya());
			scN.setEvrakTur(sc.getEvrakTur());
			request.getScanDtoList().add(scN);
		}
		request.setBirimId(Main.BIRIM_ID);
		request.setKullaniciId(Main.KULLANICI_ID);
		ScannerWebServiceService service = new ScannerWebServiceService(new URL(url), new QName("http://webservices.edys.zalbevo.com.tr/", "ScannerWebServiceService"));
		ScannerWebService port = service.getScannerWebServicePort();			
		
		tr.com.zalbevo.edys.scanner.network.client.ResponseDTO resultN = port.uploadDataToBelgenet(request);
		// Copied back into this package's ResponseDTO so that listeners see one type whichever
		// path ran.
		result  = new ResponseDTO();
		result.setError(resultN.isError());
		result.setSuccess(resultN.isSuccess());
		result.setMessage(resultN.getMessage());
		
		return result;
	}
	
	/**
	 * Writes the request as one serialized object. The output stream is closed before
	 * getInputStream, so the full body is written before the response is read.
	 */
	public ResponseDTO sendServletRequest(List<ScanDTO> scanDTOList) throws MalformedURLException, IOException, ClassNotFoundException {
		ResponseDTO result;
		RequestDTO request = new RequestDTO();
		request.setScanDtoList(scanDTOList);
		request.setBirimId(Main.BIRIM_ID);
		request.setKullaniciId(Main.KULLANICI_ID);
		HttpURLConnection connection = getServletConnection();
		OutputStream outstream = connection.getOutputStream();
		//Write object into OutputStream (means sending)
		ObjectOutputStream oos = new ObjectOutputStream(outstream);
		oos.writeObject(request);
		oos.flush();
		oos.close();
		//get response from servlet
		InputStream instr = connection.getInputStream();
		try {
			// resolveClass checks each class name in the stream before it is loaded, and rejects
			// any name the filter refuses.
			ObjectInputStream inputFromServlet = new ObjectInputStream(instr) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if (!isPermittedResponseClass(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "Unexpected class in response");
					}
					return super.resolveClass(desc);
				}
			};
			// The nested finally blocks close both streams even when readObject throws.
			try {
				result = (ResponseDTO)inputFromServlet.readObject();
			} finally {
				inputFromServlet.close();
			}
		} finally {
			instr.close();
		}
		
		return result;
	}
	
	
	/**
	 * Strips array brackets and the L…; wrapper, then accepts primitives, this package's subtree,
	 * and classes directly in java.lang or java.util. For example, "[Ljava.lang.String;" becomes
	 * "java.lang.String", which is accepted. "[I" reduces to "I", which is accepted.
	 * "java.util.concurrent.X" is refused because a dot follows the prefix.
	 */
	private static boolean isPermittedResponseClass(String name) {
		String n = name;
		while (n.startsWith("[")) {
			n = n.substring(1);
		}
		if (n.length() == 1) {
			return true;
		}
		if (n.startsWith("L") && n.endsWith(";")) {
			n = n.substring(1, n.length() - 1);
		}
		if (n.startsWith("tr.com.zalbevo.edys.scanner.network.")) {
			return true;
		}
		if (n.startsWith("java.lang.")) {
			return n.indexOf('.', "java.lang.".length()) < 0;
		}
		if (n.startsWith("java.util.")) {
			return n.indexOf('.', "java.util.".length()) < 0;
		}
		return false;
	}
	
	/**
	 * The list is not synchronized, so register listeners before calling sendRequest.
	 */
	public void addHttpResponseListener(HttpResponseListener listener) {
		responseListener.add(listener);
	}
	
	public void onResponseEvent(ResponseDTO response) {
		for (HttpResponseListener l : responseListener) {
			l.onReponseEvent(response);
		}
	}
    
    /**
     * Only success is set to false; the error flag keeps its default. The message is fixed.
     */
    public void onErrorEvent() {
    	ResponseDTO result = new ResponseDTO();
    	result.setSuccess(false);
		result.setMessage("Evrak yükleme sırasında hata oluştu");
		onResponseEvent(result);
    }

}
