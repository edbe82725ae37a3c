package tr.gov.norverix.uekae.esya.api.cmssignature.provider;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import tr.gov.norverix.uekae.esya.api.cmssignature.signature.ESignatureType;
import tr.gov.norverix.uekae.esya.api.signature.SignatureRuntimeException;
import tr.gov.norverix.uekae.esya.api.signature.attribute.TimestampType;

class CMSSigProviderUtilTest {

    @Test
    void typeAndTimestampConversions() {
        for (ESignatureType t : ESignatureType.values()) {
            if (t == ESignatureType.TYPE_ESAv2)
                assertThrows(SignatureRuntimeException.class, () -> CMSSigProviderUtil.toSignatureType(t)); // no ES-Av2 mapping
            else
                assertEquals(t, CMSSigProviderUtil.toESignatureType(CMSSigProviderUtil.toSignatureType(t)));
        }
        for (TimestampType t : TimestampType.values())
            assertEquals(t, CMSSigProviderUtil.convertTimestampType(CMSSigProviderUtil.toTimestampOID(t)));
    }
}
