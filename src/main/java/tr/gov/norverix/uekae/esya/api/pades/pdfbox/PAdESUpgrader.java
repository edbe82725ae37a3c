package tr.gov.norverix.uekae.esya.api.pades.pdfbox;

import static tr.gov.norverix.uekae.esya.api.signature.SignatureType.ES_A;
import static tr.gov.norverix.uekae.esya.api.signature.SignatureType.ES_T;
import static tr.gov.norverix.uekae.esya.api.signature.SignatureType.ES_XL;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSString;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.asn.cms.EContentInfo;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.CertificateStatus;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.cmssignature.CertRevocationInfoFinder;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeUtil;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.CMSSignatureI18n;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.E_KEYS;
import tr.gov.norverix.uekae.esya.api.cmssignature.provider.CMSSigProviderUtil;
import tr.gov.norverix.uekae.esya.api.cmssignature.provider.CMSSignatureImpl;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.BES;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.CertificateValidationException;
import tr.gov.norverix.uekae.esya.api.common.util.StringUtil;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.crypto.util.DigestUtil;
import tr.gov.norverix.uekae.esya.api.pades.pdfbox.util.PAdESUtil;
import tr.gov.norverix.uekae.esya.api.pades.pdfbox.util.PDFBoxUtil;
import tr.gov.norverix.uekae.esya.api.signature.Context;
import tr.gov.norverix.uekae.esya.api.signature.NotSupportedException;
import tr.gov.norverix.uekae.esya.api.signature.Signature;
import tr.gov.norverix.uekae.esya.api.signature.SignatureException;
import tr.gov.norverix.uekae.esya.api.signature.SignatureType;

public class PAdESUpgrader {

    private PAdESContainer container;

    private PAdESSignature signature;

    private Logger log = LoggerFactory.getLogger(PAdESUpgrader.class);

    private static final String[] STRINGS;

