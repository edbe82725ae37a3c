package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class CommonRules extends Asn1Type {

      // XOR mask cycled over the characters of each stored label
      private static final int[] LABEL_MASK = {38, 68, 34, 52, 4};

      private static final String [] labels ;
      static {
          String [] labelsEncrypted = {
              "",
              "",
              "",
              "",
              "",
              "",
              "",
          };
          String [] decoded = new String[labelsEncrypted.length];
          for (int i = 0; i < labelsEncrypted.length; i++) {
              decoded[i] = decodeLabel(labelsEncrypted[i]);
          }
          labels = decoded;
          setKey(KeyHolder.KEY);
      }

	private static String decodeLabel(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
			chars[i] = (char) (chars[i] ^ LABEL_MASK[i % LABEL_MASK.length]);
		return new String(chars).intern();
	}

    private static final long serialVersionUID = 55;

    public SignerAndVerifierRules signerAndVeriferRules;
    public SigningCertTrustCondition signingCertTrustCondition;
    public TimestampTrustCondition timeStampTrustCondition;
    public AttributeTrustCondition attributeTrustCondition;
    public AlgorithmConstraintSet algorithmConstraintSet;
    public SignPolExtensions signPolExtensions;

    public CommonRules() {
        super();
        init();
    }

    public CommonRules(
        SignerAndVerifierRules signerAndVeriferRules_,
        SigningCertTrustCondition signingCertTrustCondition_,
        TimestampTrustCondition timeStampTrustCondition_,
        AttributeTrustCondition attributeTrustCondition_,
        AlgorithmConstraintSet algorithmConstraintSet_,
        SignPolExtensions signPolExtensions_
    ) {
        super();

        signerAndVeriferRules = signerAndVeriferRules_;
        signingCertTrustCondition = signingCertTrustCondition_;
        timeStampTrustCondition = timeStampTrustCondition_;
        attributeTrustCondition = attributeTrustCondition_;
        algorithmConstraintSet = algorithmConstraintSet_;
        signPolExtensions = signPolExtensions_;
    }

    public void init() {
        signerAndVeriferRules = null;
        signingCertTrustCondition = null;
        timeStampTrustCondition = null;
        attributeTrustCondition = null;
        algorithmConstraintSet = null;
        signPolExtensions = null;
    }

    /**
     * Asn1Type override.
     **/
    public void decode(Asn1BerDecodeBuffer buf,
                       boolean explicit,
                       int len) throws
        Asn1Exception, IOException {

        try {
            Asn1BerDecodeContext
                lcontext = new Asn1BerDecodeContext(
                    buf,
                    (explicit? matchTag(buf, Asn1Tag.SEQUENCE) : len));

            init();

            IntHolder llen = new IntHolder();

            // -9999 marks an indefinite length
            if (lcontext.matchElemTag(
                (short)0x80,
                (short)0x0020,
                0,
                llen,
                true)) {
                int ltotal = buf.getByteCount();

                signerAndVeriferRules =
                new SignerAndVerifierRules();
                signerAndVeriferRules.decode(buf, true, llen.value);
                if ((buf.getByteCount() - ltotal) != llen.value &&
                    llen.value != -9999) {
                    throw new Asn1InvalidLengthException();
                }
            }

            if (lcontext.matchElemTag(
                (short)0x80,
                (short)0x0020,
                1,
                llen,
                true)) {
                int ltotal = buf.getByteCount();

                signingCertTrustCondition =
                new SigningCertTrustCondition();
                signingCertTrustCondition.decode(buf, true, llen.value);
                if ((buf.getByteCount() - ltotal) != llen.value &&
                    llen.value != -9999) {
                    throw new Asn1InvalidLengthException();
                }
            }

            if (lcontext.matchElemTag(
                (short)0x80,
                (short)0x0020,
                2,
                llen,
                true)) {
                int ltotal = buf.getByteCount();

                timeStampTrustCondition =
                new TimestampTrustCondition();
                timeStampTrustCondition.decode(buf, true, llen.value);
                if ((buf.getByteCount() - ltotal) != llen.value &&
                    llen.value != -9999) {
                    throw new Asn1InvalidLengthException();
                }
            }

            if (lcontext.matchElemTag(
                (short)0x80,
                (short)0x0020,
                3,
                llen,
                true)) {
                int ltotal = buf.getByteCount();

                attributeTrustCondition =
                new AttributeTrustCondition();
                attributeTrustCondition.decode(buf, true, llen.value);
                if ((buf.getByteCount() - ltotal) != llen.value &&
                    llen.value != -9999) {
                    throw new Asn1InvalidLengthException();
                }
            }

            if (lcontext.matchElemTag(
                (short)0x80,
                (short)0x0020,
                4,
                llen,
                true)) {
                int ltotal = buf.getByteCount();

                algorithmConstraintSet =
                new AlgorithmConstraintSet();
                algorithmConstraintSet.decode(buf, true, llen.value);
                if ((buf.getByteCount() - ltotal) != llen.value &&
                    llen.value != -9999) {
                    throw new Asn1InvalidLengthException();
                }
            }

            if (lcontext.matchElemTag(
                (short)0x80,
                (short)0x0020,
                5,
                llen,
                true)) {
                int ltotal = buf.getByteCount();

                signPolExtensions =
                new SignPolExtensions();
                signPolExtensions.decode(buf, true, llen.value);
                if ((buf.getByteCount() - ltotal) != llen.value &&
                    llen.value != -9999) {
                    throw new Asn1InvalidLengthException();
                }
            }

            if (!lcontext.expired()) {

                Asn1Tag lastTagOrder =
                    buf.peekTag();

                // A known element remaining here is out of sequence order

                if (
                    lastTagOrder.equals((short)0x80, (short)0x0020, 0) ||
                    lastTagOrder.equals((short)0x80, (short)0x0020, 1) ||
                    lastTagOrder.equals((short)0x80, (short)0x0020, 2) ||
                    lastTagOrder.equals((short)0x80, (short)0x0020, 3) ||
                    lastTagOrder.equals((short)0x80, (short)0x0020, 4) ||
                    lastTagOrder.equals((short)0x80, (short)0x0020, 5)) {
                    throw new Asn1SeqOrderException();

                }
            }

        } catch (Asn1Exception e) {
            throw e;
        }
    }

    /**
     * Asn1Type override.
     **/
    public int encode(Asn1BerEncodeBuffer buf,
                      boolean explicit) throws
        Asn1Exception {
        int _aal = 0;
        int len;

        if (signPolExtensions != null) {
            len = signPolExtensions.encode(
                buf, true);
            _aal += len + buf.encodeTagAndLength(
                (short)0x80,
                (short)0x0020,
                5,
                len);
        }

        if (algorithmConstraintSet != null) {
            len = algorithmConstraintSet.encode(
                buf, true);
            _aal += len + buf.encodeTagAndLength(
                (short)0x80,
                (short)0x0020,
                4,
                len);
        }

        if (attributeTrustCondition != null) {
            len = attributeTrustCondition.encode(
                buf, true);
            _aal += len + buf.encodeTagAndLength(
                (short)0x80,
                (short)0x0020,
                3,
                len);
        }

        if (timeStampTrustCondition != null) {
            len = timeStampTrustCondition.encode(
                buf, true);
            _aal += len + buf.encodeTagAndLength(
                (short)0x80,
                (short)0x0020,
                2,
                len);
        }

        if (signingCertTrustCondition != null) {
            len = signingCertTrustCondition.encode(
                buf, true);
            _aal += len + buf.encodeTagAndLength(
                (short)0x80,
                (short)0x0020,
                1,
                len);
        }

        if (signerAndVeriferRules != null) {
            len = signerAndVeriferRules.encode(
                buf, true);
            _aal += len + buf.encodeTagAndLength(
                (short)0x80,
                (short)0x0020,
                0,
                len);
        }

        if (explicit) {
            _aal += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, _aal);
        }
        return _aal;
    }

    /**
     * Prints this structure with its values to the given stream.
     **/
    public void print(PrintStream pstr, String varName, int indent) {

        indent(pstr, indent);
        pstr.println(varName + labels[5]);

        try {
            if (signerAndVeriferRules != null)
                signerAndVeriferRules.print(pstr, labels[1], indent + 1);
        } catch (Asn1InvalidLengthException e) {
            throw e;
        }

        try {
            if (signingCertTrustCondition != null)
                signingCertTrustCondition.print(pstr, labels[6], indent + 1);
        } catch (Asn1InvalidLengthException e) {
            throw e;
        }

        try {
            if (timeStampTrustCondition != null)
                timeStampTrustCondition.print(pstr, labels[4], indent + 1);
        } catch (Asn1InvalidLengthException e) {
            throw e;
        }

        try {
            if (attributeTrustCondition != null)
                attributeTrustCondition.print(pstr, labels[2], indent + 1);
        } catch (Asn1InvalidLengthException e) {
            throw e;
        }

        try {
            if (algorithmConstraintSet != null)
                algorithmConstraintSet.print(pstr, labels[3], indent + 1);
        } catch (Asn1InvalidLengthException e) {
            throw e;
        }

        try {
            if (signPolExtensions != null)
                signPolExtensions.print(pstr, labels[0], indent + 1);
        } catch (Asn1InvalidLengthException e) {
            throw e;
        }

        indent(pstr, indent);
        pstr.println("");
    }
}
