package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.PrintStream;

/**
 * Trust condition for the signing certificates of all signers. It has two elements:
 * - The signerTrustTrees element identifies trust trees for verifying
 * signing certificates of all signers or of CAs issuing them.
 * - The signerRevReq element identifies the revocation requirements for a signer's certificate.
 */
public class SigningCertTrustCondition extends Asn1Type
{
    private static final long serialVersionUID = 55L;
    public	CertificateTrustTrees 	signerTrustTrees;
    public	CertRevReq 				signerRevReq;

    public SigningCertTrustCondition() {
        init();
    }

    public SigningCertTrustCondition (CertificateTrustTrees signerTrustTrees_,
            CertRevReq signerRevReq_)
    {
        signerTrustTrees = signerTrustTrees_;
        signerRevReq = signerRevReq_;
    }

    public void init () {
        signerTrustTrees = null;
        signerRevReq = null;
    }

    @Override
    public void decode (Asn1BerDecodeBuffer buffer, boolean explicit, int lenImplDec)
            throws Asn1Exception, java.io.IOException
    {
        int decodeLength;
        try{
            decodeLength = lenImplDec;
            if (explicit){
                decodeLength = matchTag(buffer, Asn1Tag.SEQUENCE);
            }
        } catch (Asn1Exception ex){
            throw ex;
        }

        this.init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext (buffer, decodeLength);
        IntHolder lenHoldImpDec = new IntHolder();
        try{
            if (context.matchElemTag((short)0, (short)32, 16, lenHoldImpDec, false))
            {
                signerTrustTrees = new CertificateTrustTrees();
                signerTrustTrees.decode(buffer, true, lenHoldImpDec.value);
                if (SignPolExtensions.guard) throw new Asn1MissingRequiredException (buffer, labels[3]);
            } else {
                throw new Asn1MissingRequiredException (buffer, labels[3]);
            }
            if (context.matchElemTag((short)0, (short)32, 16, lenHoldImpDec, false))
            {
                signerRevReq = new CertRevReq();
                signerRevReq.decode(buffer, true, lenHoldImpDec.value);
                if (SignPolExtensions.guard) throw new Asn1MissingRequiredException (buffer, labels[2]);
            } else {
                throw new Asn1MissingRequiredException (buffer, labels[2]);
            }
        } catch (Asn1Exception ex){
            throw ex;
        }
        if (!context.expired()){
            Asn1Tag tag = buffer.peekTag();
            try{
                if (((tag.equals((short)0, (short)32, 16))) )
                    throw new Asn1SeqOrderException();
            } catch (Asn1Exception ex){
                throw ex;
            }
        }
    }

    @Override
    public int encode (Asn1BerEncodeBuffer _buffer, boolean explicit)
            throws Asn1Exception
    {
        int _enclen = 0;
        try {
            if (signerRevReq != null){
                _enclen += signerRevReq.encode(_buffer, true);
                if (SignPolExtensions.guard) throw new Asn1MissingRequiredException (labels[0]);
            } else {
                throw new Asn1MissingRequiredException (labels[0]);
            }
            if (signerTrustTrees != null){
                _enclen += signerTrustTrees.encode(_buffer, true);
                if (SignPolExtensions.guard) throw new Asn1MissingRequiredException (labels[1]);
            } else {
                throw new Asn1MissingRequiredException (labels[1]);
            }
            if (explicit){
                _enclen += _buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, _enclen);
            }
        } catch (Asn1Exception ex){
            throw ex;
        }
        return _enclen;
    }

    @Override
    public void print (PrintStream _out, String _varName, int _level)
    {
        try {
            indent (_out, _level);
            _out.println (_varName + labels[6]);

            if (signerTrustTrees != null){
                signerTrustTrees.print(_out, labels[4], _level + 1);
            }
            if (signerRevReq != null){
                signerRevReq.print(_out, labels[5], _level + 1);
            }

            indent (_out, _level);
            _out.println ("");
        } catch (Asn1MissingRequiredException ex){
            throw ex;
        }
    }

    private static final String[] labels;
    // Decodes the XOR-masked element labels, then registers the runtime key
    static {
        String[] decoded = new String[7];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        int nextState = -1;
        outer: while (true) {
            int state = nextState;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] work = chars;
            int phase;
            if (length == 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    char[] buf = work;
                    int at = pos;
                    while (true) {
                        char c = buf[at];
                        int mask;
                        switch (pos % 5) {
                            case 0:
                                mask = 80;
                                break;
                            case 1:
                                mask = 51;
                                break;
                            case 2:
                                mask = 96;
                                break;
                            case 3:
                                mask = 69;
                                break;
                            default:
                                mask = 114;
                                break;
                        }
                        buf[at] = (char) (c ^ mask);
                        pos++;
                        if (end != 0) {
                            break;
                        }
                        buf = work;
                        at = end;
                    }
                    phase = 1;
                    continue;
                }
                if (end <= pos) {
                    String value = new String(work).intern();
                    switch (state) {
                        case 0:
                            target[index] = value;
                            target = decoded;
                            index = 2;
                            encoded = "";
                            nextState = 1;
                            continue outer;
                        case 1:
                            target[index] = value;
                            target = decoded;
                            index = 3;
                            encoded = "";
                            nextState = 2;
                            continue outer;
                        case 2:
                            target[index] = value;
                            target = decoded;
                            index = 4;
                            encoded = "";
                            nextState = 3;
                            continue outer;
                        case 3:
                            target[index] = value;
                            target = decoded;
                            index = 5;
                            encoded = "";
                            nextState = 4;
                            continue outer;
                        case 4:
                            target[index] = value;
                            target = decoded;
                            index = 6;
                            encoded = "";
                            nextState = 5;
                            continue outer;
                        case 5:
                            target[index] = value;
                            labels = decoded;
                            setKey (KeyConstants.AsnKeyStore);
                            break outer;
                        default:
                            target[index] = value;
                            target = decoded;
                            index = 1;
                            encoded = "";
                            nextState = 0;
                            continue outer;
                    }
                }
                phase = 0;
            }
        }
    }
}
