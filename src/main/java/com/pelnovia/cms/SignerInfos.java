package com.pelnovia.cms;

import com.pelnovia.asn1.SetOf;

/**
 * <pre>
 * SignerInfos ::= SET OF SignerInfo
 * </pre>
 */
public class SignerInfos extends SetOf {

    public SignerInfos() {
        this("default_SignerInfos");
    }

    public SignerInfos(String name) {
        super(name, SignerInfo.class);
    }
}
