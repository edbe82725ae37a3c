// Stand-in for the Turkcell MSSP: Axis 1.4 SOAP services MSS_Signature and MSS_StatusQuery (SimpleAxisServer) on 127.0.0.1 that sign with SoftMssp.
package mssp;

import com.turkcelltech.mobilesignature.validation.soap.MSS_TypeMapping;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import org.apache.axis.Constants;
import org.apache.axis.MessageContext;
import org.apache.axis.configuration.SimpleProvider;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.providers.java.JavaProvider;
import org.apache.axis.providers.java.RPCProvider;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.apache.axis.types.NCName;
import org.etsi.uri.TS102204.v1_1_2.*;

/** Axis reads this class's bytecode for parameter names and fails on invokedynamic: no string concatenation or lambdas here. */
public class TurkcellMsspStandIn {
    private final SoftMssp mssp;

    public TurkcellMsspStandIn(SoftMssp mssp) {
        this.mssp = mssp;
    }

    public MSS_SignatureRespType MSS_Signature(MSS_SignatureReqType req) {
        SoftMssp.Transaction t = mssp.sign(req.getMobileUser().getMSISDN(), req.getDataToBeSigned().get_value());
        MSS_SignatureRespType resp = new MSS_SignatureRespType();
        resp.setMSSP_TransID(new NCName(t.transId));
        resp.setMobileUser(user(t));
        resp.setMSS_Signature(signature(t));
        resp.setStatus(status(t));
        return resp;
    }

    public MSS_StatusRespType MSS_StatusQuery(MSS_StatusReqType req) {
        SoftMssp.Transaction t = mssp.status(req.getMSSP_TransID().toString());
        MSS_StatusRespType resp = new MSS_StatusRespType();
        resp.setMobileUser(user(t));
        resp.setMSS_Signature(signature(t));
        resp.setStatus(status(t));
        return resp;
    }

    private static MobileUserType user(SoftMssp.Transaction t) {
        MobileUserType user = new MobileUserType();
        user.setMSISDN(t.msisdn);
        return user;
    }

    private static SignatureType signature(SoftMssp.Transaction t) {
        if (t.signature == null) {
            return null;
        }
        SignatureType sig = new SignatureType();
        sig.setBase64Signature(t.signature);
        return sig;
    }

    private static StatusType status(SoftMssp.Transaction t) {
        StatusCodeType code = new StatusCodeType();
        code.setValue(BigInteger.valueOf(t.status));
        StatusType status = new StatusType();
        status.setStatusCode(code);
        status.setStatusMessage(t.message);
        return status;
    }

    /** Serves /axis/services/MSS_Signature and /axis/services/MSS_StatusQuery on 127.0.0.1:port (0: a free port). */
    public SimpleAxisServer start(int port) throws Exception {
        SimpleProvider config = new SimpleProvider();
        for (String operation : new String[]{"MSS_Signature", "MSS_StatusQuery"}) {
            SOAPService service = new SOAPService(new RPCProvider() {
                @Override
                protected Object makeNewServiceObject(MessageContext msgContext, String clsName) {
                    return TurkcellMsspStandIn.this;
                }
            });
            service.setOption(JavaProvider.OPTION_CLASSNAME, TurkcellMsspStandIn.class.getName());
            service.setOption(JavaProvider.OPTION_ALLOWEDMETHODS, operation);
            MSS_TypeMapping.register(service.getTypeMappingRegistry().getOrMakeTypeMapping(Constants.URI_SOAP11_ENC));
            config.deployService(operation, service);
        }
        SimpleAxisServer server = new SimpleAxisServer();
        server.setMyConfig(config);
        server.setServerSocket(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
        server.start(true);
        return server;
    }

    /** Arguments: [port (8096)] [known numbers...] */
    public static void main(String[] args) throws Exception {
        SimpleAxisServer server = new TurkcellMsspStandIn(SoftMssp.fromArgs(args, 1)).start(args.length > 0 ? Integer.parseInt(args[0]) : 8096);
        System.out.printf("Turkcell MSSP: http://127.0.0.1:%d/axis/services/MSS_Signature%n", server.getServerSocket().getLocalPort());
        Thread.currentThread().join();
    }
}
