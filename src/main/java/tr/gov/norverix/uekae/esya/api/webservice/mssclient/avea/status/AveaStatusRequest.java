package tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.status;

import java.math.BigInteger;

import org.etsi.uri.ts102204.v1_1.turktelekom.MSSStatusReqType;
import org.etsi.uri.ts102204.v1_1.turktelekom.MSSStatusRespType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.com.quatevio.mssp.services.ap.MSSStatusQueryPortType;
import tr.com.quatevio.mssp.services.ap.MSSStatusQueryService;
import tr.gov.norverix.uekae.esya.api.common.ESYARuntimeException;
import tr.gov.norverix.uekae.esya.api.common.lcns.LE;
import tr.gov.norverix.uekae.esya.api.common.lcns.LV;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.tools.EDateTool;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.status.IStatusRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.status.IStatusResponse;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.MSSParams;

/**
 * The implementation of status request phase of AVEA MSS.
 *
 */
public class AveaStatusRequest implements IStatusRequest {

    protected static Logger logger = LoggerFactory.getLogger(AveaStatusRequest.class);
    private MSSParams _mssParams;
    MSSStatusQueryPortType _statusQueryPort;
    MSSStatusReqType _statusRequest = new MSSStatusReqType();
    private static final String[] errorMessages;

    /**
     * Constructor which takes MSSParams that holds
     * AP ID and password which are shared with MSSP.
     *
     * @param aParams Necessary parameters
     *                which are shared with MSSP.
     * @throws tr.gov.norverix.uekae.esya.api.common.ESYARuntimeException if the license check fails
     */
    public AveaStatusRequest(MSSParams aParams) {
        try {
            LV.getInstance().checkLD(LV.Urunler.MOBILIMZA);
        } catch (LE le) {
            throw new ESYARuntimeException(errorMessages[1] + le.getMessage());
        }

        MSSStatusQueryService ss = new MSSStatusQueryService();
        _statusQueryPort = ss.getMSSStatusQuery();
        setMSSParams(aParams);
    }

    /**
     * Sets parameters it needs to send request messages.
     *
     * @param aParams Necessary parameters
     *                which are shared with MSSP.
     */
    @Override
    public void setMSSParams(MSSParams aParams) {
        _mssParams = aParams;
        try {
            populateRequest();
        } catch (Exception e) {
            logger.error(errorMessages[0], e);
        }
    }

    @Override
    public void setServiceUrl(String aServiceUrl) {
        //do nothing
    }

    /**
     * Sets the message parameters which the status request message is
     * composed of which are
     * MajorVersion,
     * MinorVersion,
     * AP ID which is shared with MSSP,
     * Password which is shared with MSSP.
     */
    private void populateRequest() {

        _statusRequest.setMajorVersion(new BigInteger(_mssParams.get_majorVersion()));
        _statusRequest.setMinorVersion(new BigInteger(_mssParams.get_minorVersion()));


        org.etsi.uri.ts102204.v1_1.turktelekom.MessageAbstractType.APInfo apInfo =
                new org.etsi.uri.ts102204.v1_1.turktelekom.MessageAbstractType.APInfo();

        apInfo.setAPID(_mssParams.get_apId());
        apInfo.setAPPWD(_mssParams.get_pwd());
        apInfo.setInstant(EDateTool.getCurrentDtGreg());
        _statusRequest.setAPInfo(apInfo);


        org.etsi.uri.ts102204.v1_1.turktelekom.MessageAbstractType.MSSPInfo mspInfo =
                new org.etsi.uri.ts102204.v1_1.turktelekom.MessageAbstractType.MSSPInfo();

        org.etsi.uri.ts102204.v1_1.turktelekom.MeshMemberType mspType = new org.etsi.uri.ts102204.v1_1.turktelekom.MeshMemberType();
        mspType.setDNSName(_mssParams.get_dnsName());
        mspInfo.setMSSPID(mspType);
        _statusRequest.setMSSPInfo(mspInfo);

    }

    /**
     * Sends a status request by preparing a status request message and the status WS call.
     *
     * @param aMsspTransId Transaction identifier of MSSP.
     * @param aApTransId   AP transaction identifier which is unique.
     * @return The IStatusResponse produces from the STATUS_RESPONSE message.
     */
    @Override
    public IStatusResponse sendRequest(String aMsspTransId, String aApTransId) {
        _statusRequest.setMSSPTransID(aMsspTransId);
        _statusRequest.getAPInfo().setAPTransID(aApTransId);
        MSSStatusRespType mssStatusResponse = _statusQueryPort.mssStatusQuery(_statusRequest);

        return new AveaStatusResponse(mssStatusResponse);
    }

    // Decodes the message strings by XOR-ing each character with a rotating key.
    static {
        String[] tmp = new String[2];
        String[] encoded = {"", ""};
        for (int i1 = 0; i1 < encoded.length; i1++) {
            char[] tmp1 = encoded[i1].toCharArray();
            for (int i2 = 0; i2 < tmp1.length; i2++) {
                int key;
                switch (i2 % 5) {
                    case 0:
                        key = 98;
                        break;
                    case 1:
                        key = 64;
                        break;
                    case 2:
                        key = 112;
                        break;
                    case 3:
                        key = 74;
                        break;
                    default:
                        key = 92;
                        break;
                }
                tmp1[i2] = (char) (tmp1[i2] ^ key);
            }
            tmp[i1] = new String(tmp1).intern();
        }
        errorMessages = tmp;
    }
}
