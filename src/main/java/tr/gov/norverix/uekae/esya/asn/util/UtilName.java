package tr.gov.norverix.uekae.esya.asn.util;

import java.io.IOException;
import java.util.Collections;

import javax.security.auth.x500.X500Principal;

import com.objsys.asn1j.runtime.Asn1DerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;

import tr.gov.norverix.uekae.esya.asn.x509.Name;
import tr.gov.norverix.uekae.esya.asn.x509.RDNSequence;

public class UtilName {

    /**
     * Name -> RFC 2253 string (last RDN first).
     */
    public static String name2String(Name aName) {
        Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
        aName.encode(buffer);
        return new X500Principal(buffer.getMsgCopy()).getName(X500Principal.RFC2253);
    }

    /**
     * String DN -> Name. aRFC2253Order: the string lists the last RDN first (RFC 2253), else the first RDN first.
     */
    public static Name string2Name(String aName, boolean aRFC2253Order) throws IOException {
        Name name = new Name();
        name.decode(new Asn1DerDecodeBuffer(new X500Principal(aName).getEncoded()));
        if (!aRFC2253Order)
            Collections.reverse(java.util.Arrays.asList(((RDNSequence) name.getElement()).elements));
        return name;
    }
}
