package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.GeneralNames;

public class IssuerSerial extends Asn1Type {
    private static final String[] messages;
    private static final long serialVersionUID = 55L;
    public GeneralNames issuer;
    public Asn1BigInteger serialNumber;

    static {
        // masked string table, each char XOR-ed with a rotating five-value key
        String[] masked = { "", "", "", "", "", "", "" };
        int[] mask = { 98, 78, 20, 116, 55 };
        String[] strArr = new String[masked.length];
        for (int n = 0; n < masked.length; n++) {
            char[] chars = masked[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (char) (chars[i] ^ mask[i % 5]);
            }
            strArr[n] = new String(chars).intern();
        }
        messages = strArr;
        setKey(KeyConstants.AsnKeyStore);
    }

    public IssuerSerial() {
        init();
    }

    public IssuerSerial(GeneralNames issuer_, Asn1BigInteger serialNumber_) {
        this.issuer = issuer_;
        this.serialNumber = serialNumber_;
    }

    public void init() {
        this.issuer = null;
        this.serialNumber = null;
    }

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int implicitLen) throws Asn1Exception, IOException {
        int len = explicit ? matchTag(buf, Asn1Tag.SEQUENCE) : implicitLen;
        init();
        Asn1BerDecodeContext _context = new Asn1BerDecodeContext(buf, len);
        IntHolder elemLen = new IntHolder();
        if (_context.matchElemTag((short) 0, (short) 32, (short) 16, elemLen, false)) {
            this.issuer = new GeneralNames();
            this.issuer.decode(buf, true, elemLen.value);
            if (_context.matchElemTag((short) 0, (short) 0, (short) 2, elemLen, false)) {
                this.serialNumber = new Asn1BigInteger();
                this.serialNumber.decode(buf, true, elemLen.value);
                if (!_context.expired()) {
                    Asn1Tag _santaFe_local_decode_PeekID_ = buf.peekTag();
                    if (_santaFe_local_decode_PeekID_.equals((short) 0, (short) 32, (short) 16)) {
                        throw new Asn1SeqOrderException();
                    } else if (_santaFe_local_decode_PeekID_.equals((short) 0, (short) 0, (short) 2)) {
                        throw new Asn1SeqOrderException();
                    }
                }
                if (explicit && len == -9999) {
                    matchTag(buf, Asn1Tag.EOC);
                    return;
                }
                return;
            }
            throw new Asn1MissingRequiredException(buf, messages[1]);
        }
        throw new Asn1MissingRequiredException(buf, messages[0]);
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        int encodedLen = 0;
        int lenByteCount_save;
        if (this.serialNumber != null) {
            encodedLen = 0 + this.serialNumber.encode(buf, true);
            if (this.issuer == null) {
                throw new Asn1MissingRequiredException(messages[6]);
            }
            lenByteCount_save = this.issuer.encode(buf, true);
            encodedLen += lenByteCount_save;
            if (explicit) {
                return buf.encodeTagAndLength(Asn1Tag.SEQUENCE, encodedLen) + encodedLen;
            }
            return encodedLen;
        }
        throw new Asn1MissingRequiredException(messages[5]);
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + messages[2]);
        if (this.issuer != null) {
            this.issuer.print(_out, messages[3], _level + 1);
        }
        if (this.serialNumber != null) {
            this.serialNumber.print(_out, messages[4], _level + 1);
        }
        indent(_out, _level);
        _out.println("");
    }
}
