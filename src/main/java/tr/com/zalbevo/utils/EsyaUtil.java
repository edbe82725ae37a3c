/*
 * Wraps the ESYA e-signature API for one program. The first getInstance call registers the license
 * and reads the smart-card configuration from classpath resources. getCertificates then probes the
 * supported card types in parallel and collects qualified, unexpired signing certificates into the
 * shared certWrappers list. parseDocContents turns an XML list of content elements into
 * DocumentContent objects. validate verifies CMS signed data and then forces results to invalid
 * when a signer used MD5 or SHA-1, or when the given content differs from the embedded content.
 * Policies, validation parameters and the weak-digest list are static caches, built on first use
 * and shared by every call.
 */
package tr.com.zalbevo.utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import tr.com.zalbevo.entity.DocumentContent;
import tr.com.zalbevo.entity.EsyaCertificateWrapper;
import tr.com.zalbevo.entity.SignerModel;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.policy.PolicyReader;
import tr.gov.norverix.uekae.esya.api.certificate.validation.policy.ValidationPolicy;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.EParameters;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.BaseSignedData;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignatureValidationResult;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignedDataValidation;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignedDataValidationResult;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignedData_Status;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.Types;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.ValidationMessage;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.CheckerResult;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.MessageDigestAttrChecker;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.util.Base64;
import tr.gov.norverix.uekae.esya.api.common.util.LicenseUtil;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.smartcard.config.CardTypeConfig;
import tr.gov.norverix.uekae.esya.api.smartcard.config.SmartCardConfigParser;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.BaseSmartCard;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.CardType;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.P11SmartCard;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCard;

/**
 * Holds one shared instance whose license flag, card configuration and certificate list are set up
 * in getInstance; the validation helpers are static and need no instance.
 */
public class EsyaUtil {

    /**
     * Created lazily, only inside getInstance under lockedObject.
     */
    private static EsyaUtil instance = null;
    static final Logger logger = LoggerFactory.getLogger(EsyaUtil.class);

    static Object lockedObject = new Object();

