package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

/**
 * Definition of the CommitmentRule element
 */

public class CommitmentRule extends Asn1Type {

    private static final long serialVersionUID = 55L;

    /**
     * Mandatory. The list of selected commitment types
     */
    public SelectedCommitmentTypes selCommitmentTypes;

    /**
     * Signer and verifier rules for the commitment
     */
    public SignerAndVerifierRules signerAndVeriferRules;

    /**
     * Signing certificate rules for the commitment
     */
    public SigningCertTrustCondition signingCertTrustCondition;

    /**
     * Timestamp rules for the commitment
     */
    public TimestampTrustCondition timeStampTrustCondition;

    /**
     * Attribute rules for the commitment
     */
    public AttributeTrustCondition attributeTrustCondition;

    /**
     * Algorithm constraints for the commitment
     */
    public AlgorithmConstraintSet algorithmConstraintSet;

    /**
     * For extensions
     */
    public SignPolExtensions signPolExtensions;


    public CommitmentRule() {
        super();
        init();
    }

    public CommitmentRule(SelectedCommitmentTypes selCommitmentTypes_,
                          SignerAndVerifierRules signerAndVeriferRules_,
                          SigningCertTrustCondition signingCertTrustCondition_,
                          TimestampTrustCondition timeStampTrustCondition_,
                          AttributeTrustCondition attributeTrustCondition_,
                          AlgorithmConstraintSet algorithmConstraintSet_,
                          SignPolExtensions signPolExtensions_) {
        super();

        this.selCommitmentTypes = selCommitmentTypes_;
        this.signerAndVeriferRules = signerAndVeriferRules_;
        this.signingCertTrustCondition = signingCertTrustCondition_;
        this.timeStampTrustCondition = timeStampTrustCondition_;
        this.attributeTrustCondition = attributeTrustCondition_;
        this.algorithmConstraintSet = algorithmConstraintSet_;
        this.signPolExtensions = signPolExtensions_;
    }

    public CommitmentRule(SelectedCommitmentTypes selCommitmentTypes_) {
        super();

        this.selCommitmentTypes = selCommitmentTypes_;
    }

