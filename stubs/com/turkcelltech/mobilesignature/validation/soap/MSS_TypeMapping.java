// Stand-in for the Turkcell MSSP Axis 1 client (generated from its WSDL): the type mappings its stubs register (the ETSI v1.1.2 beans, SOAP encoded).
package com.turkcelltech.mobilesignature.validation.soap;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.TypeMapping;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.encoding.ser.EnumDeserializerFactory;
import org.apache.axis.encoding.ser.EnumSerializerFactory;
import org.etsi.uri.TS102204.v1_1_2.*;

public class MSS_TypeMapping {
    public static final String NS = "http://uri.etsi.org/TS102204/v1.1.2#";
    private static final Class[] BEANS = {MSS_SignatureReqType.class, MSS_SignatureRespType.class, MSS_StatusReqType.class, MSS_StatusRespType.class,
            MessageAbstractTypeAP_Info.class, MessageAbstractTypeMSSP_Info.class, MeshMemberType.class, DataType.class, MobileUserType.class,
            MssURIType.class, SignatureType.class, StatusType.class, StatusCodeType.class};

    public static void register(TypeMapping tm) {
        for (Class c : BEANS) {
            QName q = new QName(NS, c.getSimpleName());
            tm.register(c, q, new BeanSerializerFactory(c, q), new BeanDeserializerFactory(c, q));
        }
        QName q = new QName(NS, "MessagingModeType");
        tm.register(MessagingModeType.class, q, new EnumSerializerFactory(MessagingModeType.class, q), new EnumDeserializerFactory(MessagingModeType.class, q));
    }
}
