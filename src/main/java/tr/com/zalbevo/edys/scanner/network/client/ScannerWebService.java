/*
 * JAX-WS service endpoint interface for the scanner service; the proxy returned by
 * ScannerWebServiceService implements it. Each call's arguments are packed into the class named in
 * @RequestWrapper and sent. The reply is unpacked from the class named in @ResponseWrapper. Four
 * operations are declared, and only getAllKullaniciBirim declares a checked fault,
 * BusinessLogicException_Exception.
 */
package tr.com.zalbevo.edys.scanner.network.client;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://webservices.edys.zalbevo.com.tr/", name = "ScannerWebService")
@XmlSeeAlso({
		// Pulling in ObjectFactory registers every wrapper, DTO and fault type with JAXB,
		// including the wrapper classes that the annotations name only by class-name strings.
		ObjectFactory.class
})
public interface ScannerWebService {

	/**
	 *
	 * @param arg0
	 * @return
	 * 		returns java.lang.String
	 */
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "getStackTrace", targetNamespace = "http://webservices.edys.zalbevo.com.tr/", className = "tr.com.zalbevo.edys.scanner.network.client.GetStackTrace")
	@ResponseWrapper(localName = "getStackTraceResponse", targetNamespace = "http://webservices.edys.zalbevo.com.tr/", className = "tr.com.zalbevo.edys.scanner.network.client.GetStackTraceResponse")
	public String getStackTrace(
			@WebParam(name = "arg0", targetNamespace = "")
					Exception arg0);

	/**
	 *
	 * @param arg0
	 * @return
	 * 		returns tr.com.zalbevo.edys.scanner.network.client.ResponseDTO
	 */
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "uploadDataToBelgenet", targetNamespace = "http://webservices.edys.zalbevo.com.tr/", className = "tr.com.zalbevo.edys.scanner.network.client.UploadDataToBelgenet")
	@ResponseWrapper(localName = "uploadDataToBelgenetResponse", targetNamespace = "http://webservices.edys.zalbevo.com.tr/", className = "tr.com.zalbevo.edys.scanner.network.client.UploadDataToBelgenetResponse")
	public ResponseDTO uploadDataToBelgenet(
			@WebParam(name = "arg0", targetNamespace = "")
					RequestDTO arg0);

	/**
	 *
	 * @return
	 * 		returns tr.com.zalbevo.edys.scanner.network.client.ScannerParameters
	 */
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "getScannerParameters", targetNamespace = "http://webservices.edys.zalbevo.com.tr/", className = "tr.com.zalbevo.edys.scanner.network.client.GetScannerParameters")
	@ResponseWrapper(localName = "getScannerParametersResponse", targetNamespace = "http://webservices.edys.zalbevo.com.tr/", className = "tr.com.zalbevo.edys.scanner.network.client.GetScannerParametersResponse")
	public ScannerParameters getScannerParameters();

	/**
	 *
	 * @param arg0
	 * @return
	 * 		returns java.util.List<tr.com.zalbevo.edys.scanner.network.client.ScannerKullaniciBirim>
	 * @throws BusinessLogicException_Exception
	 */
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "getAllKullaniciBirim", targetNamespace = "http://webservices.edys.zalbevo.com.tr/", className = "tr.com.zalbevo.edys.scanner.network.client.GetAllKullaniciBirim")
	@ResponseWrapper(localName = "getAllKullaniciBirimResponse", targetNamespace = "http://webservices.edys.zalbevo.com.tr/", className = "tr.com.zalbevo.edys.scanner.network.client.GetAllKullaniciBirimResponse")
	public List<ScannerKullaniciBirim> getAllKullaniciBirim(
			@WebParam(name = "arg0", targetNamespace = "")
					Long arg0)
	throws BusinessLogicException_Exception
	;

}
