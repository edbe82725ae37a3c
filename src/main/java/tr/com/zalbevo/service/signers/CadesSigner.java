/*
 * Produces CAdES signatures for a batch of items carried in the request Content as a JSON array of
 * id and Base64 data pairs. sign builds one parameter map (check the certificate before signing,
 * the validation policy from EsyaUtil, and timestamp server settings when tsActive) and shares it
 * across every item. For each item the request flags choose parallel, serial or first-time
 * signing. Each outcome, either Base64 signed data or the exception message, becomes a SignResult
 * keyed by the item id, so one failing item does not stop the rest.
 */
package tr.com.zalbevo.service.signers;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tr.com.zalbevo.entity.ContentWithID;
import tr.com.zalbevo.entity.EsyaCertificateWrapper;
import tr.com.zalbevo.entity.Request;
import tr.com.zalbevo.entity.Response;
import tr.com.zalbevo.entity.SignResult;
import tr.com.zalbevo.utils.EsyaUtil;
import tr.com.zalbevo.utils.ServiceException;
import tr.gov.norverix.uekae.esya.api.certificate.validation.policy.ValidationPolicy;
import tr.gov.norverix.uekae.esya.api.cmssignature.ISignable;
import tr.gov.norverix.uekae.esya.api.cmssignature.NotSignedDataException;
import tr.gov.norverix.uekae.esya.api.cmssignature.SignableByteArray;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.EParameters;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.BaseSignedData;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.ESignatureType;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.common.util.Base64;
import tr.gov.norverix.uekae.esya.api.infra.tsclient.TSSettings;

public class CadesSigner implements IServiceSigner {

