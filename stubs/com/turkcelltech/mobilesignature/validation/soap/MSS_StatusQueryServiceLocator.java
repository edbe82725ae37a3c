// Stand-in for the Turkcell MSSP Axis 1 client (generated from its WSDL): the MSS_StatusQuery service locator.
package com.turkcelltech.mobilesignature.validation.soap;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Service;

public class MSS_StatusQueryServiceLocator extends Service {
    private String MSS_StatusQuery_address = "http://127.0.0.1:8096/axis/services/MSS_StatusQuery";

    public void setMSS_StatusQueryEndpointAddress(String address) {
        MSS_StatusQuery_address = address;
    }

    public MSS_StatusQueryPortType getMSS_StatusQuery() throws ServiceException {
        try {
            return new MSS_StatusQueryBindingStub(new URL(MSS_StatusQuery_address), this);
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
    }
}
