/*
 * Signs a batch of PDF documents with PAdES, where each entry in the JSON Content carries an id
 * and Base64 PDF data. One PAdESContext, holding a Config from getConfig and timestamp settings
 * when tsActive, serves every document. Each document is read, signed, optionally upgraded to
 * ES-A, written and read back for verifyAll. Unlike PdfSigner, failures are caught per document
 * and reported in that document's SignResult alongside its id, so the remaining documents are
 * still processed.
 */
package tr.com.zalbevo.service.signers;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tr.com.zalbevo.entity.ContentWithID;
import tr.com.zalbevo.entity.EsyaCertificateWrapper;
import tr.com.zalbevo.entity.Request;
import tr.com.zalbevo.entity.Response;
import tr.com.zalbevo.entity.SignResult;
import tr.com.zalbevo.utils.EsyaUtil;
import tr.com.zalbevo.utils.ServiceException;
import tr.com.zalbevo.utils.ValidationResultMessageHelper;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.common.util.Base64;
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
import tr.gov.norverix.uekae.esya.api.signature.config.TimestampConfig;

public class PdfSignerV2 implements IServiceSigner {

    @Override
    public Response sign(Request requestJson, BaseSigner signer, EsyaCertificateWrapper selectedSignatureCert, boolean tsActive) throws ServiceException, Exception {

        PAdESContext pAdESContext = new PAdESContext();
        // Timestamping is off unless tsActive supplies a TimestampConfig, at which point both the
        // config and the context flag are set.
        pAdESContext.setSignWithTimestamp(false);
        Config config = getConfig();

        if (tsActive) {
            // The URL, user name and password are Base64 decoded with the platform default
            // charset; a malformed value throws here, before any document is processed, and fails
            // the whole call.
            TimestampConfig tsSettings = new TimestampConfig(
                    new String(Base64.decode(requestJson.tsURL)),
                    new String(Base64.decode(requestJson.tsUserName)),
                    new String(Base64.decode(requestJson.tsPassword)),
                    EsyaUtil.getAlgFromServisParam(requestJson.tsDigestAlg));

            config.setTimestampConfig(tsSettings);
            pAdESContext.setSignWithTimestamp(true);
        }
        pAdESContext.setConfig(config);

        String content = requestJson.Content;
        ObjectMapper objectMapper = new ObjectMapper();
        TypeFactory typeFactory = objectMapper.getTypeFactory();
        // An empty array gives an empty result list; a payload that does not match ContentWithID
        // throws out of sign, since it is outside the per-document try.
        List<ContentWithID> signDataList = objectMapper.readValue(content, typeFactory.constructCollectionType(List.class, ContentWithID.class));
        List<SignResult> newList = new ArrayList<SignResult>();
        for (ContentWithID contentWithID : signDataList) {
            SignResult result = new SignResult();
            // The id is copied before any processing, so even a document that fails keeps its id
            // in the response.
            result.Id = contentWithID.getId();
            try {
                byte[] pdfData = Base64.decode(contentWithID.getContent());
                InputStream targetStream = new ByteArrayInputStream(pdfData);
                SignatureContainer signatureContainer = SignatureFactory.readContainer(SignatureFormat.PAdES, targetStream, pAdESContext);
                Signature signature = signatureContainer.createSignature(selectedSignatureCert.getCertificate());
                // The signing time is read from the local clock for each document at the moment it
                // is signed.
                signature.setSigningTime(Calendar.getInstance());
                signature.sign(signer);

                if (requestJson.ts_ES_A_Active) {
                    signature.upgrade(SignatureType.ES_A);
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                signatureContainer.write(baos);

                // The output bytes are parsed again so that verification covers the exact bytes
                // returned rather than the in-memory container.
                SignatureContainer signatureValidationContainer = SignatureFactory.readContainer(SignatureFormat.PAdES, new ByteArrayInputStream(baos.toByteArray()), pAdESContext);
                ContainerValidationResult containerValidationResult = signatureValidationContainer.verifyAll();
                System.out.println(containerValidationResult);
                // A result other than ALL_VALID is reported as this document's error message with
                // Success false, and its signed bytes are not returned.
                if (containerValidationResult.getResultType() != ContainerValidationResultType.ALL_VALID) {
                    result.Error = ValidationResultMessageHelper.getValidationResultMessage(containerValidationResult);
                    result.Success = false;
                } else {
                    result.SignedData = Base64.encode(baos.toByteArray());
                    result.Success = true;
                }

            } catch (Exception exc) {
                // Any exception while decoding, reading, signing, upgrading or verifying this
                // document is recorded as its error message, and the loop continues with the next
                // document.
                result.Error = exc.getMessage();
                result.Success = false;
            }
            newList.add(result);
        }
        Response response = new Response();
        response.RequestMethod = "NPADESV2";
        response.SignedDataResult = newList;
        return response;
    }

    /**
     * Creates a new Config from the classpath XML resource on every sign call and registers the
     * EsyaUtil validation policy under the DEFAULT certificate type name.
     */
    private Config getConfig() throws Exception {
        Config config = new Config(this.getClass().getResourceAsStream("/tr/com/zalbevo/rest/conf/esya-signature-config.xml"));

        CertValidationPolicies certValidationPolicies = new CertValidationPolicies();
        certValidationPolicies.register(CertValidationPolicies.CertificateType.DEFAULT.name(), EsyaUtil.getInstance().getValidationPolicy());
        config.setCertificateValidationPolicies(certValidationPolicies);

        return config;
    }
}