    @Override
    public Response sign(Request requestJson, BaseSigner signer, EsyaCertificateWrapper selectedSignatureCert, boolean tsActive) throws ServiceException, Exception {

        String content = requestJson.Content;
        boolean butunlesik = requestJson.butunlesik;

        Map<String, Object> params = new HashMap<String, Object>();
        // Asks the library to validate the signing certificate against the policy below before
        // each signature is created, so a certificate that fails the policy makes that item fail
        // in the per-item catch.
        params.put(EParameters.P_VALIDATE_CERTIFICATE_BEFORE_SIGNING, true);
        params.put(EParameters.P_CERT_VALIDATION_POLICY, getValidationPolicy());

        // The timestamp server URL, user name and password arrive Base64 encoded and are decoded
        // with the platform default charset; they are read only when tsActive is set.
        if (tsActive) {
            String url = new String(Base64.decode(requestJson.tsURL));
            // The decoded user name must be integer text such as "1234"; anything else throws
            // NumberFormatException here, before the loop, so the whole call fails rather than a
            // single item.
            int custId = new Integer(new String(Base64.decode(requestJson.tsUserName)));
            String pass = new String(Base64.decode(requestJson.tsPassword));
            TSSettings tsSettings = null;
            tsSettings = new TSSettings(url,
                    custId,
                    pass,
                    EsyaUtil.getAlgFromServisParam(requestJson.tsDigestAlg));
            params.put(EParameters.P_TSS_INFO, tsSettings);
        }

        ObjectMapper objectMapper = new ObjectMapper();
        TypeFactory typeFactory = objectMapper.getTypeFactory();
        // Content must be a JSON array of ContentWithID objects; an empty array yields a Response
        // with an empty result list.
        List<ContentWithID> signDataList = objectMapper.readValue(content, typeFactory.constructCollectionType(List.class, ContentWithID.class));
        List<SignResult> signResultList = new ArrayList<SignResult>();
        for (ContentWithID contentWithID : signDataList) {
            SignResult signResult = new SignResult();
            signResult.Id = contentWithID.getId();
            BaseSignedData baseSignedData = null;
            try {
                byte[] decodedContentBtr = Base64.decode(contentWithID.getContent());
                // Parallel mode expects the item to already be CMS signed data; it is only parsed
                // here, and the new sibling signer is added by the shared block after the branch.
                if (requestJson.paralelImza) {
                    baseSignedData = new BaseSignedData(decodedContentBtr);
                } else if (requestJson.seriImza) {
                    List<Signer> signerList = null;
                    try {
                        // Serial mode first tries to parse the item as signed data; if parsing
                        // succeeds, the new signature becomes a counter signature rather than a
                        // top-level signer.
                        baseSignedData = new BaseSignedData(decodedContentBtr);
                        signerList = baseSignedData.getSignerList();
                        if (signerList != null && signerList.size() > 0) {
                            // descend to the most recent counter signer of the last signer
                            Signer lastSigner = signerList.get(signerList.size() - 1);
                            while (true) {
                                if (lastSigner.getCounterSigners().size() > 0) {
                                    lastSigner = lastSigner.getCounterSigners().get(lastSigner.getCounterSigners().size() - 1);
                                } else {
                                    break;
                                }
                            }

                            // Signature type precedence is ES-A, then EST, then BES; for example
                            // ts_ES_A_Active=true and tsIsActive=true still gives TYPE_ESA.
                            if (requestJson.ts_ES_A_Active) {
                                lastSigner.addCounterSigner(ESignatureType.TYPE_ESA, selectedSignatureCert.getCertificate(), signer, null, params);
                            } else if (requestJson.tsIsActive) {
                                lastSigner.addCounterSigner(ESignatureType.TYPE_EST, selectedSignatureCert.getCertificate(), signer, null, params);
                            } else {
                                lastSigner.addCounterSigner(ESignatureType.TYPE_BES, selectedSignatureCert.getCertificate(), signer, null, params);
                            }

                        }
                    } catch (NotSignedDataException e) {
                        // The item was not signed data, so a new structure is built around the raw
                        // bytes and the first signer is added here directly, using the same type
                        // precedence, because the shared block below skips serial mode.
                        baseSignedData = new BaseSignedData();
                        baseSignedData.addContent(new SignableByteArray(decodedContentBtr), true);

                        if (requestJson.ts_ES_A_Active) {
                            baseSignedData.addSigner(ESignatureType.TYPE_ESA, selectedSignatureCert.getCertificate(), signer, null, params);
                        } else if (requestJson.tsIsActive) {
                            baseSignedData.addSigner(ESignatureType.TYPE_EST, selectedSignatureCert.getCertificate(), signer, null, params);
                        } else {
                            baseSignedData.addSigner(ESignatureType.TYPE_BES, selectedSignatureCert.getCertificate(), signer, null, params);
                        }
                    }
                } else {
                    // With neither parallel nor serial set, the raw bytes are wrapped in a new
                    // signed data object and the signer is added by the block that follows.
                    baseSignedData = new BaseSignedData();
                    baseSignedData.addContent(new SignableByteArray(decodedContentBtr));
                }


                // Runs for parallel mode and for the plain mode (neither flag set), but never for
                // serial mode, which already added its signature above. Example:
                // paralelImza=false, seriImza=false, tsIsActive=true and ts_ES_A_Active=false
                // selects TYPE_EST.
                if ((requestJson.paralelImza || !requestJson.seriImza) && requestJson.ts_ES_A_Active) {
                    baseSignedData.addSigner(ESignatureType.TYPE_ESA, selectedSignatureCert.getCertificate(), signer, null, params);
                } else if ((requestJson.paralelImza || !requestJson.seriImza) && requestJson.tsIsActive) {
                    baseSignedData.addSigner(ESignatureType.TYPE_EST, selectedSignatureCert.getCertificate(), signer, null, params);
                } else if (requestJson.paralelImza || !requestJson.seriImza) {
                    baseSignedData.addSigner(ESignatureType.TYPE_BES, selectedSignatureCert.getCertificate(), signer, null, params);
                }

                String signedDataStr = null;
                // Only in plain mode with butunlesik set, the encoded result is parsed again and
                // the original bytes are attached as external content before encoding once more;
                // every other case returns the first encoding as is.
                if (butunlesik && !requestJson.seriImza && !requestJson.paralelImza) {
                    byte[] signedData = baseSignedData.getEncoded();
                    BaseSignedData bs = new BaseSignedData(signedData);
                    ISignable signableTmp = new SignableByteArray(decodedContentBtr);
                    bs.attachExternalContent(signableTmp);
                    signedDataStr = Base64.encode(bs.getEncoded());
                } else {
                    signedDataStr = Base64.encode(baseSignedData.getEncoded());
                }

                signResult.SignedData = signedDataStr;
                signResult.Success = true;
            } catch (Exception exc) {
                // Any exception for this item, including decode, parse, validation or signing
                // errors, is recorded as the item's error message and the loop moves on to the
                // next item.
                signResult.Error = exc.getMessage();
                signResult.Success = false;
            }
            signResultList.add(signResult);
        }
        Response response = new Response();
        response.RequestMethod = "NCADES";
        response.SignedDataResult = signResultList;
        return response;
    }

    /**
     * Delegates to EsyaUtil and is called once per sign call, so every item in the batch uses the
     * same policy object.
     */
    private static ValidationPolicy getValidationPolicy() throws Exception {
        return EsyaUtil.getValidationPolicy();
    }

}
