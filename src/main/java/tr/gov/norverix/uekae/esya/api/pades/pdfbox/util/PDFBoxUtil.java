package tr.gov.norverix.uekae.esya.api.pades.pdfbox.util;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.signature.SignatureRuntimeException;

public class PDFBoxUtil {

    /** Her ogenin DER kodlamasini bir akis olarak tutan dizi. */
    public static COSArray createCOSArray(List<? extends BaseASNWrapper> aValues) {
        COSArray array = new COSArray();
        for (BaseASNWrapper value : aValues) {
            COSStream stream = new COSStream();
            try (OutputStream out = stream.createOutputStream()) {
                out.write(value.getEncoded());
            } catch (IOException e) {
                throw new SignatureRuntimeException("PDF akisi yazilamadi", e);
            }
            array.add(stream);
        }
        return array;
    }
}
