package tr.com.zalbevo.service.signers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import tr.com.zalbevo.entity.EsyaCertificateWrapper;
import tr.com.zalbevo.entity.Request;
import tr.com.zalbevo.entity.Response;
import tr.gov.norverix.uekae.esya.api.common.util.Base64;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureTest;

class XmlSignerTest {

    @Test
    void reportsFailuresPerItem() throws Exception {
        XMLSignatureTest.setUp();
        String xml = Base64.encode(XMLSignatureTest.XML.getBytes(StandardCharsets.UTF_8));
        Request request = new Request();
        request.Content = "[{\"id\":\"1\",\"content\":\"" + xml + "\"},{\"id\":\"2\",\"content\":\"" + Base64.encode("yok".getBytes()) + "\"}]";
        Response response = new XmlSigner().sign(request, XMLSignatureTest.signer, new EsyaCertificateWrapper(XMLSignatureTest.cert), false);
        assertEquals("NXADES", response.RequestMethod);
        assertTrue(response.SignedDataResult.get(0).Success, response.SignedDataResult.get(0).Error);
        assertEquals("2", response.SignedDataResult.get(1).Id);
        assertFalse(response.SignedDataResult.get(1).Success);
    }
}
