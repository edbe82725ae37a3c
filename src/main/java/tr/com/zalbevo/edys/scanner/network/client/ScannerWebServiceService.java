/*
 * Client factory for the scanner service. A static block parses the fixed WSDL address once and
 * keeps either the resulting URL or the error. The no-argument constructor passes that URL and the
 * service QName to javax.xml.ws.Service. getScannerWebServicePort then returns a ScannerWebService
 * proxy for the ScannerWebServicePort endpoint. The two-argument constructor lets a caller supply
 * a different WSDL location and service name.
 */
package tr.com.zalbevo.edys.scanner.network.client;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ScannerWebServiceService", targetNamespace = "http://webservices.edys.zalbevo.com.tr/", wsdlLocation
		= "http://localhost:9295/edys-webservices/services/scannerService?wsdl")
public class ScannerWebServiceService
		extends Service {

	private static final URL SCANNERWEBSERVİCESERVİCE_WSDL_LOCATION;
	private static final WebServiceException SCANNERWEBSERVİCESERVİCE_EXCEPTION;
	private static final QName SCANNERWEBSERVİCESERVİCE_QNAME = new QName("http://webservices.edys.zalbevo.com.tr/", "ScannerWebServiceService");

	static {
		// A checked MalformedURLException cannot escape a static initializer. It is therefore
		// wrapped and stored, so class loading succeeds and the error appears only when an
		// instance is built.
		URL url = null;
		WebServiceException e = null;
		try {
			url = new URL("http://localhost:9295/edys-webservices/services/scannerService?wsdl");
		} catch (MalformedURLException ex) {
			e = new WebServiceException(ex);
		}
		SCANNERWEBSERVİCESERVİCE_WSDL_LOCATION = url;
		SCANNERWEBSERVİCESERVİCE_EXCEPTION = e;
	}

	public ScannerWebServiceService() {
		// __getWsdlLocation is evaluated before the superclass constructor runs, so a bad address
		// surfaces as the stored WebServiceException at construction time.
		super(__getWsdlLocation(), SCANNERWEBSERVİCESERVİCE_QNAME);
	}

	public ScannerWebServiceService(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	/**
	 *
	 * @return
	 * 		returns ScannerWebService
	 */
	@WebEndpoint(name = "ScannerWebServicePort")
	public ScannerWebService getScannerWebServicePort() {
		// Asks the Service for a ScannerWebService proxy on the ScannerWebServicePort port; this
		// QName must name a port that exists in the WSDL.
		return super.getPort(new QName("http://webservices.edys.zalbevo.com.tr/", "ScannerWebServicePort"), ScannerWebService.class);
	}

	/**
	 *
	 * @param features
	 *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
	 * @return
	 * 		returns ScannerWebService
	 */
	@WebEndpoint(name = "ScannerWebServicePort")
	public ScannerWebService getScannerWebServicePort(WebServiceFeature... features) {
		return super.getPort(new QName("http://webservices.edys.zalbevo.com.tr/", "ScannerWebServicePort"), ScannerWebService.class, features);
	}

	private static URL __getWsdlLocation() {
		// Rethrows the same stored exception instance every time, so every attempt to construct
		// with the default location fails in the same way.
		if (SCANNERWEBSERVİCESERVİCE_EXCEPTION != null) {
			throw SCANNERWEBSERVİCESERVİCE_EXCEPTION;
		}
		return SCANNERWEBSERVİCESERVİCE_WSDL_LOCATION;
	}

}
