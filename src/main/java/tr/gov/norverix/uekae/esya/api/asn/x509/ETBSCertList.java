/*
 * Wraps the to-be-signed body of an X.509 CRL: version, signature algorithm, issuer, thisUpdate
 * and nextUpdate times, revoked-certificate entries and CRL extensions. Getters wrap the inner
 * fields in new wrapper objects and return null for the optional fields version, nextUpdate,
 * revokedCertificates and crlExtensions when they are absent. Setters unwrap their arguments into
 * the inner structure, and Calendar values are converted through UtilTime.calendarToTimeFor3280.
 */
package tr.gov.norverix.uekae.esya.api.asn.x509;

import java.util.Calendar;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.util.UtilTime;
import tr.gov.norverix.uekae.esya.asn.x509.TBSCertList;
import tr.gov.norverix.uekae.esya.asn.x509.TBSCertList_revokedCertificates_element;
import tr.gov.norverix.uekae.esya.asn.x509.Version;
import tr.gov.norverix.uekae.esya.asn.x509._SeqOfTBSCertList_revokedCertificates_element;

public class ETBSCertList extends BaseASNWrapper<TBSCertList> {

    public ETBSCertList() {
        super(new TBSCertList());
    }

    public ETBSCertList(TBSCertList aObject) {
        super(aObject);
    }

    /**
     * aSignatureAlg, aIssuer and aExtensions are dereferenced here, so they must be non-null; the
     * revoked-certificate wrappers are unwrapped into the inner sequence type.
     */
    public ETBSCertList(long aVersion, EAlgorithmIdentifier aSignatureAlg, EName aIssuer,
                        Calendar aThisUpdate, Calendar aNextUpdate,
                        ERevokedCertificateElement[] aRevokedCerts, EExtensions aExtensions) {
        super(new TBSCertList(aVersion, aSignatureAlg.getObject(), aIssuer.getObject(),
                UtilTime.calendarToTimeFor3280(aThisUpdate),
                UtilTime.calendarToTimeFor3280(aNextUpdate),
                new _SeqOfTBSCertList_revokedCertificates_element((TBSCertList_revokedCertificates_element[])unwrapArray(aRevokedCerts)),
                aExtensions.getObject()));
    }


    /**
     * Version is optional in the structure, so an absent value gives null instead of a wrapper.
     */
    public EVersion getVersion() {
        if (mObject.version == null)
            return null;
        return new EVersion(mObject.version.value);
    }

    public void setVersion(long aVersion) {
        mObject.version = new Version(aVersion);
    }

    public void setVersion(EVersion aVersion) {
        mObject.version = aVersion.getObject();
    }

    public EAlgorithmIdentifier getSignatureAlgorithm() {
        return new EAlgorithmIdentifier(mObject.signature);
    }

    public void setSignatureAlgorithm(EAlgorithmIdentifier aSignature) {
        mObject.signature = aSignature.getObject();
    }

    public EName getIssuer() {
        return new EName(mObject.issuer);
    }

    public void setIssuer(EName aName) {
        mObject.issuer = aName.getObject();
    }

    /**
     * No null check is made, so the result wraps whatever thisUpdate currently holds.
     */
    public ETime thisUpdate() {
        return new ETime(mObject.thisUpdate);
    }

    public void setThisUpdate(Calendar aThisUpdate) {
        mObject.thisUpdate = UtilTime.calendarToTimeFor3280(aThisUpdate);
    }

    public ETime nextUpdate() {
        if (mObject.nextUpdate == null)
            return null;
        return new ETime(mObject.nextUpdate);
    }

    public void setNextUpdate(Calendar aNextUpdate) {
        if (aNextUpdate == null) {
            mObject.nextUpdate = null;
        }
        mObject.nextUpdate = UtilTime.calendarToTimeFor3280(aNextUpdate);
    }

    /**
     * Returns null when the CRL lists no revoked certificates; otherwise each inner element gets a
     * new ERevokedCertificateElement wrapper.
     */
    public ERevokedCertificateElement[] getRevokedCertificates() {
        if (mObject.revokedCertificates == null)
            return null;
        return wrapArray(mObject.revokedCertificates.elements, ERevokedCertificateElement.class);
    }

    /**
     * Passing null removes the revoked-certificate list; otherwise the unwrapped elements replace
     * the whole list.
     */
    public void setRevokedCertificates(ERevokedCertificateElement[] aElements) {
        if (aElements == null) {
            mObject.revokedCertificates = null;
            return;
        }
        mObject.revokedCertificates = new _SeqOfTBSCertList_revokedCertificates_element((TBSCertList_revokedCertificates_element[])BaseASNWrapper.unwrapArray(aElements));
    }

    public EExtensions getCrlExtensions() {
        if (mObject.crlExtensions == null)
            return null;
        return new EExtensions(mObject.crlExtensions);
    }

    /**
     * Passing null removes the CRL extensions; otherwise the inner Extensions object is stored
     * directly.
     */
    public void setCrlExtensions(EExtensions aExtensions) {
        if (aExtensions == null) {
            mObject.crlExtensions = null;
            return;
        }
        mObject.crlExtensions = aExtensions.getObject();
    }
}