    public void init() {
        selCommitmentTypes = null;
        signerAndVeriferRules = null;
        signingCertTrustCondition = null;
        timeStampTrustCondition = null;
        attributeTrustCondition = null;
        algorithmConstraintSet = null;
        signPolExtensions = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int expLen)
            throws Asn1Exception, java.io.IOException {
        int len;
        if (_explicit) {
            try {
                len = matchTag(_b, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception _ex) {
                throw _ex;
            }
        } else {
            len = expLen;
        }

        init();

        Asn1BerDecodeContext _context = new Asn1BerDecodeContext(_b, len);
        IntHolder elemTagLen = new IntHolder();

        // Decode 'selCommitmentTypes' field
        try {
            if (!_context.matchElemTag((short) 0, (short) 32, 16, elemTagLen, false))
                throw new Asn1MissingRequiredException(_b, fieldNames[0]);
            selCommitmentTypes = new SelectedCommitmentTypes();
            selCommitmentTypes.decode(_b, true, elemTagLen.value);
            if (SignPolExtensions.flag)
                throw new Asn1MissingRequiredException(_b, fieldNames[0]);
            // Decode 'signerAndVeriferRules' field
            if (_context.matchElemTag((short) 128, (short) 32, 0, elemTagLen, true)) {
                int _e01 = _b.getByteCount();
                signerAndVeriferRules = new SignerAndVerifierRules();
                signerAndVeriferRules.decode(_b, true, elemTagLen.value);
                int _l01 = _b.getByteCount() - _e01;
                if (_l01 != elemTagLen.value && elemTagLen.value != -9999)
                    throw new Asn1InvalidLengthException();
            }
            // Decode 'signingCertTrustCondition' field
            if (_context.matchElemTag((short) 128, (short) 32, 1, elemTagLen, true)) {
                int _e02 = _b.getByteCount();
                signingCertTrustCondition = new SigningCertTrustCondition();
                signingCertTrustCondition.decode(_b, true, elemTagLen.value);
                int _l02 = _b.getByteCount() - _e02;
                if (_l02 != elemTagLen.value && elemTagLen.value != -9999)
                    throw new Asn1InvalidLengthException();
            }
            // Decode 'timeStampTrustCondition' field
            if (_context.matchElemTag((short) 128, (short) 32, 2, elemTagLen, true)) {
                int _e03 = _b.getByteCount();
                timeStampTrustCondition = new TimestampTrustCondition();
                timeStampTrustCondition.decode(_b, true, elemTagLen.value);
                int _l03 = _b.getByteCount() - _e03;
                if (_l03 != elemTagLen.value && elemTagLen.value != -9999)
                    throw new Asn1InvalidLengthException();
            }
            // Decode 'attributeTrustCondition' field
            if (_context.matchElemTag((short) 128, (short) 32, 3, elemTagLen, true)) {
                int _e04 = _b.getByteCount();
                attributeTrustCondition = new AttributeTrustCondition();
                attributeTrustCondition.decode(_b, true, elemTagLen.value);
                int _l04 = _b.getByteCount() - _e04;
                if (_l04 != elemTagLen.value && elemTagLen.value != -9999)
                    throw new Asn1InvalidLengthException();
            }
            // Decode 'algorithmConstraintSet' field
            if (_context.matchElemTag((short) 128, (short) 32, 4, elemTagLen, true)) {
                int _e05 = _b.getByteCount();
                algorithmConstraintSet = new AlgorithmConstraintSet();
                algorithmConstraintSet.decode(_b, true, elemTagLen.value);
                int _l05 = _b.getByteCount() - _e05;
                if (_l05 != elemTagLen.value && elemTagLen.value != -9999)
                    throw new Asn1InvalidLengthException();
            }
            // Decode 'signPolExtensions' field
            if (_context.matchElemTag((short) 128, (short) 32, 5, elemTagLen, true)) {
                int _e06 = _b.getByteCount();
                signPolExtensions = new SignPolExtensions();
                signPolExtensions.decode(_b, true, elemTagLen.value);
                int _l06 = _b.getByteCount() - _e06;
                if (_l06 != elemTagLen.value && elemTagLen.value != -9999)
                    throw new Asn1InvalidLengthException();
            }

            if (!_context.expired()) {
                Asn1Tag _next03;
                _next03 = _b.peekTag();
                if (!_next03.equals((short) 0, (short) 32, 16)) {
                    if (!_next03.equals((short) 128, (short) 32, 0)) {
                        if (!_next03.equals((short) 128, (short) 32, 1)) {
                            if (!_next03.equals((short) 128, (short) 32, 2)) {
                                if (!_next03.equals((short) 128, (short) 32, 3)) {
                                    if (!_next03.equals((short) 128, (short) 32, 4)) {
                                        if (!_next03.equals((short) 128, (short) 32, 5)) {
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new Asn1SeqOrderException();
            }
        } catch (Asn1Exception _ex) {
            throw _ex;
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer _b, boolean _explicit)
            throws Asn1Exception {
        int _total_len = 0;
        int _seq_len;

        // signPolExtensions
        if (signPolExtensions != null) {
            _seq_len = signPolExtensions.encode(_b, true);
            _seq_len += _b.encodeTagAndLength((short) 128, (short) 32, 5, _seq_len);
            _total_len += _seq_len;
        }

        // algorithmConstraintSet
        if (algorithmConstraintSet != null) {
            _seq_len = algorithmConstraintSet.encode(_b, true);
            _seq_len += _b.encodeTagAndLength((short) 128, (short) 32, 4, _seq_len);
            _total_len += _seq_len;
        }

        // attributeTrustCondition
        if (attributeTrustCondition != null) {
            _seq_len = attributeTrustCondition.encode(_b, true);
            _seq_len += _b.encodeTagAndLength((short) 128, (short) 32, 3, _seq_len);
            _total_len += _seq_len;
        }

        // timeStampTrustCondition
        if (timeStampTrustCondition != null) {
            _seq_len = timeStampTrustCondition.encode(_b, true);
            _seq_len += _b.encodeTagAndLength((short) 128, (short) 32, 2, _seq_len);
            _total_len += _seq_len;
        }

        // signingCertTrustCondition
        if (signingCertTrustCondition != null) {
            _seq_len = signingCertTrustCondition.encode(_b, true);
            _seq_len += _b.encodeTagAndLength((short) 128, (short) 32, 1, _seq_len);
            _total_len += _seq_len;
        }

        // signerAndVeriferRules
        if (signerAndVeriferRules != null) {
            _seq_len = signerAndVeriferRules.encode(_b, true);
            _seq_len += _b.encodeTagAndLength((short) 128, (short) 32, 0, _seq_len);
            _total_len += _seq_len;
        }

        // selCommitmentTypes
        if (selCommitmentTypes != null) {
            _seq_len = selCommitmentTypes.encode(_b, true);
            _total_len += _seq_len;
            if (SignPolExtensions.flag)
                throw new Asn1MissingRequiredException(fieldNames[9]);
        } else
            throw new Asn1MissingRequiredException(fieldNames[9]);

        if (_explicit) {
            _seq_len = 0;
            _seq_len += _total_len;
            _seq_len += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _seq_len);
            _total_len = _seq_len;
        }

        return _total_len;
    }

    @Override
    public void print(java.io.PrintStream _ps, String _fn, int _level) {
        // Print start of seq/choice name
        indent(_ps, _level);
        _ps.println(_fn + fieldNames[6]);

        // Print 'selCommitmentTypes' field
        if (selCommitmentTypes != null) {
            selCommitmentTypes.print(_ps, fieldNames[8], _level + 1);
        }

        // Print 'signerAndVeriferRules' field
        if (signerAndVeriferRules != null) {
            signerAndVeriferRules.print(_ps, fieldNames[3], _level + 1);
        }

        // Print 'signingCertTrustCondition' field
        if (signingCertTrustCondition != null) {
            signingCertTrustCondition.print(_ps, fieldNames[5], _level + 1);
        }

        // Print 'timeStampTrustCondition' field
        if (timeStampTrustCondition != null) {
            timeStampTrustCondition.print(_ps, fieldNames[7], _level + 1);
        }

        // Print 'attributeTrustCondition' field
        if (attributeTrustCondition != null) {
            attributeTrustCondition.print(_ps, fieldNames[2], _level + 1);
        }

        // Print 'algorithmConstraintSet' field
        if (algorithmConstraintSet != null) {
            algorithmConstraintSet.print(_ps, fieldNames[1], _level + 1);
        }

        // Print 'signPolExtensions' field
        if (signPolExtensions != null) {
            signPolExtensions.print(_ps, fieldNames[4], _level + 1);
        }

        indent(_ps, _level);
        _ps.println("");
    }

    private final static String[] fieldNames;

    static {
        String[] encoded = {
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""
        };
        fieldNames = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            fieldNames[i] = decodeString(encoded[i]);
        }
        setKey(KeyConstants.AsnKeyStore);
    }

    // XORs each character with a repeating five-value key
    private static String decodeString(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int k;
            switch (i % 5) {
                case 0:
                    k = 29;
                    break;
                case 1:
                    k = 13;
                    break;
                case 2:
                    k = 98;
                    break;
                case 3:
                    k = 30;
                    break;
                default:
                    k = 25;
                    break;
            }
            chars[i] = (char) (chars[i] ^ k);
        }
        return new String(chars).intern();
    }


}
