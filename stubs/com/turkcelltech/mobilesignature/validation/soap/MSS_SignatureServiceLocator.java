// Stand-in for the Turkcell MSSP Axis 1 client (generated from its WSDL): the MSS_Signature service locator.
package com.turkcelltech.mobilesignature.validation.soap;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Service;

public class MSS_SignatureServiceLocator extends Service {
    private String MSS_Signature_address = "http://127.0.0.1:8096/axis/services/MSS_Signature";

    public void setMSS_SignatureEndpointAddress(String address) {
        MSS_Signature_address = address;
    }

    public MSS_SignaturePortType getMSS_Signature() throws ServiceException {
        try {
            return new MSS_SignatureBindingStub(new URL(MSS_Signature_address), this);
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
    }
}
