package tr.gov.norverix.uekae.esya.api.pades.pdfbox;

import java.util.List;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.pades.pdfbox.util.PDFBoxUtil;

/** Belge guvenlik deposu (/DSS): Certs, CRLs, OCSPs dizileri ve imza basina /VRI kayitlari. */
public class DocSecurityStore {

    static final COSName VRI = COSName.getPDFName("VRI");

    private final COSDictionary dss;

    public DocSecurityStore(COSDictionary aDss) {
        dss = aDss;
    }

    public COSDictionary getDss() {
        return dss;
    }

    public void updateCertificates(List<ECertificate> aCerts) {
        update("Certs", aCerts);
    }

    public void updateCrls(List<ECRL> aCrls) {
        update("CRLs", aCrls);
    }

    public void updateOCSPs(List<EOCSPResponse> aOcsps) {
        update("OCSPs", aOcsps);
    }

    public void updateVRIRecords(COSDictionary aVri) {
        COSDictionary vri = (COSDictionary) dss.getDictionaryObject(VRI);
        if (vri == null) {
            vri = new COSDictionary();
            dss.setItem(VRI, vri);
        }
        vri.addAll(aVri);
    }

    private void update(String aName, List<? extends BaseASNWrapper> aValues) {
        if (aValues.isEmpty())
            return;
        COSArray array = (COSArray) dss.getDictionaryObject(aName);
        if (array == null)
            dss.setItem(aName, PDFBoxUtil.createCOSArray(aValues));
        else
            array.addAll(PDFBoxUtil.createCOSArray(aValues));
    }
}
