// Stand-in for the Turkcell MSSP Axis 1 client (generated from its WSDL): the MSS_Signature port.
package com.turkcelltech.mobilesignature.validation.soap;

import java.rmi.RemoteException;

import org.etsi.uri.TS102204.v1_1_2.MSS_SignatureReqType;
import org.etsi.uri.TS102204.v1_1_2.MSS_SignatureRespType;

public interface MSS_SignaturePortType extends java.rmi.Remote {
    MSS_SignatureRespType MSS_Signature(MSS_SignatureReqType request) throws RemoteException;
}
