/*
 * A JAX-RS resource at the root path that drives card-based electronic signing plus scanner and
 * label-printer tasks. GET returns a plain-text status listing the certificates on attached tokens
 * and the bundled version. POST parses a JSON Request and routes on its Method string to a
 * handler, and every handler answers with a Response whose RequestMethod is either the operation
 * name or ERROR with a Message. The card operations share one sequence: find the certificate by
 * serial in the EsyaUtil singleton, open a session on its slot and log in with the PIN, sign, then
 * close the session in a finally block. The mapper and scannerManager fields are shared by all
 * POST calls on an instance.
 */
package tr.com.zalbevo.rest;

import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.xml.parsers.ParserConfigurationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

import tr.com.zalbevo.barcodedLabelPrinter.BarcodedLabelPrintingManager;
import tr.com.zalbevo.barcodedLabelPrinter.EtiketYaziciHelper;
import tr.com.zalbevo.entity.AuthenticationResult;
import tr.com.zalbevo.entity.Certificate;
import tr.com.zalbevo.entity.DocumentContent;
import tr.com.zalbevo.entity.EsyaCertificateWrapper;
import tr.com.zalbevo.entity.Request;
import tr.com.zalbevo.entity.Response;
import tr.com.zalbevo.entity.SignResult;
import tr.com.zalbevo.entity.SignableHash;
import tr.com.zalbevo.entity.SignerModel;
import tr.com.zalbevo.entity.ValidationResult;
import tr.com.zalbevo.scanner.ScannerManager;
import tr.com.zalbevo.service.signers.IServiceSigner;
import tr.com.zalbevo.service.signers.SignerFactory;
import tr.com.zalbevo.utils.EsyaUtil;
import tr.com.zalbevo.utils.ValidationResultMessageHelper;
import tr.gov.norverix.uekae.esya.api.asn.profile.TurkishESigProfile;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.SignableByteArray;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.EParameters;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.IAttribute;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.SignaturePolicyIdentifierAttr;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.SigningTimeAttr;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.BaseSignedData;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.ESignatureType;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignatureValidationResult;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignedDataValidationResult;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.common.util.Base64;
import tr.gov.norverix.uekae.esya.api.crypto.alg.SignatureAlg;
import tr.gov.norverix.uekae.esya.api.pades.pdfbox.PAdESContext;
import tr.gov.norverix.uekae.esya.api.signature.ContainerValidationResult;
import tr.gov.norverix.uekae.esya.api.signature.ContainerValidationResultType;
import tr.gov.norverix.uekae.esya.api.signature.Signature;
import tr.gov.norverix.uekae.esya.api.signature.SignatureContainer;
import tr.gov.norverix.uekae.esya.api.signature.SignatureFactory;
import tr.gov.norverix.uekae.esya.api.signature.SignatureFormat;
import tr.gov.norverix.uekae.esya.api.signature.SignatureType;
import tr.gov.norverix.uekae.esya.api.signature.certval.CertValidationPolicies;
import tr.gov.norverix.uekae.esya.api.signature.config.Config;
import tr.gov.norverix.uekae.esya.api.signature.config.ConfigurationException;
import tr.gov.norverix.uekae.esya.api.signature.config.TimestampConfig;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.BaseSmartCard;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.LoginException;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCardException;

/**
 * Pdf Sign Web Proje
 *
 */
@Path("/")
public class SignService {

	static final Logger logger = LoggerFactory.getLogger(SignService.class);

	/**
	 * One mapper is shared by all POST calls. defaultPost re-enables case-insensitive property
	 * matching on it each time, so JSON keys such as method or METHOD bind to the Request fields
	 * whatever their case.
	 */
	ObjectMapper mapper = new ObjectMapper();

	/**
	 * Reassigned at the start of every POST. If ScannerManager.getInstance throws, the field keeps
	 * its earlier value, which is null until the first success, and the scanner branches use that
	 * value.
	 */
	ScannerManager scannerManager = null;
	
	/**
	 * Created once per SignService instance and used only by the label-printing branches of
	 * defaultPost.
	 */
	BarcodedLabelPrintingManager barcodedLabelPrintingManager = new BarcodedLabelPrintingManager();
	
	EtiketYaziciHelper etiketYaziciHelper = new EtiketYaziciHelper();

	/**
	 * Builds a plain-text status page: one line per certificate found on attached tokens, then the
	 * contents of the /VERSION classpath resource. A failure while listing certificates is
	 * swallowed, and the page then shows only the header line.
	 */
	@GET
	@Produces("text/plain; charset=UTF-8")
	public String defaultGet(String method) throws UnsupportedEncodingException {

		List<EsyaCertificateWrapper> esyaCertificateWrappers = new ArrayList<EsyaCertificateWrapper>();

		try {
			esyaCertificateWrappers = EsyaUtil.getInstance().getCertificates();
		} catch (Exception e) {
			esyaCertificateWrappers = new ArrayList<EsyaCertificateWrapper>();
		}

		String certsCN = "Recognized Users Sticks : \n";

		// Each wrapper adds its certificate's toString form on its own line.
		for (EsyaCertificateWrapper c : esyaCertificateWrappers) {
			certsCN += c.getCertificate() + "\n";
		}

		// The \A delimiter matches only at the start of input, so next() returns the whole
		// resource as one token. The finally block closes the scanner and its stream even on the
		// return path.
		Scanner s = new Scanner(getClass().getResourceAsStream("/VERSION"))
				.useDelimiter("\\A");
		try {
			return certsCN + "\nSign Service is Working ....\n\nVersion : " + s.next();
		} finally {
			s.close();
		}
	}

