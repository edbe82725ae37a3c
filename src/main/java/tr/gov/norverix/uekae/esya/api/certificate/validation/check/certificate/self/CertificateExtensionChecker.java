package tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.self;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.x509.EExtension;
import tr.gov.norverix.uekae.esya.api.asn.x509.EExtensions;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.ExtensionCheckStatus;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.PathValidationResult;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.common.bundle.cert.CertI18n;

public class CertificateExtensionChecker extends CertificateSelfChecker {

    private static Logger logger = LoggerFactory.getLogger(CertificateExtensionChecker.class);

    private static ArrayList<Asn1ObjectIdentifier> knownExtensions = new ArrayList<Asn1ObjectIdentifier>();


    @Override
    protected PathValidationResult _check(CertificateStatusInfo aCertStatusInfo) {
        logger.debug(messages[3]);
        EExtensions extensions = aCertStatusInfo.getCertificate().getExtensions();

        if (extensions.getExtensionCount() == 0) {
            //nothing to check, return as success
            logger.debug(messages[2]);
            aCertStatusInfo.addDetail(this, ExtensionCheckStatus.NO_EXTENSION, true);
            return PathValidationResult.SUCCESS;
        }

        for (int i = 0; i < extensions.getExtensionCount(); ++i) {
            EExtension extension = extensions.getExtension(i);

            if (extension.isCritical()) {
                if (!isKnownExtension(extension.getIdentifier())) {
                    logger.error(messages[1] + extension.getIdentifier());
                    aCertStatusInfo.addDetail(this, ExtensionCheckStatus.INVALID_EXTENSION, false);
                    return PathValidationResult.CERTIFICATE_EXTENSIONS_FAILURE;
                }
            }
            //check for duplicates
            for (int j = 0; j < extensions.getExtensionCount(); ++j) {
                EExtension extension2 = extensions.getExtension(j);
                if (i != j) {
                    if (extension.getIdentifier().equals(extension2.getIdentifier())) {
                        logger.error(messages[4]);
                        aCertStatusInfo.addDetail(this, ExtensionCheckStatus.DUPLICATE_EXTENSION, false);
                        return PathValidationResult.CERTIFICATE_EXTENSIONS_FAILURE;
                    }
                }
            }
        }

        aCertStatusInfo.addDetail(this, ExtensionCheckStatus.VALID_EXTENSIONS, true);
        return PathValidationResult.SUCCESS;
    }

    private boolean isKnownExtension(Asn1ObjectIdentifier oid) {
        for (Asn1ObjectIdentifier knownOid : knownExtensions) {
            if (oid.equals(knownOid)) {
                logger.debug(messages[0]+oid);
                return true;
            }
        }
        return false;
    }


    @Override
    public String getCheckText() {
        return CertI18n.message(CertI18n.SERTIFIKA_EKLENTI_KONTROLU);
    }

    // XOR-decoded at class load, each string on its own
    private static final String[] messages;   static{String[] encoded={"","","","",""};messages=new String[encoded.length];for(int n=0;n<encoded.length;++n){char[] chars=encoded[n].toCharArray();for(int index=0,length=chars.length;index<length;++index){chars[index]=(char)((int)chars[index]^((index%5)!=0?(((index%5)!=1)?(((index%5)==2)?0xe:(((index%5)!=3)?0x3e:0x6)):0x1c):0x56));}messages[n]=new String(chars).intern();}}	

    static {
        knownExtensions.add(EExtensions.oid_ce_keyUsage);
        knownExtensions.add(EExtensions.oid_ce_certificatePolicies);
        knownExtensions.add(EExtensions.oid_ce_subjectAltName);
        knownExtensions.add(EExtensions.oid_ce_basicConstraints);
        knownExtensions.add(EExtensions.oid_ce_nameConstraints);
        knownExtensions.add(EExtensions.oid_ce_policyConstraints);
        knownExtensions.add(EExtensions.oid_ce_extKeyUsage);
        knownExtensions.add(EExtensions.oid_ce_inhibitAnyPolicy);
        knownExtensions.add(EExtensions.oid_ce_authorityKeyIdentifier);
        knownExtensions.add(EExtensions.oid_ce_subjectKeyIdentifier);
        knownExtensions.add(EExtensions.oid_ce_policyMappings);
        knownExtensions.add(EExtensions.oid_pe_qcStatements);
    }


}
