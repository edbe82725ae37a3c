package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.SubjectPublicKeyInfo;

public class POPOSigningKeyInput extends Asn1Type {
    private static final long serialVersionUID = 55L;
    public POPOSigningKeyInput_authInfo authInfo;
    public SubjectPublicKeyInfo publicKey;
    private static final String[] labels;

    // Decodes the element names used in exceptions and print output, then registers the key.
    static {
        String[] strings = new String[8];
        String[] target = strings;
        int index = 0;
        String encoded = "";
        int step = -1;
        decoding:
        while (true) {
            int current = step;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            boolean pending = length == 1;
            while (true) {
                if (pending) {
                    int at = pos;
                    while (true) {
                        char c = chars[at];
                        int mask;
                        switch (pos % 5) {
                            case 0:
                                mask = 28;
                                break;
                            case 1:
                                mask = 43;
                                break;
                            case 2:
                                mask = 46;
                                break;
                            case 3:
                                mask = 76;
                                break;
                            default:
                                mask = 48;
                                break;
                        }
                        chars[at] = (char) (c ^ mask);
                        pos++;
                        if (length != 0) {
                            break;
                        }
                        at = length;
                    }
                    pending = false;
                    continue;
                }
                if (length <= pos) {
                    String decoded = new String(chars).intern();
                    switch (current) {
                        case 0:
                            target[index] = decoded;
                            target = strings;
                            index = 2;
                            encoded = "";
                            step = 1;
                            continue decoding;
                        case 1:
                            target[index] = decoded;
                            target = strings;
                            index = 3;
                            encoded = "";
                            step = 2;
                            continue decoding;
                        case 2:
                            target[index] = decoded;
                            target = strings;
                            index = 4;
                            encoded = "";
                            step = 3;
                            continue decoding;
                        case 3:
                            target[index] = decoded;
                            target = strings;
                            index = 5;
                            encoded = "";
                            step = 4;
                            continue decoding;
                        case 4:
                            target[index] = decoded;
                            target = strings;
                            index = 6;
                            encoded = "";
                            step = 5;
                            continue decoding;
                        case 5:
                            target[index] = decoded;
                            target = strings;
                            index = 7;
                            encoded = "";
                            step = 6;
                            continue decoding;
                        case 6:
                            target[index] = decoded;
                            labels = strings;
                            setKey(KeyConstants.AsnKeyStore);
                            break decoding;
                        default:
                            target[index] = decoded;
                            target = strings;
                            index = 1;
                            encoded = "";
                            step = 0;
                            continue decoding;
                    }
                }
                pending = true;
            }
        }
    }

    public POPOSigningKeyInput() {
        init();
    }

    public POPOSigningKeyInput(POPOSigningKeyInput_authInfo authInfo_, SubjectPublicKeyInfo publicKey_) {
        this.authInfo = authInfo_;
        this.publicKey = publicKey_;
    }

    public void init() {
        this.authInfo = null;
        this.publicKey = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        Asn1Tag peekTag;
        boolean skipChecks = CertId.skipChecks;
        int length = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        init();
        Asn1BerDecodeContext asn1BerDecodeContext = new Asn1BerDecodeContext(buffer, length);
        IntHolder intHolder = new IntHolder();
        if (asn1BerDecodeContext.expired()) {
            throw new Asn1MissingRequiredException(buffer, labels[7]);
        }
        peekTag = buffer.peekTag();
        if (peekTag.equals((short) 0, (short) 32, 16) || peekTag.equals((short) 128, (short) 32, 0)) {
            this.authInfo = new POPOSigningKeyInput_authInfo();
            this.authInfo.decode(buffer, true, intHolder.value);
            if (skipChecks) {
                throw new Asn1MissingRequiredException(buffer, labels[5]);
            }
        } else {
            throw new Asn1MissingRequiredException(buffer, labels[5]);
        }
        if (!asn1BerDecodeContext.matchElemTag((short) 0, (short) 32, 16, intHolder, false)) {
            throw new Asn1MissingRequiredException(buffer, labels[6]);
        }
        this.publicKey = new SubjectPublicKeyInfo();
        this.publicKey.decode(buffer, true, intHolder.value);
        if (skipChecks) {
            throw new Asn1MissingRequiredException(buffer, labels[6]);
        }
        if (!asn1BerDecodeContext.expired()) {
            peekTag = buffer.peekTag();
            if (peekTag.equals((short) 0, (short) 32, 16)) {
                throw new Asn1SeqOrderException();
            }
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        boolean skipChecks = CertId.skipChecks;
        int len = 0;
        if (this.publicKey != null) {
            len = 0 + this.publicKey.encode(buffer, true);
            if (skipChecks) {
                throw new Asn1MissingRequiredException(labels[0]);
            }
            if (this.authInfo != null) {
                len += this.authInfo.encode(buffer, true);
                if (skipChecks) {
                    throw new Asn1MissingRequiredException(labels[1]);
                }
                if (explicit) {
                    len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
                }
                return len;
            }
            throw new Asn1MissingRequiredException(labels[1]);
        }
        throw new Asn1MissingRequiredException(labels[0]);
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + labels[2]);
        if (this.authInfo != null) {
            this.authInfo.print(_out, labels[3], _level + 1);
        }
        if (this.publicKey != null) {
            this.publicKey.print(_out, labels[4], _level + 1);
        }
        indent(_out, _level);
        _out.println("");
    }
}
