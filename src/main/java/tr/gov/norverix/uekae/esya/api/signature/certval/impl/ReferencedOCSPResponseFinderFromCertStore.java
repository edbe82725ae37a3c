/*
 * Looks up a stored OCSP response in the local certificate store using an OCSPSearchCriteria. find
 * rejects a null criteria, turns it into an OCSPSearchTemplate with createSearchTemplate, and then
 * hands that template to locate. locate opens its own CertStore, runs one listing query, closes
 * the connection and wraps the basic response it gets back. When the criteria carry a digest
 * value, the template holds only the hash and hash type; without one, it holds the responder ID
 * and produced-at time instead.
 */
package tr.gov.norverix.uekae.esya.api.signature.certval.impl;

import com.objsys.asn1j.runtime.Asn1OctetString;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.ocsp.EBasicOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EResponderID;
import tr.gov.norverix.uekae.esya.api.asn.x509.EName;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.ArgErrorException;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStore;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStoreException;
import tr.gov.norverix.uekae.esya.api.infra.certstore.db.cekirdek.yardimci.OzetTipi;
import tr.gov.norverix.uekae.esya.api.infra.certstore.ops.CertStoreOCSPOps;
import tr.gov.norverix.uekae.esya.api.infra.certstore.template.OCSPSearchTemplate;
import tr.gov.norverix.uekae.esya.api.signature.certval.OCSPSearchCriteria;
import tr.gov.norverix.uekae.esya.api.signature.certval.ReferencedOCSPResponseFinder;
import tr.gov.norverix.uekae.esya.asn.ocsp.ResponderID;
import tr.gov.norverix.uekae.esya.asn.util.UtilName;
import tr.gov.norverix.uekae.esya.asn.x509.Name;

public class ReferencedOCSPResponseFinderFromCertStore implements ReferencedOCSPResponseFinder {

    private static final Logger log = LoggerFactory.getLogger(ReferencedOCSPResponseFinderFromCertStore.class);

    public static int counter = 0;

    @Override
    public List<EOCSPResponse> find(OCSPSearchCriteria aCriteria) throws ESYAException {
        // A null criteria fails here with ArgErrorException before any store connection is opened.
        if (aCriteria == null) throw new ArgErrorException(messages[6]);

        OCSPSearchTemplate ost = createSearchTemplate(aCriteria);
        return locate(ost);
    }

    public OCSPSearchTemplate createSearchTemplate(OCSPSearchCriteria aCriteria) {
        OCSPSearchTemplate retTmp = new OCSPSearchTemplate();
        try {
            // The hash is copied even when it is null, but the hash type is set only when a digest
            // algorithm is present.
            retTmp.setHash(aCriteria.getDigestValue());
            if (aCriteria.getDigestAlg() != null)
                retTmp.setHashType(OzetTipi.fromDigestAlg(aCriteria.getDigestAlg()));
        } catch (Exception ex) {
            throw ex;
        }
        // Responder ID and time are added only when there is no digest, so a digest search ignores
        // them even if they are set.
        if (aCriteria.getDigestValue() == null) {
            try {
                // By-key takes priority over by-name when both are set; the key bytes go into a
                // ResponderID as an octet string and its encoding is stored, so the store compares
                // encoded responder IDs.
                if (aCriteria.getOCSPResponderIDByKey() != null) {
                    ResponderID r1 = new ResponderID();
                    r1.set_byKey(new Asn1OctetString(aCriteria.getOCSPResponderIDByKey()));
                    retTmp.setOCSPResponderID(new EResponderID(r1).getEncoded());
                } else if (aCriteria.getOCSPResponderIDByName() != null) {
                    Name n = UtilName.string2Name(aCriteria.getOCSPResponderIDByName(), true);
                    retTmp.setOCSPResponderID(new EResponderID(new EName(n)).getEncoded());
                }
            } catch (Exception ex) {
                // A failure while building the responder ID is only logged; the template is still
                // returned without a responder ID, which widens the search.
                log.error(messages[0], ex);
            }
            try {
                if (aCriteria.getProducedAt() != null)
                    retTmp.setProducedAt(aCriteria.getProducedAt());
            } catch (Exception ex) {
                throw ex;
            }
        }
        return retTmp;
    }

    /**
     * Each call opens and closes its own store connection. It returns null when the store cannot
     * be opened, when the query fails with CertStoreException, or when nothing is found; otherwise
     * it returns a list holding exactly one response.
     */
    public List<EOCSPResponse> locate(OCSPSearchTemplate aSearchTemplate) {
        CertStore cs = null;
        try {
            cs = new CertStore();
        } catch (CertStoreException e) {
            log.error(messages[3], e);
            return null;
        }
        CertStoreOCSPOps ops = new CertStoreOCSPOps(cs);
        List<EOCSPResponse> retList = new ArrayList<EOCSPResponse>();
        EBasicOCSPResponse ocsp = null;
        try {
            // The listing call yields a single EBasicOCSPResponse rather than a list, so at most
            // one result is ever returned.
            ocsp = ops.listOCSPResponses(aSearchTemplate);
        } catch (CertStoreException e) {
            log.error(messages[1], e);
            try {
                cs.closeConnection();
            } catch (CertStoreException e1) {
                log.error(messages[2], e1);
            }
            return null;
        } catch (Throwable t) {
            try {
                cs.closeConnection();
            } catch (CertStoreException e1) {
                log.error(messages[4], e1);
            }
            throw t;
        }
        // On the normal path the connection is closed before the result is wrapped, so the store
        // is never left open after a successful query.
        try {
            cs.closeConnection();
        } catch (CertStoreException e) {
            log.error(messages[5], e);
        }

        if (ocsp == null) {
            return null;
        }
        // The basic response found by the store is wrapped into a full EOCSPResponse for callers.
        retList.add(EOCSPResponse.getEOCSPResponse(ocsp));
        return retList;
    }

    /**
     * Filled once during class initialisation; the log and exception calls above index into it.
     */
    private static final String[] messages;
    static {
        String[] encoded = {"", "", "", "", "", "", ""};
        messages = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++)
            messages[i] = decode(encoded[i]);
    }

    // Reverses the XOR obfuscation applied to the message strings
    private static String decode(String s) {
        // The key cycles every five characters: position 7 gives 7 % 5 = 2 and uses key 115, and
        // position 10 wraps back to key 2.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 2;
                    break;
                case 1:
                    key = 99;
                    break;
                case 2:
                    key = 115;
                    break;
                case 3:
                    key = 89;
                    break;
                default:
                    key = 72;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
