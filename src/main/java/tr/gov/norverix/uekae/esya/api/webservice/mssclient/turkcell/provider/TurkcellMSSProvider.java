/*
 * Supplies the request objects for profile, status and signature transactions, each built from the
 * same MSSParams. Only the profile requester runs a license check for the mobile signature product
 * before building its request. The signature request runs its own check in its constructor. A
 * license failure becomes an unchecked ESYARuntimeException whose message is errorPrefix followed
 * by the license error's text. The prefix is decoded once, at class load, by the private decode
 * helper.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.provider;

import org.etsi.uri.TS102204.v1_1_2.MessageAbstractType;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.ESYARuntimeException;
import tr.gov.norverix.uekae.esya.api.common.lcns.LE;
import tr.gov.norverix.uekae.esya.api.common.lcns.LV;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.provider.IMSSProvider;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.profile.IProfileRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature.ISignatureRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.status.IStatusRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.profile.TurkcellProfileRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.signature.TurkcellSignatureRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.turkcell.status.TurkcellStatusRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.MSSParams;

public class TurkcellMSSProvider implements IMSSProvider
{
    /**
     * Prefix for the license-failure message, assigned once in the static block below.
     */
    private static final String errorPrefix;

    static {
        errorPrefix = decode("");
    }

    // Strings are stored XOR-ed with a repeating five-value key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            // The key cycles with the position modulo 5, so positions 0, 5 and 10 use 123 and
            // position 7 uses 19; applying the routine twice returns the input.
            switch (index % 5) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 90;
                    break;
                case 2:
                    key = 19;
                    break;
                case 3:
                    key = 22;
                    break;
                default:
                    key = 96;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        // Interning returns the pooled instance, so equal decoded strings share one object.
        return new String(chars).intern();
    }
    
    @Override
    public IProfileRequest getProfileRequester(final MSSParams aParams) throws ESYAException {
        int count = launchCount;
        try {
            // The declared ESYAException is not used for license failures: LE is caught and
            // rethrown unchecked, so callers must catch ESYARuntimeException to see it.
            LV.getInstance().checkLD(LV.Urunler.MOBILIMZA);
        } catch (LE le) {
            throw new ESYARuntimeException(errorPrefix + le.getMessage());
        }
        TurkcellProfileRequest request = new TurkcellProfileRequest(aParams);
        if (count != 0) {
            MessageAbstractType.h = !MessageAbstractType.h;
        }
        return request;
    }

    @Override
    public IStatusRequest getStatusRequester(MSSParams aParams) throws ESYAException {
        // Built directly from the params, without the license check done in getProfileRequester.
        return new TurkcellStatusRequest(aParams);
    }

    @Override
    public ISignatureRequest getSignatureRequester(MSSParams aParams) throws ESYAException {
        return new TurkcellSignatureRequest(aParams);
    }

    /**
     * Public static counter read at the start of getProfileRequester, so every provider instance
     * sees the same value.
     */
    public static int launchCount = 0;
}
