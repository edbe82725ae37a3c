package tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.provider;

import tr.gov.norverix.uekae.esya.api.common.ESYARuntimeException;
import tr.gov.norverix.uekae.esya.api.common.lcns.LE;
import tr.gov.norverix.uekae.esya.api.common.lcns.LV;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.profile.AveaProfileRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.signature.AveaSignatureRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.status.AveaStatusRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.provider.IMSSProvider;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.profile.IProfileRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.signature.ISignatureRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.status.IStatusRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.MSSParams;

/*
 * Avea MSSProvider'i.
 *
 * LAV DEGER: gov.norverix.uekae.esya.api.common.lcns.LV.Urunler.MOBILIMZA
 */
public class AveaMSSProvider implements IMSSProvider {

    private static final String errorPrefix = "".intern();

    @Override
    public IProfileRequest getProfileRequester(MSSParams aParams) {
        try {
            LV.getInstance().checkLD(LV.Urunler.MOBILIMZA);
        } catch (LE e) {
            throw new ESYARuntimeException(errorPrefix + e.getMessage());
        }
        return new AveaProfileRequest(aParams);
    }

    @Override
    public IStatusRequest getStatusRequester(MSSParams aParams) {
        return new AveaStatusRequest(aParams);
    }

    @Override
    public ISignatureRequest getSignatureRequester(MSSParams aParams) {
        return new AveaSignatureRequest(aParams);
    }
}
