package tr.gov.norverix.uekae.esya.api.signature.certval.impl;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.EName;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.util.ItemSource;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.ArgErrorException;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStore;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStoreException;
import tr.gov.norverix.uekae.esya.api.infra.certstore.db.cekirdek.yardimci.OzetTipi;
import tr.gov.norverix.uekae.esya.api.infra.certstore.db.cekirdek.yardimci.SILTipi;
import tr.gov.norverix.uekae.esya.api.infra.certstore.model.DepoSIL;
import tr.gov.norverix.uekae.esya.api.infra.certstore.ops.CertStoreCRLOps;
import tr.gov.norverix.uekae.esya.api.infra.certstore.template.CRLSearchTemplate;
import tr.gov.norverix.uekae.esya.api.signature.certval.CRLSearchCriteria;
import tr.gov.norverix.uekae.esya.api.signature.certval.ReferencedCRLFinder;
import tr.gov.norverix.uekae.esya.asn.util.UtilName;
import tr.gov.norverix.uekae.esya.asn.x509.Name;

/**
 * CertStore'dan referans verilen CRL'leri bulmak için kullanılır
 */
public class ReferencedCRLFinderFromCertStore implements ReferencedCRLFinder{
    private static final Logger logger = LoggerFactory.getLogger(ReferencedCRLFinderFromCertStore.class);

    /**
     * CRLSearchCriteria sınıfındaki ölçütlerden CertStore'da
     * CRL aramak için kullanılacak arama şablonunu
     * oluşturur.
     * 
     * @param aCriteria CRL belgelerini aramak için kullanılacak ölçütler
     * 
     * @return CertStore arama şablonu
     */
    public CRLSearchTemplate createSearchTemplate(CRLSearchCriteria aCriteria) {
        CRLSearchTemplate template = new CRLSearchTemplate();
        if(aCriteria.getDigestAlg() != null){
            template.setHashType(OzetTipi.fromDigestAlg(aCriteria.getDigestAlg()));
            template.setHash(aCriteria.getDigestValue());
        }
        else{
            String issuer = aCriteria.getIssuer();
            if((issuer != null) && (issuer.length() > 0)){
                try{
                    Name issuerDName = UtilName.string2Name(issuer, true);
                    template.setIssuer(new EName(issuerDName));
                }
                catch(Exception ex){
                    logger.error(messages[9]);
                }
            }

            BigInteger number = aCriteria.getNumber();
            if(number != null){
                template.setSILNumber(number.toByteArray());
            }
        }



        return template;
    }

    /**
     * CRLSearchCriteria sınıfındaki ölçütleri eşleyen CRL
     * belgelerini CertStore'da arar. Eşleşme yoksa boş
     * liste döner.
     * 
     * @param aCriteria CRL belgelerini aramak için kullanılacak ölçütler
     * 
     * @return Bulunan CRL'ler; CertStore hatasında null
     */
    @Override
    public List<ECRL> find(CRLSearchCriteria aCriteria) throws ESYAException {
        if(aCriteria == null)
            throw new ArgErrorException(messages[8]);

        return locate(createSearchTemplate(aCriteria));
    }

    /**
     * Arama şablonunu CertStore'daki temel CRL'lere
     * uygular.
     * @param aSearchTemplate Arama kriterleri
     * @return Bulunan CRL'ler; CertStore hatasında null
     */
    public List<ECRL> locate(CRLSearchTemplate aSearchTemplate) {
        CertStore certStore = null;
        try{
            certStore = new CertStore();
        }
        catch(CertStoreException ex){
            logger.error(messages[6], ex);
            return null;
        }
        CertStoreCRLOps crlOps = new CertStoreCRLOps(certStore);

        ItemSource crlSource = null;
        List<ECRL> resultList = new ArrayList<ECRL>();
        // kapatma hatasında kullanılacak mesaj, bloktan çıkış yoluna göre değişir
        int closeErrorMessage = 5;
        try{
            crlSource = crlOps.listStoreCRL(aSearchTemplate, new SILTipi[]{SILTipi.BASE});
            DepoSIL crl = (DepoSIL)crlSource.nextItem();
            while(crl != null){
                try{
                    resultList.add(new ECRL(crl.getValue()));
                }
                catch(Exception ex){
                    logger.warn(messages[7], ex);
                }
                crl = (DepoSIL)crlSource.nextItem();
            }
            closeErrorMessage = 4;
        }
        catch(CertStoreException ex){
            logger.error(messages[2], ex);
            closeErrorMessage = 3;
            return null;
        }
        catch(ESYAException ex){
            logger.error(messages[0], ex);
            closeErrorMessage = 1;
            return null;
        }
        finally{
            try{
                if(crlSource != null)
                    crlSource.close();

                if(certStore != null)
                    certStore.closeConnection();
            }
            catch(CertStoreException ex){
                logger.error(messages[closeErrorMessage], ex);
            }
        }
        return resultList;
    }

    /**
     * Sabit metinleri XOR ile çözer.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for(int i = 0; i < chars.length; i++){
            int key;
            switch(i % 5){
                case 0:
                    key = 58;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 109;
                    break;
                case 3:
                    key = 122;
                    break;
                default:
                    key = 13;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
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
        /* 6*/,decode("")
        /* 7*/,decode("")
        /* 8*/,decode("")
        /* 9*/,decode("")
    };


}