    // Decodes the class's string table
    static {
        String[] result = new String[17];
        String[] target = result;
        int index = 0;
        String encoded = "";
        int step = -1;
        outer: while (true) {
            int currentStep = step;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position = 0;
            int limit = length;
            char[] buffer = chars;
            int state;
            if (length == 1) { // empty table: nothing to decode
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    char[] work = buffer;
                    int at = position;
                    while (true) {
                        char ch = work[at];
                        int key;
                        switch (position % 5) {
                            case 0:
                                key = 18;
                                break;
                            case 1:
                                key = 41;
                                break;
                            case 2:
                                key = 126;
                                break;
                            case 3:
                                key = 54;
                                break;
                            default:
                                key = 111;
                                break;
                        }
                        work[at] = (char) (ch ^ key);
                        position++;
                        if (limit != 0) {
                            break;
                        }
                        work = buffer;
                        at = limit;
                    }
                    state = 1;
                    continue;
                }
                if (limit <= position) {
                    String decoded = new String(buffer).intern();
                    switch (currentStep) {
                        case 0:
                            target[index] = decoded;
                            target = result;
                            index = 2;
                            encoded = "";
                            step = 1;
                            continue outer;
                        case 1:
                            target[index] = decoded;
                            target = result;
                            index = 3;
                            encoded = "";
                            step = 2;
                            continue outer;
                        case 2:
                            target[index] = decoded;
                            target = result;
                            index = 4;
                            encoded = "";
                            step = 3;
                            continue outer;
                        case 3:
                            target[index] = decoded;
                            target = result;
                            index = 5;
                            encoded = "";
                            step = 4;
                            continue outer;
                        case 4:
                            target[index] = decoded;
                            target = result;
                            index = 6;
                            encoded = "";
                            step = 5;
                            continue outer;
                        case 5:
                            target[index] = decoded;
                            target = result;
                            index = 7;
                            encoded = "";
                            step = 6;
                            continue outer;
                        case 6:
                            target[index] = decoded;
                            target = result;
                            index = 8;
                            encoded = "";
                            step = 7;
                            continue outer;
                        case 7:
                            target[index] = decoded;
                            target = result;
                            index = 9;
                            encoded = "";
                            step = 8;
                            continue outer;
                        case 8:
                            target[index] = decoded;
                            target = result;
                            index = 10;
                            encoded = "";
                            step = 9;
                            continue outer;
                        case 9:
                            target[index] = decoded;
                            target = result;
                            index = 11;
                            encoded = "";
                            step = 10;
                            continue outer;
                        case 10:
                            target[index] = decoded;
                            target = result;
                            index = 12;
                            encoded = "";
                            step = 11;
                            continue outer;
                        case 11:
                            target[index] = decoded;
                            target = result;
                            index = 13;
                            encoded = "";
                            step = 12;
                            continue outer;
                        case 12:
                            target[index] = decoded;
                            target = result;
                            index = 14;
                            encoded = "";
                            step = 13;
                            continue outer;
                        case 13:
                            target[index] = decoded;
                            target = result;
                            index = 15;
                            encoded = "";
                            step = 14;
                            continue outer;
                        case 14:
                            target[index] = decoded;
                            target = result;
                            index = 16;
                            encoded = "";
                            step = 15;
                            continue outer;
                        case 15:
                            target[index] = decoded;
                            break outer;
                        default:
                            target[index] = decoded;
                            target = result;
                            index = 1;
                            encoded = "";
                            step = 0;
                            continue outer;
                    }
                }
                state = 0;
            }
        }
        STRINGS = result;
    }

    public PAdESUpgrader(PAdESContainer container, PAdESSignature signature) {
        this.container = container;
        this.signature = signature;
    }

    public boolean upgrade(SignatureType currentSignatureType, SignatureType toSignatureType) throws SignatureException {

        if (!signature.canBeUpgradable())
            throw new NotSupportedException(CMSSignatureI18n.getMsg(E_KEYS.ONLY_LAST_USER_SIGNATURE_CAN_BE_UPGRADED));

        if (!PAdESUtil.isSupported(toSignatureType))
            throw new NotSupportedException(toSignatureType + "");

        if (!PAdESUtil.isPre(currentSignatureType, toSignatureType) && toSignatureType != ES_A)
            throw new NotSupportedException(currentSignatureType + STRINGS[5] + toSignatureType);

        SignatureType usedSignatureType = currentSignatureType;

        boolean upgraded = false;

        //Upgrade to T
        if (PAdESUtil.isPre(usedSignatureType, ES_T)) {
            addDocumentTimestamp();
            usedSignatureType = ES_T;
            upgraded = true;
        }

        if (toSignatureType == ES_T)
            return true;

        //Upgrade to XL
        if (PAdESUtil.isPre(usedSignatureType, ES_XL)) {
            updateDssForAllSignatures();
            usedSignatureType = ES_XL;
            upgraded = true;
        }

        if (toSignatureType == ES_XL)
            return true;

        if (PAdESUtil.isPre(usedSignatureType, ES_A)) {

            // validation data was already collected above when starting before XL
            if (!PAdESUtil.isPre(currentSignatureType, ES_XL)) {
                COSDictionary dss = new COSDictionary();
                if(container.getDocumentSecurityStore() != null)
                    dss.addAll(container.getDocumentSecurityStore().getDss());

                List<Signature> signatures = signature.getContainer().getSignatures();
                //Signatures after this one
                for (int i = signature.index + 1; i < signatures.size(); i++) {
                    PAdESSignature sig = (PAdESSignature) signatures.get(i);
                    if (PAdESUtil.isPre(sig.getSignatureType(), ES_XL)) {
                        dss = collectValidationData(sig, dss);        //Long Term Validation Data For Signature
                    }
                }

                setDssInCatalog(dss);
                addCatalogDictionary();
            }

            addDocumentTimestamp();

            usedSignatureType = ES_A;
            upgraded = true;
        }
        if ((currentSignatureType == ES_A))
            updateDssForSignature(signature);

        return upgraded;
    }

    private void updateDssForSignature(PAdESSignature documentTimeStamp) throws SignatureException {

        COSDictionary dss = new COSDictionary();
        if(container.getDocumentSecurityStore() != null){
            dss.addAll(container.getDocumentSecurityStore().getDss());
        }

        PAdESSignature longestCertChainedSignature = getLastSignature(documentTimeStamp);

        setDssInCatalog(collectValidationData(longestCertChainedSignature, dss));

        addCatalogDictionary();

        addDocumentTimestamp();

    }

    private PAdESSignature getLastSignature(PAdESSignature documentTimeStamp) {
        List<Signature> signatures = documentTimeStamp.getContainer().getSignatures();
        return (PAdESSignature) signatures.get(signatures.size() - 1);
    }

    private void updateDssForAllSignatures() throws SignatureException {

        COSDictionary dss = new COSDictionary();

        if(container.getDocumentSecurityStore() != null)
            dss.addAll(container.getDocumentSecurityStore().getDss());

        List<Signature> signatures = signature.getContainer().getSignatures();

        for (Signature sig : signatures) {
            PAdESSignature sigim = (PAdESSignature) sig;

            if(PAdESUtil.isPre(sigim.getSignatureType(), ES_XL)){
                dss = collectValidationData(sigim, dss);        //Long Term Validation Data For Signature
            }
            else {
                if(!sigim.hasVRI()) {
                    Calendar cal = Calendar.getInstance();
                    if (sigim.getSignerCertificate().getNotAfter().after(cal)) {
                        try {
                            dss = collectValidationData(sigim, dss);
                        }
                        catch (SignatureException e){
                            log.warn(STRINGS[15] + sigim.getPdfFieldName() + STRINGS[14], e);
                        }
                    }
                }
            }
        }
        setDssInCatalog(dss);
        addCatalogDictionary();

        container.updatePDF();
    }

    private void setDssInCatalog(COSDictionary dss) {
        // get document catalog dictionary
        COSDictionary cosDictionary = container.document.getDocumentCatalog().getCOSObject();
        // set dss to catalog
        cosDictionary.setItem(STRINGS[16], dss);
        cosDictionary.setNeedToBeUpdated(true);
    }

    private String getSignatureDigest(PAdESSignature signature) throws SignatureException {

        byte[] digest = null;
        try {

            PDSignature sig = (PDSignature) container.document.getSignatureDictionaries().get(signature.index);
            COSDictionary dict = sig.getCOSObject();

            COSString content = (COSString) dict.getDictionaryObject(COSName.CONTENTS);
            byte[] sigEncoded = content.getBytes();
            if (STRINGS[6].equals(dict.getCOSName(COSName.SUB_FILTER).getName())) {
                EContentInfo contentInfo = new EContentInfo(sigEncoded);
                sigEncoded = contentInfo.getEncoded();
            }

            digest = DigestUtil.digest(DigestAlg.SHA1, sigEncoded);

        } catch (Exception e) {
            throw new SignatureException(STRINGS[7] + signature.pdfFieldName);
        }
        return StringUtil.toHexString(digest);
    }

    private COSDictionary createVriDictionary(String digestOfSig, List<ECertificate> certChain, List<ECRL> crls, List<EOCSPResponse> ocsps) {

        COSDictionary vri = new COSDictionary();
        vri.setDirect(true);

        if (certChain != null && !certChain.isEmpty()) {
            vri.setItem(STRINGS[8], PDFBoxUtil.createCOSArray(certChain));
        }

        //add ocsp array
        if (ocsps != null && !ocsps.isEmpty()) {
            vri.setItem(STRINGS[9], PDFBoxUtil.createCOSArray(ocsps));
        }

        //add crl array
        if (crls != null && !crls.isEmpty()) {
            vri.setItem(STRINGS[10], PDFBoxUtil.createCOSArray(crls));
        }

        return wrapInDictionary(digestOfSig, vri);
    }

    private COSDictionary wrapInDictionary(String key, COSDictionary value) {
        COSDictionary dict = new COSDictionary();
        dict.setItem(key, value);
        return dict;
    }

    private void addCatalogDictionary() {

        COSDictionary outerDictionary = new COSDictionary();
        outerDictionary.setDirect(true);

        container.document.getDocumentCatalog().getCOSObject().setItem(STRINGS[0], outerDictionary);

        COSDictionary innerDictionary = new COSDictionary();
        innerDictionary.setDirect(true);
        outerDictionary.setItem(STRINGS[1], innerDictionary);

        innerDictionary.setName(STRINGS[4], STRINGS[3]);
        innerDictionary.setInt(STRINGS[2], 5);
    }

    public void addDocumentTimestamp() throws SignatureException {

        PDSignature signature = new PDSignature();
        signature.setFilter(PDSignature.FILTER_ADOBE_PPKLITE);
        signature.setSubFilter(COSName.getPDFName(STRINGS[11]));
        signature.setType(COSName.DOC_TIME_STAMP);
        signature.setSignDate(Calendar.getInstance());
        TSSignatureInterface signatureInterface = new TSSignatureInterface(container.getContext());
        try {
            container.document.addSignature(signature, signatureInterface);
            container.updatePDF();
        }
        catch (IOException e){
            throw new SignatureException(STRINGS[12], e);
        }
    }

    private COSDictionary collectValidationData(PAdESSignature signature, COSDictionary dssBase) throws SignatureException {

        ECertificate signerCert = signature.getSignerCertificate();
        Context context = signature.getContainer().getContext();

        CertRevocationInfoFinder certRevocationInfoFinder = new CertRevocationInfoFinder(true);

        CertificateStatusInfo certificateStatusInfo = null;
        try {
            certificateStatusInfo = certRevocationInfoFinder.validateCertificate(signerCert, CMSSigProviderUtil.toSignatureParameters(context), Calendar.getInstance());
        }
        catch (CMSSignatureException e){
            if(signature.isTimestamp()){
                certificateStatusInfo = certRevocationInfoFinder.validateCertificate(signerCert, CMSSigProviderUtil.toSignatureParameters(context), signature.getTimeStampTime());
            }
            else if(e instanceof CertificateValidationException){
                certificateStatusInfo = ((CertificateValidationException) e).getCertStatusInfo();
            }
            else throw e; // was left null (NullPointerException below)
        }
        if(certificateStatusInfo.getCertificateStatus() != CertificateStatus.VALID){
            throw new SignatureException(STRINGS[13] + certificateStatusInfo.getDetailedMessage());
        }

        CertRevocationInfoFinder secondFinder = new CertRevocationInfoFinder(certificateStatusInfo);

        List<ECertificate> certChain = secondFinder.getCertificates();
        certChain = certChain.subList(1, certChain.size());
        List<ECRL> crls = secondFinder.getCRLs();
        List<EOCSPResponse> ocsps = PAdESUtil.wrap(secondFinder.getOCSPs());

        CMSSignatureImpl cmsSignature = (CMSSignatureImpl) signature.getUnderlyingObject();
        Signer signer = cmsSignature.getSigner();

        List<EAttribute> tsAttributes = signer.getUnsignedAttribute(AttributeOIDs.id_aa_signatureTimeStampToken);
        if (tsAttributes != null && !tsAttributes.isEmpty()) {
            List tsRevAttributes = ((BES) signer).findTSCertificateRevocationValues(tsAttributes.get(0), CMSSigProviderUtil.toSignatureParameters(context));

            List<ECertificate> certsInTs = AttributeUtil.getCertificates(tsRevAttributes);
            List<ECRL> crlsInTs = AttributeUtil.getCRLs(tsRevAttributes);
            List<EOCSPResponse> ocspsInTs = AttributeUtil.getOCSPResponses(tsRevAttributes);

            certsInTs.removeAll(certChain);
            crlsInTs.removeAll(crls);
            ocspsInTs.removeAll(ocsps);

            certChain.addAll(certsInTs);
            crls.addAll(crlsInTs);
            ocsps.addAll(ocspsInTs);
        }

        certChain = PAdESUtil.removeDuplicates(certChain);
        crls = PAdESUtil.removeDuplicates(crls);
        ocsps = PAdESUtil.removeDuplicates(ocsps);

        String signatureDigest = getSignatureDigest(signature);

        COSDictionary vriDict = createVriDictionary(signatureDigest, certChain, crls, ocsps);

        DocSecurityStore dss = new DocSecurityStore(dssBase);

        dss.updateCertificates(certChain);
        dss.updateCrls(crls);
        dss.updateOCSPs(ocsps);

        dss.updateVRIRecords(vriDict);

        return dss.getDss();
    }
}
