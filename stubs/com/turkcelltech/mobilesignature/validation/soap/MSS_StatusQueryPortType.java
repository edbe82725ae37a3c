// Stand-in for the Turkcell MSSP Axis 1 client (generated from its WSDL): the MSS_StatusQuery port.
package com.turkcelltech.mobilesignature.validation.soap;

import java.rmi.RemoteException;

import org.etsi.uri.TS102204.v1_1_2.MSS_StatusReqType;
import org.etsi.uri.TS102204.v1_1_2.MSS_StatusRespType;

public interface MSS_StatusQueryPortType extends java.rmi.Remote {
    MSS_StatusRespType MSS_StatusQuery(MSS_StatusReqType request) throws RemoteException;
}
