package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class BuiltInDomainDefinedAttribute extends Asn1Type
{
    public Asn1PrintableString type;
    public Asn1PrintableString value;
    private static final long serialVersionUID = 55L;
    private static final String[] errorMessages;
    static {
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];

        for(int i = 0; i < encoded.length; ++i) {
            decoded[i] = decodeString(encoded[i]);
        }

        errorMessages = decoded;
        setKey(KeyConstants.AsnKeyStore);
    }

    // XORs each character with a repeating five-value key
    private static String decodeString(String s) {
        char[] chars = s.toCharArray();

        for(int i = 0; i < chars.length; ++i) {
            int k;
            switch(i % 5) {
                case 0:
                    k = 108;
                    break;
                case 1:
                    k = 85;
                    break;
                case 2:
                    k = 22;
                    break;
                case 3:
                    k = 32;
                    break;
                default:
                    k = 37;
                    break;
            }
            chars[i] = (char)(chars[i] ^ k);
        }

        return new String(chars).intern();
    }

    public BuiltInDomainDefinedAttribute() {
        this.init();
    }

    public BuiltInDomainDefinedAttribute(Asn1PrintableString type_, Asn1PrintableString value_) {
        this.type = type_;
        this.value = value_;
    }

    public BuiltInDomainDefinedAttribute(String type_, String value_) {
        this.type = new Asn1PrintableString(type_);
        this.value = new Asn1PrintableString(value_);
    }

    public void init() {
        this.type = null;
        this.value = null;
    }

    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        } else if(!(obj instanceof BuiltInDomainDefinedAttribute)) {
            return false;
        } else {
            BuiltInDomainDefinedAttribute other = (BuiltInDomainDefinedAttribute)obj;
            if(this.type == null) {
                if(other.type != null) {
                    return false;
                }
            } else if(!this.type.equals(other.type)) {
                return false;
            }

            if(this.value == null) {
                if(other.value != null) {
                    return false;
                }
            } else if(!this.value.equals(other.value)) {
                return false;
            }

            return true;
        }
    }

    public int hashCode() {
        int result = 1;
        if(this.type != null) {
            result = 31 * result + this.type.hashCode();
        }
        if(this.value != null) {
            result = 31 * result + this.value.hashCode();
        }
        return result;
    }

    public void decode(Asn1BerDecodeBuffer __b, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int decodeLength = explicit?this.matchTag(__b, Asn1Tag.SEQUENCE):implicitLength;
        this.init();
        Asn1BerDecodeContext ctxt = new Asn1BerDecodeContext(__b, decodeLength);
        IntHolder lenHolder = new IntHolder();
        if(ctxt.matchElemTag((short)0, (short)0, 19, lenHolder, false)) {
            this.type = new Asn1PrintableString();
            this.type.decode(__b, true, lenHolder.value);
            if(this.type.getLength() < 1 || this.type.getLength() > 8) {
                throw new Asn1ConsVioException(errorMessages[3], this.type.getLength());
            }

            if(ctxt.matchElemTag((short)0, (short)0, 19, lenHolder, false)) {
                this.value = new Asn1PrintableString();
                this.value.decode(__b, true, lenHolder.value);
                if(this.value.getLength() < 1 || this.value.getLength() > 128) {
                    throw new Asn1ConsVioException(errorMessages[2], this.value.getLength());
                }

                if(!ctxt.expired()) {
                    Asn1Tag otag = __b.peekTag();
                    if(otag.equals((short)0, (short)0, 19)) {
                        throw new Asn1SeqOrderException();
                    }
                }

            } else {
                throw new Asn1MissingRequiredException(__b, errorMessages[0]);
            }
        } else {
            throw new Asn1MissingRequiredException(__b, errorMessages[1]);
        }
    }

    public int encode(Asn1BerEncodeBuffer __b, boolean explicit) throws Asn1Exception {
        int totalLength = 0;
        if(this.value != null) {
            if(this.value.getLength() < 1 || this.value.getLength() > 128) {
                throw new Asn1ConsVioException(errorMessages[7], this.value.getLength());
            }

            totalLength += this.value.encode(__b, true);
            if(AlgorithmIdentifier.breakFlag) {
                throw new Asn1MissingRequiredException(errorMessages[6]);
            }
        } else {
            throw new Asn1MissingRequiredException(errorMessages[6]);
        }

        if(this.type != null) {
            if(this.type.getLength() < 1 || this.type.getLength() > 8) {
                throw new Asn1ConsVioException(errorMessages[5], this.type.getLength());
            }

            totalLength += this.type.encode(__b, true);
            if(AlgorithmIdentifier.breakFlag) {
                throw new Asn1MissingRequiredException(errorMessages[4]);
            }
        } else {
            throw new Asn1MissingRequiredException(errorMessages[4]);
        }

        if(explicit) {
            totalLength += __b.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLength);
        }

        return totalLength;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + errorMessages[8]);
        if(this.type != null) {
            this.type.print(_out, errorMessages[10], _level + 1);
        }

        if(this.value != null) {
            this.value.print(_out, errorMessages[9], _level + 1);
        }

        indent(_out, _level);
        _out.println("");
    }
}
