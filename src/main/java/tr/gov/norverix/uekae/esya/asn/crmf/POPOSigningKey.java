package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class POPOSigningKey extends Asn1Type {
    private static final long serialVersionUID = 55L;
    public POPOSigningKeyInput poposkInput;
    public AlgorithmIdentifier algorithmIdentifier;
    public Asn1BitString signature;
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
                                mask = 20;
                                break;
                            case 1:
                                mask = 119;
                                break;
                            case 2:
                                mask = 117;
                                break;
                            case 3:
                                mask = 65;
                                break;
                            default:
                                mask = 107;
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

    public POPOSigningKey() {
        init();
    }

    public POPOSigningKey(POPOSigningKeyInput poposkInput_, AlgorithmIdentifier algorithmIdentifier_, Asn1BitString signature_) {
        this.poposkInput = poposkInput_;
        this.algorithmIdentifier = algorithmIdentifier_;
        this.signature = signature_;
    }

    public POPOSigningKey(AlgorithmIdentifier algorithmIdentifier_, Asn1BitString signature_) {
        this.algorithmIdentifier = algorithmIdentifier_;
        this.signature = signature_;
    }

    public void init() {
        this.poposkInput = null;
        this.algorithmIdentifier = null;
        this.signature = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        Asn1Tag peekTag;
        boolean skipChecks = CertId.skipChecks;
        int length = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        init();
        Asn1BerDecodeContext asn1BerDecodeContext = new Asn1BerDecodeContext(buffer, length);
        IntHolder intHolder = new IntHolder();
        if (asn1BerDecodeContext.matchElemTag((short) 128, (short) 32, 0, intHolder, true)) {
            int byteCount = buffer.getByteCount();
            this.poposkInput = new POPOSigningKeyInput();
            this.poposkInput.decode(buffer, false, intHolder.value);
            int decodedLength = buffer.getByteCount() - byteCount;
            if (decodedLength != intHolder.value && intHolder.value != -9999) {
                throw new Asn1InvalidLengthException();
            }
        }
        if (asn1BerDecodeContext.matchElemTag((short) 0, (short) 32, 16, intHolder, false)) {
            this.algorithmIdentifier = new AlgorithmIdentifier();
            this.algorithmIdentifier.decode(buffer, true, intHolder.value);
            if (skipChecks) {
                throw new Asn1MissingRequiredException(buffer, labels[6]);
            }
        } else {
            throw new Asn1MissingRequiredException(buffer, labels[6]);
        }
        if (asn1BerDecodeContext.matchElemTag((short) 0, (short) 0, 3, intHolder, false)) {
            this.signature = new Asn1BitString();
            this.signature.decode(buffer, true, intHolder.value);
            if (skipChecks) {
                throw new Asn1MissingRequiredException(buffer, labels[7]);
            }
        } else {
            throw new Asn1MissingRequiredException(buffer, labels[7]);
        }
        if (!asn1BerDecodeContext.expired()) {
            peekTag = buffer.peekTag();
            if (peekTag.equals((short) 128, (short) 32, 0) || peekTag.equals((short) 0, (short) 32, 16) || peekTag.equals((short) 0, (short) 0, 3)) {
                throw new Asn1SeqOrderException();
            }
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        boolean skipChecks = CertId.skipChecks;
        int len = 0;
        if (this.signature != null) {
            len = 0 + this.signature.encode(buffer, true);
            if (skipChecks) {
                throw new Asn1MissingRequiredException(labels[1]);
            }
            if (this.algorithmIdentifier != null) {
                len += this.algorithmIdentifier.encode(buffer, true);
                if (!skipChecks) {
                    if (this.poposkInput != null) {
                        int inputLength = this.poposkInput.encode(buffer, false);
                        len += inputLength + buffer.encodeTagAndLength((short) 128, (short) 32, 0, inputLength);
                    }
                    if (explicit) {
                        len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
                    }
                    return len;
                }
            }
            throw new Asn1MissingRequiredException(labels[0]);
        }
        throw new Asn1MissingRequiredException(labels[1]);
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + labels[3]);
        if (this.poposkInput != null) {
            this.poposkInput.print(_out, labels[2], _level + 1);
        }
        if (this.algorithmIdentifier != null) {
            this.algorithmIdentifier.print(_out, labels[5], _level + 1);
        }
        if (this.signature != null) {
            this.signature.print(_out, labels[4], _level + 1);
        }
        indent(_out, _level);
        _out.println("");
    }
}
