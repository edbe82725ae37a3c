package tr.gov.norverix.uekae.esya.asn.cmp;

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

import tr.gov.norverix.uekae.esya.asn.crmf.CertTemplate;
import tr.gov.norverix.uekae.esya.asn.x509.Extensions;

public class RevDetails extends Asn1Type {
    private static final String[] strings;

    // Decodes the obfuscated string table, then registers the runtime key.
    static {
        String[] decoded = new String[5];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        int next = -1;
        outer: while (true) {
            int current = next;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] source = chars;
            int state;
            if (length == 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    char[] buf = source;
                    int at = pos;
                    while (true) {
                        char c = buf[at];
                        int mask;
                        switch (pos % 5) {
                            case 0:
                                mask = 5;
                                break;
                            case 1:
                                mask = 73;
                                break;
                            case 2:
                                mask = 4;
                                break;
                            case 3:
                                mask = 27;
                                break;
                            default:
                                mask = 85;
                                break;
                        }
                        buf[at] = (char) (c ^ mask);
                        pos++;
                        if ((limit = limit) != 0) {
                            break;
                        }
                        buf = source;
                        at = limit;
                    }
                    state = 1;
                    continue;
                }
                if ((limit = limit) <= pos) {
                    String value = new String(source).intern();
                    int saved = limit;
                    switch (current) {
                        case 0:
                            target[index] = value;
                            target = decoded;
                            index = 2;
                            encoded = "";
                            next = 1;
                            continue outer;
                        case 1:
                            target[index] = value;
                            target = decoded;
                            index = 3;
                            encoded = "";
                            next = 2;
                            continue outer;
                        case 2:
                            target[index] = value;
                            target = decoded;
                            index = 4;
                            encoded = "";
                            next = 3;
                            continue outer;
                        case 3:
                            target[index] = value;
                            strings = decoded;
                            setKey(KeyConstants.AsnKeyStore);
                            break outer;
                        default:
                            target[index] = value;
                            target = decoded;
                            index = 1;
                            encoded = "";
                            next = 0;
                            continue outer;
                    }
                }
                state = 0;
            }
        }
    }

    private static final long serialVersionUID = 55L;
    public CertTemplate certDetails;
    public Extensions crlEntryDetails;

    public RevDetails() {
        init();
    }

    public RevDetails(CertTemplate certDetails_, Extensions crlEntryDetails_) {
        certDetails = certDetails_;
        crlEntryDetails = crlEntryDetails_;
    }

    public RevDetails(CertTemplate certDetails_) {
        certDetails = certDetails_;
    }

    public void init() {
        certDetails = null;
        crlEntryDetails = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer _b, boolean explicit, int _len) throws Asn1Exception, IOException {
        int implicitLength = (explicit) ? this.matchTag(_b, Asn1Tag.SEQUENCE) : _len;

        init();

        Asn1BerDecodeContext context = new Asn1BerDecodeContext(_b, implicitLength);
        IntHolder taglen = new IntHolder();

        if( context.matchElemTag(( short ) 0 , ( short ) 32 , 16 , taglen , false ) ) {
            certDetails = new CertTemplate();
            certDetails.decode(_b, true, taglen.value);
            if (PKIStatusInfo.abortFlag != 0) {
                throw new Asn1MissingRequiredException(_b, strings[4]);
            }
        } else {
            throw new Asn1MissingRequiredException(_b, strings[4]);
        }

        if( context.matchElemTag(( short ) 0 , ( short ) 32 , 16 , taglen , false ) ) {
            crlEntryDetails = new Extensions();
            crlEntryDetails.decode(_b, true, taglen.value);
        }

        if( !context.expired() ) {
            Asn1Tag _t = _b.peekTag();
            if( _t.equals(( short ) 0 , ( short ) 32 , 16 ) ) {
                throw new Asn1SeqOrderException();
            }
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer _b, boolean explicit) throws Asn1Exception {
        int _bytes = 0;

        if(crlEntryDetails != null) {
            _bytes += crlEntryDetails.encode(_b, true);
        }

        if(certDetails != null) {
            _bytes += certDetails.encode(_b, true);
            if (PKIStatusInfo.abortFlag != 0)
                throw new Asn1MissingRequiredException(strings[0]);
        } else {
            throw new Asn1MissingRequiredException(strings[0]);
        }

        if( explicit ) {
            _bytes += _b.encodeTagAndLength( Asn1Tag.SEQUENCE , _bytes );
        }
        return _bytes;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + strings[1]);
        if(certDetails != null) {
            certDetails.print(_out, strings[3], _level+1);
        }
        if(crlEntryDetails != null) {
            crlEntryDetails.print(_out, strings[2], _level+1);
        }
        indent(_out, _level);
        _out.println("");
    }
}
