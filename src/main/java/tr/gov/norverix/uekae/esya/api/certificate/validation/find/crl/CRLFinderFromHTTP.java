package tr.gov.norverix.uekae.esya.api.certificate.validation.find.crl;

import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.X509CertificateHolder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.ConnectionUtil;

/**
 * SIL'i sertifikanin SIL dagitim noktasindaki HTTP adreslerinden indirir.
 */
public class CRLFinderFromHTTP extends CRLFinder {
    private static final Logger logger = LoggerFactory.getLogger(CRLFinderFromHTTP.class);

    @Override
    protected List<ECRL> _findCRL(ECertificate aCertificate) {
        List<ECRL> result = new ArrayList<ECRL>();
        try {
            CRLDistPoint cdp = CRLDistPoint.fromExtensions(new X509CertificateHolder(aCertificate.getEncoded()).getExtensions());
            if (cdp == null)
                return result;
            for (DistributionPoint dp : cdp.getDistributionPoints()) {
                if (dp.getDistributionPoint() == null || !(dp.getDistributionPoint().getName() instanceof GeneralNames))
                    continue;
                for (GeneralName gn : ((GeneralNames) dp.getDistributionPoint().getName()).getNames()) {
                    String url = gn.getName().toString();
                    if (gn.getTagNo() == GeneralName.uniformResourceIdentifier && url.toLowerCase().startsWith("http"))
                        try {
                            result.add(new ECRL(ConnectionUtil.urldenVeriOku(url, mParameters == null ? null : mParameters.getParameterAsString("timeout"))));
                        } catch (Exception e) {
                            logger.debug("CRL could not be read from " + url, e);
                        }
                }
            }
        } catch (Exception e) {
            logger.error("CRL distribution points could not be read", e);
        }
        return result;
    }
}
