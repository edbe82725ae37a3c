package tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.status;

import com.turkcelltech.mobilesignature.validation.soap.MSS_StatusQueryBindingStub;
import com.turkcelltech.mobilesignature.validation.soap.MSS_StatusQueryServiceLocator;

import java.math.BigInteger;
import java.util.Calendar;

import javax.xml.rpc.Stub;

import org.apache.axis.types.NCName;
import org.apache.axis.types.URI;
import org.etsi.uri.TS102204.v1_1_2.MSS_StatusReqType;
import org.etsi.uri.TS102204.v1_1_2.MeshMemberType;
import org.etsi.uri.TS102204.v1_1_2.MessageAbstractTypeAP_Info;
import org.etsi.uri.TS102204.v1_1_2.MessageAbstractTypeMSSP_Info;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.ESYARuntimeException;
import tr.gov.norverix.uekae.esya.api.common.lcns.LE;
import tr.gov.norverix.uekae.esya.api.common.lcns.LV;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.status.IStatusRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.status.IStatusResponse;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.MSSParams;

public class TurkcellStatusRequest implements IStatusRequest
{
    private MSSParams params;
    private MSS_StatusReqType statusRequest;
    MSS_StatusQueryBindingStub binding;

    public TurkcellStatusRequest(final MSSParams aParams) throws ESYAException {
        this.statusRequest = new MSS_StatusReqType();
        try {
            LV.getInstance().checkLD(LV.Urunler.MOBILIMZA);
        } catch (LE le) {
            throw new ESYARuntimeException(le.getMessage());
        }
        try {
            final MSS_StatusQueryServiceLocator locator = new MSS_StatusQueryServiceLocator();
            if (aParams.getMsspStatusQueryUrl() != null) {
                locator.setMSS_StatusQueryEndpointAddress(aParams.getMsspStatusQueryUrl());
            }
            this.binding = (MSS_StatusQueryBindingStub)locator.getMSS_StatusQuery();
            if (aParams.getConnectionTimeoutMs() > 0) {
                this.binding.setTimeout(aParams.getConnectionTimeoutMs());
            }
        }
        catch (Exception ex) {
            throw new ESYAException("MSS_StatusQuery servisi olusturulamadi", ex);
        }
        this.setMSSParams(aParams);
    }

    @Override
    public void setMSSParams(final MSSParams aParams) throws ESYAException {
        this.params = aParams;
        try {
            this.statusRequest.setMajorVersion(new BigInteger(this.params.get_majorVersion()));
            this.statusRequest.setMinorVersion(new BigInteger(this.params.get_minorVersion()));
            final MessageAbstractTypeAP_Info apInfo = new MessageAbstractTypeAP_Info();
            apInfo.setAP_ID(new URI(this.params.get_apId()));
            apInfo.setAP_PWD(this.params.get_pwd());
            this.statusRequest.setAP_Info(apInfo);
            final MessageAbstractTypeMSSP_Info msspInfo = new MessageAbstractTypeMSSP_Info();
            final MeshMemberType msspId = new MeshMemberType();
            msspId.setDNSName(this.params.get_dnsName());
            msspInfo.setMSSP_ID(msspId);
            this.statusRequest.setMSSP_Info(msspInfo);
        }
        catch (Exception ex) {
            throw new ESYAException("Status istegi hazirlanamadi", ex);
        }
    }

    @Override
    public void setServiceUrl(final String aServiceUrl) {
        this.binding._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, aServiceUrl);
    }

    @Override
    public IStatusResponse sendRequest(final String aMsspTransId, final String aApTransId) throws ESYAException {
        try {
            this.statusRequest.getAP_Info().setInstant(Calendar.getInstance());
            this.statusRequest.getAP_Info().setAP_TransID(new NCName(aApTransId));
            this.statusRequest.setMSSP_TransID(new NCName(aMsspTransId));
            return new TurkcellStatusResponse(this.binding.MSS_StatusQuery(this.statusRequest));
        }
        catch (Exception ex) {
            throw new ESYAException("Status istegi gonderilemedi", ex);
        }
    }
}
