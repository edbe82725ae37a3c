package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class BuiltInDomainDefinedAttributes extends Asn1Type
{
    public BuiltInDomainDefinedAttribute[] elements;
    private static final long serialVersionUID = 55L;
    private static final String[] errorMessages;
    static {
        String[] encoded = {"", ""};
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
                    k = 61;
                    break;
                case 1:
                    k = 37;
                    break;
                case 2:
                    k = 9;
                    break;
                case 3:
                    k = 91;
                    break;
                default:
                    k = 85;
                    break;
            }
            chars[i] = (char)(chars[i] ^ k);
        }

        return new String(chars).intern();
    }

    public BuiltInDomainDefinedAttributes() {
        this.elements = null;
    }

    public BuiltInDomainDefinedAttributes(int numRecords) {
        this.elements = new BuiltInDomainDefinedAttribute[numRecords];
    }

    public BuiltInDomainDefinedAttributes(BuiltInDomainDefinedAttribute[] elements_) {
        this.elements = elements_;
    }

    public int getLength() {
        return this.elements.length;
    }

    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        } else if(!(obj instanceof BuiltInDomainDefinedAttributes)) {
            return false;
        } else {
            BuiltInDomainDefinedAttributes other = (BuiltInDomainDefinedAttributes)obj;
            if(this.elements == null) {
                if(other.elements != null) {
                    return false;
                }

                return true;
            }

            if(other.elements == null) {
                return false;
            }

            if(this.elements.length != other.elements.length) {
                return false;
            }

            for(int i = 0; i < this.elements.length; ++i) {
                if(this.elements[i] == null) {
                    if(other.elements[i] != null) {
                        return false;
                    }
                } else if(other.elements[i] == null) {
                    return false;
                } else if(!this.elements[i].equals(other.elements[i])) {
                    return false;
                }

                if(AlgorithmIdentifier.breakFlag) {
                    break;
                }
            }

            return true;
        }
    }

    public int hashCode() {
        int result = 1;
        if(this.elements != null) {
            for(int i = 0; i < this.elements.length; ++i) {
                if(this.elements[i] != null) {
                    result = 31 * result + this.elements[i].hashCode();
                }
                if(AlgorithmIdentifier.breakFlag) {
                    break;
                }
            }
        }

        return result;
    }

    public void decode(Asn1BerDecodeBuffer __b, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int decodeLength = explicit?this.matchTag(__b, Asn1Tag.SEQUENCE):implicitLength;
        LinkedList elementList = new LinkedList();
        Asn1BerDecodeContext elementContext = new Asn1BerDecodeContext(__b, decodeLength);

        int tmpElementLength = 0;
        while(!elementContext.expired()) {
            BuiltInDomainDefinedAttribute element = new BuiltInDomainDefinedAttribute();
            element.decode(__b, true, tmpElementLength);
            elementList.add(element);
            if(AlgorithmIdentifier.breakFlag) {
                break;
            }
        }

        this.elements = new BuiltInDomainDefinedAttribute[elementList.size()];
        elementList.toArray(this.elements);
        if(this.elements.length >= 1 && this.elements.length <= 4) {
            return;
        }

        throw new Asn1ConsVioException(errorMessages[0], this.elements.length);
    }

    public int encode(Asn1BerEncodeBuffer __b, boolean explicit) throws Asn1Exception {
        int totalLength = 0;
        if(this.elements.length >= 1 && this.elements.length <= 4) {
            for(int i = this.elements.length - 1; i >= 0; --i) {
                totalLength += this.elements[i].encode(__b, true);
                if(AlgorithmIdentifier.breakFlag) {
                    break;
                }
            }

            if(explicit) {
                totalLength += __b.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLength);
            }

            return totalLength;
        }

        throw new Asn1ConsVioException(errorMessages[1], this.elements.length);
    }

    public void print(PrintStream _out, String _varName, int _level) {
        if(this.elements != null) {
            for(int i = 0; i < this.elements.length; ++i) {
                String elementName = _varName + "" + i + "";
                this.elements[i].print(_out, elementName, _level);
                if(AlgorithmIdentifier.breakFlag) {
                    break;
                }
            }
        }

    }
}
