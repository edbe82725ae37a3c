// Stand-in for the Avea (Türk Telekom) MSSP: JAX-WS MSS_Signature and MSS_StatusQuery services on 127.0.0.1 that sign with SoftMssp.
package mssp;

import com.sun.net.httpserver.HttpServer;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import javax.jws.WebService;
import javax.xml.ws.Endpoint;
import org.etsi.uri.ts102204.v1_1.turktelekom.*;
import tr.com.quatevio.mssp.services.ap.MSSSignaturePortType;
import tr.com.quatevio.mssp.services.ap.MSSStatusQueryPortType;

@WebService(endpointInterface = "tr.com.quatevio.mssp.services.ap.MSSSignaturePortType", targetNamespace = "http://ap.services.mssp.quatevio.com.tr",
        serviceName = "MSS_SignatureService", portName = "MSS_Signature")
public class AveaMsspStandIn implements MSSSignaturePortType {
    public static final String SIGNATURE_PATH = "/EGAMsspWSAP2/MSS_SignatureService", STATUS_PATH = "/EGAMsspWSAP2/MSS_StatusQueryService";
    private final SoftMssp mssp;

    public AveaMsspStandIn(SoftMssp mssp) {
        this.mssp = mssp;
    }

    @Override
    public MSSSignatureRespType mssSignature(MSSSignatureReqType req) {
        SoftMssp.Transaction t = mssp.sign(req.getMobileUser().getMSISDN(), req.getDataToBeSigned().getValue());
        MSSSignatureRespType resp = new MSSSignatureRespType();
        resp.setMSSPTransID(t.transId);
        resp.setMobileUser(user(t));
        resp.setMSSSignature(signature(t));
        resp.setStatus(status(t));
        return resp;
    }

    @WebService(endpointInterface = "tr.com.quatevio.mssp.services.ap.MSSStatusQueryPortType", targetNamespace = "http://ap.services.mssp.quatevio.com.tr",
            serviceName = "MSS_StatusQueryService", portName = "MSS_StatusQuery")
    public static class StatusQuery implements MSSStatusQueryPortType {
        private final SoftMssp mssp;

        public StatusQuery(SoftMssp mssp) {
            this.mssp = mssp;
        }

        @Override
        public MSSStatusRespType mssStatusQuery(MSSStatusReqType req) {
            SoftMssp.Transaction t = mssp.status(req.getMSSPTransID());
            MSSStatusRespType resp = new MSSStatusRespType();
            resp.setMobileUser(user(t));
            resp.setMSSSignature(signature(t));
            resp.setStatus(status(t));
            return resp;
        }
    }

    static MobileUserType user(SoftMssp.Transaction t) {
        MobileUserType user = new MobileUserType();
        user.setMSISDN(t.msisdn);
        return user;
    }

    static SignatureType signature(SoftMssp.Transaction t) {
        if (t.signature == null) {
            return null;
        }
        SignatureType sig = new SignatureType();
        sig.setBase64Signature(t.signature);
        return sig;
    }

    static StatusType status(SoftMssp.Transaction t) {
        StatusCodeType code = new StatusCodeType();
        code.setValue(BigInteger.valueOf(t.status));
        StatusType status = new StatusType();
        status.setStatusCode(code);
        status.setStatusMessage(t.message);
        return status;
    }

    /** Serves both services on 127.0.0.1:port (0: a free port). */
    public HttpServer start(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Endpoint.create(this).publish(server.createContext(SIGNATURE_PATH));
        Endpoint.create(new StatusQuery(mssp)).publish(server.createContext(STATUS_PATH));
        server.start();
        return server;
    }

    /** Arguments: [port (8095)] [known numbers...] */
    public static void main(String[] args) throws Exception {
        HttpServer server = new AveaMsspStandIn(SoftMssp.fromArgs(args, 1)).start(args.length > 0 ? Integer.parseInt(args[0]) : 8095);
        System.out.println("Avea MSSP: http://127.0.0.1:" + server.getAddress().getPort() + SIGNATURE_PATH + "?wsdl");
    }
}
