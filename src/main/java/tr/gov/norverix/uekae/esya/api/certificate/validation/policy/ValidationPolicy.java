package tr.gov.norverix.uekae.esya.api.certificate.validation.policy;

import java.util.ArrayList;
import java.util.List;

/**
 * Politika dosyasindan okunan bulucu ve kontrolcu tanimlari; her biri sinif adi ve parametreleriyle.
 * Gruplar: trusted, certificate, cross, crl, deltacrl, ocsp (bulucular); self, revocation, ocspcheck (kontrolcular).
 */
public class ValidationPolicy {

    public static class PolicyClassInfo {
        final String mClassName;
        final Parameters mParameters;

        public PolicyClassInfo(String aClassName, Parameters aParameters) {
            mClassName = aClassName;
            mParameters = aParameters;
        }

        public String getClassName() {
            return mClassName;
        }

        public Parameters getParameters() {
            return mParameters;
        }
    }

    private final java.util.Map<String, List<PolicyClassInfo>> mGroups = new java.util.HashMap<>();

    public void add(String aGroup, PolicyClassInfo aInfo) {
        mGroups.computeIfAbsent(aGroup, k -> new ArrayList<>()).add(aInfo);
    }

    public List<PolicyClassInfo> get(String aGroup) {
        return mGroups.getOrDefault(aGroup, new ArrayList<>());
    }
}
