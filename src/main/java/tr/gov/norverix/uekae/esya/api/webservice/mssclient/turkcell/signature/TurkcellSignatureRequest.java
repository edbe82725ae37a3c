/*
 * Builds and sends a synchronous ETSI TS 102 204 signature request over an Axis SOAP binding. The
 * constructor checks the mobile signature license and creates the binding from the locator,
 * optionally overriding its endpoint and timeout. It then calls setMSSParams, which fills the
 * fixed parts of the request: versions, AP identity and password, MSSP DNS name, messaging mode
 * and timeout. Each sendRequest call overwrites the per-transaction parts on that same request
 * object and wraps the SOAP reply in a TurkcellSignatureResponse. Because the request object is
 * shared and mutated, one instance cannot send from several threads at once. Failures are logged
 * and rethrown as ESYAException with a message taken from the decoded messages table.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.signature;

import com.turkcelltech.mobilesignature.validation.soap.MSS_SignatureBindingStub;
import com.turkcelltech.mobilesignature.validation.soap.MSS_SignatureServiceLocator;

import java.math.BigInteger;
import java.util.Calendar;

import org.apache.axis.types.NCName;
import org.apache.axis.types.PositiveInteger;
import org.apache.axis.types.URI;
import org.etsi.uri.TS102204.v1_1_2.DataType;
import org.etsi.uri.TS102204.v1_1_2.MSS_SignatureReqType;
import org.etsi.uri.TS102204.v1_1_2.MSS_SignatureRespType;
import org.etsi.uri.TS102204.v1_1_2.MeshMemberType;
import org.etsi.uri.TS102204.v1_1_2.MessageAbstractType;
import org.etsi.uri.TS102204.v1_1_2.MessageAbstractTypeAP_Info;
import org.etsi.uri.TS102204.v1_1_2.MessageAbstractTypeMSSP_Info;
import org.etsi.uri.TS102204.v1_1_2.MessagingModeType;
import org.etsi.uri.TS102204.v1_1_2.MobileUserType;
import org.etsi.uri.TS102204.v1_1_2.MssURIType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.ESYARuntimeException;
import tr.gov.norverix.uekae.esya.api.common.lcns.LE;
import tr.gov.norverix.uekae.esya.api.common.lcns.LV;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature.ISignatureRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature.ISignatureResponse;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.MSSParams;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.signer.ISignable;

public class TurkcellSignatureRequest implements ISignatureRequest
{
    private MSSParams params;
    /**
     * Built once by buildRequest and mutated by every sendRequest. A signature profile set for a
     * signable with a hash URI stays on the request for a later signable whose hash URI is null,
     * because fillTransactionFields only sets it when present.
     */
    private MSS_SignatureReqType signatureRequest;
    MSS_SignatureBindingStub binding;
    Logger logger;
    /**
     * Indexed by fixed positions throughout the class, so reordering the entries changes which
     * message each log or exception uses.
     */
    private static final String[] messages;
    
    public TurkcellSignatureRequest(final MSSParams aParams) throws ESYAException {
        final int count = TurkcellSignatureResponse.requestCount;
        this.logger = LoggerFactory.getLogger(TurkcellSignatureRequest.class);
        this.signatureRequest = new MSS_SignatureReqType();
        try {
            // Runs before any SOAP setup, so no binding is created when the license check fails.
            LV.getInstance().checkLD(LV.Urunler.MOBILIMZA);
        } catch (LE le) {
            throw new ESYARuntimeException(TurkcellSignatureRequest.messages[13] + le.getMessage());
        }
        try {
            this.logger.debug(TurkcellSignatureRequest.messages[10]);
            final MSS_SignatureServiceLocator mss_SignatureServiceLocator = new MSS_SignatureServiceLocator();
            final String msspSignatureQueryUrl = aParams.getMsspSignatureQueryUrl();
            // A null URL keeps the locator's default endpoint address.
            if (msspSignatureQueryUrl != null) {
                mss_SignatureServiceLocator.setMSS_SignatureEndpointAddress(msspSignatureQueryUrl);
            }
            // Cast to the concrete stub so setTimeout and _setProperty are available.
            this.binding = (MSS_SignatureBindingStub)mss_SignatureServiceLocator.getMSS_Signature();
            final Integer connectionTimeoutMs = aParams.getConnectionTimeoutMs();
            // Only a positive timeout is applied; zero or a negative value keeps the stub default.
            // A null Integer fails on unboxing, and the catch below turns that into an
            // ESYAException.
            if (connectionTimeoutMs.intValue() > 0) {
                this.binding.setTimeout(connectionTimeoutMs);
            }
            this.logger.debug(TurkcellSignatureRequest.messages[11]);
            this.setMSSParams(aParams);
        }
        catch (Exception ex) {
            final String string = TurkcellSignatureRequest.messages[12];
            this.logger.error(string, ex);
            // Any failure here, including an ESYAException already thrown by setMSSParams, is
            // wrapped again, so the root cause may sit two levels down.
            throw new ESYAException(string, ex);
        }
        if (count != 0) {
            MessageAbstractType.h = !MessageAbstractType.h;
        }
    }
    
    @Override
    public void setMSSParams(final MSSParams aParams) throws ESYAException {
        this.logger.debug(TurkcellSignatureRequest.messages[6]);
        this.params = aParams;
        try {
            this.buildRequest();
        }
        catch (Exception ex) {
            final String string = TurkcellSignatureRequest.messages[4];
            this.logger.error(string, ex);
            throw new ESYAException(string, ex);
        }
        this.logger.debug(TurkcellSignatureRequest.messages[5]);
    }
    
    private void buildRequest() throws URI.MalformedURIException {
        // Versions are parsed from strings, so a non-numeric value throws NumberFormatException,
        // which setMSSParams wraps.
        this.signatureRequest.setMajorVersion(new BigInteger(this.params.get_majorVersion()));
        this.signatureRequest.setMinorVersion(new BigInteger(this.params.get_minorVersion()));
        final MessageAbstractTypeAP_Info value = new MessageAbstractTypeAP_Info();
        // An AP id that is not a valid URI throws MalformedURIException here.
        value.setAP_ID(new URI(this.params.get_apId()));
        value.setAP_PWD(this.params.get_pwd());
        // The instant is taken when the request is built, not when it is sent. Every send
        // therefore carries the time of the last setMSSParams call.
        value.setInstant(Calendar.getInstance());
        this.signatureRequest.setAP_Info(value);
        final MessageAbstractTypeMSSP_Info value2 = new MessageAbstractTypeMSSP_Info();
        final MeshMemberType value3 = new MeshMemberType();
        value3.setDNSName(this.params.get_dnsName());
        value2.setMSSP_ID(value3);
        this.signatureRequest.setMSSP_Info(value2);
        // Empty placeholder so fillTransactionFields can call getDataToBeSigned and fill it
        // without a null check.
        this.signatureRequest.setDataToBeSigned(new DataType());
        final DataType dataToBeDisplayed = new DataType();
        dataToBeDisplayed.setEncoding(TurkcellSignatureRequest.messages[1]);
        dataToBeDisplayed.setMimeType(TurkcellSignatureRequest.messages[0]);
        this.signatureRequest.setDataToBeDisplayed(new DataType());
        this.signatureRequest.setMessagingMode(MessagingModeType.synch);
        // PositiveInteger rejects values below 1, so a timeout of 0 fails here and surfaces
        // through setMSSParams as an ESYAException.
        final PositiveInteger timeOut = new PositiveInteger(String.valueOf(this.params.getMsspRequestTimeout()));
        this.signatureRequest.setTimeOut(timeOut);
    }
    
    @Override
    public void setServiceUrl(final String aServiceUrl) {
        // Overrides the endpoint on the existing stub under the property key held in the messages
        // table, without rebuilding the request.
        this.binding._setProperty(TurkcellSignatureRequest.messages[14], aServiceUrl);
    }
    
    @Override
    public ISignatureResponse sendRequest(final String aTransId, final String aMSISDN, final ISignable aSignable) throws ESYAException {
        int count = TurkcellSignatureResponse.requestCount;
        this.logger.debug(TurkcellSignatureRequest.messages[8]);
        final TurkcellSignatureResponse turkcellSignatureResponse;
        try {
            this.fillTransactionFields(aTransId, aMSISDN, aSignable);
            // Synchronous call that blocks until a reply arrives or the stub timeout expires.
            final MSS_SignatureRespType mss_Signature = this.binding.MSS_Signature(this.signatureRequest);
            this.logger.debug(TurkcellSignatureRequest.messages[7]);
            turkcellSignatureResponse = new TurkcellSignatureResponse(mss_Signature);
        }
        catch (Exception ex) {
            final String string = TurkcellSignatureRequest.messages[9];
            this.logger.error(string, ex);
            throw new ESYAException(string, ex);
        }
        if (MessageAbstractType.h) {
            count++;
            TurkcellSignatureResponse.requestCount = count;
        }
        return turkcellSignatureResponse;
    }
    
    private void fillTransactionFields(final String value, final String msisdn, final ISignable signable) throws URI.MalformedURIException {
        // NCName enforces XML name rules, so an id that starts with a digit, such as "1abc", is
        // rejected and reaches the catch in sendRequest.
        this.signatureRequest.getAP_Info().setAP_TransID(new NCName(value));
        // A fresh MobileUserType on every call, so no earlier MSISDN can carry over.
        this.signatureRequest.setMobileUser(new MobileUserType());
        this.signatureRequest.getMobileUser().setMSISDN(msisdn);
        // Content, encoding and MIME type of the signed data come from the signable, while the
        // displayed text takes its MIME type and encoding from fixed table entries.
        this.signatureRequest.getDataToBeSigned().set_value(signable.getValueToBeSigned());
        this.signatureRequest.getDataToBeSigned().setEncoding(signable.getEncoding());
        this.signatureRequest.getDataToBeSigned().setMimeType(signable.getMimeType());
        this.signatureRequest.getDataToBeDisplayed().set_value(signable.getValueToBeDisplayed());
        this.signatureRequest.getDataToBeDisplayed().setMimeType(TurkcellSignatureRequest.messages[3]);
        this.signatureRequest.getDataToBeDisplayed().setEncoding(TurkcellSignatureRequest.messages[2]);
        final MssURIType mss_Format = new MssURIType();
        // The signature format URI comes from the signable's signature type; an invalid URI throws
        // MalformedURIException.
        mss_Format.setMssURI(new URI(signable.getSignatureType().getSignatureUrl()));
        this.signatureRequest.setMSS_Format(mss_Format);
        if (signable.getHashURI() != null) {
            final MssURIType signatureProfile = new MssURIType();
            signatureProfile.setMssURI(new URI(signable.getHashURI()));
            this.signatureRequest.setSignatureProfile(signatureProfile);
        }
    }

    // Strings are stored XOR-ed with a repeating five-value key
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            // Same scheme as the provider's decoder with its own keys: position 3 uses 114 and
            // position 9 uses 22.
            switch (index % 5) {
                case 0:
                    key = 12;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 58;
                    break;
                case 3:
                    key = 114;
                    break;
                default:
                    key = 22;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }
    
    static {
        messages = new String[] {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
        };
    }
}
