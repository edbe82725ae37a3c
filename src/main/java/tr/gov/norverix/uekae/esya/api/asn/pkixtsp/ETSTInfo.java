package tr.gov.norverix.uekae.esya.api.asn.pkixtsp;

import java.util.Calendar;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.asn.x509.EAlgorithmIdentifier;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.pkixtsp.TSTInfo;

public class ETSTInfo extends BaseASNWrapper<TSTInfo> {

    public ETSTInfo(byte[] aEncoded) throws ESYAException {
        super(aEncoded, new TSTInfo());
    }

    public Calendar getTime() {
        return mObject.genTime.getTime();
    }

    public EAlgorithmIdentifier getHashAlgorithm() {
        return new EAlgorithmIdentifier(mObject.messageImprint.hashAlgorithm);
    }

    public byte[] getHashedMessage() {
        return mObject.messageImprint.hashedMessage.value;
    }
}
