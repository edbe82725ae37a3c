package tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.signature;

import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;

import org.apache.axis.types.URI;
import org.etsi.uri.ts102204.v1_1.turktelekom.DataType;
import org.etsi.uri.ts102204.v1_1.turktelekom.MSSSignatureReqType;
import org.etsi.uri.ts102204.v1_1.turktelekom.MSSSignatureRespType;
import org.etsi.uri.ts102204.v1_1.turktelekom.MeshMemberType;
import org.etsi.uri.ts102204.v1_1.turktelekom.MessageAbstractType;
import org.etsi.uri.ts102204.v1_1.turktelekom.MessagingModeType;
import org.etsi.uri.ts102204.v1_1.turktelekom.MobileUserType;
import org.etsi.uri.ts102204.v1_1.turktelekom.MssURIType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.com.quatevio.mssp.services.ap.MSSSignaturePortType;
import tr.com.quatevio.mssp.services.ap.MSSSignatureService;
import tr.gov.norverix.uekae.esya.api.common.ESYARuntimeException;
import tr.gov.norverix.uekae.esya.api.common.lcns.LE;
import tr.gov.norverix.uekae.esya.api.common.lcns.LV;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.tools.EDateTool;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature.ISignatureRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature.ISignatureResponse;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.MSSParams;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.signer.ISignable;

/*
 * Avea imzalama islemin devraldigi providerı.
 *
 * LAV DEGER: gov.norverix.uekae.esya.api.common.lcns.LV.Urunler.MOBILIMZA
 */
public class AveaSignatureRequest implements ISignatureRequest {

    MSSSignatureReqType request;
    MSSSignaturePortType port;
    private MSSParams params;
    Logger logger;

    private static final String[] strings = {"".intern(),
"".intern(),
"".intern(),
"".intern(),
"".intern(),
"".intern(),
"".intern(),
"".intern(),
"".intern(),
"".intern(),
"".intern(),
"".intern(),
"".intern(),
};

    public AveaSignatureRequest(MSSParams aParams){
        logger = LoggerFactory.getLogger(AveaSignatureRequest.class);
        try {
            LV.getInstance().checkLD(LV.Urunler.MOBILIMZA);
        } catch (LE e) {
            throw new ESYARuntimeException(strings[4] + e.getMessage());
        }

        MSSSignatureService service;
        String queryUrl = aParams.getMsspSignatureQueryUrl();
        if(queryUrl != null) {
            try {
                URL url = MSSSignatureService.class.getResource("");
                String wsdlUrl = queryUrl;
                if(!wsdlUrl.endsWith(strings[5]))
                	wsdlUrl = wsdlUrl + strings[3];
           
                service = new MSSSignatureService(new URL(url, wsdlUrl), new QName(strings[1], strings[2]));
            } catch (MalformedURLException e) {
                logger.warn(strings[0] + queryUrl);
                logger.warn(e.getMessage());
                service = new MSSSignatureService();
            }
        }
        else
            service = new MSSSignatureService();

        port = service.getMSSSignature();
        Integer connectionTimeout = aParams.getConnectionTimeoutMs();
        if(connectionTimeout>0)
        {
            ((BindingProvider)port).getRequestContext().put(strings[6], String.valueOf(connectionTimeout));
        }
        request = new MSSSignatureReqType();
        setMSSParams(aParams);
    }


    @Override
    public void setMSSParams(MSSParams aParams) {
        params = aParams;
        try{
            populateDefaults();
        }catch(Exception ex){
           logger.error(strings[12], ex);
        }
    }

    @Override
    public void setServiceUrl(String aServiceUrl) {
    }

    @Override
    public ISignatureResponse sendRequest(String aTransId, String aMSISDN, ISignable aSignable) {
        try{
            populateRequest(aTransId,aMSISDN,aSignable);
            MSSSignatureRespType response = port.mssSignature(request);
            return new AveaSignatureResponse(response);
        }catch(Exception ex){
        	logger.error(strings[9], ex);

        }
        return null;
    }

    private void populateRequest(String aTransId, String aMSISDN, ISignable aSignable) throws URI.MalformedURIException {
        request.getAPInfo().setAPTransID(aTransId);

        MobileUserType mobileUser = new MobileUserType();
        mobileUser.setMSISDN(aMSISDN);
        request.setMobileUser(mobileUser);
        
        MessageAbstractType.MSSPInfo msspInfo = new MessageAbstractType.MSSPInfo();
        MeshMemberType type = new MeshMemberType();
        type.setDNSName(params.get_dnsName());
        msspInfo.setMSSPID(type);
        request.setMSSPInfo(msspInfo);

        DataType dataToBeSigned = request.getDataToBeSigned();

        dataToBeSigned.setEncoding(aSignable.getEncoding());
        dataToBeSigned.setValue(aSignable.getValueToBeSigned());
        dataToBeSigned.setMimeType(aSignable.getMimeType());

        request.setDataToBeSigned(dataToBeSigned);
        
        DataType dataToBeDisplayed = request.getDataToBeDisplayed();
        dataToBeDisplayed.setEncoding(strings[8]);
        dataToBeDisplayed.setMimeType(strings[7]);
        dataToBeDisplayed.setValue(aSignable.getValueToBeDisplayed());
        request.setDataToBeDisplayed(dataToBeDisplayed);

        MssURIType mssFormat = new MssURIType();
        mssFormat.setMssURI(aSignable.getSignatureType().getSignatureUrl());
        request.setMSSFormat(mssFormat);

        if (aSignable.getHashURI() != null) {
            MssURIType hashType = new MssURIType();
            hashType.setMssURI(aSignable.getHashURI());
            request.setSignatureProfile(hashType);
        }
    }

    private void populateDefaults(){
        request.setMajorVersion(new BigInteger(params.get_majorVersion()));
        request.setMinorVersion(new BigInteger(params.get_minorVersion()));
        MessageAbstractType.APInfo apInfo = new MessageAbstractType.APInfo();

        apInfo.setAPID(params.get_apId());
        apInfo.setAPPWD(params.get_pwd());
        apInfo.setInstant(EDateTool.getCurrentDtGreg());

        request.setAPInfo(apInfo);
        
        MessageAbstractType.MSSPInfo mssp = new MessageAbstractType.MSSPInfo();
        MeshMemberType dnsName = new MeshMemberType();
        dnsName.setDNSName(params.get_dnsName());

        mssp.setMSSPID(dnsName);
        request.setMSSPInfo(mssp);
        request.setDataToBeSigned(new DataType());

        DataType dtype = new DataType();
        dtype.setEncoding(strings[10]);
        dtype.setMimeType(strings[11]);
        request.setDataToBeDisplayed(dtype);
        String timeout = String.valueOf( params.getMsspRequestTimeout());
        request.setTimeOut(new BigInteger(timeout));
        request.setMessagingMode(MessagingModeType.SYNCH);

    }
}
