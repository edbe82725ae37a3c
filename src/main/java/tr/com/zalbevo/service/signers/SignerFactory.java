/*
 * Maps a request method name to a signer: NPADES, NPADESV2 and NXADES get their own signers, and
 * any other name falls back to CadesSigner.
 */
package tr.com.zalbevo.service.signers;

public class SignerFactory {

    public static IServiceSigner getLocalSigner(String method) {

        if (method.equals("NPADES")) {
            return new PdfSigner();
        } else if (method.equals("NPADESV2")) {
            return new PdfSignerV2();
        } else if (method.equals("NXADES")) {
            return new XmlSigner();
        } else {
            return new CadesSigner();
        }
    }

}
