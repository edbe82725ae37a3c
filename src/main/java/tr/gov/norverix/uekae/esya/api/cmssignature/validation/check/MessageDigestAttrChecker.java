/*
 * Checks that a signer's messageDigest signed attribute matches a digest the checker computes
 * itself. _check reads the attribute's first value as a DER OCTET STRING, resolves the digest
 * algorithm from the SignerInfo's OID, and hashes one of three sources: the signature of an
 * ESignerInfo parameter, an ISignable parameter when the signed data has no encapsulated content,
 * or the encapsulated content itself. Parameters come from getParameters (not declared here) under
 * keys held in the static digestAttrStrings table, which also supplies three failure messages. A
 * byte-for-byte match sets SUCCESS, a missing attribute sets NOTFOUND, and other failures only add
 * a message and return false.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature.validation.check;

import com.objsys.asn1j.runtime.Asn1DerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1OctetString;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESignedData;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;
import tr.gov.norverix.uekae.esya.api.cmssignature.ISignable;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.CMSSignatureI18n;
import tr.gov.norverix.uekae.esya.api.cmssignature.bundle.E_KEYS;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.Types;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.ValidationMessage;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;
import tr.gov.norverix.uekae.esya.api.crypto.util.DigestUtil;

public class MessageDigestAttrChecker extends BaseChecker {
    /**
     * Six entries filled once at class load; indices 4, 1 and 0 are parameter keys for the signed
     * data, a possible ESignerInfo and the signable, and indices 5, 2 and 3 are failure messages.
     */
    private static final String[] digestAttrStrings;

    // Decodes the XOR-encoded string table
    static {
        // Slots are filled strictly in order 0 to 5: step -1 hits the default case, and each later
        // case sets the next index and step until case 4 stores slot 5 and leaves the loop.
        String[] table = new String[6];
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
                        // Keys repeat every five characters by position; position 11 gives 11 % 5
                        // = 1 and key 77.
                        switch (pos % 5) {
                            case 0:
                                key = 4;
                                break;
                            case 1:
                                key = 77;
                                break;
                            case 2:
                                key = 121;
                                break;
                            case 3:
                                key = 80;
                                break;
                            default:
                                key = 106;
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
                // Once every character has been XORed, the string is interned and stored in the
                // current slot before the switch moves on.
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
                            target = table;
                            index = 3;
                            encoded = "";
                            step = 2;
                            continue outer;
                        case 2:
                            target[index] = value;
                            target = table;
                            index = 4;
                            encoded = "";
                            step = 3;
                            continue outer;
                        case 3:
                            target[index] = value;
                            target = table;
                            index = 5;
                            encoded = "";
                            step = 4;
                            continue outer;
                        case 4:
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
        digestAttrStrings = table;
    }

	/**
	 * Exceptions other than the attribute decode error and CryptoException, such as a failed cast
	 * of a parameter, propagate to the caller rather than becoming messages.
	 */
	@Override
	protected boolean _check(Signer aSigner, CheckerResult aCheckerResult) {
		aCheckerResult.setCheckerName(CMSSignatureI18n.getMsg(E_KEYS.MESSAGE_DIGEST_ATTRIBUTE_CHECKER),
				MessageDigestAttrChecker.class);

		// The cast runs even when the signed data is not needed, so a non-null value of another
		// type throws ClassCastException here.
		ESignedData signedData = (ESignedData) getParameters().get(digestAttrStrings[4]);
		Object signable = getParameters().get(digestAttrStrings[1]);

		// Only the first messageDigest attribute is read, and only its first value.
		List<EAttribute> attribute = aSigner.getSignedAttribute(AttributeOIDs.id_messageDigest);
		try {
			if (attribute.isEmpty()) {
				aCheckerResult.addMessage(new ValidationMessage(CMSSignatureI18n
						.getMsg(E_KEYS.NO_MESSAGE_DIGEST_ATTRIBUTE_FOUND)));
				aCheckerResult.setResultStatus(Types.CheckerResult_Status.NOTFOUND);
				return false;
			}
		} catch (Exception e) {
			throw e;
		}
		EAttribute att = attribute.get(0);

		Asn1OctetString embeddedDigest = new Asn1OctetString();
		try {
			// A malformed attribute value is reported as a decode error instead of propagating.
			embeddedDigest.decode(new Asn1DerDecodeBuffer(att.getValue(0)));
		} catch (Exception e) {
			aCheckerResult.addMessage(new ValidationMessage(CMSSignatureI18n
					.getMsg(E_KEYS.MESSAGE_DIGEST_ATTRIBUTE_DECODE_ERROR), e));
			return false;
		}

		// An OID the library does not recognize yields null and stops the check with an
		// unknown-algorithm message.
		DigestAlg digestAlg = DigestAlg.fromOID(aSigner.getSignerInfo().getDigestAlgorithm().getAlgorithm().value);
		try {
			if (digestAlg == null) {
				aCheckerResult.addMessage(new ValidationMessage(CMSSignatureI18n
						.getMsg(E_KEYS.SIGNER_DIGEST_ALGORITHM_UNKNOWN)));
				return false;
			}
		} catch (Exception e) {
			throw e;
		}
		byte[] messageDigest = null;
		try {
			try {
                // This branch is tried first, so an ESignerInfo parameter takes precedence and its
                // signature bytes are hashed.
                if (signable != null && signable instanceof ESignerInfo) {
                    messageDigest = DigestUtil.digest(digestAlg, ((ESignerInfo) signable).getSignature());
                } else if (signedData.getEncapsulatedContentInfo().getContent() == null) {
                    signable = getParameters().get(digestAttrStrings[0]);
                    if (signable == null) {
                        aCheckerResult.addMessage(new ValidationMessage(digestAttrStrings[5]));
                        return false;
                    }
                    // The signable computes the digest itself with the given algorithm; a
                    // parameter that is not an ISignable and a read failure each get their own
                    // table message.
                    try {
                        messageDigest = ((ISignable) signable).getMessageDigest(digestAlg);
                    } catch (ClassCastException e) {
                        aCheckerResult.addMessage(new ValidationMessage(digestAttrStrings[2], e));
                        return false;
                    } catch (IOException e) {
                        aCheckerResult.addMessage(new ValidationMessage(digestAttrStrings[3], e));
                        return false;
                    }
                } else {
                    messageDigest = DigestUtil.digest(digestAlg, signedData.getEncapsulatedContentInfo().getContent());
                }
			} catch (CryptoException e) {
				aCheckerResult.addMessage(new ValidationMessage(CMSSignatureI18n
						.getMsg(E_KEYS.MESSAGE_DIGEST_CHECKER_ERROR), e));
				return false;
			}
		} catch (Exception e) {
			throw e;
		}

		boolean sigVerfied = false;
		// Arrays.equals requires equal lengths and equal bytes at each index, so a 32-byte value
		// compared with a 20-byte one fails at once.
		sigVerfied = Arrays.equals(embeddedDigest.value, messageDigest);

		try {
			if (!sigVerfied) {
				aCheckerResult.addMessage(new ValidationMessage(CMSSignatureI18n
						.getMsg(E_KEYS.MESSAGE_DIGEST_ATTRIBUTE_CHECKER_UNSUCCESSFUL)));
				return false;
			}
		} catch (Exception e) {
			throw e;
		}

		// SUCCESS is set only on this path.
		aCheckerResult.setResultStatus(Types.CheckerResult_Status.SUCCESS);
		aCheckerResult.addMessage(new ValidationMessage(CMSSignatureI18n
				.getMsg(E_KEYS.MESSAGE_DIGEST_ATTRIBUTE_CHECKER_SUCCESSFUL)));

		return true;
	}
}
