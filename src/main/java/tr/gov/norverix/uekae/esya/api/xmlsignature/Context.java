package tr.gov.norverix.uekae.esya.api.xmlsignature;

import org.w3c.dom.Document;

import tr.gov.norverix.uekae.esya.api.xmlsignature.config.Config;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

/**
 * Imzanin olusturuldugu/dogrulandigi baglam: imzanin yer aldigi DOM belgesi ve id sayaci.
 */
public class Context {
    private Document mDocument;
    private int mIdCounter;
    private final Config mConfig = new Config();

    public Config getConfig() {
        return mConfig;
    }

    public Document getDocument() {
        if (mDocument == null)
            mDocument = XmlUtil.newDocument();
        return mDocument;
    }

    public void setDocument(Document aDocument) {
        mDocument = aDocument;
    }

    /** aPrefix ile baslayan, baglamda tekil bir id uretir. */
    public String uret(String aPrefix) {
        return aPrefix + "-" + Integer.toHexString(System.identityHashCode(this)) + "-" + (++mIdCounter);
    }
}
