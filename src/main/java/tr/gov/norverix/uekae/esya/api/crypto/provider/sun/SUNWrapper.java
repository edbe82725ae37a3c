/*
 * Wraps and unwraps secret keys with a JCA Cipher, behind the Wrapper interface. The direction is
 * fixed at construction by wrapMode, which sets both the cipher mode chosen by init and the branch
 * process takes; a wrapping instance therefore cannot unwrap, and the reverse. Call a constructor,
 * then init with the key-encryption key, then wrap, unwrap or process. The public static
 * tryDefaultProvider flag is also read by SUNVerifier. Error texts come from a table filled in the
 * static block.
 */
package tr.gov.norverix.uekae.esya.api.crypto.provider.sun;

import java.security.Key;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import tr.gov.norverix.uekae.esya.api.crypto.Wrapper;
import tr.gov.norverix.uekae.esya.api.crypto.alg.Algorithm;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;
import tr.gov.norverix.uekae.esya.api.crypto.params.AlgorithmParams;

public class SUNWrapper implements Wrapper {
    private Cipher cipher;
    /**
     * Its name is used twice: as the Cipher transformation and as the algorithm of every key
     * rebuilt by unwrap and process.
     */
    private Algorithm algorithm;
    private boolean wrapMode;
    /**
     * Read only at construction, by the constructors here and in SUNVerifier: when true, a
     * provider passed in is only probed, and the object is then looked up again across all
     * installed providers. Changing it affects only objects built afterwards.
     */
    public static boolean tryDefaultProvider;
    private static final String[] messages;

    public SUNWrapper(Algorithm aWrapAlg, boolean aWrapMode) throws CryptoException {
        this(aWrapAlg, null, aWrapMode);
    }

    public SUNWrapper(Algorithm aWrapAlg, Provider aProvider, boolean aWrapMode) throws CryptoException {
        this.algorithm = aWrapAlg;
        this.wrapMode = aWrapMode;

        try {
            // A failure with the given provider throws at once; there is no fallback to the
            // default lookup.
            if (aProvider != null) {
                this.cipher = Cipher.getInstance(this.algorithm.getName(), aProvider);
                if (!tryDefaultProvider) {
                    return;
                }
            }

            this.cipher = Cipher.getInstance(this.algorithm.getName());
        } catch (Exception e) {
            // Unlike the other failures, this message also appends the cause's own text.
            throw new CryptoException(messages[1] + e.getMessage(), e);
        }
    }

    @Override
    public void init(Key aKey) throws CryptoException {
        try {
            // 3 and 4 are Cipher.WRAP_MODE and Cipher.UNWRAP_MODE; the cipher then accepts only
            // wrap or only unwrap.
            int op = this.wrapMode ? 3 : 4;
            this.cipher.init(op, aKey);
        } catch (Exception e) {
            throw new CryptoException(messages[0], e);
        }
    }

    @Override
    public void init(Key aKey, AlgorithmParams aParams) throws CryptoException {
        try {
            int op = this.wrapMode ? 3 : 4;
            // Same mode choice as init(Key), with the parameters handed to the cipher; a separate
            // message marks this failure.
            this.cipher.init(op, aKey, aParams);
        } catch (Exception e) {
            throw new CryptoException(messages[3], e);
        }
    }

    @Override
    public byte[] wrap(Key aKey) throws CryptoException {
        try {
            // The cipher throws before init or in unwrap mode, and either case surfaces as a
            // CryptoException.
            return this.cipher.wrap(aKey);
        } catch (Exception e) {
            throw new CryptoException(messages[2], e);
        }
    }

    @Override
    public Key unwrap(byte[] data) throws CryptoException {
        try {
            // 3 is Cipher.SECRET_KEY, so the result is rebuilt as a secret key named after the
            // wrapping algorithm; for example, unwrapping with AES yields a key labelled AES
            // whatever key was wrapped.
            return this.cipher.unwrap(data, this.algorithm.getName(), 3);
        } catch (Exception e) {
            throw new CryptoException(messages[4], e);
        }
    }

    @Override
    public Key unwrap(byte[] data, Object keyTemplateObj) throws CryptoException {
        // The template is ignored, so this gives the same result as unwrap(data).
        return this.unwrap(data);
    }

    public byte[] process(byte[] aKey) throws CryptoException {
        try {
            // Raw-byte form of wrap and unwrap: in wrap mode the bytes become a SecretKeySpec
            // named after the algorithm, otherwise they are unwrapped as a secret key and its
            // encoded bytes returned. A null or empty array makes SecretKeySpec throw, which is
            // reported as a CryptoException.
            return this.wrapMode ? this.cipher.wrap(new SecretKeySpec(aKey, this.algorithm.getName())) : this.cipher.unwrap(aKey, this.algorithm.getName(), 3).getEncoded();
        } catch (Exception e) {
            throw new CryptoException(messages[5], e);
        }
    }

    @Override
    public boolean isWrapper() {
        return this.wrapMode;
    }

    // Decodes the message table
    static {
        // Builds the six messages in order: each pass XORs the pending text character by
        // character, interns it, stores it at partIndex and advances to the next slot.
        String[] parts = new String[6];
        String[] partsRef = parts;
        int partIndex = 0;

        String encoded = "";

        int nextMode = -1;
        label1:
        do {
            int mode = nextMode;
            char[] chars = encoded.toCharArray();
            int i = 0;
            int max = chars.length;
            int hash = max == 1 ? 0 : 1;
            do {
                if (hash == 0) {
                    int key;
                    // The keys repeat every five characters, so character 7 uses the same key as
                    // character 2.
                    switch(i % 5) {
                        default:
                            key = 56;
                            break;
                        case 0:
                            key = 69;
                            break;
                        case 1:
                            key = 106;
                            break;
                        case 2:
                            key = 7;
                            break;
                        case 3:
                            key = 96;
                    }

                    chars[i] = (char)(chars[i] ^ key);
                    ++i;
                    hash = max;
                } else {
                    if (max > i) {
                        hash = 0;
                        continue;
                    }

                    String name = (new String(chars)).intern();
                    // Each case stores the text, moves partIndex to the next slot and sets
                    // nextMode one higher; case 4 fills slot 5 and assigns messages, which ends
                    // both loops.
                    switch(mode) {
                        default:
                            partsRef[partIndex] = name;
                            partsRef = parts;
                            partIndex = 1;
                            encoded = "";
                            nextMode = 0;
                            continue label1;
                        case 0:
                            partsRef[partIndex] = name;
                            partsRef = parts;
                            partIndex = 2;
                            encoded = "";
                            nextMode = 1;
                            continue label1;
                        case 1:
                            partsRef[partIndex] = name;
                            partsRef = parts;
                            partIndex = 3;
                            encoded = "";
                            nextMode = 2;
                            continue label1;
                        case 2:
                            partsRef[partIndex] = name;
                            partsRef = parts;
                            partIndex = 4;
                            encoded = "";
                            nextMode = 3;
                            continue label1;
                        case 3:
                            partsRef[partIndex] = name;
                            partsRef = parts;
                            partIndex = 5;
                            encoded = "";
                            nextMode = 4;
                            continue label1;
                        case 4:
                            partsRef[partIndex] = name;
                            messages = parts;
                            break label1;
                    }
                }
            } while(true);
        } while(true);
    }
}
