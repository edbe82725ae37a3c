/*
 * Sends document-signing and certificate-listing requests as JSON over HTTP to a signer on
 * localhost, then writes the signed results back to disk. sign picks one of three format methods.
 * Each one reads the input files, Base64-encodes them, serializes that list into a JSON string
 * placed in the request's Content field, and calls sendRequest. The returned SignResult list is
 * decoded and written, by position, to names built by getSignedFileNames next to the originals.
 * sendRequest is static and shares only the port field with the rest of the class.
 */
package tr.com.zalbevo.signer.gui;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import tr.com.zalbevo.entity.Certificate;
import tr.com.zalbevo.entity.ContentWithID;
import tr.com.zalbevo.entity.Request;
import tr.com.zalbevo.entity.Response;
import tr.com.zalbevo.entity.SignResult;
import tr.gov.norverix.uekae.esya.api.common.util.Base64;

/**
 * 
 * Imzalama istekleri icin arayuz
 *
 */
public class ImzaManager {
	
	/**
	 * Read once when the class loads; Integer.getInteger falls back to 9000 when the imza.port
	 * system property is missing or is not a valid integer.
	 */
	private static int port = Integer.getInteger("imza.port", 9000);
	
	/**
	 * Kullanici sertifikalarini doner
	 * 
	 * @return
	 * @throws Exception
	 */
	public List<Certificate> getCertificates() throws Exception{
		ObjectMapper objectMapper = new ObjectMapper();
		Request req1 = new Request();
		req1.Method = "GET_CERTIFICATES";

		// Only the Method field is set, so this request carries no certificate serial number or
		// PIN.
		Response r = sendRequest(objectMapper.writeValueAsString(req1), objectMapper);

		return r.certList;
	}

	/**
	 * Belgeleri imzalar
	 * 
	 * @param imzaTipi
	 * @param fileList
	 * @param serialNr
	 * @param pass
	 * @throws Exception
	 */
	public void sign(String imzaTipi, List<String> fileList, String serialNr, String pass) throws Exception{
		// Only the exact, case-sensitive strings "PADES" and "XADES" are matched. Any other value,
		// such as "pades", falls through to CADES, and a null imzaTipi throws NullPointerException
		// here.
		if(imzaTipi.equals("PADES")){
			signPades(fileList, serialNr, pass);
		}
		else if (imzaTipi.equals("XADES")){
			signXades(fileList, serialNr, pass);
		}
		else{
			signCades(fileList, serialNr, pass);
		}
	}

	/**
	 * Belgeleri PADES formatinda imzalar
	 * @param fileList
	 * @param serialNr
	 * @param pass
	 * @throws Exception
	 */
	public void signPades(List<String> fileList, String serialNr, String pass) throws Exception{
		List<String> contentList = new ArrayList<String>();

		for(String file : fileList){
			// Every file is read fully into memory before anything is sent, so a missing file
			// aborts the call before any request is made.
			byte[] pdf = FileUtils.readFileToByteArray( new File(file));
			String pdfStr = new String(Base64.encode(pdf));
			contentList.add(pdfStr);
		}

		ObjectMapper objectMapper = new ObjectMapper();
		ByteArrayOutputStream baos = new ByteArrayOutputStream( );
		objectMapper.writeValue(baos, contentList);
		byte[] data = baos.toByteArray();
		// The content list becomes a JSON array string held in a String field, so once req is
		// serialized it is JSON nested as an escaped string inside the outer request JSON.
		String content = new String(data);

		Request req = new Request();
		req.Method = "NPADES";
		req.CertSerialNr = serialNr;
		req.Pin = pass;
		req.Content = content;

		String jsonStr = objectMapper.writeValueAsString(req);

		Response resp = sendRequest(jsonStr,objectMapper);

		List<SignResult> list =resp.SignedDataResult;

		// Results are paired with inputs by index: the i-th SignResult is written to the name
		// derived from the i-th input file. The loop runs over the response size, not the input
		// size.
		List<String> signedNames = getSignedFileNames(fileList);
		for( int i=0 ; i<list.size();i++){
			SignResult sr = list.get(i);
			String signedData = sr.SignedData;
			byte[] pdf = Base64.decode(signedData);
			// FileOutputStream creates the file or overwrites an existing one, so signing "a.pdf"
			// twice replaces "a_signed.pdf".
			FileOutputStream fos = new FileOutputStream(signedNames.get(i));
			IOUtils.write(pdf, fos);
			fos.close();
		}
	}

