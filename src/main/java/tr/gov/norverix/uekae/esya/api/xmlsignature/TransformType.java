package tr.gov.norverix.uekae.esya.api.xmlsignature;

import javax.xml.crypto.dsig.Transform;

public enum TransformType {
    ENVELOPED(Transform.ENVELOPED),
    XPATH(Transform.XPATH);

    private final String mUrl;

    TransformType(String aUrl) {
        mUrl = aUrl;
    }

    public String getUrl() {
        return mUrl;
    }
}
