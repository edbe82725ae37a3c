/*
 * Registry that JAXB uses to create every wrapper, DTO and fault type of the scanner service and
 * to bind the service's top-level XML element names to them. The no-argument methods return fresh,
 * empty instances. The JAXBElement methods pair a value with one of the static QNames so that it
 * can be marshalled as a root element. ScannerWebService lists this class in @XmlSeeAlso, which is
 * how the JAXB context learns all of these types.
 */
package tr.com.zalbevo.edys.scanner.network.client;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private final static QName _GetAllKullaniciBirimResponse_QNAME = new QName("http://webservices.edys.zalbevo.com.tr/", "getAllKullaniciBirimResponse");
	private final static QName _GetStackTraceResponse_QNAME = new QName("http://webservices.edys.zalbevo.com.tr/", "getStackTraceResponse");
	private final static QName _BusinessLogicException_QNAME = new QName("http://webservices.edys.zalbevo.com.tr/", "BusinessLogicException");
	private final static QName _GetScannerParametersResponse_QNAME = new QName("http://webservices.edys.zalbevo.com.tr/", "getScannerParametersResponse");
	private final static QName _GetAllKullaniciBirim_QNAME = new QName("http://webservices.edys.zalbevo.com.tr/", "getAllKullaniciBirim");
	private final static QName _GetStackTrace_QNAME = new QName("http://webservices.edys.zalbevo.com.tr/", "getStackTrace");
	private final static QName _UploadDataToBelgenetResponse_QNAME = new QName("http://webservices.edys.zalbevo.com.tr/", "uploadDataToBelgenetResponse");
	private final static QName _GetScannerParameters_QNAME = new QName("http://webservices.edys.zalbevo.com.tr/", "getScannerParameters");
	private final static QName _UploadDataToBelgenet_QNAME = new QName("http://webservices.edys.zalbevo.com.tr/", "uploadDataToBelgenet");

	/**
	 * JAXB instantiates the registry itself, so a public no-argument constructor is required.
	 */
	public ObjectFactory() {
	}

	/**
	 * Plain factories return new, empty objects; JAXB may call them while unmarshalling, and
	 * callers can use them in place of constructors.
	 */
	public UploadDataToBelgenetResponse createUploadDataToBelgenetResponse() {
		return new UploadDataToBelgenetResponse();
	}

	public UploadDataToBelgenet createUploadDataToBelgenet() {
		return new UploadDataToBelgenet();
	}

	public GetScannerParameters createGetScannerParameters() {
		return new GetScannerParameters();
	}

	public GetStackTrace createGetStackTrace() {
		return new GetStackTrace();
	}

	public GetAllKullaniciBirim createGetAllKullaniciBirim() {
		return new GetAllKullaniciBirim();
	}

	public BusinessLogicException createBusinessLogicException() {
		return new BusinessLogicException();
	}

	public GetScannerParametersResponse createGetScannerParametersResponse() {
		return new GetScannerParametersResponse();
	}

	public GetStackTraceResponse createGetStackTraceResponse() {
		return new GetStackTraceResponse();
	}

	public GetAllKullaniciBirimResponse createGetAllKullaniciBirimResponse() {
		return new GetAllKullaniciBirimResponse();
	}

	public Throwable createThrowable() {
		return new Throwable();
	}

	/**
	 * StackTraceElement and Exception in these signatures are this package's own classes, not the
	 * java.lang types of the same names.
	 */
	public StackTraceElement createStackTraceElement() {
		return new StackTraceElement();
	}

	public RequestDTO createRequestDTO() {
		return new RequestDTO();
	}

	public Exception createException() {
		return new Exception();
	}

	public ResponseDTO createResponseDTO() {
		return new ResponseDTO();
	}

	public ScanDTO createScanDTO() {
		return new ScanDTO();
	}

	public ScannerKullaniciBirim createScannerKullaniciBirim() {
		return new ScannerKullaniciBirim();
	}

	public ScannerParameters createScannerParameters() {
		return new ScannerParameters();
	}

	/**
	 * Wraps a response in a JAXBElement named getAllKullaniciBirimResponse. The null scope
	 * argument makes the declaration global rather than tied to an enclosing class.
	 */
	@XmlElementDecl(namespace = "http://webservices.edys.zalbevo.com.tr/", name = "getAllKullaniciBirimResponse")
	public JAXBElement<GetAllKullaniciBirimResponse> createGetAllKullaniciBirimResponse(GetAllKullaniciBirimResponse value) {
		return new JAXBElement<GetAllKullaniciBirimResponse>(_GetAllKullaniciBirimResponse_QNAME, GetAllKullaniciBirimResponse.class, null, value);
	}

	@XmlElementDecl(namespace = "http://webservices.edys.zalbevo.com.tr/", name = "getStackTraceResponse")
	public JAXBElement<GetStackTraceResponse> createGetStackTraceResponse(GetStackTraceResponse value) {
		return new JAXBElement<GetStackTraceResponse>(_GetStackTraceResponse_QNAME, GetStackTraceResponse.class, null, value);
	}

	/**
	 * Lets a BusinessLogicException be read or written as the fault element, the form in which the
	 * server reports the error behind BusinessLogicException_Exception.
	 */
	@XmlElementDecl(namespace = "http://webservices.edys.zalbevo.com.tr/", name = "BusinessLogicException")
	public JAXBElement<BusinessLogicException> createBusinessLogicException(BusinessLogicException value) {
		return new JAXBElement<BusinessLogicException>(_BusinessLogicException_QNAME, BusinessLogicException.class, null, value);
	}

	@XmlElementDecl(namespace = "http://webservices.edys.zalbevo.com.tr/", name = "getScannerParametersResponse")
	public JAXBElement<GetScannerParametersResponse> createGetScannerParametersResponse(GetScannerParametersResponse value) {
		return new JAXBElement<GetScannerParametersResponse>(_GetScannerParametersResponse_QNAME, GetScannerParametersResponse.class, null, value);
	}

	/**
	 * Request wrappers become the body element the proxy sends. For example, a
	 * GetAllKullaniciBirim with arg0 set to 7 is written as a getAllKullaniciBirim element
	 * containing arg0 with the value 7.
	 */
	@XmlElementDecl(namespace = "http://webservices.edys.zalbevo.com.tr/", name = "getAllKullaniciBirim")
	public JAXBElement<GetAllKullaniciBirim> createGetAllKullaniciBirim(GetAllKullaniciBirim value) {
		return new JAXBElement<GetAllKullaniciBirim>(_GetAllKullaniciBirim_QNAME, GetAllKullaniciBirim.class, null, value);
	}

	@XmlElementDecl(namespace = "http://webservices.edys.zalbevo.com.tr/", name = "getStackTrace")
	public JAXBElement<GetStackTrace> createGetStackTrace(GetStackTrace value) {
		return new JAXBElement<GetStackTrace>(_GetStackTrace_QNAME, GetStackTrace.class, null, value);
	}

	@XmlElementDecl(namespace = "http://webservices.edys.zalbevo.com.tr/", name = "uploadDataToBelgenetResponse")
	public JAXBElement<UploadDataToBelgenetResponse> createUploadDataToBelgenetResponse(UploadDataToBelgenetResponse value) {
		return new JAXBElement<UploadDataToBelgenetResponse>(_UploadDataToBelgenetResponse_QNAME, UploadDataToBelgenetResponse.class, null, value);
	}

	/**
	 * GetScannerParameters has no fields, so this element is written with no children.
	 */
	@XmlElementDecl(namespace = "http://webservices.edys.zalbevo.com.tr/", name = "getScannerParameters")
	public JAXBElement<GetScannerParameters> createGetScannerParameters(GetScannerParameters value) {
		return new JAXBElement<GetScannerParameters>(_GetScannerParameters_QNAME, GetScannerParameters.class, null, value);
	}

	/**
	 * Wraps the upload request, whose RequestDTO travels as the arg0 child of the
	 * uploadDataToBelgenet element.
	 */
	@XmlElementDecl(namespace = "http://webservices.edys.zalbevo.com.tr/", name = "uploadDataToBelgenet")
	public JAXBElement<UploadDataToBelgenet> createUploadDataToBelgenet(UploadDataToBelgenet value) {
		return new JAXBElement<UploadDataToBelgenet>(_UploadDataToBelgenet_QNAME, UploadDataToBelgenet.class, null, value);
	}

}
