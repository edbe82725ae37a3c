package tr.gov.norverix.uekae.esya.api.webservice.mssclient;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.turkcelltech.mobilesignature.validation.soap.MSS_SignatureServiceLocator;
import com.turkcelltech.mobilesignature.validation.soap.MSS_StatusQueryServiceLocator;

import java.lang.reflect.Field;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Base64;

import javax.xml.namespace.QName;

import mssp.AveaMsspStandIn;
import mssp.SoftMssp;
import mssp.TurkcellMsspStandIn;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.etsi.uri.TS102204.v1_1_2.MSS_SignatureReqType;
import org.etsi.uri.TS102204.v1_1_2.MSS_StatusReqType;
import org.etsi.uri.ts102204.v1_1.turktelekom.MSSSignatureReqType;
import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

import sun.reflect.ReflectionFactory;
import tr.com.quatevio.mssp.services.ap.MSSSignatureService;
import tr.gov.norverix.uekae.esya.api.common.ESYARuntimeException;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.provider.AveaMSSProvider;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.signature.AveaSignatureRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.provider.IMSSProvider;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature.ISignatureRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature.ISignatureResponse;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.status.IStatusRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.status.IStatusResponse;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.provider.TurkcellMSSProvider;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.signature.TurkcellSignatureRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.status.TurkcellStatusRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.MSSParams;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.SignatureType;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.signer.BinarySignable;

public class MSSProviderTest {

    private static final String TEL = "905001112233";
    private static final String AVEA_NS = "http://ap.services.mssp.quatevio.com.tr";

    @Test
    public void providerLisanssizIstekOlusturmaz() {
        MSSParams params = new MSSParams("urn:ap:7000", "sifre", "mssp.test");
        for (IMSSProvider provider : new IMSSProvider[]{new AveaMSSProvider(), new TurkcellMSSProvider()}) {
            assertThrows(ESYARuntimeException.class, () -> provider.getSignatureRequester(params));
            assertThrows(ESYARuntimeException.class, () -> provider.getStatusRequester(params));
            assertThrows(ESYARuntimeException.class, () -> provider.getProfileRequester(params));
        }
    }

    @Test
    public void aveaImza() throws Exception {
        SoftMssp mssp = new SoftMssp(TEL);
        HttpServer server = new AveaMsspStandIn(mssp).start(0);
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            MSSParams params = new MSSParams("7000", "sifre", "mssp.test");
            AveaSignatureRequest imza = lisansKontrolununArkasi(AveaSignatureRequest.class);
            set(imza, "logger", LoggerFactory.getLogger(AveaSignatureRequest.class));
            set(imza, "request", new MSSSignatureReqType());
            set(imza, "port", new MSSSignatureService(new URL(base + AveaMsspStandIn.SIGNATURE_PATH + "?wsdl"),
                    new QName(AVEA_NS, "MSS_SignatureService")).getMSSSignature());
            imza.setMSSParams(params);
            // AveaStatusRequest asks MSSStatusQueryService for a port whose hidden name is blank: no status query here
            imzaVeDurum(mssp, imza, null);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void turkcellImzaVeDurumSorgusu() throws Exception {
        SoftMssp mssp = new SoftMssp(TEL);
        SimpleAxisServer server = new TurkcellMsspStandIn(mssp).start(0);
        try {
            String base = "http://127.0.0.1:" + server.getServerSocket().getLocalPort() + "/axis/services/";
            MSSParams params = new MSSParams("urn:ap:7000", "sifre", "mssp.test");
            TurkcellSignatureRequest imza = lisansKontrolununArkasi(TurkcellSignatureRequest.class);
            MSS_SignatureServiceLocator imzaServisi = new MSS_SignatureServiceLocator();
            imzaServisi.setMSS_SignatureEndpointAddress(base + "MSS_Signature");
            set(imza, "logger", LoggerFactory.getLogger(TurkcellSignatureRequest.class));
            set(imza, "signatureRequest", new MSS_SignatureReqType());
            set(imza, "binding", imzaServisi.getMSS_Signature());
            imza.setMSSParams(params);
            TurkcellStatusRequest durum = lisansKontrolununArkasi(TurkcellStatusRequest.class);
            MSS_StatusQueryServiceLocator durumServisi = new MSS_StatusQueryServiceLocator();
            durumServisi.setMSS_StatusQueryEndpointAddress(base + "MSS_StatusQuery");
            set(durum, "statusRequest", new MSS_StatusReqType());
            set(durum, "binding", durumServisi.getMSS_StatusQuery());
            durum.setMSSParams(params);
            imzaVeDurum(mssp, imza, durum);
        } finally {
            server.stop();
        }
    }

    /** Signs a hash at the stand-in for a known number, queries its status, then asks for an unknown number. */
    private static void imzaVeDurum(SoftMssp mssp, ISignatureRequest imza, IStatusRequest durum) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(("belge " + System.nanoTime()).getBytes());
        BinarySignable imzalanacak = new BinarySignable(Base64.getEncoder().encodeToString(hash), "Belgeyi imzalayiniz", SignatureType.PKCS7);
        ISignatureResponse cevap = imza.sendRequest("T1", TEL, imzalanacak);
        assertEquals("500", cevap.getStatus().getStatusCode());
        assertEquals(TEL, cevap.getMSISDN());
        assertTrue(new CMSSignedData(new CMSProcessableByteArray(hash), cevap.getSignature()).getSignerInfos().getSigners().iterator().next()
                .verify(new JcaSimpleSignerInfoVerifierBuilder().build(mssp.getCertificate(TEL))));

        if (durum != null) {
            IStatusResponse durumCevabi = durum.sendRequest(cevap.getTransId(), "T2");
            assertEquals("500", durumCevabi.getStatus().getStatusCode());
            assertEquals(TEL, durumCevabi.getMSISDN());
            assertArrayEquals(cevap.getSignature(), durumCevabi.getSignature());
        }

        ISignatureResponse bilinmeyen = imza.sendRequest("T3", "905009998877", imzalanacak);
        assertEquals("105", bilinmeyen.getStatus().getStatusCode());
        assertNull(bilinmeyen.getSignature());
    }

    /** The request object without its constructor, whose licence check always refuses: what follows the check is set up by the test. */
    private static <T> T lisansKontrolununArkasi(Class<T> c) throws Exception {
        return c.cast(ReflectionFactory.getReflectionFactory().newConstructorForSerialization(c, Object.class.getDeclaredConstructor()).newInstance());
    }

    private static void set(Object o, String alan, Object deger) throws Exception {
        Field f = o.getClass().getDeclaredField(alan);
        f.setAccessible(true);
        f.set(o, deger);
    }
}