	/**
	 * Parses the body as a Request and dispatches on its Method field. Any exception, including
	 * the one thrown for an unknown Method, is turned into a Response with RequestMethod ERROR and
	 * never reaches the container.
	 */
	@POST
	@Produces("application/json")
	public Response defaultPost(String method) {
		
		try {
			scannerManager = ScannerManager.getInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}

		mapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);

		Response response = new Response();

		try {
			Request request = mapper.readValue(method, Request.class);
			// Method matching is not uniform. GET_CERTIFICATES matches when the string contains
			// that text anywhere. SIGN, AUTHENTICATE, KEPSIGN, TNB_KEP_AUTHENTICATE and VERSION
			// ignore case. Every other name must match exactly, so "pades" falls through to
			// Unknown Method.
			if (request.Method.indexOf("GET_CERTIFICATES") > -1) {
				return getCertificates();
			}
			else if (request.Method.equalsIgnoreCase("SIGN")) {
				return sign(request);
			}
			else if (request.Method.equals("PADES")) {
				response = signPadesPdf(request);
				return response;
			}
			else if (request.Method.equals("NPADES") || request.Method.equals("NPADESV2") || request.Method.equals("NXADES") || request.Method.equals("NCADES")) {
				response = sign(request, request.Method);
				return response;
			}
			else if (request.Method.equalsIgnoreCase("AUTHENTICATE")) {
				return authenticate(request);
			}
			else if (request.Method.equalsIgnoreCase("KEPSIGN")) {
				response = kepSign(request);
				return response;
			}
			else if (request.Method.equalsIgnoreCase("TNB_KEP_AUTHENTICATE")) {
				response = tnbKepAuthenticate(request);
				return response;
			}
			else if (request.Method.equalsIgnoreCase("VERSION")) {
				// If the VERSION resource is missing or unreadable, the error is logged and the
				// response is returned without RequestMethod or Message set by this branch.
				try {
					Scanner s = new Scanner(getClass().getResourceAsStream("/VERSION")).useDelimiter("\\A");
					try {
						response.RequestMethod = "VERSION";
						response.Message = new String(s.next());
						return response;
					} finally {
						s.close();
					}
				} catch(Exception e) {
					logger.error(e.getMessage());
					return response;
				}
			} 
			else if (request.Method.equals("SCAN")) {
				// The scanner branches delegate entirely to scannerManager and return its Response
				// unchanged.
				response = scannerManager.startScan(request);
				return response;
			}
			else if (request.Method.equals("SCN_GET_DEVICES")) {
				response = scannerManager.listDevices(request);
				return response;
			}
			else if (request.Method.equals("GET_SCAN_DATA")) {
				response = scannerManager.getScannedImage();
				return response;
			}
			
			else if (request.Method.equals("SCN_GET_IMAGE")) {
				response = scannerManager.getImage(request);
				return response;
			}
			else if (request.Method.equals("SCN_DELETE_IMG")) {
				response = scannerManager.deleteImage(request);
				return response;
			}
			else if (request.Method.equals("SCN_CLEAR")) {
				response = scannerManager.clearAllImages(request);
				return response;
			}
			else if (request.Method.equals("SCN_UPLOAD_JS")) {
				response = scannerManager.uploadImagesJavaScript(request);
				return response;
			}
			else if (request.Method.equals("SCN_UPLOAD")) {
				response = scannerManager.uploadImages(request);
				return response;
			}
			
			else if (request.Method.equals("SCN_ROTATE_CW")) {
				response = scannerManager.rotateCw(request);
				return response;
			}
			else if (request.Method.equals("SCN_ROTATE_CCW")) {
				response = scannerManager.rotateCcw(request);
				return response;
			}
			else if (request.Method.equals("SCN_GET_PDF")) {
				response = scannerManager.getScannedPdf(request);
				return response;
			}
			else if (request.Method.equals("BARCODED_LABEL_PRINT")) {
				response = barcodedLabelPrintingManager.printBarcodedLabel(request);
				return response;
			}
			else if (request.Method.equals("BARCODED_LABEL_PRINT_V2")) {
				response = etiketYaziciHelper.etiketCiktiAl(request);
				return response;
			}
			else if (request.Method.equals("PRINTER_GET_DEVICES")) {
				response = etiketYaziciHelper.listPrinterDevices();
				return response;
			}
			else if (request.Method.equals("DIRECT_SCAN")) {
				// DIRECT_SCAN is handled exactly like SCAN.
				response = scannerManager.startScan(request);
				return response;
			}
			else if (request.Method.equals("VALIDATE")) {
				response = validateSignedData(request);
				return response;
			}
			else if (request.Method.equals("GET_STOCK_CONTENT")) {
				response = getStockContent(request);
				return response;
			} else if (request.Method.equals("GET_SIGNERS")) {
				response = getSignerList(request);
				return response;
			}
			else {
				throw new Exception("Unknown Method");
			}
		} catch (LoginException le) {
			response.RequestMethod = "ERROR";
			response.Message = "Hatalı Şifre Girildi.";
			return response;
		}
		catch (Exception e) {
			response.RequestMethod = "ERROR";
			response.Message = e.getMessage();
			// Runs when the error text contains a "pin" key after position 0, as when it echoes
			// request JSON. The greedy pattern removes everything from "pin":" through the last
			// double quote in the message. replaceFirst works on the original message text.
			if (e.getMessage() != null && e.getMessage().indexOf("\"pin\":") > 0) {
				Pattern pattern = Pattern.compile("\"pin\":\".*.\"");
				Matcher matcher = pattern.matcher(e.getMessage());
				while (matcher.find()) {
					response.Message = matcher.replaceFirst("");
				}
			}
			// The presence test uses the original exception text, but the matching runs on
			// response.Message, which is already pin-stripped.
			if (e.getMessage() != null && e.getMessage().indexOf("SERIALNUMBER=") > 0) {
				Pattern pattern = Pattern.compile("SERIALNUMBER=.{11}");
				Matcher matcher = pattern.matcher(response.Message);
				while (matcher.find()) {
					String matchText = matcher.group();
					// "SERIALNUMBER=" is 13 characters, so each match is 24 long, and indexes 13
					// and 23 are the first and last of the 11 following characters. For example,
					// SERIALNUMBER=12345678901 becomes SERIALNUMBER=1*********1.
					String hiddenSerialNumber = matchText.substring(13, 14)
							+ "*********" + matchText.substring(23, 24);
					response.Message = response.Message.replace(matchText, "SERIALNUMBER=" + hiddenSerialNumber);
				}
			}
			return response;
		}
	}


	/**
	 * Shows possession of a card by signing a fixed consent text, encoded as UTF-8, with the
	 * certificate whose serial equals CertSerialNr. The result is an attached BES CMS, returned as
	 * Base64 in AuthResult.SignedData.
	 */
	private Response tnbKepAuthenticate(Request requestJson) throws IOException, SAXException, ParserConfigurationException {
		Response resp = new Response();
		AuthenticationResult ar = new AuthenticationResult();

		ar.AuthSuccess = false;
		
		String certSerialNr = requestJson.CertSerialNr;
		String pin = requestJson.Pin;

		String imzalanacakStr = "Bu metni imzalayarak imza içerisindeki nitelikli zaman damgasının tarihinde elektronik imzam ile portal.example adresindeki kayıtlı e-posta sistemine giriş yapmayı kabul etmiş ve onaylamış bulunmaktayım.";
		EsyaCertificateWrapper selectedSignatureCert = null;
		// Searches only the cached certWrappers list of the EsyaUtil singleton, comparing each
		// serial's toString form with CertSerialNr and ignoring case. The first match wins.
		for (EsyaCertificateWrapper c : EsyaUtil.getInstance().certWrappers) {
			if (c.getCertificate().getSerialNumber().toString().equalsIgnoreCase(certSerialNr)) {
				selectedSignatureCert = c;
				break;
			}
		}

		// When no certificate matches, getCertificates is called once more with its result dropped
		// and any failure only logged, and then the error response is returned.
		if (selectedSignatureCert == null) {
			resp.RequestMethod = "ERROR";
			resp.Message = "Signature Card Not Found.";
			try {
				EsyaUtil.getInstance().getCertificates();
			} catch (Exception e) {
				logger.error("Certificates ", e);
			}
			return resp;
		}

		try {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put(EParameters.P_VALIDATE_CERTIFICATE_BEFORE_SIGNING, false);
			BaseSmartCard smartCard = openSmartCardSession(selectedSignatureCert.getSmartCard(), selectedSignatureCert, pin);
			BaseSigner signer = smartCard.getSigner(
					selectedSignatureCert.getCertificate()
							.asX509Certificate(),
					SignatureAlg.RSA_SHA256.getName());

			BaseSignedData baseSignedData = new BaseSignedData();
			// Passing true embeds the text in the CMS, so the returned structure carries both the
			// text and its signature.
			baseSignedData.addContent(new SignableByteArray(imzalanacakStr.getBytes(Charset.forName("UTF-8"))), true);
			baseSignedData.addSigner(ESignatureType.TYPE_BES,
					selectedSignatureCert.getCertificate(), signer, null, params);
			// AuthSuccess is set only after addSigner completes. Any failure leaves the ERROR
			// response in place instead.
			ar.AuthSuccess = true;
			ar.SignedData = Base64.encode(baseSignedData.getEncoded());
			resp.AuthResult = ar;
			resp.RequestMethod = "TNB_KEP_AUTHENTICATE";
		} catch (LoginException le) {
			resp.RequestMethod = "ERROR";
			resp.Message = "Hatalı Şifre Girildi.";
			return resp;
		} catch (Exception e) {
			logger.error("KepSign : ", e);
			resp.RequestMethod = "ERROR";
			resp.Message = e.getMessage() != null ? e.getMessage() : "Kep İmzalamada Hata Oluştu.";
			return resp;
		} finally {
			// Runs on every path after a certificate is found, including a failed open or login,
			// so a half-opened session is also closed.
			closeSmartCardSession(selectedSignatureCert.getSmartCard());
		}
		return resp;
	}	

	/**
	 * Reads the certificate list fresh from EsyaUtil and flattens each entry into the Certificate
	 * DTO. Exceptions propagate to defaultPost, which reports them as ERROR.
	 */
	public Response getCertificates() throws Exception {

		List<EsyaCertificateWrapper> certificates = EsyaUtil.getInstance().getCertificates();
		List<tr.com.zalbevo.entity.Certificate> certs = new ArrayList<tr.com.zalbevo.entity.Certificate>();
		for (EsyaCertificateWrapper es : certificates) {
			Certificate uc = new Certificate();
			uc.slotId = es.getSlotId();
			uc.CN = es.getCertificate().getSubject().getCommonNameAttribute();
			uc.Country = es.getCertificate().getSubject().getCountryNameAttribute();
			uc.CertSerialNumber = es.getCertificate().getSerialNumber() + "";
			uc.SerialNumber = es.getCertificate().getSubject().getSerialNumberAttribute();
			Calendar notAfter = es.getCertificate().getNotAfter();
			Calendar notBefore = es.getCertificate().getNotBefore();
			// Validity dates use the dd/MM/yyyy format and are set only when both bounds are
			// present. Otherwise both fields stay unset.
			DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
			if (notAfter != null && notBefore != null)  {
				String endDate = formatter.format(notAfter.getTime());
				String startDate = formatter.format(notBefore.getTime());
				uc.validStartDate = startDate;
				uc.validEndDate = endDate;
			}
			// encodedCert is the Base64 of the certificate's DER encoding.
			uc.encodedCert = Base64.encode(es.getCertificate().asX509Certificate().getEncoded());
			certs.add(uc);
		}

		Response response = new Response();
		response.certList = certs;
		response.RequestMethod = "GET_CERTIFICATES";
		return response;
	}

	/**
	 * Signs the caller-supplied AuthSignData with the card that matches CertSerialNr and returns
	 * the CMS as Base64 in AuthResult. Most failures stay under RequestMethod AUTHENTICATE with
	 * AuthSuccess false; only a wrong PIN switches to ERROR.
	 */
	private Response authenticate(Request requestJson) throws Exception {
		
		String certSerialNr = requestJson.CertSerialNr;
		String pin = requestJson.Pin;
		String authSignData = requestJson.AuthSignData;

		AuthenticationResult ar = new AuthenticationResult();
		ar.AuthSuccess = false;

		Response resp = new Response();
		resp.RequestMethod = "AUTHENTICATE";
		resp.AuthResult = ar;
		// An absent or empty AuthSignData is reported inside AuthResult, not as an ERROR response.
		if ((authSignData == null || authSignData.length() < 1)) {
			resp.AuthResult.AuthSuccess = false;
			resp.AuthResult.Message = "Versiyon Uyumsuzlugu !";
			return resp;
		}
		// Without both a serial and a PIN, nothing is signed and the default failed AuthResult is
		// returned with no message.
		if (certSerialNr != null && !certSerialNr.isEmpty() && pin != null && !pin.isEmpty()) {
			// Unlike the signing paths, this queries the tokens again instead of using the cached
			// certWrappers.
			List<EsyaCertificateWrapper> certs = EsyaUtil.getInstance().getCertificates();
			for (EsyaCertificateWrapper c : certs) {
				if (c.getCertificate().getSerialNumber().toString().equalsIgnoreCase(certSerialNr)) {
					try {
						// Only the first matching certificate is used. The break after the try
						// ends the search once signing succeeds.
						openSmartCardSession(c.getSmartCard(), c, pin);
						byte[] signedData = signAuthData(authSignData, c.getCertificate(), c.getSmartCard());
						resp.AuthResult.AuthSuccess = true;
						resp.AuthResult.SignedData = Base64.encode(signedData);
					} catch (LoginException le) {
						resp.RequestMethod = "ERROR";
						resp.Message = "Hatalı Şifre Girildi.";
						return resp;
					} catch (Exception e) {
						resp.AuthResult.AuthSuccess = false;
						logger.error("AuthResult ", e);
						return resp;
					} finally {
						closeSmartCardSession(c.getSmartCard());
					}
					break;
				}
			}
		}
		return resp;
	}

	/**
	 * Handles SIGN. Content is Base64 text that parseDocContents splits into documents. Each
	 * document is paraphed and/or signed within one card session, and results are returned in
	 * input order.
	 */
	private Response sign(Request requestJson) {
		Response resp = new Response();
		List<SignResult> results = new ArrayList<SignResult>();
		EsyaCertificateWrapper selectedSignatureCert = null;
		try {
			String certSerialNr = requestJson.CertSerialNr;
			String pin = requestJson.Pin;
			String encodedContent = requestJson.Content;
			// The decoded bytes become a String using the platform default charset.
			String decodedContent = new String(Base64.decode(encodedContent));
			List<DocumentContent> contentList = EsyaUtil.getInstance().parseDocContents(decodedContent);

			for (EsyaCertificateWrapper c : EsyaUtil.getInstance().certWrappers) {
				if (c.getCertificate().getSerialNumber().toString()
						.equalsIgnoreCase(certSerialNr)) {
					selectedSignatureCert = c;
					break;
				}
			}

			// Here the getCertificates refresh runs inside the try. If it throws, the outer catch
			// replaces "Signature Card Not Found." with that exception's message.
			if (selectedSignatureCert == null) {
				resp.RequestMethod = "ERROR";
				resp.Message = "Signature Card Not Found.";
				EsyaUtil.getInstance().getCertificates();
				return resp;
			}

			openSmartCardSession(selectedSignatureCert.getSmartCard(), selectedSignatureCert, pin);

			for (DocumentContent doc : contentList) {
				DocumentContent dc = sign(doc,
						selectedSignatureCert.getCertificate(),
						selectedSignatureCert.getSmartCard());
				SignResult sr = new SignResult();
				// EvrakId carries the document's content key as text so callers can match each
				// result to its input.
				sr.EvrakId = dc.getContentKey() + "";
				// Each output is included only when the document produced it.
				if (dc.getParaphedData() != null) {
					sr.ParaphedData = Base64.encode(dc.getParaphedData(), 0, dc.getParaphedData().length, true);
				}
				if (dc.getSignedData() != null) {
					sr.SignedData = Base64.encode(dc.getSignedData(), 0, dc.getSignedData().length, true);
				}

				results.add(sr);
			}
			resp.RequestMethod = "SIGN";
			resp.SignedDataResult = results;
		}
		catch (SmartCardException e) {
			logger.error("Sign : ", e);
			resp.RequestMethod = "ERROR";
			resp.Message = e.getMessage() != null ? e.getMessage() : "İmzalamada Hata Oluştu.";
			return resp;
		}
		catch (LoginException e) {
			resp.RequestMethod = "ERROR";
			resp.Message = "Hatalı Şifre Girildi.";
			return resp;
		}
		catch (Exception e) {
			logger.error("Sign : ", e);
			resp.RequestMethod = "ERROR";
			resp.Message = e.getMessage() != null ? e.getMessage() : "İmzalamada Hata Oluştu.";
			return resp;
		} finally {
			// The session is closed only if a certificate was found, because otherwise none was
			// opened.
			if (selectedSignatureCert != null) {
				closeSmartCardSession(selectedSignatureCert.getSmartCard());
			}
		}
		return resp;
	}

	/**
	 * Signs a document's paraph content and sign content separately with the same signer. If the
	 * document already carries earlier paraphed or signed data, that data is passed on so a
	 * counter-signature is added instead of a new structure. A null or empty part is skipped and
	 * its result field is left unchanged. The card session must already be open and logged in.
	 */
	public DocumentContent sign(DocumentContent docContent,
			ECertificate certificate, BaseSmartCard smartCard) throws Exception {

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put(EParameters.P_VALIDATE_CERTIFICATE_BEFORE_SIGNING, false);

		BaseSigner signer = smartCard.getSigner(
				certificate.asX509Certificate(), SignatureAlg.RSA_SHA256.getName());

		if (docContent.getParaphContent() != null
				&& docContent.getParaphContent().length > 0) {
			byte[] paraphedDataResult = sign(signer, certificate, params, null, docContent.getParaphContent(), docContent.getParaphedData());
			docContent.setParaphedData(paraphedDataResult);
		}

		if (docContent.getSignContent() != null
				&& docContent.getSignContent().length > 0) {
			byte[] signedDataResult = sign(signer, certificate, params, null, docContent.getSignContent(), docContent.getSignedData());
			docContent.setSignedData(signedDataResult);
		}

		return docContent;
	}

	/**
	 * Signs the authentication string as a new attached BES CMS and returns its encoding. getBytes
	 * uses the platform default charset, so the signed bytes depend on it. An open, logged-in
	 * session is required.
	 */
	public byte[] signAuthData(String authSignData, ECertificate certificate, BaseSmartCard smartCard) throws Exception {

		byte[] authSignDataBytes = authSignData.getBytes();

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put(EParameters.P_VALIDATE_CERTIFICATE_BEFORE_SIGNING, false);

		BaseSigner signer = smartCard.getSigner(certificate.asX509Certificate(), SignatureAlg.RSA_SHA256.getName());

		byte[] result = sign(signer, certificate, params, null, authSignDataBytes, null);

		return result;
	}

	/**
	 * Creates or extends a BES CMS over content. Every signature made here gets a signing-time
	 * attribute with the current time and the P4_1 signature policy identifier.
	 */
	private byte[] sign(BaseSigner signer, ECertificate cert,
			HashMap<String, Object> params, List<IAttribute> optionalAttributes, byte[] content, byte[] signedData) throws Exception {

		BaseSignedData baseSignedData = null;
		optionalAttributes = new ArrayList<IAttribute>();

		optionalAttributes.add(new SigningTimeAttr(Calendar.getInstance()));
		optionalAttributes.add(new SignaturePolicyIdentifierAttr(
				TurkishESigProfile.P4_1)); // turkish profile

		// With no previous data, a new CMS is started with the content embedded.
		if (signedData == null || signedData.length == 0) {
			baseSignedData = new BaseSignedData();
			baseSignedData.addContent(new SignableByteArray(content), true);
			baseSignedData.addSigner(ESignatureType.TYPE_BES, cert, signer, optionalAttributes, params);
		} else {
			// already signed: add a counter signature to the last signer in the first chain
			baseSignedData = new BaseSignedData(signedData);
			// Only the first top-level signer is followed. The parsed data must hold at least one
			// signer, or get(0) throws.
			List<Signer> signerList = baseSignedData.getSignerList();
			if (signerList.get(0).getCounterSigners().isEmpty()) { 
				Signer lastSigner = signerList.get(0);
				lastSigner.addCounterSigner(ESignatureType.TYPE_BES, cert, signer, optionalAttributes, params);
			} else {
				// Follows the first counter-signer at each level down to one that has none, and
				// counter-signs it. For example, if A is countersigned by B and B by C, the new
				// signature goes under C, and a second counter-signer of A is never visited.
				Signer lastSigner = signerList.get(0).getCounterSigners().get(0);
				while (lastSigner.getCounterSigners().size() > 0) {
					lastSigner = lastSigner.getCounterSigners().get(0);
				}
				lastSigner.addCounterSigner(ESignatureType.TYPE_BES, cert, signer, optionalAttributes, params);
			}
		}

		// content is used only for new structures; when extending, the signed content comes from
		// the parsed signedData.
		return baseSignedData.getEncoded();
	}
	
	/**
	 * Signs each entry of a pipe-separated list of key:Base64 pairs as its own BES CMS within one
	 * card session. It returns a single SignResult whose map links each key to its Base64 CMS.
	 */
	private Response kepSign(Request requestJson) {
		Response resp = new Response();

		String certSerialNr = requestJson.CertSerialNr;
		String pin = requestJson.Pin;
		String content = requestJson.Content;
		Character kepImzaYapisi = requestJson.kepImzaYapisi;
		
		// A null Content throws here, before any session is opened. The exception escapes this
		// method and defaultPost reports it as ERROR.
		String[] contentArr = content.split("\\|");
		
		EsyaCertificateWrapper selectedSignatureCert = null;
		for (EsyaCertificateWrapper c : EsyaUtil.getInstance().certWrappers) {
			if (c.getCertificate().getSerialNumber().toString().equalsIgnoreCase(certSerialNr)) {
				selectedSignatureCert = c;
				break;
			}
		}

		if (selectedSignatureCert == null) {
			resp.RequestMethod = "ERROR";
			resp.Message = "Signature Card Not Found.";
			try {
				EsyaUtil.getInstance().getCertificates();
			} catch (Exception e) {
				logger.error("Certificates ", e);
			}
			return resp;
		}

		try {
			
			Map<String, String> signResultMap = new HashMap<String, String>();
			
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put(EParameters.P_VALIDATE_CERTIFICATE_BEFORE_SIGNING, false);
			BaseSmartCard smartCard = openSmartCardSession(selectedSignatureCert.getSmartCard(), selectedSignatureCert, pin);
			BaseSigner signer = smartCard.getSigner(selectedSignatureCert.getCertificate().asX509Certificate(), SignatureAlg.RSA_SHA256.getName());

			for (String decodeThis : contentArr) {

				// Each entry must be key:payload. A missing colon makes arr[1] throw, which aborts
				// the whole batch as ERROR. Text after a second colon is ignored.
				String[] arr = decodeThis.split(":");
				String key = arr[0];
				byte[] decodedContentBtr = Base64.decode(arr[1]);
				
				BaseSignedData baseSignedData = new BaseSignedData();
				List<IAttribute> optionalAttributes = new ArrayList<IAttribute>();
				// Only a signing-time attribute is added here, without the policy identifier that
				// the private sign helper adds.
				optionalAttributes.add(new SigningTimeAttr(Calendar.getInstance()));
				
				if (kepImzaYapisi != null && kepImzaYapisi.charValue() == 'A') {
					// 'A': content is already a hash and is not embedded in the signature
					SignableHash signableHash = new SignableHash(decodedContentBtr);
					baseSignedData.addContent(signableHash, false);
				} else {
					// Any other value, including null, embeds the payload in the CMS.
					baseSignedData.addContent(new SignableByteArray(decodedContentBtr), true);
				}
				
				baseSignedData.addSigner(ESignatureType.TYPE_BES, selectedSignatureCert.getCertificate(), signer, optionalAttributes, params);
				// Duplicate keys keep the signature of the last entry.
				signResultMap.put(key, Base64.encode(baseSignedData.getEncoded()));
			}

			SignResult signResult = new SignResult();
			signResult.kepSignContent = signResultMap;
			List<SignResult> signResultList = new ArrayList<SignResult>();
			signResultList.add(signResult);

			resp.RequestMethod = "KEPSIGN";
			resp.SignedDataResult = signResultList;

		} catch (LoginException le) {
			resp.RequestMethod = "ERROR";
			resp.Message = "Hatalı Şifre Girildi.";
			return resp;
		} catch (Exception e) {
			logger.error("KepSign : ", e);
			resp.RequestMethod = "ERROR";
			resp.Message = e.getMessage() != null ? e.getMessage() : "Kep İmzalamada Hata Oluştu.";
			return resp;
		} finally {
			closeSmartCardSession(selectedSignatureCert.getSmartCard());
		}
		return resp;
	}		

	/**
	 * Signs PDFs as PAdES. Unlike the other signing paths, CertSerialNr and Pin arrive
	 * Base64-encoded, while Content goes to parseDocContents without decoding. Parse failures
	 * occur before the try and propagate to defaultPost.
	 */
	public Response signPadesPdf(Request requestJson) throws IOException, SAXException, ParserConfigurationException {
		Response resp = new Response();
		List<SignResult> results = new ArrayList<SignResult>();
		String certSerialNr = new String(Base64.decode(requestJson.CertSerialNr));
		String pin = new String(Base64.decode(requestJson.Pin));
		String content = requestJson.Content;
		List<DocumentContent> contentList = EsyaUtil.getInstance().parseDocContents(content);

		EsyaCertificateWrapper selectedSignatureCert = null;
		for (EsyaCertificateWrapper c : EsyaUtil.getInstance().certWrappers) {
			if (c.getCertificate().getSerialNumber().toString().equalsIgnoreCase(certSerialNr)) {
				selectedSignatureCert = c;
				break;
			}
		}

		if (selectedSignatureCert == null) {
			resp.RequestMethod = "ERROR";
			resp.Message = "Signature Card Not Found.";
			try {
				EsyaUtil.getInstance().getCertificates();
			} catch (Exception e) {
				logger.error("Certificates ", e);
			}
			return resp;
		}

		try {
			openSmartCardSession(selectedSignatureCert.getSmartCard(), selectedSignatureCert, pin);

			PAdESContext pAdESContext = new PAdESContext();
			pAdESContext.setSignWithTimestamp(false);

			// The signature configuration is loaded from a classpath XML, and EsyaUtil's
			// validation policy is registered for the DEFAULT certificate type.
			Config config = new Config(getClass().getResourceAsStream("/tr/com/zalbevo/rest/conf/esya-signature-config.xml"));

			CertValidationPolicies certValidationPolicies = new CertValidationPolicies();
			certValidationPolicies.register(CertValidationPolicies.CertificateType.DEFAULT.name(), EsyaUtil.getValidationPolicy());
			config.setCertificateValidationPolicies(certValidationPolicies);

			// Timestamping is opt-in. tsIsActive must be true, and tsURL, tsUserName and
			// tsPassword must all be non-empty, or the request fails before any document is
			// signed. The three values are Base64-decoded, and tsDigestAlg is mapped through
			// getAlgFromServisParam.
			if (requestJson.tsIsActive != null && requestJson.tsIsActive) {
				if ((requestJson.tsURL == null || requestJson.tsURL.equalsIgnoreCase("")) || (requestJson.tsUserName == null || requestJson.tsUserName.equalsIgnoreCase("")) || (requestJson.tsPassword == null || requestJson.tsPassword.equalsIgnoreCase(""))) {
					resp.RequestMethod = "ERROR";
					resp.Message = "Zaman Damgasi talep edildi fakat parametreler eksik girildi. tsURL,tsUserName,tsPassword girilmelidir.";
					return resp;
				}
				TimestampConfig tsSettings = new TimestampConfig(new String(Base64.decode(requestJson.tsURL)), new String(Base64.decode(requestJson.tsUserName)), new String(Base64.decode(requestJson.tsPassword)),  EsyaUtil.getAlgFromServisParam(requestJson.tsDigestAlg));
				config.setTimestampConfig(tsSettings);
				pAdESContext.setSignWithTimestamp(true);
			}
			
			pAdESContext.setConfig(config);

			BaseSigner signer = selectedSignatureCert.getSmartCard().getSigner(selectedSignatureCert.getCertificate().asX509Certificate(), SignatureAlg.RSA_SHA256.getName());

			// Each document is signed, written to memory, then read back and verified before it
			// counts as a result.
			for (DocumentContent doc : contentList) {

				SignResult sr = new SignResult();
				sr.EvrakId = doc.getContentKey() + "";

				InputStream targetStream = new ByteArrayInputStream(doc.getSignContent());

				// Imza icin ihtiyaç duyulan imza aninin olusturulmasi
				SignatureContainer pc = SignatureFactory.readContainer(SignatureFormat.PAdES, targetStream, pAdESContext);

				// İmza aninin olusturlmasi
				Signature signature = pc.createSignature(selectedSignatureCert.getCertificate());

				// İmza zamanini set ediyoruz
				signature.setSigningTime(Calendar.getInstance());

				// İmzalama islemi burada gerceklesiyor
				signature.sign(signer);

				// ES_A istenmisse imza ES_A seviyesine yukseltiliyor.
				if (requestJson.ts_ES_A_Active) {
					signature.upgrade(SignatureType.ES_A);
				}
				
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				// İmzalanan dokumanı ByteArrayOutputStream de yaziyoruz
				pc.write(baos);

				// İmzanin dogrulanmasi icin geri aliyoruz
				SignatureContainer signatureValidationContainer = SignatureFactory.readContainer(SignatureFormat.PAdES, new ByteArrayInputStream(baos.toByteArray()), pAdESContext);

				// İmzanin dogrulanmasi
				ContainerValidationResult containerValidationResult = signatureValidationContainer.verifyAll();

				// The validation result is also printed to standard output.
				System.out.println(containerValidationResult);
				
				// Only ALL_VALID documents are added. The first failing document returns ERROR
				// with a message from ValidationResultMessageHelper and discards the results
				// gathered so far. On success, Message is overwritten for each document, so it
				// describes the last one.
				if (containerValidationResult.getResultType() == ContainerValidationResultType.ALL_VALID) {
					sr.SignedData = Base64.encode(baos.toByteArray());
					results.add(sr);
					resp.SignedDataResult = results;
		
					resp.RequestMethod = "PADES";
					resp.SignedDataResult = results;
					resp.Message = containerValidationResult.getResultType().toString()+"\n"+ containerValidationResult.getSignatureValidationResults().toString();
				} else {
					resp.RequestMethod = "ERROR";
					resp.Message = ValidationResultMessageHelper.getValidationResultMessage(containerValidationResult);
					return resp;
				}
			}
		}
		catch (LoginException le) {
			resp.RequestMethod = "ERROR";
			resp.Message = "Hatalı Şifre Girildi.";
			return resp;
		}
		catch (Exception e) {
			logger.error("signPadesPdf : ", e);
			resp.RequestMethod = "ERROR";
			resp.Message = e.getMessage() != null ? e.getMessage() : "İmzalamada Hata Oluştu.";
			return resp;
		} finally {
			// Also runs on the early return for missing timestamp parameters, because that return
			// is inside the try.
			closeSmartCardSession(selectedSignatureCert.getSmartCard());
		}
		return resp;
	}

	/**
	 * Shared path for NPADES, NPADESV2, NXADES and NCADES. It finds the certificate, checks that
	 * the timestamp parameters are present, opens the session and hands signing to the
	 * IServiceSigner for the request. The timestamp check runs before any session is opened, so
	 * that error needs no cleanup.
	 */
	public Response sign(Request requestJson, String method) throws IOException, SAXException, ParserConfigurationException {
		
		String certSerialNr = requestJson.CertSerialNr;
		String pin = requestJson.Pin;
		EsyaCertificateWrapper selectedSignatureCert = null;
		for (EsyaCertificateWrapper c : EsyaUtil.getInstance().certWrappers) {
			if (c.getCertificate().getSerialNumber().toString().equalsIgnoreCase(certSerialNr)) {
				selectedSignatureCert = c;
				break;
			}
		}		
		
		Response resp = new Response();
		if (selectedSignatureCert == null) {
			resp.RequestMethod = "ERROR";
			resp.Message = "Signature Card Not Found.";
			try {
				EsyaUtil.getInstance().getCertificates();
			} catch (Exception e) {
				logger.error("Certificates ", e);
			}
			return resp;
		}
		
		boolean tsActive = false;
		if (requestJson.tsIsActive != null && requestJson.tsIsActive) {
			if ((requestJson.tsURL == null || requestJson.tsURL.equalsIgnoreCase("")) || (requestJson.tsUserName == null || requestJson.tsUserName.equalsIgnoreCase("")) || (requestJson.tsPassword == null || requestJson.tsPassword.equalsIgnoreCase(""))) {
				resp.RequestMethod = "ERROR";
				resp.Message = "Zaman Damgasi talep edildi fakat parametreler eksik girildi. tsURL,tsUserName,tsPassword girilmelidir.";
				return resp;
			}
			tsActive = true;
		}
		

		try {
			openSmartCardSession(selectedSignatureCert.getSmartCard(), selectedSignatureCert, pin);
			BaseSigner signer = selectedSignatureCert.getSmartCard().getSigner(selectedSignatureCert.getCertificate().asX509Certificate(), SignatureAlg.RSA_SHA256.getName());
			
			// The concrete format is chosen from requestJson.Method, and tsActive tells the signer
			// whether timestamping was requested.
			IServiceSigner serviceSigner = SignerFactory.getLocalSigner(requestJson.Method);
			resp = serviceSigner.sign(requestJson, signer, selectedSignatureCert, tsActive);
			
		}
		catch (LoginException e) {
			resp.RequestMethod = "ERROR";
			resp.Message = "Hatalı Şifre Girildi.";
			return resp;
		}
		catch (ConfigurationException e) {
			logger.error("sign Configuration exception : ", e);
			resp.RequestMethod = "ERROR";
			resp.Message = e.getMessage() != null ? e.getMessage() : "İmzalamada Hata Oluştu.";
			return resp;
		}
		catch (Exception e) {
			logger.error("signPadesPdf : ", e);
			resp.RequestMethod = "ERROR";
			resp.Message = e.getMessage() != null ? e.getMessage() : "İmzalamada Hata Oluştu.";
			return resp;
		} finally {
			closeSmartCardSession(selectedSignatureCert.getSmartCard());
		}
		return resp;
	}	

	/**
	 * Opens a session on the wrapper's slot and logs in with the PIN, returning the same card
	 * object. A wrong PIN surfaces as LoginException, which each caller maps to the wrong-PIN
	 * message.
	 */
	private BaseSmartCard openSmartCardSession(BaseSmartCard smartCard, EsyaCertificateWrapper cert, String pin) throws SmartCardException, LoginException {
		smartCard.openSession(cert.getSlotId());
		smartCard.login(pin);
		return smartCard;
	}
	
	/**
	 * Logs out and closes the session, printing and swallowing any failure so cleanup does not
	 * replace the caller's response. Both calls share one try, so if logout throws, closeSession
	 * is not attempted.
	 */
	private void closeSmartCardSession(BaseSmartCard smartCard) {
		try {
			smartCard.logout();
			smartCard.closeSession();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Base64-decodes Content and SignedContent and validates them through EsyaUtil.validate. The
	 * response carries the overall description and status plus the validation details of the first
	 * signer only. An empty signer result list throws and comes back as ERROR.
	 */
	public Response validateSignedData(Request request) throws Exception {
		Response resp = new Response();
		try {
			byte[] content = Base64.decode(request.Content);
			byte[] signedContent = Base64.decode(request.SignedContent);
			
			SignedDataValidationResult signedDataValidationResult = EsyaUtil.validate(content, signedContent);
			resp.RequestMethod = "VALIDATE";
			resp.validationResult = new ValidationResult(
					signedDataValidationResult.getDescription(),
					((SignatureValidationResult) signedDataValidationResult.getSDValidationResults().get(0)).getValidationDetails(),
					signedDataValidationResult.getSDStatus().name());
			
			return resp;
		} catch (Exception exception) {
			logger.error("validation error", exception);
			resp.RequestMethod = "ERROR";
			resp.Message = exception.getMessage() != null ? exception.getMessage() : "Validate işleminde hata";
			return resp;
		}
	}

	/**
	 * Base64-decodes SignedContent and returns, as stockContent, the bytes that
	 * EsyaUtil.getStockContent produces from it. Any failure becomes an ERROR response instead of
	 * being thrown.
	 */
	public Response getStockContent(Request request) throws Exception {
		Response resp = new Response();
		try {
			byte[] stockContent = EsyaUtil.getStockContent(Base64.decode(request.SignedContent));
			resp.RequestMethod = "GET_STOCK_CONTENT";
			resp.stockContent = stockContent;
			return resp;
		} catch (Exception exception) {
			logger.error("extractiong to be signed data : ", exception);
			resp.RequestMethod = "ERROR";
			resp.Message = exception.getMessage() != null ? exception.getMessage() : "İmzalı veri ayrıştırmasında hata.";
			return resp;
		}
	}
	
	/**
	 * Base64-decodes SignedContent and returns the SignerModel list that EsyaUtil.getSignerList
	 * builds from it. Decoding or parsing failures become an ERROR response.
	 */
	public Response getSignerList(Request request) throws Exception {
		Response resp = new Response();
		try {
			List<SignerModel> signerModelList = EsyaUtil.getSignerList(Base64.decode(request.SignedContent));
			resp.RequestMethod = "GET_SIGNERS";
			resp.signerModelList = signerModelList;
			return resp;
		} catch (Exception exception) {
			logger.error("extracting signer : ", exception);
			resp.RequestMethod = "ERROR";
			resp.Message = exception.getMessage() != null ? exception.getMessage() : "İmzacı listesi çıkartılırken hata oluştu.";
			return resp;
		}
	}
}
