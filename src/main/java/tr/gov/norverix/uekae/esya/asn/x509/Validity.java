package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

public class Validity extends com.objsys.asn1j.runtime.Asn1Type {

    private static final long serialVersionUID = 55;
    public tr.gov.norverix.uekae.esya.asn.x509.Time notBefore;
    public tr.gov.norverix.uekae.esya.asn.x509.Time notAfter;

    public Validity() {
        init();
    }

    public Validity(Time notBefore_, Time notAfter_) {
        notBefore = notBefore_;
        notAfter = notAfter_;
    }

    public void init() {
        notBefore = null;
        notAfter = null;
    }

    public boolean equals(Object obj) {
        try {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof Validity)) {
                return false;
            }

            Validity val = (Validity) obj;

            if (this.notBefore == null) {
                if (val.notBefore != null) {
                    return false;
                }
            } else {
                if (!(this.notBefore.equals(val.notBefore))) {
                    return false;
                }
            }
            if (this.notAfter == null) {
                if (val.notAfter != null) {
                    return false;
                }
            } else {
                if (!(this.notAfter.equals(val.notAfter))) {
                    return false;
                }
            }
            return true;
        } catch (RuntimeException ex) {
            throw ex;
        }
    }

    public int hashCode() {
        final int prime = 31;
        int result = 1;
        if (notBefore != null) {
            result = prime * result + notBefore.hashCode();
        }
        if (notAfter != null) {
            result = prime * result + notAfter.hashCode();
        }
        return result;
    }

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int implicitLen) throws com.objsys.asn1j.runtime.Asn1Exception, java.io.IOException {
        try {
            int decodeLen;
            if (explicit) {
                decodeLen = matchTag(buf, com.objsys.asn1j.runtime.Asn1Tag.SEQUENCE);
            } else {
                decodeLen = implicitLen;
            }

            init();
            com.objsys.asn1j.runtime.Asn1BerDecodeContext context = new com.objsys.asn1j.runtime.Asn1BerDecodeContext(buf, decodeLen);
            com.objsys.asn1j.runtime.IntHolder lenHolder = new com.objsys.asn1j.runtime.IntHolder();
            // UTCTime (23) or GeneralizedTime (24)
            if (context.expired() == false) {
                Asn1Tag tag = buf.peekTag();
                if (tag.equals((short) 0, (short) 0, 23) || tag.equals((short) 0, (short) 0, 24)) {
                    notBefore = new Time();
                    notBefore.decode(buf, true, lenHolder.value);
                } else {
                    throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(buf, texts[7]);
                }
            } else {
                throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(buf, texts[6]);
            }
            if (context.expired() == false) {
                Asn1Tag tag = buf.peekTag();
                if (tag.equals((short) 0, (short) 0, 23) || tag.equals((short) 0, (short) 0, 24)) {
                    notAfter = new Time();
                    notAfter.decode(buf, true, lenHolder.value);
                } else {
                    throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(buf, texts[8]);
                }
            } else {
                throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(buf, texts[5]);
            }
        } catch (RuntimeException ex) {
            throw ex;
        }
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws com.objsys.asn1j.runtime.Asn1Exception {
        try {
            int totalCount = 0;

            if (notAfter != null) {
                totalCount += notAfter.encode(buf, true);
            } else {
                throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(texts[0]);
            }
            if (notBefore != null) {
                totalCount += notBefore.encode(buf, true);
            } else {
                throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(texts[1]);
            }

            if (explicit) {
                totalCount += buf.encodeTagAndLength(com.objsys.asn1j.runtime.Asn1Tag.SEQUENCE, totalCount);
            }
            return totalCount;
        } catch (RuntimeException ex) {
            throw ex;
        }
    }

    public void print(java.io.PrintStream _out, String _varName, int _level) {
        try {
            indent(_out, _level);
            _out.println(_varName + texts[2]);
            if (notBefore != null) {
                notBefore.print(_out, texts[3], _level + 1);
            }
            if (notAfter != null) {
                notAfter.print(_out, texts[4], _level + 1);
            }

            indent(_out, _level);
            _out.println("");
        } catch (RuntimeException ex) {
            throw ex;
        }
    }

    private static final String[] texts;

    static {
        String[] tmp = new String[9];

        int stage = -1;
        int i = 0;
        String current = "";
        decoding:
        while (true) {
            switch (stage) {
                default:
                    tmp[i] = current.intern();
                    i = 1;
                    current = "";
                    stage = 0;
                    break;
                case 0:
                    tmp[i] = current.intern();
                    i = 2;
                    current = "";
                    stage = 1;
                    break;
                case 1:
                    tmp[i] = current.intern();
                    i = 3;
                    current = "";
                    stage = 2;
                    break;
                case 2:
                    tmp[i] = current.intern();
                    i = 4;
                    current = "";
                    stage = 3;
                    break;
                case 3:
                    tmp[i] = current.intern();
                    i = 5;
                    current = "";
                    stage = 4;
                    break;
                case 4:
                    tmp[i] = current.intern();
                    i = 6;
                    current = "";
                    stage = 5;
                    break;
                case 5:
                    tmp[i] = current.intern();
                    i = 7;
                    current = "";
                    stage = 6;
                    break;
                case 6:
                    tmp[i] = current.intern();
                    i = 8;
                    current = "";
                    stage = 7;
                    break;
                case 7:
                    tmp[i] = current.intern();
                    texts = tmp;
                    Asn1Type.setKey(KeyConstants.AsnKeyStore);
                    break decoding;
            }

            char[] charArray = current.toCharArray();
            for (int i2 = 0, len_ = charArray.length; i2 < len_; i2++) {
                switch (i2 % 5) {
                    case 0:
                        charArray[i2] ^= 103;
                        break;
                    case 1:
                        charArray[i2] ^= 110;
                        break;
                    case 2:
                        charArray[i2] ^= 20;
                        break;
                    case 3:
                        charArray[i2] ^= 65;
                        break;
                    default:
                        charArray[i2] ^= 81;
                        break;
                }
            }
            current = new String(charArray).intern();
        }
    }
}
