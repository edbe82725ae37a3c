package tr.gov.norverix.uekae.esya.api.asn.x509;

import java.io.File;
import java.math.BigInteger;
import java.util.Calendar;

import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1DerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.x509.CertificateList;
import tr.gov.norverix.uekae.esya.asn.x509.Extensions;

public class ECRL extends BaseASNWrapper<CertificateList> {

    public static final Asn1ObjectIdentifier oid_ce_cRLNumber = new Asn1ObjectIdentifier(new int[]{2, 5, 29, 20});

    public ECRL(CertificateList aObject) {
        super(aObject);
    }

    public ECRL(byte[] aEncoded) throws ESYAException {
        super(aEncoded, new CertificateList());
    }

    public ECRL(File aFile) throws ESYAException {
        this(ECertificate.readBytes(aFile));
    }

    public EName getIssuer() {
        return new EName(mObject.tbsCertList.issuer);
    }

    public Calendar getThisUpdate() {
        return new ETime(mObject.tbsCertList.thisUpdate).getTime();
    }

    /** SIL numarasi eklentisi; yoksa null, bozuksa IllegalArgumentException. */
    public BigInteger getCRLNumber() {
        Extensions ext = mObject.tbsCertList.crlExtensions;
        EExtension number = ext == null ? null : new EExtensions(ext).getExtension(oid_ce_cRLNumber);
        if (number == null)
            return null;
        Asn1BigInteger value = new Asn1BigInteger();
        try {
            value.decode(new Asn1DerDecodeBuffer(number.getValue()));
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return value.value;
    }
}
