package tr.gov.norverix.uekae.esya.api.xmlsignature.validator;

import java.util.Calendar;
import java.util.Hashtable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.certificate.validation.CertificateStatus;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AllEParameters;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignatureValidationResult;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignedDataValidation;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignedDataValidationResult;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignedData_Status;
import tr.gov.norverix.uekae.esya.api.common.util.bag.Pair;
import tr.gov.norverix.uekae.esya.api.xmlsignature.CertValidationData;
import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResult;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResultType;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.config.ValidationConfig;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.EncapsulatedTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.XAdESTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.CertificateValues;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.RevocationValues;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.TimeStampValidationData;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.CertRevInfoExtractor;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.I18n;

public class EncapsulatedTimeStampValidator {
	private static Logger logger = LoggerFactory.getLogger(EncapsulatedTimeStampValidator.class);

	private XAdESTimeStamp timeStamp;

	private XMLSignature signature;

	public EncapsulatedTimeStampValidator(XMLSignature aSignature, XAdESTimeStamp aTimeStamp) {
		signature = aSignature;
		timeStamp = aTimeStamp;

	}

	private static final String[] messages;

	static {
		String[] encoded = new String[] { "", "", "", "", "", "", "", "", "" };
		messages = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			messages[i] = decode(encoded[i]);
		}
	}

	/** Removes the XOR mask from a stored message key. */
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 103;
					break;
				case 1:
					key = 35;
					break;
				case 2:
					key = 110;
					break;
				case 3:
					key = 121;
					break;
				default:
					key = 10;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public ValidationResult verify(EncapsulatedTimeStamp aTimeStamp, Calendar serverTime) {
		ValidationResult result = new ValidationResult(getClass());

		byte[] timeStampData = aTimeStamp.getContentInfo().getEncoded();

		boolean timeServerNotAvailable = serverTime == null;

		Hashtable hashtable = new Hashtable();
		ValidationConfig validConfig = aTimeStamp.getContext().getConfig().getValidationConfig();

		try {
			hashtable.put(AllEParameters.P_CERT_VALIDATION_POLICIES, validConfig.getCertValidationPolicies());
			SignedDataValidation sdv = new SignedDataValidation();
			CertRevInfoExtractor certRevInfoExtractor = new CertRevInfoExtractor();

			Context context = aTimeStamp.getContext();
			hashtable.putAll(certRevInfoExtractor.collectAllInitialValidationDataFromContextAsParams(context));

			hashtable.put(AllEParameters.P_GRACE_PERIOD, new Long(validConfig.getGracePeriodInSeconds()));
			hashtable.put(AllEParameters.P_REVOCINFO_PERIOD, new Long(validConfig.getLastRevocationPeriodInSeconds()));
			
			hashtable.put(AllEParameters.P_IGNORE_GRACE, true);

			hashtable.put(AllEParameters.P_VALIDATION_WITHOUT_FINDERS, !timeServerNotAvailable);
			SignedDataValidationResult responseValidationResult = null;

			if (!timeServerNotAvailable) {
				hashtable.put(AllEParameters.P_SIGNING_TIME, serverTime);

				responseValidationResult = sdv.verify(timeStampData, hashtable);
			}

			boolean warning = false;
			if (responseValidationResult == null
					|| responseValidationResult.getSDStatus() != SignedData_Status.ALL_VALID) {
				logger.debug(messages[8]);
				hashtable.put(AllEParameters.P_SIGNING_TIME, aTimeStamp.getTime());
				responseValidationResult = sdv.verify(timeStampData, hashtable);
				warning = true;
			}

			if (responseValidationResult.getSDStatus() == SignedData_Status.ALL_VALID) {

				context.addTimestampValidationResult(signature, responseValidationResult);
				CertValidationData certValData = context.getValidationData(signature);
				if (certValData.getTSValidationDataForTS(timeStamp) == null) {

					Pair extractedObjects = certRevInfoExtractor.extractValidationDataFromCSI(context,
							((SignatureValidationResult) responseValidationResult.getSDValidationResults().get(0))
									.getCertStatusInfo());
					Pair pair = certRevInfoExtractor.removeDuplicateReferences(context, signature,
							(CertificateValues) extractedObjects.getObject1(),
							(RevocationValues) extractedObjects.getObject2(), aTimeStamp.getSignedData());

					TimeStampValidationData tsValidationData = new TimeStampValidationData(context,
							(CertificateValues) pair.getObject1(), (RevocationValues) pair.getObject2());
					certValData.addTSValidationData(timeStamp, tsValidationData);
				}
				
				logger.debug(messages[7]);
				ValidationResultType resultTyp = ValidationResultType.VALID;
				if (warning && !timeServerNotAvailable){
					resultTyp = ValidationResultType.WARNING;
				}

				String message = null;
				if(warning){
					message = messages[4];
				}else{
					message = I18n.translate(messages[0]);
				}
				result.setStatus(resultTyp, I18n.translate(messages[6]),
						message, responseValidationResult.toString());

			} else {
				CertificateStatusInfo certificateStatusInfo = null;
				String checkResult = null;
				SignatureValidationResult signatureValidationResult = ((SignatureValidationResult) responseValidationResult
						.getSDValidationResults().get(0));
				certificateStatusInfo = signatureValidationResult.getCertificateStatusInfo();
				if (certificateStatusInfo.getCertificateStatus() != CertificateStatus.VALID) {
					checkResult = certificateStatusInfo.getDetailedMessage();
				} else {
					checkResult = signatureValidationResult.getCheckResult();
				}
				result.setStatus(ValidationResultType.INVALID, I18n.translate(messages[5]), checkResult,
						responseValidationResult.toString());
			}
		} catch (Exception e) {
			logger.error(messages[1], e);
			result.setStatus(ValidationResultType.INCOMPLETE, I18n.translate(messages[2]),
					I18n.translate(messages[3]), e.getMessage());
		}

		return result;
	}
}
