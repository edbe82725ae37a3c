package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class CertificateTemplateOID extends Asn1Type {
    private static final long serialVersionUID = 55L;
    public Asn1ObjectIdentifier templateID;
    public Asn1Integer templateMajorVersion;
    public Asn1Integer templateMinorVersion;
    private static final String[] strings;

    static {
        String[] masked = { "", "", "", "", "", "", "", "", "", "", "", "" };
        String[] unmasked = new String[masked.length];
        for (int i = 0; i < masked.length; i++) {
            unmasked[i] = unmask(masked[i]);
        }
        strings = unmasked;
        setKey(RuntimeKeyHolder.VALUE);
    }

    // Message strings are stored XOR-masked with a repeating five-value pattern.
    private static String unmask(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 1;
                    break;
                case 1:
                    mask = 66;
                    break;
                case 2:
                    mask = 21;
                    break;
                case 3:
                    mask = 46;
                    break;
                default:
                    mask = 51;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    public CertificateTemplateOID() {
        this.init();
    }

    public CertificateTemplateOID(Asn1ObjectIdentifier templateID, Asn1Integer templateMajorVersion, Asn1Integer templateMinorVersion) {
        this.templateID = templateID;
        this.templateMajorVersion = templateMajorVersion;
        this.templateMinorVersion = templateMinorVersion;
    }

    public CertificateTemplateOID(Asn1ObjectIdentifier templateID, Asn1Integer templateMajorVersion) {
        this.templateID = templateID;
        this.templateMajorVersion = templateMajorVersion;
    }

    public CertificateTemplateOID(int[] templateID, long templateMajorVersion, long templateMinorVersion) {
        this.templateID = new Asn1ObjectIdentifier(templateID);
        this.templateMajorVersion = new Asn1Integer(templateMajorVersion);
        this.templateMinorVersion = new Asn1Integer(templateMinorVersion);
    }

    public CertificateTemplateOID(int[] templateID, long templateMajorVersion) {
        this.templateID = new Asn1ObjectIdentifier(templateID);
        this.templateMajorVersion = new Asn1Integer(templateMajorVersion);
    }

    public void init() {
        this.templateID = null;
        this.templateMajorVersion = null;
        this.templateMinorVersion = null;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof CertificateTemplateOID)) {
            return false;
        } else {
            CertificateTemplateOID other = (CertificateTemplateOID)obj;
            if (this.templateID != null) {
                if (!this.templateID.equals(other.templateID)) {
                    return false;
                }
            } else if (other.templateID != null) {
                return false;
            }

            if (this.templateMajorVersion != null) {
                if (!this.templateMajorVersion.equals(other.templateMajorVersion)) {
                    return false;
                }
            } else if (other.templateMajorVersion != null) {
                return false;
            }

            if (this.templateMinorVersion != null) {
                if (!this.templateMinorVersion.equals(other.templateMinorVersion)) {
                    return false;
                }
            } else if (other.templateMinorVersion != null) {
                return false;
            }

            return true;
        }
    }

    public int hashCode() {
        int _hashCode = 1;
        if (this.templateID != null) {
            _hashCode = 31 * _hashCode + this.templateID.hashCode();
        }

        if (this.templateMajorVersion != null) {
            _hashCode = 31 * _hashCode + this.templateMajorVersion.hashCode();
        }

        if (this.templateMinorVersion != null) {
            _hashCode = 31 * _hashCode + this.templateMinorVersion.hashCode();
        }

        return _hashCode;
    }

    public void decode(Asn1BerDecodeBuffer reader, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        if (explicit) {
            implicitLength = this.matchTag(reader, Asn1Tag.SEQUENCE);
        }

        this.init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(reader, implicitLength);
        IntHolder lengthHolder = new IntHolder();
        if (context.matchElemTag((short)0, (short)0, 6, lengthHolder, false)) {
            this.templateID = new Asn1ObjectIdentifier();
            this.templateID.decode(reader, true, lengthHolder.value);
            if(!AlgorithmIdentifier.flag){
                if (context.matchElemTag((short)0, (short)0, 2, lengthHolder, false)) {
                    this.templateMajorVersion = new Asn1Integer();
                    this.templateMajorVersion.decode(reader, true, lengthHolder.value);
                    if (this.templateMajorVersion.value < 0L) {
                        throw new Asn1ConsVioException(strings[6], this.templateMajorVersion.value);
                    }

                    if (context.matchElemTag((short)0, (short)0, 2, lengthHolder, false)) {
                        this.templateMinorVersion = new Asn1Integer();
                        this.templateMinorVersion.decode(reader, true, lengthHolder.value);
                        if (this.templateMinorVersion.value < 0L) {
                            throw new Asn1ConsVioException(strings[5], this.templateMinorVersion.value);
                        }
                    }

                    if (!context.expired()) {
                        Asn1Tag nextTag = reader.peekTag();
                        if (nextTag.equals((short)0, (short)0, 6) || nextTag.equals((short)0, (short)0, 2)) {
                            throw new Asn1SeqOrderException();
                        }
                    }
                } else {
                    throw new Asn1MissingRequiredException(reader, strings[4]);
                }
            } else {
                throw new Asn1MissingRequiredException(reader, strings[7]);
            }
        } else {
            throw new Asn1MissingRequiredException(reader, strings[7]);
        }
    }

    public int encode(Asn1BerEncodeBuffer reader, boolean explicit) throws Asn1Exception {
        int totalLength = 0;
        int tlvByteCount;
        if (this.templateMinorVersion != null) {
            if (this.templateMinorVersion.value >= 0L) {
                 tlvByteCount = this.templateMinorVersion.encode(reader, true);
                 totalLength += tlvByteCount;
            } else {
                throw new Asn1ConsVioException(strings[1], this.templateMinorVersion.value);
            }
        }

        if (this.templateMajorVersion != null) {
            if (this.templateMajorVersion.value >= 0L) {
                 tlvByteCount = this.templateMajorVersion.encode(reader, true);
                totalLength += tlvByteCount;
                if(!AlgorithmIdentifier.flag){
                    if (this.templateID != null) {
                        tlvByteCount = this.templateID.encode(reader, true);
                        totalLength += tlvByteCount;
                        if (explicit) {
                            totalLength += reader.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLength);
                        }

                        return totalLength;
                    }

                    throw new Asn1MissingRequiredException(strings[3]);
                }
                throw new Asn1MissingRequiredException(strings[2]);
            }
            else {
                throw new Asn1ConsVioException(strings[0], this.templateMajorVersion.value);
            }
        }
        else {
            throw new Asn1MissingRequiredException(strings[2]);
        }

    }

    public void print(PrintStream _out, String varName, int level) {
        indent(_out, level);
        _out.println(varName + strings[8]);
        if (this.templateID != null) {
            this.templateID.print(_out, strings[9], level + 1);
        }

        if (this.templateMajorVersion != null) {
            this.templateMajorVersion.print(_out, strings[10], level + 1);
        }

        if (this.templateMinorVersion != null) {
            this.templateMinorVersion.print(_out, strings[11], level + 1);
        }

        indent(_out, level);
        _out.println("");
    }
}
