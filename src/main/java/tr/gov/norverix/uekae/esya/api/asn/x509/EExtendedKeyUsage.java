/*
 * Wraps the value of an X.509 extended key usage extension, a list of key-purpose object
 * identifiers, built either from an already decoded ExtKeyUsageSyntax or from raw integer
 * identifier arcs. hasElement tests whether one purpose is present. toExtension packages the
 * wrapper into an EExtension under the extKeyUsage identifier. toString lists every purpose
 * numbered from 1, naming ten well-known purposes through localized messages and printing any
 * other identifier as is.
 */
package tr.gov.norverix.uekae.esya.api.asn.x509;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.bundle.cert.CertI18n;
import tr.gov.norverix.uekae.esya.asn.x509.ExtKeyUsageSyntax;
import tr.gov.norverix.uekae.esya.asn.x509._ImplicitValues;

public class EExtendedKeyUsage extends BaseASNWrapper<ExtKeyUsageSyntax> implements ExtensionType {

    /**
     * Two fixed strings, restored once at class load, placed before and after each 1-based index
     * in toString.
     */
    private static final String[] labels = new String[]{decode(""), decode("")};

    // Restores an encoded string by XOR with a five-value rolling key
    private static String decode(String aEncoded) {
        char[] chars = aEncoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key cycles by character position: positions 0 to 4 use 39, 4, 15, 66 and 15,
            // then the cycle repeats from position 5. Because XOR undoes itself, the same routine
            // both encodes and restores.
            switch (i % 5) {
                case 0:
                    key = 39;
                    break;
                case 1:
                    key = 4;
                    break;
                case 2:
                    key = 15;
                    break;
                case 3:
                    key = 66;
                    break;
                default:
                    key = 15;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // intern returns the pooled canonical instance of the restored text.
        return new String(chars).intern();
    }

    public EExtendedKeyUsage(ExtKeyUsageSyntax aObject) {
        super(aObject);
    }
    public EExtendedKeyUsage(int keyuse[][])throws ESYAException{
        // mObject stays unset until it is assigned below, so nothing may read it in between.
        super(null);
        // Each row of keyuse holds the arcs of one identifier, e.g. {1,3,6,1,5,5,7,3,1} becomes
        // one purpose; an empty outer array gives a syntax with no purposes.
        Asn1ObjectIdentifier objIds[] = new Asn1ObjectIdentifier[keyuse.length];
        for(int i = 0 ;i < keyuse.length; i++){
            objIds[i] = new Asn1ObjectIdentifier(keyuse[i]);
        }

        mObject = new ExtKeyUsageSyntax(objIds);
    }

    public boolean hasElement(Asn1ObjectIdentifier aObjId){
        // Linear scan using the identifier's equals; an empty element list returns false.
        for(int index =0 ; index < mObject.elements.length; index++){
            if(mObject.elements[index].equals(aObjId))
                return true;
        }
        return false;
    }


    @Override
    public EExtension toExtension(boolean aCritic) throws ESYAException {
        // The EExtension constructor stores this wrapper's DER encoding as the extension's
        // octet-string value.
        return new EExtension(EExtensions.oid_ce_extKeyUsage, aCritic, this);
    }
    
    @Override
    public String toString() {
 
    	StringBuilder sb = new StringBuilder();
    	for (int i = 0; i < mObject.elements.length; i++) {
    		// For the second element this appends labels[0], then "2", then labels[1], followed by
    		// its description and a newline.
    		sb.append(labels[0]).append(i + 1).append(labels[1]);
    		sb.append(describeKeyPurpose(mObject.elements[i])).append("\n");
		}
    	return sb.toString();
    }
    
    
    private String describeKeyPurpose(Asn1ObjectIdentifier aPurposeId) {
    	
    	// Each check builds a fresh identifier from a known arc constant; the first match wins,
    	// and unmatched purposes fall through to the identifier's own text.
    	if (aPurposeId.equals(new Asn1ObjectIdentifier(_ImplicitValues.id_kp_serverAuth))) {
    		return CertI18n.message(CertI18n.EKU_SERVER_AUTHENTICATION);
    	} else if (aPurposeId.equals(new Asn1ObjectIdentifier(_ImplicitValues.id_kp_clientAuth))) {
    		return CertI18n.message(CertI18n.EKU_CLIENT_AUTHENTICATION);
    	} else if (aPurposeId.equals(new Asn1ObjectIdentifier(_ImplicitValues.id_kp_codeSigning))) {
    		return CertI18n.message(CertI18n.EKU_CODE_SIGNING);
    	} else if (aPurposeId.equals(new Asn1ObjectIdentifier(_ImplicitValues.id_kp_emailProtection))) {
    		return CertI18n.message(CertI18n.EKU_EMAIL_PROTECTION);
    	} else if (aPurposeId.equals(new Asn1ObjectIdentifier(_ImplicitValues.id_kp_ipsecEndSystem))) {
    		return CertI18n.message(CertI18n.EKU_IPSEC_END_SYSTEM);
    	} else if (aPurposeId.equals(new Asn1ObjectIdentifier(_ImplicitValues.id_kp_ipsecTunnel))) {
    		return CertI18n.message(CertI18n.EKU_IPSEC_TUNNEL);
    	} else if (aPurposeId.equals(new Asn1ObjectIdentifier(_ImplicitValues.id_kp_ipsecUser))) {
    		return CertI18n.message(CertI18n.EKU_IPSEC_USER);
    	} else if (aPurposeId.equals(new Asn1ObjectIdentifier(_ImplicitValues.id_kp_timeStamping))) {
    		return CertI18n.message(CertI18n.EKU_TIME_STAMPING);
    	} else if (aPurposeId.equals(new Asn1ObjectIdentifier(_ImplicitValues.id_kp_OCSPSigning))) {
    		return CertI18n.message(CertI18n.EKU_OCSP_SIGNING);
    	} else if (aPurposeId.equals(new Asn1ObjectIdentifier(_ImplicitValues.id_kp_dvcs))) {
    		return CertI18n.message(CertI18n.EKU_DVCS);
    	}
    	return aPurposeId.toString();
    }
}
