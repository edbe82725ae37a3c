// Stand-in for the Turkcell MSSP Axis 1 client (generated from its WSDL): the MSS_StatusQuery binding stub (SOAP 1.1, rpc/encoded).
package com.turkcelltech.mobilesignature.validation.soap;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Stub;
import org.etsi.uri.TS102204.v1_1_2.MSS_StatusReqType;
import org.etsi.uri.TS102204.v1_1_2.MSS_StatusRespType;

public class MSS_StatusQueryBindingStub extends Stub implements MSS_StatusQueryPortType {

    public MSS_StatusQueryBindingStub(URL endpointURL, javax.xml.rpc.Service service) {
        super.cachedEndpoint = endpointURL;
        super.service = service;
    }

    public MSS_StatusRespType MSS_StatusQuery(MSS_StatusReqType request) throws RemoteException {
        try {
            Call call = _createCall();
            call.setTargetEndpointAddress(super.cachedEndpoint);
            if (super.cachedTimeout != null) {
                call.setTimeout(super.cachedTimeout);
            }
            for (String key : super.cachedProperties.stringPropertyNames()) {
                call.setProperty(key, super.cachedProperties.get(key));
            }
            MSS_TypeMapping.register(call.getTypeMapping());
            call.setOperationName(new QName(MSS_TypeMapping.NS, "MSS_StatusQuery"));
            return (MSS_StatusRespType) call.invoke(new Object[]{request});
        } catch (javax.xml.rpc.ServiceException e) {
            throw AxisFault.makeFault(e);
        }
    }
}
