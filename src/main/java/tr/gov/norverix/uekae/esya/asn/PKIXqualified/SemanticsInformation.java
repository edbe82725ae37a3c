package tr.gov.norverix.uekae.esya.asn.PKIXqualified;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class SemanticsInformation extends Asn1Type {
    private static final long serialVersionUID = 55L;
    public Asn1ObjectIdentifier semanticsIndentifier;
    public NameRegistrationAuthorities nameRegistrationAuthorities;

    public SemanticsInformation() {
        init();
    }

    public SemanticsInformation(Asn1ObjectIdentifier semanticsIndentifier_,
            NameRegistrationAuthorities nameRegistrationAuthorities_) {
        semanticsIndentifier = semanticsIndentifier_;
        nameRegistrationAuthorities = nameRegistrationAuthorities_;
    }

    public SemanticsInformation(int[] semanticsIndentifier_, NameRegistrationAuthorities nameRegistrationAuthorities_) {
        semanticsIndentifier = new Asn1ObjectIdentifier(semanticsIndentifier_);
        nameRegistrationAuthorities = nameRegistrationAuthorities_;
    }

    public void init() {
        semanticsIndentifier = null;
        nameRegistrationAuthorities = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer decodeBuffer, boolean explicit_, int anyLength) throws Asn1Exception,
            IOException {
        int explicitLenOrEndPos;
        if (explicit_)
            try {
                explicitLenOrEndPos = matchTag(decodeBuffer, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception mae) {
                throw mae;
            }
        else
            explicitLenOrEndPos = anyLength;
        init();

        Asn1BerDecodeContext context = new Asn1BerDecodeContext(decodeBuffer, explicitLenOrEndPos);
        IntHolder elemLen = new IntHolder();
        try {
            if (context.matchElemTag((short) 0, (short) 0, 6, elemLen, false)) {
                this.semanticsIndentifier = new Asn1ObjectIdentifier();
                this.semanticsIndentifier.decode(decodeBuffer, true, elemLen.value);
            }

            if (context.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
                this.nameRegistrationAuthorities = new NameRegistrationAuthorities();
                this.nameRegistrationAuthorities.decode(decodeBuffer, true, elemLen.value);
            }

            if (!(context.expired())) {
                Asn1Tag tmpId = decodeBuffer.peekTag();
                if ((tmpId.equals((short) 0, (short) 0, 6))
                        || (tmpId.equals((short) 0, (short) 32, 16)))
                    throw new Asn1SeqOrderException();
            }
        } catch (Asn1Exception _e) {
            throw _e;
        }

    }

    @Override
    public int encode(Asn1BerEncodeBuffer encodeBuffer, boolean explicit_) throws Asn1Exception {
        int size = 0;
        if (this.nameRegistrationAuthorities != null) {
            size += this.nameRegistrationAuthorities.encode(encodeBuffer, true);
        }
        if (this.semanticsIndentifier != null) {
            size += this.semanticsIndentifier.encode(encodeBuffer, true);
        }
        if (explicit_) {
            size += encodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, size);
        }
        return size;
    }

    private static final String[] printLabels;

    // The print labels are stored XOR-masked and unmasked when the class loads.
    static {
        String[] encodedLabels = { "", "", "" };
        String[] labels = new String[encodedLabels.length];
        for (int n = 0; n < encodedLabels.length; n++) {
            char[] chars = encodedLabels[n].toCharArray();
            int pos = 0;
            if (chars.length > 0) do {
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 56;
                        break;
                    case 1:
                        mask = 93;
                        break;
                    case 2:
                        mask = 80;
                        break;
                    case 3:
                        mask = 114;
                        break;
                    default:
                        mask = 75;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
                pos++;
            } while (pos < chars.length);
            labels[n] = new String(chars).intern();
        }
        printLabels = labels;
        setKey(KeyConstants.AsnKeyStore);
    }
   

    @Override
    public void print(PrintStream outputStream, String varName, int level) {
        indent(outputStream, level);
        outputStream.println(varName + printLabels[2]);
        if (this.semanticsIndentifier != null) {
            this.semanticsIndentifier.print(outputStream, printLabels[1], level + 1);
        }
        if (this.nameRegistrationAuthorities != null) {
            this.nameRegistrationAuthorities.print(outputStream, printLabels[0], level + 1);
        }
        indent(outputStream, level);
        outputStream.println("");
    }

}
