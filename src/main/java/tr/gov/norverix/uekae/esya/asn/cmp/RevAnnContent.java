package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.crmf.CertId;
import tr.gov.norverix.uekae.esya.asn.x509.Extensions;

public class RevAnnContent extends Asn1Type {
    private static final String[] strings;

    // Decodes the obfuscated string table, then registers the runtime key.
    static {
        String[] decoded = new String[14];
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
                                mask = 125;
                                break;
                            case 1:
                                mask = 13;
                                break;
                            case 2:
                                mask = 54;
                                break;
                            case 3:
                                mask = 126;
                                break;
                            default:
                                mask = 89;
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
                            target = decoded;
                            index = 5;
                            encoded = "";
                            next = 4;
                            continue outer;
                        case 4:
                            target[index] = value;
                            target = decoded;
                            index = 6;
                            encoded = "";
                            next = 5;
                            continue outer;
                        case 5:
                            target[index] = value;
                            target = decoded;
                            index = 7;
                            encoded = "";
                            next = 6;
                            continue outer;
                        case 6:
                            target[index] = value;
                            target = decoded;
                            index = 8;
                            encoded = "";
                            next = 7;
                            continue outer;
                        case 7:
                            target[index] = value;
                            target = decoded;
                            index = 9;
                            encoded = "";
                            next = 8;
                            continue outer;
                        case 8:
                            target[index] = value;
                            target = decoded;
                            index = 10;
                            encoded = "";
                            next = 9;
                            continue outer;
                        case 9:
                            target[index] = value;
                            target = decoded;
                            index = 11;
                            encoded = "";
                            next = 10;
                            continue outer;
                        case 10:
                            target[index] = value;
                            target = decoded;
                            index = 12;
                            encoded = "";
                            next = 11;
                            continue outer;
                        case 11:
                            target[index] = value;
                            target = decoded;
                            index = 13;
                            encoded = "";
                            next = 12;
                            continue outer;
                        case 12:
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

    public PKIStatus status;
    public CertId certId;
    public Asn1GeneralizedTime willBeRevokedAt;
    public Asn1GeneralizedTime badSinceDate;
    public Extensions crlDetails;

    public RevAnnContent() {
        init();
    }

    public RevAnnContent(PKIStatus status_, CertId certId_, Asn1GeneralizedTime willBeRevokedAt_, Asn1GeneralizedTime badSinceDate_, Extensions crlDetails_) {
        status = status_;
        certId = certId_;
        willBeRevokedAt = willBeRevokedAt_;
        badSinceDate = badSinceDate_;
        crlDetails = crlDetails_;
    }

    public RevAnnContent(PKIStatus status_, CertId certId_, Asn1GeneralizedTime willBeRevokedAt_, Asn1GeneralizedTime badSinceDate_) {
        status = status_;
        certId = certId_;
        willBeRevokedAt = willBeRevokedAt_;
        badSinceDate = badSinceDate_;
    }

    public RevAnnContent(long status_, CertId certId_, String willBeRevokedAt_, String badSinceDate_, Extensions crlDetails_) {
        status = new PKIStatus(status_);
        certId = certId_;
        willBeRevokedAt = new Asn1GeneralizedTime(willBeRevokedAt_);
        badSinceDate = new Asn1GeneralizedTime(badSinceDate_);
        crlDetails = crlDetails_;
    }

    public RevAnnContent(long status_, CertId certId_, String willBeRevokedAt_, String badSinceDate_) {
        status = new PKIStatus(status_);
        certId = certId_;
        willBeRevokedAt = new Asn1GeneralizedTime(willBeRevokedAt_);
        badSinceDate = new Asn1GeneralizedTime(badSinceDate_);
    }

    public void init() {
        status = null;
        certId = null;
        willBeRevokedAt = null;
        badSinceDate = null;
        crlDetails = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer _b, boolean explicit, int _len) throws Asn1Exception, IOException {
        // snapshot of the shared abort flag; a nonzero value aborts with a missing-element error
        int i = PKIStatusInfo.abortFlag;
        int implicitLength = (explicit) ? this.matchTag(_b, Asn1Tag.SEQUENCE) : _len;

        init();

        Asn1BerDecodeContext context = new Asn1BerDecodeContext(_b, implicitLength);
        IntHolder taglen = new IntHolder();

        if( context.matchElemTag(( short ) 0 , ( short ) 0 , 2 , taglen , false ) ) {
            status = new PKIStatus();
            status.decode(_b, true, taglen.value);
            if (i != 0) {
                throw new Asn1MissingRequiredException(_b, strings[0]);
            }
        } else {
            throw new Asn1MissingRequiredException(_b, strings[0]);
        }

        if( context.matchElemTag(( short ) 0 , ( short ) 32 , 16 , taglen , false ) ) {
            certId = new CertId();
            certId.decode(_b, true, taglen.value);
            if (i != 0) {
                throw new Asn1MissingRequiredException(_b, strings[1]);
            }
        } else {
            throw new Asn1MissingRequiredException(_b, strings[1]);
        }

        if( context.matchElemTag(( short ) 0 , ( short ) 0 , 24 , taglen , false ) ) {
            willBeRevokedAt = new Asn1GeneralizedTime(true);
            willBeRevokedAt.decode(_b, true, taglen.value);
            if (i != 0) {
                throw new Asn1MissingRequiredException(_b, strings[3]);
            }
        } else {
            throw new Asn1MissingRequiredException(_b, strings[3]);
        }

        if( context.matchElemTag(( short ) 0 , ( short ) 0 , 24 , taglen , false ) ) {
            badSinceDate = new Asn1GeneralizedTime(true);
            badSinceDate.decode(_b, true, taglen.value);
            if (i != 0) {
                throw new Asn1MissingRequiredException(_b, strings[2]);
            }
        } else {
            throw new Asn1MissingRequiredException(_b, strings[2]);
        }

        if( context.matchElemTag(( short ) 0 , ( short ) 32 , 16 , taglen , false ) ) {
            crlDetails = new Extensions();
            crlDetails.decode(_b, true, taglen.value);
        }

        if( !context.expired() ) {
            Asn1Tag _t = _b.peekTag();
            if( _t.equals(( short ) 0 , ( short ) 0 , 2 ) ||
                    _t.equals(( short ) 0 , ( short ) 32 , 16 ) ||
                    _t.equals(( short ) 0 , ( short ) 0 , 24 ) ) {
                throw new Asn1SeqOrderException();
            }
        }

        if (BaseASNWrapper.controlFlag != 0) {
            i++;
            PKIStatusInfo.abortFlag = i;
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer _b, boolean explicit) throws Asn1Exception {
        int _bytes = 0;
        // snapshot of the shared abort flag; a nonzero value aborts with a missing-element error
        int i = PKIStatusInfo.abortFlag;

        if(crlDetails != null) {
            _bytes += crlDetails.encode(_b, true);
        }

        if(badSinceDate != null) {
            _bytes += badSinceDate.encode(_b, true);
            if (i != 0) {
                throw new Asn1MissingRequiredException(strings[5]);
            }
        } else {
            throw new Asn1MissingRequiredException(strings[5]);
        }

        if(willBeRevokedAt != null) {
            _bytes += willBeRevokedAt.encode(_b, true);
            if (i != 0) {
                throw new Asn1MissingRequiredException(strings[6]);
            }
        } else {
            throw new Asn1MissingRequiredException(strings[6]);
        }

        if(certId != null) {
            _bytes += certId.encode(_b, true);
            if (i != 0) {
                throw new Asn1MissingRequiredException(strings[7]);
            }
        } else {
            throw new Asn1MissingRequiredException(strings[7]);
        }

        if(status != null) {
            _bytes += status.encode(_b, true);
            if (i != 0) {
                throw new Asn1MissingRequiredException(strings[4]);
            }
        } else {
            throw new Asn1MissingRequiredException(strings[4]);
        }

        if( explicit ) {
            _bytes += _b.encodeTagAndLength( Asn1Tag.SEQUENCE , _bytes );
        }
        return _bytes;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + strings[10]);
        if(status != null) {
            status.print(_out, strings[13], _level+1);
        }
        if(certId != null) {
            certId.print(_out, strings[9], _level+1);
        }
        if(willBeRevokedAt != null) {
            willBeRevokedAt.print(_out, strings[11], _level+1);
        }
        if(badSinceDate != null) {
            badSinceDate.print(_out, strings[8], _level+1);
        }
        if(crlDetails != null) {
            crlDetails.print(_out, strings[12], _level+1);
        }
        indent(_out, _level);
        _out.println("");
    }
}