    /**
     * Creation and setup run inside the lock, so concurrent first calls build a single object. If
     * initLicense or the config read throws, the trace is printed and the half-set-up instance is
     * still stored and returned. A license failure skips the later assignments, so
     * cardTypeConfigList and certWrappers stay null.
     */
    public static EsyaUtil getInstance() {
        synchronized (lockedObject) {
            if (instance == null){
                instance = new EsyaUtil();
                try {
                    instance.initLicense();
                    instance.cardTypeConfigList = instance.getSmartCardConfig();
                    instance.certWrappers = new ArrayList<>();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return instance;
        }
    } 

    /**
     * Guards LicenseUtil.setLicenseXml so the license is registered only once for the instance.
     */
    Boolean licenseInitialized = false;
    List<CardTypeConfig> cardTypeConfigList = null;

    /**
     * Works on the static instance rather than this; the two are the same object because
     * getInstance calls it on that instance. Any failure is rethrown wrapped, with the original as
     * cause.
     */
    private void initLicense() throws Exception {
        try {
            if (!instance.licenseInitialized) {
                // lisans dosyasını sisteme tanıt
                LicenseUtil.setLicenseXml(instance.getClass().getResourceAsStream("/tr/com/zalbevo/rest/conf/lisans.xml"));
                instance.licenseInitialized = true;
            }
        } catch (Exception exception) {
            throw new Exception("Lisans dosyası hatası.", exception);
        }
    }

    /**
     * Parses the bundled smart-card XML on every call. It runs once at setup and again at the
     * start of each slot scan.
     */
    private List<CardTypeConfig> getSmartCardConfig() throws Exception {
        try {
            InputStream inputStream = instance.getClass().getResourceAsStream("/tr/com/zalbevo/rest/conf/smartcard-config.xml");
            List<CardTypeConfig> cards = new SmartCardConfigParser().readConfig(inputStream);
            return cards;

        } catch (Exception exception) {
            throw new Exception("Akıllı kart konfigürasyon dosya hatası.", exception);
        }
    }

    static ValidationPolicy validationPolicy = null;
    /**
     * Reads policy.xml from the rest/conf package on the first call and keeps the result in a
     * static field, so later calls return that same object. It is a different resource from the
     * root-level policy that validate uses.
     */
    public static ValidationPolicy getValidationPolicy() throws Exception {
        if (validationPolicy == null) {
            validationPolicy = PolicyReader.readValidationPolicy(EsyaUtil.class.getResourceAsStream("/tr/com/zalbevo/rest/conf/policy.xml"));
        }
        return validationPolicy;
    }

    /**
     * Replaced by a fresh list at the start of each getCertificates call and again when that call
     * fails.
     */
    public List<EsyaCertificateWrapper> certWrappers = null;

    /**
     * A failure leaves callers with an empty list rather than a partly filled one, because the
     * list is replaced again before rethrowing. Smart-card errors reach the caller wrapped under a
     * single message.
     */
    public List<EsyaCertificateWrapper> getCertificates() throws Exception {
        try {

            // var olan listeyi sıfırla
            getInstance().certWrappers = new ArrayList<EsyaCertificateWrapper>();

            try {
                // Fills the list in place; the caller gets the same list object that is returned
                // below.
                getSmartCardSlotList(getInstance().certWrappers);
            } catch (Exception smartCardException) {
                throw new Exception("Akıllı karta erişilemiyor.", smartCardException);
            }
            return instance.certWrappers;

        } catch (Exception swException) {
            // var olan listeyi sıfırla.
            getInstance().certWrappers = new ArrayList<EsyaCertificateWrapper>();
            throw swException;
        }
    }

    /**
     * Builds one task per supported card type and runs them all with a shared 4-second limit.
     * Certificates from finished tasks are appended to the given list. A task that times out,
     * throws, or returns null adds nothing, because the per-future catch swallows the error.
     */
    public void getSmartCardSlotList(List<EsyaCertificateWrapper> certWrappers) throws Exception{

        try {
            ExecutorService executor = Executors.newCachedThreadPool();
            List<Callable<List<EsyaCertificateWrapper>>> allCallables = new ArrayList<Callable<List<EsyaCertificateWrapper>>>();

            // kartların özelliklerini tekrar oluşturalım
            CardType.applyCardTypeConfig(getSmartCardConfig());

            // The loop variable is final per iteration, so each anonymous task captures its own
            // card type.
            for (CardType cyteTypeTemp : CardType.getCardTypes()) {

            	// Only the card types listed here get a task; every other configured type is
            	// skipped.
            	if (CardType.ALADDIN == cyteTypeTemp || 
            		CardType.ALADDIN == cyteTypeTemp || 
            		CardType.AKIS == cyteTypeTemp || 
            		CardType.TKART == cyteTypeTemp || 
            		CardType.GEMPLUS == cyteTypeTemp || 
            		CardType.AKIS_KK == cyteTypeTemp || 
            		CardType.SAFESIGN == cyteTypeTemp) {
            	 
            		
            		Callable<List<EsyaCertificateWrapper>> callTemp = new Callable<List<EsyaCertificateWrapper>>() {
    		    		@Override
    		    		public List<EsyaCertificateWrapper> call() throws Exception {

    		    			CardType crtCard = cyteTypeTemp;
    		    			// Used only to list slots; each slot then gets its own P11SmartCard
    		    			// below.
    		    			SmartCard tempQW = new SmartCard(crtCard);
    		    			List<EsyaCertificateWrapper> certTemp = new ArrayList<EsyaCertificateWrapper>();

    	                    long[] slots = tempQW.getSlotList();
    	                    // When the type has no slots, the task returns null instead of an
    	                    // empty list.
    	                    if (slots.length > 0) {
    	                    	for (long slotId : slots) {

    	    	                    // A new card object per slot keeps a failed session on one
    	    	                    // slot from touching the next one.
    	    	                    BaseSmartCard base = new P11SmartCard(crtCard);
    	    	                    try {
    	    	                        base.openSession(slotId);

    	    	                        List<byte[]> certs = base.getSignatureCertificates();
    	    	                        for (byte[] bs : certs) {
    	    	                            ECertificate cert = new ECertificate(bs);

    	    	                            // Keeps a certificate only if it is qualified and its
    	    	                            // notAfter is later than now. For example, one that
    	    	                            // expired yesterday is dropped.
    	    	                            if (cert.isQualifiedCertificate()) {
    	    	                                if (cert.getNotAfter().getTime().after(Calendar.getInstance().getTime())) {
    	    	                                	// The wrapper keeps the card object and slot id
    	    	                                	// together with the certificate.
    	    	                                	certTemp.add(new EsyaCertificateWrapper(cert, base, slotId));
    	    	                                }
    	    	                            }
    	    	                        }

    	    	                        base.closeSession();
    	    	                        base = null;
    	    	                    } catch (Exception e) {
    	    	                        // After an error the slot session is closed on the card
    	    	                        // object that opened it, and close errors are swallowed.
    	    	                        // Certificates already added from that slot stay in the
    	    	                        // list.
    	    	                        try {
    	    	                            base.closeSession();
    	    	                        } catch (Exception ee) { }

    	    	                        base = null;
    	    	                    }
    	    	                }
        	                    return certTemp;
    	                    } else {
    	                    	return null;
    	                    }
    		            }
    		        };

    	            allCallables.add(callTemp);
                }
            }
            
            // invokeAll blocks until every task finishes or 4 seconds pass, and cancels any
            // unfinished task. The futures come back in the same order as allCallables.
            List<Future<List<EsyaCertificateWrapper>>> resultSlots = executor.invokeAll(allCallables, 4, TimeUnit.SECONDS);
            for (Future<List<EsyaCertificateWrapper>> future : resultSlots) {
            	try {
            		// Throws for cancelled or failed tasks; the empty catch below skips them.
            		List<EsyaCertificateWrapper> tempCertW = future.get();
            		for (EsyaCertificateWrapper certificateWrapper : tempCertW) {
                        certWrappers.add(certificateWrapper);
                    }
            	} catch (Exception eee) {}
            	
    		}
            
            // shutdown stops new submissions, and shutdownNow then interrupts any task that is
            // still running. A new pool is created on each call.
            executor.shutdown();
            executor.shutdownNow();
    	} catch (InterruptedException e1) {
    		// Restores the interrupt flag before rethrowing, so code further up can still see the
    		// interruption.
    		Thread.currentThread().interrupt();
    		throw e1;
    	}
   }


    /**
     * Expects a root element holding content elements. Each child element carries its data in a
     * value attribute; binary fields are Base64. Child names are matched without regard to case,
     * and a later duplicate overwrites an earlier one. For example, a content with contentkey
     * value 5, contenttopic value A and a signcontent yields one DocumentContent with key 5. A
     * child element with no value attribute throws NullPointerException.
     */
    public List<DocumentContent> parseDocContents(String contents) throws ParserConfigurationException, IOException, SAXException {

        String ContentsNodeName = "contents";
        String ContentNodeName = "content";
        String ContentKeyNodeName = "contentkey";
        String ContentTopicNodeName = "contenttopic";
        String ParaphContentNodeName = "paraphcontent";
        String ParaphedDataNodeName = "parapheddata";
        String SignContentNodeName = "signcontent";
        String SignedDataNodeName = "signeddata";

        List<DocumentContent> docContents = new ArrayList<>();
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // dış varlık (XXE) saldırılarına karşı DOCTYPE tanımlarını reddet
        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder db = dbf.newDocumentBuilder();
        ByteArrayInputStream bis = new ByteArrayInputStream(contents.getBytes("UTF-8"));
        Document doc = db.parse(bis);
        // Merges adjacent text nodes before the tree is walked.
        doc.getDocumentElement().normalize();

        // getElementsByTagName matches descendants at any depth with the exact lowercase name
        // content. The contents name above is never used for lookup.
        NodeList contentNodeList = doc.getDocumentElement().getElementsByTagName(ContentNodeName);
        for (int i = 0; i < contentNodeList.getLength(); i++) {
            Node contentNode = contentNodeList.item(i);

            // 0 stands for a missing key, so a content whose real key is 0 is dropped by the check
            // below.
            int contentKey = 0;
            String contentTopic = null;
            byte[] paraphContent = null;
            byte[] paraphedData = null;
            byte[] signContent  = null;
            byte[] signedData   = null;

            // Only direct children are read; whitespace text nodes are skipped by the element-type
            // test.
            for (int j = 0; j < contentNode.getChildNodes().getLength(); j++) {
                Node node = contentNode.getChildNodes().item(j);
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    String nodeName = node.getNodeName();
                    String nodeValue = node.getAttributes().getNamedItem("value").getTextContent();

                    if (nodeName.equalsIgnoreCase(ContentKeyNodeName)) {
                        // A value that is not numeric throws NumberFormatException and aborts the
                        // whole parse.
                        contentKey = Integer.parseInt(nodeValue);
                    }
                    else if (nodeName.equalsIgnoreCase(ContentTopicNodeName)) {
                        contentTopic = nodeValue;
                    }
                    else if (nodeName.equalsIgnoreCase(ParaphContentNodeName)) {
                        paraphContent = nodeValue != null ? Base64.decode(nodeValue) : null;
                    }
                    else if (nodeName.equalsIgnoreCase(ParaphedDataNodeName)) {
                        paraphedData = nodeValue != null ? Base64.decode(nodeValue) : null;
                    }
                    else if (nodeName.equalsIgnoreCase(SignContentNodeName)) {
                        signContent = nodeValue != null ? Base64.decode(nodeValue) : null;
                    }
                    else if (nodeName.equalsIgnoreCase(SignedDataNodeName)) {
                        signedData = nodeValue != null ? Base64.decode(nodeValue) : null;
                    }
                }
            }

            // Boş olmaması zorunlu alanlar
            if (contentKey != 0 && contentTopic != null && (paraphContent != null || signContent != null)) {
                DocumentContent docContent = new DocumentContent(contentKey, contentTopic, paraphContent, paraphedData, signContent, signedData);
                docContents.add(docContent);
            }
        }

        return docContents;
    }

    /**
     * The argument is the Base64 of an algorithm name, compared without regard to case. For
     * example, U0hBNTEy decodes to SHA512 and gives SHA512. A null or any other name falls back to
     * SHA256. The decoded bytes become a String with the platform default charset.
     */
    public static DigestAlg getAlgFromServisParam(String alg) {
        if (alg != null && new String(Base64.decode(alg)).equalsIgnoreCase("SHA256")) {
            return DigestAlg.SHA256;
        } else if (alg != null && new String(Base64.decode(alg)).equalsIgnoreCase("SHA512")) {
            return DigestAlg.SHA512;
        } else {
            return DigestAlg.SHA256;
        }
    }

    /**
     * Runs on a new thread, so the call returns at once, and failures are only logged. On Windows
     * it runs four cmd commands in order: certutil adds a .crt from the bin folder under user.dir
     * to the Root store, sc.exe sets a service to start automatically, and CheckNetIsolation adds
     * loopback exemptions for two app containers. On Mac it copies a certificate from the given
     * keystore into the Apple keychain. Any other OS does nothing.
     */
    public void addRootCert(final KeyStore ksZalbevo) {
        // işletim sistemine kök sertifikayı ekle
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (OSValidator.isWindows()) {
                    try {
                        
                        // The path is wrapped in quotes so that a user.dir containing spaces stays
                        // one argument to certutil.
                        String certPath = "\"" + System.getProperty("user.dir") + "\\bin\\turksat.crt\"";
                        logger.error(certPath);

                        ProcessBuilder builder = new ProcessBuilder(
                                "cmd.exe", "/c", "certutil -addstore \"Root\" " + certPath);
                        // Merges stderr into stdout so the single reader below drains both
                        // streams.
                        builder.redirectErrorStream(true);
                        Process process = builder.start();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                        String line;
                        // The output is read to the end before waitFor, so the child cannot block
                        // on a full output pipe.
                        while ((line = reader.readLine()) != null) {
                            logger.debug("CERTUTIL : " + line);
                        }

                        process.waitFor();
                        
                        
                        // Windows servis ayarlarını otomatik duruma ayarlıyoruz.    ZalbevoImza servis ismi
                    	ProcessBuilder builderAutoStart = new ProcessBuilder(
                    			"cmd.exe", "/c", "sc.exe config ZalbevoImza start= auto");
                        
                        // This builder does not redirect stderr; only stdout is read and logged.
                        Process processAutoStart= builderAutoStart.start();
                        reader = new BufferedReader(new InputStreamReader(processAutoStart.getInputStream()));
                        while ((line = reader.readLine()) != null) {
                            logger.debug("Auto Start : " + line);
                        }

                        processAutoStart.waitFor();
                        
                        ProcessBuilder builderEge = new ProcessBuilder(
                                "cmd.exe", "/c", "checknetisolation loopbackexempt -a -p=S-1-15-2-3624051433-2125758914-1423191267-1740899205-1073925389-3782572162-737981194");
               
                        
                        Process processEdge = builderEge.start();
                        reader = new BufferedReader(new InputStreamReader(processEdge.getInputStream()));
                        while ((line = reader.readLine()) != null) {
                            logger.debug("Edge : " + line);
                        }

                        processEdge.waitFor();
                        

                        
                        ProcessBuilder builderEge1 = new ProcessBuilder(
                                "cmd.exe", "/c", "CheckNetIsolation LoopbackExempt -a -n=Microsoft.MicrosoftEdge_8wekyb3d8bbwe");

                        Process processEdge1 = builderEge1.start();
                        reader = new BufferedReader(new InputStreamReader(processEdge1.getInputStream()));
                        while ((line = reader.readLine()) != null) {
                            logger.debug("Edge1 : " + line);
                        }

                        processEdge1.waitFor();
                        
                    } catch (Exception ex) {
                    	logger.error("addRootCert WIN :", ex);
                        ex.printStackTrace();
                    }
                } else if (OSValidator.isMac()) {
                    try {
                        // Reads the certificate from the given keystore under the same alias that
                        // is used in the keychain below.
                        X509Certificate certificate = (X509Certificate)ksZalbevo.getCertificate("te-57d457f6-3e01-4a3f-a514-a3fdfa0e9eca");
                        KeyStore root = KeyStore.getInstance("KeychainStore", "Apple");
                        // A null stream loads the keychain store without any input.
                        root.load(null);
                        // Writes only when the alias is absent, so repeated calls leave an
                        // existing entry unchanged.
                        if (root.getCertificate("te-57d457f6-3e01-4a3f-a514-a3fdfa0e9eca") == null) {
                            root.setCertificateEntry("te-57d457f6-3e01-4a3f-a514-a3fdfa0e9eca", certificate);
                            // Persists the new entry to the keychain; null arguments are passed
                            // because nothing is written to a stream.
                            root.store(null,null);
                        }
                    } catch (Exception ex) {
                    	logger.error("addRootCert MAC :", ex);
                    }
                }
            }
        };

