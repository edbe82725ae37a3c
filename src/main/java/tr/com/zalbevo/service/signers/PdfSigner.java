/*
 * Signs a batch of PDF documents with PAdES, each given as a Base64 string in a JSON array in the
 * request Content. sign prepares one PAdESContext with a Config from getConfig and, when tsActive,
 * timestamp settings. Each document is read into a container, signed with the selected
 * certificate, optionally upgraded to ES-A, written out and read back for full verification. Any
 * failure, including a verification result other than ALL_VALID, propagates out of sign, so one
 * bad document fails the whole batch and no partial results are returned.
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

public class PdfSigner implements IServiceSigner {

    @Override
    public Response sign(Request requestJson, BaseSigner signer, EsyaCertificateWrapper selectedSignatureCert, boolean tsActive) throws ServiceException, Exception {

        PAdESContext pAdESContext = new PAdESContext();
        // Timestamping starts off and is switched on only together with the TimestampConfig below,
        // so the context flag and the config always agree.
        pAdESContext.setSignWithTimestamp(false);
        Config config = getConfig();

        if (tsActive) {
            // The credentials arrive Base64 encoded and are decoded with the platform default
            // charset; unlike the CAdES path, the user name is kept as a string.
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
        // Content is a plain JSON array of Base64 strings with no ids; an empty array yields an
        // empty result list.
        List<String> signDataList = objectMapper.readValue(content, typeFactory.constructCollectionType(List.class, String.class));
        List<SignResult> signResultList = new ArrayList<SignResult>();
        for (String signDataStr : signDataList) {
            byte[] pdfData = Base64.decode(signDataStr);
            InputStream targetStream = new ByteArrayInputStream(pdfData);
            SignatureContainer signatureContainer = SignatureFactory.readContainer(SignatureFormat.PAdES, targetStream, pAdESContext);
            Signature signature = signatureContainer.createSignature(selectedSignatureCert.getCertificate());
            // The signing time is taken from the local clock as each document is signed, so
            // documents in one batch can carry slightly different times.
            signature.setSigningTime(Calendar.getInstance());
            signature.sign(signer);

            if (requestJson.ts_ES_A_Active) {
                signature.upgrade(SignatureType.ES_A);
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            signatureContainer.write(baos);


            // Verification reads the written bytes back rather than using the in-memory container,
            // so it checks exactly what will be returned to the caller.
            SignatureContainer signatureValidationContainer = SignatureFactory.readContainer(SignatureFormat.PAdES, new ByteArrayInputStream(baos.toByteArray()), pAdESContext);
            ContainerValidationResult containerValidationResult = signatureValidationContainer.verifyAll();
            System.out.println(containerValidationResult);

            // A result that is not ALL_VALID aborts the whole call with a message built from the
            // validation result; documents already signed in this batch are discarded.
            if (containerValidationResult.getResultType() != ContainerValidationResultType.ALL_VALID) {
                throw new ServiceException(ValidationResultMessageHelper.getValidationResultMessage(containerValidationResult));
            }

            // Only SignedData is filled in; Id and Success are left at their defaults, and results
            // follow the input order.
            SignResult signResult = new SignResult();
            signResult.SignedData = Base64.encode(baos.toByteArray());
            signResultList.add(signResult);
        }
        Response response = new Response();
        response.RequestMethod = "NPADES";
        response.SignedDataResult = signResultList;
        return response;
    }

    /**
     * Built fresh on each sign call from a classpath XML resource, with the EsyaUtil validation
     * policy registered under the DEFAULT certificate type name; both signing and verifyAll use
     * this config through the shared context.
     */
    private Config getConfig() throws Exception {
        Config config = new Config(this.getClass().getResourceAsStream("/tr/com/zalbevo/rest/conf/esya-signature-config.xml"));

        CertValidationPolicies certValidationPolicies = new CertValidationPolicies();
        certValidationPolicies.register(CertValidationPolicies.CertificateType.DEFAULT.name(), EsyaUtil.getInstance().getValidationPolicy());
        config.setCertificateValidationPolicies(certValidationPolicies);

        return config;
    }
}
