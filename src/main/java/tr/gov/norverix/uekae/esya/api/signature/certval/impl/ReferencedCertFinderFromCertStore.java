package tr.gov.norverix.uekae.esya.api.signature.certval.impl;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.ArgErrorException;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStore;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStoreException;
import tr.gov.norverix.uekae.esya.api.infra.certstore.db.cekirdek.yardimci.OzetTipi;
import tr.gov.norverix.uekae.esya.api.infra.certstore.model.DepoKokSertifika;
import tr.gov.norverix.uekae.esya.api.infra.certstore.ops.CertStoreCertificateOps;
import tr.gov.norverix.uekae.esya.api.infra.certstore.ops.CertStoreRootCertificateOps;
import tr.gov.norverix.uekae.esya.api.infra.certstore.template.CertificateSearchTemplate;
import tr.gov.norverix.uekae.esya.api.signature.certval.CertificateSearchCriteria;
import tr.gov.norverix.uekae.esya.api.signature.certval.ReferencedCertificateFinder;

/**
 * CertStore'dan referans verilen sertifikaları bulmak için kullanılır
 */
public class ReferencedCertFinderFromCertStore implements ReferencedCertificateFinder {
    private static final Logger logger = LoggerFactory.getLogger(ReferencedCertFinderFromCertStore.class);

    /**
     * CertificateSearchCriteria sınıfındaki ölçütlerden CertStore'da
     * sertifika aramak için kullanılacak arama şablonunu
     * oluşturur.
     *
     * @param aCriteria Sertifikaları aramak için kullanılacak ölçütler
     * @return CertStore arama şablonu
     */
    public CertificateSearchTemplate createSearchTemplate(CertificateSearchCriteria aCriteria) {
        CertificateSearchTemplate template = new CertificateSearchTemplate();
        if (aCriteria.getDigestAlg() != null) {
            template.setHashType(OzetTipi.fromDigestAlg(aCriteria.getDigestAlg()));
            template.setHash(aCriteria.getDigestValue());
        } else {
            BigInteger serial = aCriteria.getSerial();
            if (serial != null)
                template.setSerial(serial.toByteArray());

            if (aCriteria.getSubjectKeyIdentifier() != null)
                template.setSubjectKeyID(aCriteria.getSubjectKeyIdentifier());
        }
        return template;
    }


    /**
     * CertificateSearchCriteria sınıfındaki ölçütleri eşleyen
     * sertifikaları CertStore'da arar. Eşleşme yoksa boş
     * liste döner.
     *
     * @param aCriteria Sertifikaları aramak için kullanılacak ölçütler
     * @return Bulunan sertifikalar; CertStore açılamazsa null
     */
    @Override
    public List<ECertificate> find(CertificateSearchCriteria aCriteria) throws ESYAException {
        if (aCriteria == null)
            throw new ArgErrorException(messages[5]);

        return locate(createSearchTemplate(aCriteria));
    }


    /**
     * Arama şablonunu CertStore'daki sertifikalara uygular;
     * sonuç yoksa kök sertifikalarda arar.
     *
     * @param aSearchTemplate Arama kriterleri
     * @return Bulunan sertifikalar; CertStore açılamazsa null
     */
    protected List<ECertificate> locate(CertificateSearchTemplate aSearchTemplate) {
        CertStore certStore = null;
        try {
            certStore = new CertStore();
        } catch (CertStoreException ex) {
            logger.error(messages[4], ex);
            return null;
        }

        List<ECertificate> resultList = new ArrayList<ECertificate>();

        CertStoreCertificateOps certOps = new CertStoreCertificateOps(certStore);
        try {
            resultList = certOps.listCertificates(aSearchTemplate);
        } catch (CertStoreException ex) {
            logger.error(messages[1]);
            ex.printStackTrace();
        }
        if (resultList.isEmpty()) {

            CertStoreRootCertificateOps rootCertificateOps = new CertStoreRootCertificateOps(certStore);
            List<DepoKokSertifika> rootCertList = new ArrayList<DepoKokSertifika>();
            try {
                rootCertList = rootCertificateOps.listStoreRootCertificates(aSearchTemplate, null, null);
            } catch (CertStoreException ex) {
                logger.error(messages[2], ex);
            }

            Iterator<DepoKokSertifika> iterator = rootCertList.iterator();
            while (iterator.hasNext()) {
                DepoKokSertifika rootCertificate = iterator.next();
                try {
                    resultList.add(new ECertificate(rootCertificate.getValue()));
                } catch (ESYAException e) {
                    logger.warn(messages[3], e);
                }
            }
        }

        try {
            certStore.closeConnection();
        } catch (CertStoreException e) {
            logger.error(messages[0], e);
        }
        return resultList;
    }

    /**
     * Sabit metinleri XOR ile çözer.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 62;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 49;
                    break;
                case 3:
                    key = 93;
                    break;
                default:
                    key = 89;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private static final String[] messages = {
            /* 0*/ decode("")
            /* 1*/,decode("")
            /* 2*/,decode("")
            /* 3*/,decode("")
            /* 4*/,decode("")
            /* 5*/,decode("")
    };
}
