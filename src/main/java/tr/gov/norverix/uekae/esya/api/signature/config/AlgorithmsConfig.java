package tr.gov.norverix.uekae.esya.api.signature.config;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;

public class AlgorithmsConfig {

    private final Element e;

    AlgorithmsConfig(Element aElement) {
        e = aElement;
    }

    /** OCSP istegindeki ozet algoritmasi; verilmemisse null. */
    public DigestAlg getDigestAlgForOCSP() {
        String name = Config.value(e, "digest-alg-for-ocsp");
        return name == null ? null : DigestAlg.fromName(name);
    }
}
