package tr.com.zalbevo.service.signers;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.w3c.dom.Document;

import tr.com.zalbevo.entity.ContentWithID;
import tr.com.zalbevo.entity.EsyaCertificateWrapper;
import tr.com.zalbevo.entity.Request;
import tr.com.zalbevo.entity.Response;
import tr.com.zalbevo.entity.SignResult;
import tr.com.zalbevo.utils.EsyaUtil;
import tr.com.zalbevo.utils.ServiceException;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.common.util.Base64;
import tr.gov.norverix.uekae.esya.api.infra.tsclient.TSSettings;
import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

/**
 * Signs every XML document in the request's Content array as XAdES-BES (XAdES-T when tsActive):
 * enveloped when butunlesik is set, enveloping otherwise; one SignResult per item, a failing item
 * does not stop the rest.
 */
public class XmlSigner implements IServiceSigner {

    @Override
    public Response sign(Request requestJson, BaseSigner signer, EsyaCertificateWrapper selectedSignatureCert, boolean tsActive) throws ServiceException, Exception {

        // Same timestamp settings as CadesSigner: the decoded user name must be a decimal integer.
        TSSettings tsSettings = null;
        if (tsActive) {
            tsSettings = new TSSettings(new String(Base64.decode(requestJson.tsURL)),
                    Integer.parseInt(new String(Base64.decode(requestJson.tsUserName))),
                    new String(Base64.decode(requestJson.tsPassword)),
                    EsyaUtil.getAlgFromServisParam(requestJson.tsDigestAlg));
        }

        ObjectMapper objectMapper = new ObjectMapper();
        TypeFactory typeFactory = objectMapper.getTypeFactory();
        List<ContentWithID> signDataList = objectMapper.readValue(requestJson.Content, typeFactory.constructCollectionType(List.class, ContentWithID.class));
        List<SignResult> signResultList = new ArrayList<SignResult>();
        for (ContentWithID contentWithID : signDataList) {
            SignResult signResult = new SignResult();
            signResult.Id = contentWithID.getId();
            try {
                // XAdES-A is not available; tsActive gives XAdES-T
                if (requestJson.ts_ES_A_Active) {
                    throw new XMLSignatureException("XAdES-A is not supported");
                }
                Document document = XmlUtil.parse(new ByteArrayInputStream(Base64.decode(contentWithID.getContent())));
                Context context = new Context();
                XMLSignature signature;
                if (requestJson.butunlesik) {
                    signature = new XMLSignature(context, document.getDocumentElement());
                } else {
                    signature = new XMLSignature(context);
                    signature.addDocument(document, "text/xml");
                }
                signature.addKeyInfo(selectedSignatureCert.getCertificate());
                signature.setSigningTime(Calendar.getInstance());
                signature.sign(signer);
                if (tsSettings != null) {
                    signature.addSignatureTimeStamp(tsSettings);
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                signature.write(baos);
                signResult.SignedData = Base64.encode(baos.toByteArray());
                signResult.Success = true;
            } catch (Exception exc) {
                signResult.Error = exc.getMessage();
                signResult.Success = false;
            }
            signResultList.add(signResult);
        }
        Response response = new Response();
        response.RequestMethod = "NXADES";
        response.SignedDataResult = signResultList;
        return response;
    }
}
