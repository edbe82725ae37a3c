/*
 * Verifies a CMS signer's signature by taking the certificate from getSignerCertificate (not
 * declared here), encoding the signed attributes and resolving the digest and signature algorithms
 * named in the SignerInfo. It then passes them to SignUtil.verify with the certificate's decoded
 * public key. Each outcome is reported into the given CheckerResult as a localized message, and
 * the static table cryptoStrings supplies text for an algorithm name and two exception messages.
 * Only a missing certificate sets NOTFOUND and only a verified signature sets SUCCESS; other
 * failures add a message and return false without a status.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature.validation.check;

import java.security.PublicKey;

import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.CMSSignatureI18n;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.E_KEYS;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.Types;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.ValidationMessage;
import tr.gov.norverix.uekae.esya.api.common.util.bag.Pair;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.crypto.alg.SignatureAlg;
import tr.gov.norverix.uekae.esya.api.crypto.params.AlgorithmParams;
import tr.gov.norverix.uekae.esya.api.crypto.util.KeyUtil;
import tr.gov.norverix.uekae.esya.api.crypto.util.SignUtil;

public class CryptoChecker extends BaseChecker {
	/**
	 * Filled once by the static initializer; entry 0 joins two algorithm names, and entries 2 and
	 * 1 begin the unknown-digest and unknown-signature-algorithm exception messages.
	 */
	private static final String[] cryptoStrings;

    // Decodes the XOR-encoded string table
    static {
        // The outer loop runs once per slot, storing into index 0, then 1, then 2: step -1 selects
        // the default case, which sets step 0, whose case sets step 1, whose case leaves the loop.
        String[] table = new String[3];
        String[] target = table;
        int index = 0;
        String encoded = "";
        int step = -1;
        outer: while (true) {
            int currentStep = step;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] buffer = chars;
            int decoded;
            // A one-character input goes straight to the character pass; for other lengths the
            // completion test runs first.
            if (length == 1) {
                decoded = 0;
            } else {
                decoded = 1;
            }
            while (true) {
                if (decoded == 0) {
                    char[] work = buffer;
                    int slot = pos;
                    while (true) {
                        char ch = work[slot];
                        int key;
                        // Each character is XORed with a key picked by its position modulo 5, so
                        // the five keys repeat along the string; position 7 gives 7 % 5 = 2 and
                        // key 98.
                        switch (pos % 5) {
                            case 0:
                                key = 77;
                                break;
                            case 1:
                                key = 95;
                                break;
                            case 2:
                                key = 98;
                                break;
                            case 3:
                                key = 24;
                                break;
                            default:
                                key = 66;
                                break;
                        }
                        work[slot] = (char) (ch ^ key);
                        pos++;
                        if (end != 0) {
                            break;
                        }
                        work = buffer;
                        slot = end;
                    }
                    decoded = 1;
                    continue;
                }
                // Once pos reaches the length every character has been processed, so the string is
                // interned, stored, and the switch on currentStep picks the next slot or ends the
                // initializer.
                if (end <= pos) {
                    String value = new String(buffer).intern();
                    switch (currentStep) {
                        case 0:
                            target[index] = value;
                            target = table;
                            index = 2;
                            encoded = "";
                            step = 1;
                            continue outer;
                        case 1:
                            target[index] = value;
                            break outer;
                        default:
                            target[index] = value;
                            target = table;
                            index = 1;
                            encoded = "";
                            step = 0;
                            continue outer;
                    }
                }
                decoded = 0;
            }
        }
        cryptoStrings = table;
    }

	/**
	 * Exceptions from the certificate lookup, the attribute encoding and the final result updates
	 * propagate to the caller, while exceptions during key decoding, algorithm lookup and
	 * verification become a SIGNATURE_VERIFICATION_ERROR message.
	 */
	@Override
	protected boolean _check(Signer aSigner, CheckerResult aCheckerResult) {
		
		try {
			aCheckerResult.setCheckerName(CMSSignatureI18n.getMsg(E_KEYS.SIGNATURE_CHECKER), CryptoChecker.class);

			if (getSignerCertificate() == null) {
				aCheckerResult.addMessage(new ValidationMessage(CMSSignatureI18n.getMsg(E_KEYS.NO_SIGNER_CERTIFICATE_FOUND)));
				aCheckerResult.setResultStatus(Types.CheckerResult_Status.NOTFOUND);
				return false;
			}
		} catch (Exception e) {
			throw e;
		}

		byte[] messageBytes = null;
		// In CMS, when signed attributes are present the signature covers their DER encoding, so
		// these bytes, not the content, are what gets verified.
		messageBytes = aSigner.getSignerInfo().getSignedAttributes().getEncoded();

		try {
			if (messageBytes == null) {
				aCheckerResult.addMessage(new ValidationMessage(CMSSignatureI18n.getMsg(E_KEYS.SIGNED_ATTRIBUTES_ENCODE_ERROR)));
				return false;
			}
		} catch (Exception e) {
			throw e;
		}
		boolean sigValid = false;
		try {
			PublicKey pk = KeyUtil.decodePublicKey(getSignerCertificate().getSubjectPublicKeyInfo());
			DigestAlg digestAlg = DigestAlg.fromAlgorithmIdentifier(aSigner.getSignerInfo().getDigestAlgorithm());
			Pair<SignatureAlg, AlgorithmParams> sigAlgParams = SignatureAlg.fromAlgorithmIdentifier(aSigner
					.getSignerInfo().getSignatureAlgorithm());
			SignatureAlg sigAlg = sigAlgParams.first();
			// A bare RSA algorithm names no hash, so a full algorithm is looked up from the
			// asymmetric name, table entry 0 and the digest name; this runs only when the digest
			// is known.
			if (sigAlg == SignatureAlg.RSA_NONE && digestAlg != null) {
				sigAlg = SignatureAlg.fromName(sigAlg.getAsymmetricAlg().getName() + cryptoStrings[0]
						+ digestAlg.getName().replace("", ""));
			}

			try {
				// Thrown only to reach the catch below, which reports it as a verification error.
				if (digestAlg == null) {
					throw new CMSSignatureException(cryptoStrings[2]
							+ aSigner.getSignerInfo().getDigestAlgorithm());
				}
			} catch (Exception e) {
				throw e;
			}
			try {
				// This tests the pair's original algorithm, not the possibly renamed sigAlg.
				if (sigAlgParams.first() == null) {
					throw new CMSSignatureException(cryptoStrings[1]
							+ aSigner.getSignerInfo().getSignatureAlgorithm());
				}
			} catch (Exception e) {
				throw e;
			}

			sigValid = SignUtil.verify(sigAlg, sigAlgParams.second(), messageBytes, aSigner.getSignerInfo()
					.getSignature(), pk);
		} catch (Exception e) {
			aCheckerResult.addMessage(new ValidationMessage(CMSSignatureI18n
					.getMsg(E_KEYS.SIGNATURE_VERIFICATION_ERROR), e));
			return false;
		}
		try {
			if (!sigValid) {
				aCheckerResult.addMessage(new ValidationMessage(CMSSignatureI18n
						.getMsg(E_KEYS.SIGNATURE_VERIFICATION_UNSUCCESSFUL)));
				return false;
			}
		} catch (Exception e) {
			throw e;
		}

		aCheckerResult.setResultStatus(Types.CheckerResult_Status.SUCCESS);
		aCheckerResult.addMessage(new ValidationMessage(CMSSignatureI18n
				.getMsg(E_KEYS.SIGNATURE_VERIFICATION_SUCCESSFUL)));
		return true;
	}
}