	/**
	 * Belgeleri XADES formatinda imzalar
	 * @param fileList
	 * @param serialNr
	 * @param pass
	 * @throws Exception
	 */
	public void signXades(List<String> fileList, String serialNr, String pass) throws Exception{

		Request req = new Request();
		req.Method = "NXADES";
		req.CertSerialNr = serialNr;
		req.Pin = pass;

		List<ContentWithID> contentList = new ArrayList<ContentWithID>();
		for ( String file : fileList){
			ContentWithID contentWithID = new ContentWithID();
			// Unlike the PADES request, each content entry carries the input path as its ID
			// alongside the Base64 of the file bytes.
			contentWithID.setId(file);
			contentWithID.setContent(new String(Base64.encode(FileUtils.readFileToByteArray(new File(file)))));
			contentList.add(contentWithID);
		}

		ObjectMapper objectMapper = new ObjectMapper();
		ByteArrayOutputStream baos = new ByteArrayOutputStream( );
		objectMapper.writeValue(baos, contentList);
		byte[] data = baos.toByteArray();
		String content = new String(data);
		req.Content = content;

		String jsonStr = objectMapper.writeValueAsString(req);

		Response resp = sendRequest(jsonStr,objectMapper);

		List<SignResult> list =resp.SignedDataResult;

		List<String> signedNames = getSignedFileNames(fileList);
		for( int i=0 ; i<list.size();i++){
			SignResult sr = list.get(i);
			String signedData = sr.SignedData;

			// The ID sent with each content entry is not consulted here; output i goes to the i-th
			// derived name, as in signPades.
			FileOutputStream fos = new FileOutputStream(signedNames.get(i));
			IOUtils.write(Base64.decode(signedData), fos);
			fos.close();
		}
	}

	/**
	 * Belgeleri CADES formatinda imzalar
	 * @param fileList
	 * @param serialNr
	 * @param pass
	 * @throws Exception
	 */
	public void signCades(List<String> fileList, String serialNr, String pass) throws Exception{
		Request req = new Request();
		// Built the same way as the XADES request, differing only in the Method value.
		req.Method = "NCADES";
		req.CertSerialNr = serialNr;
		req.Pin = pass;

		List<ContentWithID> contentList = new ArrayList<ContentWithID>();
		for ( String fileName : fileList){
			byte[] fileByte  = FileUtils.readFileToByteArray( new File(fileName));
			ContentWithID contentWithID = new ContentWithID();
			contentWithID.setId(fileName);
			contentWithID.setContent(new String(Base64.encode(fileByte)));
			contentList.add(contentWithID);
		}

		ObjectMapper objectMapper = new ObjectMapper();
		ByteArrayOutputStream baos = new ByteArrayOutputStream( );
		objectMapper.writeValue(baos, contentList);
		byte[] data = baos.toByteArray();
		String content = new String(data);
		req.Content = content;

		String jsonStr = objectMapper.writeValueAsString(req);

		Response resp = sendRequest(jsonStr,objectMapper);

		List<SignResult> list =resp.SignedDataResult;

		List<String> signedNames = getSignedFileNames(fileList);
		for( int i=0 ; i<list.size();i++){
			SignResult sr = list.get(i);
			String signedData = sr.SignedData;
			byte[] decodedData = Base64.decode(signedData);
			FileOutputStream fos = new FileOutputStream(signedNames.get(i));
			IOUtils.write(decodedData, fos);
			fos.close();
		}

	}
	/**
	 * Imzali belge isimlerinin dondurur
	 * @param fileNames
	 * @return
	 */
	public List<String> getSignedFileNames (List<String> fileNames){
		List<String> retList = new ArrayList<String>();
		for ( String fileName : fileNames){
			// The last dot is used, so "a.b.pdf" becomes "a.b_signed.pdf", and a name without a
			// dot gets the suffix at the end ("doc" becomes "doc_signed"). A dot in a directory
			// name is ignored, so "dir.x/doc" becomes "dir.x/doc_signed".
			int lastIndex = fileName.lastIndexOf(".");
			// Uzantisiz dosyalarda ek sona eklenir
			if (lastIndex <= Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf(File.separatorChar))) {
				lastIndex = fileName.length();
			}
			// For ".profile" the condition above is false (dot at index 0, no separator so -1), so
			// the suffix goes before the dot and the result is "_signed.profile".
			StringBuilder sb = new StringBuilder(fileName);
			sb.insert(lastIndex, "_signed");
			String newName = sb.toString();
			retList.add(newName);
		}
		return retList;
	}

	/**
	 * Istek gonderir, cevap bekler
	 * @param jsonStr
	 * @param objectMapper
	 * @return
	 * @throws Exception
	 */
	public static Response sendRequest(String jsonStr, ObjectMapper objectMapper) throws Exception{
		// Requests go to a local signer listening on port imza.port (default 9000), over plain HTTP.
		URL urlServlet = new URL("http://localhost:"+port);
		// openConnection does not connect yet; with setDoOutput(true), asking for the output
		// stream turns the request into a POST that carries the JSON body.
		HttpURLConnection connection = (HttpURLConnection) urlServlet.openConnection();
		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");

		OutputStream out = null;
		InputStream in = null;
		String messageIn;
		try {
			out = connection.getOutputStream();
			out.write(jsonStr.getBytes("UTF-8"));

			in = connection.getInputStream();
			// Reading the input stream completes the exchange. A non-success HTTP status makes
			// getInputStream throw an IOException, and the finally block still closes both streams
			// and disconnects.
			messageIn = IOUtils.toString(in, "UTF-8");
		} finally {
			IOUtils.closeQuietly(in);
			IOUtils.closeQuietly(out);
			connection.disconnect();
		}

		// The raw response, including any Base64 signed documents, is printed to standard output
		// before parsing.
		System.out.println(messageIn);

		// Throws if the body is not JSON that maps onto Response, so the caller gets an exception
		// rather than a partial result.
		Response response = objectMapper.readValue(messageIn, Response.class);
		return response;

	}

}