        Thread th = new Thread(r);
        th.start();
    }
    
    private static ValidationPolicy validationPolicyImza = null;
    /**
     * Reads the root-level /policy.xml once and caches it; only getValidationParams uses it.
     */
    private static ValidationPolicy getValidationPolicyImza() throws Exception{
        if (validationPolicyImza == null) {
        	validationPolicyImza = PolicyReader.readValidationPolicy(EsyaUtil.class.getResourceAsStream("/policy.xml"));
        }

        return validationPolicyImza;
    }

    private static Hashtable<String, Object> validationParams = null;
    /**
     * Synchronized so the table is built once and then shared by every validate call. It holds the
     * certificate validation policy and turns on both the ignore-grace and the
     * force-strict-reference options.
     */
    private static synchronized Hashtable<String, Object> getValidationParams() throws Exception {
        if (validationParams == null) {
	        validationParams = new Hashtable<String, Object>();
	        // İmza sertifikasının doğrulanmasında kullanılacak politika
	        validationParams.put(EParameters.P_CERT_VALIDATION_POLICY, getValidationPolicyImza());
	
	        validationParams.put(EParameters.P_IGNORE_GRACE, true);
	
	        validationParams.put(EParameters.P_FORCE_STRICT_REFERENCE_USE, true);
        }
        return validationParams;
    }

    private static List<DigestAlg> invalidDigestAlgs = null;
    /**
     * Built once from the names MD5 and SHA-1. A signer whose digest algorithm is in this list is
     * forced to invalid by validateDigestAlg.
     */
    private static synchronized List<DigestAlg> getInvalidDigestAlgs() throws Exception {
        if (invalidDigestAlgs == null) {
	        invalidDigestAlgs = new ArrayList<DigestAlg>();
	        String[] algNames = "MD5,SHA-1".split(",");
	        for(String algName: algNames) {
	            invalidDigestAlgs.add(DigestAlg.fromName(algName));
	        }
        }
        return invalidDigestAlgs;
    }

    //******************************************** Ek İmza Algoritması Kontrolü  *****************************************/

    private static SignedDataValidationResult validateDigestAlg(SignedDataValidationResult sdvr, SignatureValidationResult svr, Signer signer) throws Exception {

        // When the signer digest is weak, the signature is marked invalid and the whole signed
        // data becomes NOT_ALL_VALID. The message-digest checker result gets its messages
        // replaced, and a nested unsuccessful result naming the algorithm is attached. The same
        // sdvr object is changed in place and returned.
        if (getInvalidDigestAlgs().contains(DigestAlg.fromAlgorithmIdentifier(signer.getSignerInfo().getDigestAlgorithm()))) {

            svr.setDescription("Imza Dogrulanamadi");
            svr.setSignatureStatus(Types.Signature_Status.INVALID);
            sdvr.setSDStatus(SignedData_Status.NOT_ALL_VALID);

            // The labeled break stops at the first message-digest checker, so only that one is
            // rewritten.
            two: for (CheckerResult cr : svr.getCheckerResults()) {
                if (cr.getCheckerClass().equals(MessageDigestAttrChecker.class)) {

                    cr.getMessages().clear();
                    cr.setResultStatus(Types.CheckerResult_Status.UNSUCCESS);
                    cr.addMessage(new ValidationMessage("İçerik Özeti Özelliği Kontrolcüsü Başarısız."));

                    CheckerResult counterCr = new CheckerResult();
                    counterCr.setCheckerName("İçerik Özet Algoritması Kontrolcüsü", MessageDigestAttrChecker.class);
                    counterCr.setResultStatus(Types.CheckerResult_Status.UNSUCCESS);
                    counterCr.addMessage(new ValidationMessage("İçerik Özet Algoritması geçerli değil. Kontrolcü sonucu başarısız."));

                    cr.addCheckerResult(counterCr);

                    break two;
                }
            }
        }

        // Every counter-signer is checked by a recursive call on the same result.
        if (signer.getCounterSigners()!= null && signer.getCounterSigners().size() > 0) {
            List<Signer> counterSignerList = signer.getCounterSigners();
            List<SignatureValidationResult> counterSvrList = svr.getCounterSigValidationResults();
            for (int index = 0; index < counterSignerList.size(); index++) {
                // Pairs each counter-signer with the result at the same index, so it relies on
                // both lists having the same order and length.
                sdvr = validateDigestAlg(sdvr, counterSvrList.get(index), counterSignerList.get(index));
            }
        }

        return sdvr;
    }

    /**
     * Marks the given signature invalid and replaces the message-digest checker messages with a
     * digest-mismatch text. It then recurses into counter-signature results; the loop returns on
     * its first pass, so at each level only the first counter-signature result is updated.
     */
    private static SignedDataValidationResult updateValidateResult(SignedDataValidationResult sdvr, SignatureValidationResult svr) throws Exception {

            svr.setDescription("Imza Dogrulanamadi");
            svr.setSignatureStatus(Types.Signature_Status.INVALID);
            sdvr.setSDStatus(SignedData_Status.NOT_ALL_VALID);

            two: for (CheckerResult cr : svr.getCheckerResults()) {
            	if (cr.getCheckerClass().equals(MessageDigestAttrChecker.class)) {

                    cr.getMessages().clear();
                    cr.setResultStatus(Types.CheckerResult_Status.UNSUCCESS);
                    cr.addMessage(new ValidationMessage("İçerik özeti özelliğindeki değer hesaplanan değerle aynı değil. Kontrolcü sonucu başarısız."));

                    break two;
                }
            }

        if (svr.getCounterSigValidationResults()!= null && svr.getCounterSigValidationResults().size() > 0) {
            for (SignatureValidationResult counterSvr : svr.getCounterSigValidationResults()) {
                return updateValidateResult(sdvr, counterSvr);
            }
        }

        return sdvr;
    }


    /*----------------------------------Main Doğrulama Methodu-----------------------------------------------------------*/


    public static SignedDataValidationResult validate(byte[] content, byte[] signedContent) throws Exception {
        // The same cached table is passed to every verify call.
        Hashtable<String, Object> params = getValidationParams();

        SignedDataValidation sdv = new SignedDataValidation();
        SignedDataValidationResult sdvr = sdv.verify(signedContent, params);

        BaseSignedData bsd = new BaseSignedData(signedContent);
        List<Signer> signerList = bsd.getSignerList();
        List<SignatureValidationResult> svrList = sdvr.getSDValidationResults();
        // Pairs each top-level signer with the verify result at the same index; counter-signers
        // are reached through the recursion.
        for (int index = 0; index < signerList.size(); index++) {
            sdvr = validateDigestAlg(sdvr, svrList.get(index), signerList.get(index));
        }

        // verilen içerik imzalı verideki içerikle eşleşmezse doğrulama sonucu geçersiz olarak güncellenir
        byte[] signContent = bsd.getSignedData().getEncapsulatedContentInfo().getContent();

        // Arrays.equals treats two nulls as equal and any byte difference as unequal. For example,
        // content that differs from the embedded bytes in a single byte marks every top-level
        // result invalid.
        if (!Arrays.equals(content, signContent)) {
            for (SignatureValidationResult svr : sdvr.getSDValidationResults()) {
                sdvr = updateValidateResult(sdvr, svr);
            }
        }

        return sdvr;
    }

    /**
     * Returns the same embedded bytes that validate compares against the caller's content.
     */
    public static byte[] getStockContent(byte[] signedContent) throws Exception {
        BaseSignedData baseSignedData = new BaseSignedData(signedContent);
        return baseSignedData.getSignedData().getEncapsulatedContentInfo().getContent();
    }

    /**
     * Pairs each signer, counter signers included, with its own signer certificate. A signer whose
     * sign time cannot be read gets none because the lookup error is swallowed.
     */
    public static List<SignerModel> getSignerList(byte[] signedContent) throws CMSSignatureException, ESYAException {
        List<SignerModel> signerModelList = new ArrayList<>();
        BaseSignedData baseSignedData = new BaseSignedData(signedContent);
        // Copied into a new list so that appending counter-signers below changes only this local
        // list.
        List<Signer> signerList = new ArrayList<>(baseSignedData.getSignerList());
        // The size is read again on each pass, so appended counter-signers are visited too, in
        // breadth-first order. For example, one signer with two counter-signers yields models in
        // the order signer, first counter, second counter.
        for (int i = 0; i < signerList.size(); i++) {
            Signer signer = signerList.get(i);
            // Counter-signers are queued before the certificate check, so those of a signer with
            // no certificate are still visited.
            signerList.addAll(signer.getCounterSigners());
            ECertificate eCertificate = signer.getSignerCertificate();
            if (eCertificate == null) {
                continue;
            }
            SignerModel signerModel = new SignerModel();
            signerModel.setName(eCertificate.getSubject().getCommonNameAttribute());
            // Tc is filled from the subject serial number attribute of the certificate.
            signerModel.setTc(eCertificate.getSubject().getSerialNumberAttribute());
            try {
                signerModel.setSignTime(signer.getTime());
            } catch (Exception ignored) { }
            // Added even when reading the sign time failed; its sign time then stays unset.
            signerModelList.add(signerModel);
        }
        return signerModelList;
    }

}
