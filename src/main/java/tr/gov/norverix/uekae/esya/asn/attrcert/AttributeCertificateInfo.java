package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;
import tr.gov.norverix.uekae.esya.asn.x509.Extensions;

public class AttributeCertificateInfo extends Asn1Type {
    private static final long serialVersionUID = 55L;

    public AttCertVersion version;

    public Holder holder;

    public AttCertIssuer issuer;

    public AlgorithmIdentifier signature;

    public Asn1BigInteger serialNumber;

    public AttCertValidityPeriod attrCertValidityPeriod;

    public _SeqOfAttribute attributes;

    public Asn1BitString issuerUniqueID;

    public Extensions extensions;

    private static final String[] elementLabels;

    static {
        String[] elements = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        // labels are stored XOR-masked with a five-value rolling key
        for (int idx = 0; idx < elements.length; idx++) {
            char[] j = elements[idx].toCharArray();
            for (int jj = 0; jj < j.length; jj++) {
                int key;
                switch (jj % 5) {
                    case 0:
                        key = 15;
                        break;
                    case 1:
                        key = 32;
                        break;
                    case 2:
                        key = 103;
                        break;
                    case 3:
                        key = 77;
                        break;
                    default:
                        key = 95;
                        break;
                }
                j[jj] = (char) (j[jj] ^ key);
            }
            elements[idx] = new String(j).intern();
        }
        // record the labels
        elementLabels = elements;
        setKey(KeyConstants.AsnKeyStore);
    }


    public AttributeCertificateInfo() {
        init();
    }

    public AttributeCertificateInfo(AttCertVersion version_,
                                    Holder holder_,
                                    AttCertIssuer issuer_,
                                    AlgorithmIdentifier signature_,
                                    Asn1BigInteger serialNumber_,
                                    AttCertValidityPeriod attrCertValidityPeriod_,
                                    _SeqOfAttribute attributes_,
                                    Asn1BitString issuerUniqueID_,
                                    Extensions extensions_) {
        version = version_;
        holder = holder_;
        issuer = issuer_;
        signature = signature_;
        serialNumber = serialNumber_;
        attrCertValidityPeriod = attrCertValidityPeriod_;
        attributes = attributes_;
        issuerUniqueID = issuerUniqueID_;
        extensions = extensions_;
    }

    public AttributeCertificateInfo(AttCertVersion version_,
                                    Holder holder_,
                                    AttCertIssuer issuer_,
                                    AlgorithmIdentifier signature_,
                                    Asn1BigInteger serialNumber_,
                                    AttCertValidityPeriod attrCertValidityPeriod_,
                                    _SeqOfAttribute attributes_) {
        version = version_;
        holder = holder_;
        issuer = issuer_;
        signature = signature_;
        serialNumber = serialNumber_;
        attrCertValidityPeriod = attrCertValidityPeriod_;
        attributes = attributes_;
    }

    public AttributeCertificateInfo(long version_,
                                    Holder holder_,
                                    AttCertIssuer issuer_,
                                    AlgorithmIdentifier signature_,
                                    Asn1BigInteger serialNumber_,
                                    AttCertValidityPeriod attrCertValidityPeriod_,
                                    _SeqOfAttribute attributes_,
                                    Asn1BitString issuerUniqueID_,
                                    Extensions extensions_) {
        version = new AttCertVersion(version_);
        holder = holder_;
        issuer = issuer_;
        signature = signature_;
        serialNumber = serialNumber_;
        attrCertValidityPeriod = attrCertValidityPeriod_;
        attributes = attributes_;
        issuerUniqueID = issuerUniqueID_;
        extensions = extensions_;
    }

    public AttributeCertificateInfo(long version_,
                                    Holder holder_,
                                    AttCertIssuer issuer_,
                                    AlgorithmIdentifier signature_,
                                    Asn1BigInteger serialNumber_,
                                    AttCertValidityPeriod attrCertValidityPeriod_,
                                    _SeqOfAttribute attributes_) {
        version = new AttCertVersion(version_);
        holder = holder_;
        issuer = issuer_;
        signature = signature_;
        serialNumber = serialNumber_;
        attrCertValidityPeriod = attrCertValidityPeriod_;
        attributes = attributes_;
    }

    public void init() {
        version = null;
        holder = null;

        issuer = null;
        signature = null;
        serialNumber = null;
        attrCertValidityPeriod = null;
        attributes = null;
        issuerUniqueID = null;
        extensions = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer _buf,
                       boolean _explicit,
                       int _len)
            throws Asn1Exception, IOException {
        int dj = IssuerSerial.guardFlag;

        int _seqLen;

        if (_explicit) {
            _seqLen = matchTag(_buf, Asn1Tag.SEQUENCE);
        } else {
            _seqLen = _len;
        }

        init();

        // Counter for our sequence elements
        Asn1BerDecodeContext _ctxt = new Asn1BerDecodeContext(_buf, _seqLen);
        IntHolder _mlen = new IntHolder();

        // decode version
        if (!_ctxt.matchElemTag((short) 0,
                (short) 0,
                2,
                _mlen,
                false)) {
            throw new Asn1MissingRequiredException(_buf, elementLabels[18]);
        }
        version = new AttCertVersion();
        version.decode(_buf, true, _mlen.value);
        if (dj != 0) {
            BaseASNWrapper.guardFlag++;
            throw new Asn1MissingRequiredException(_buf, elementLabels[18]);
        }

        // decode holder
        if (!_ctxt.matchElemTag((short) 0,
                (short) 32,
                16,
                _mlen,
                false)) {
            throw new Asn1MissingRequiredException(_buf, elementLabels[23]);
        }
        holder = new Holder();
        holder.decode(_buf, true, _mlen.value);
        if (dj != 0) {
            throw new Asn1MissingRequiredException(_buf, elementLabels[23]);
        }

        // decode issuer
        if (_ctxt.expired()) {
            throw new Asn1MissingRequiredException(_buf, elementLabels[19]);
        }
        Asn1Tag _tag = _buf.peekTag();
        if (!_tag.equals((short) 0,
                (short) 32,
                16)
                &&
                !_tag.equals((short) 128,
                        (short) 32,
                        0)) {
            throw new Asn1MissingRequiredException(_buf, elementLabels[24]);
        }
        issuer = new AttCertIssuer();
        issuer.decode(_buf, true, _mlen.value);
        if (dj != 0) {
            throw new Asn1MissingRequiredException(_buf, elementLabels[24]);
        }

        // decode signature
        if (!_ctxt.matchElemTag((short) 0,
                (short) 32,
                16,
                _mlen,
                false)) {
            throw new Asn1MissingRequiredException(_buf, elementLabels[20]);
        }
        signature = new AlgorithmIdentifier();
        signature.decode(_buf, true, _mlen.value);
        if (dj != 0) {
            throw new Asn1MissingRequiredException(_buf, elementLabels[20]);
        }

        // decode serialNumber
        if (!_ctxt.matchElemTag((short) 0,
                (short) 0,
                2,
                _mlen,
                false)) {
            throw new Asn1MissingRequiredException(_buf, elementLabels[21]);
        }
        serialNumber = new Asn1BigInteger();
        serialNumber.decode(_buf, true, _mlen.value);
        if (dj != 0) {
            throw new Asn1MissingRequiredException(_buf, elementLabels[21]);
        }

        // decode attrCertValidityPeriod
        if (!_ctxt.matchElemTag((short) 0,
                (short) 32,
                16,
                _mlen,
                false)) {
            throw new Asn1MissingRequiredException(_buf, elementLabels[17]);
        }
        attrCertValidityPeriod = new AttCertValidityPeriod();
        attrCertValidityPeriod.decode(_buf, true, _mlen.value);
        if (dj != 0) {
            throw new Asn1MissingRequiredException(_buf, elementLabels[17]);
        }

        // decode attributes
        if (!_ctxt.matchElemTag((short) 0,
                (short) 32,
                16,
                _mlen,
                false)) {
            throw new Asn1MissingRequiredException(_buf, elementLabels[22]);
        }
        attributes = new _SeqOfAttribute();
        attributes.decode(_buf, true, _mlen.value);
        if (dj != 0) {
            throw new Asn1MissingRequiredException(_buf, elementLabels[22]);
        }

        // decode issuerUniqueID, OPTIONAL

        if (_ctxt.matchElemTag((short) 0,
                (short) 0,
                3,
                _mlen,
                false)) {
            issuerUniqueID = new Asn1BitString();
            issuerUniqueID.decode(_buf, true, _mlen.value);
        }

        // decode extensions, OPTIONAL

        if (_ctxt.matchElemTag((short) 0,
                (short) 32,
                16,
                _mlen,
                false)) {
            extensions = new Extensions();
            extensions.decode(_buf, true, _mlen.value);
        }

        // check for end-of-value
        if (!_ctxt.expired()) {
            Asn1Tag _nextTag = _buf.peekTag();
            if (_nextTag.equals((short) 0, (short) 0, 2) ||
                    _nextTag.equals((short) 0, (short) 32, 16) ||
                    _nextTag.equals((short) 0, (short) 0, 3))
                throw new Asn1SeqOrderException();
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer _buf,
                      boolean _explicit) throws Asn1Exception {
        int dj = IssuerSerial.guardFlag;

        int _bytes = 0;

        if (extensions != null) {
            // encode extensions
            _bytes += extensions.encode(_buf, true);
        }

        if (issuerUniqueID != null) {
            // encode issuerUniqueID
            _bytes += issuerUniqueID.encode(_buf, true);
        }

        // check for required elements
        if (attributes != null) {
            // encode attributes
            _bytes += attributes.encode(_buf, true);
        } else
            throw new Asn1MissingRequiredException(elementLabels[1]);
        if (dj != 0)
            throw new Asn1MissingRequiredException(elementLabels[1]);

        // check for required elements
        if (attrCertValidityPeriod != null) {
            // encode attrCertValidityPeriod
            _bytes += attrCertValidityPeriod.encode(_buf, true);
        } else
            throw new Asn1MissingRequiredException(elementLabels[4]);
        if (dj != 0)
            throw new Asn1MissingRequiredException(elementLabels[4]);

        // check for required elements
        if (serialNumber != null) {
            // encode serialNumber
            _bytes += serialNumber.encode(_buf, true);
        } else
            throw new Asn1MissingRequiredException(elementLabels[2]);
        if (dj != 0)
            throw new Asn1MissingRequiredException(elementLabels[2]);

        // check for required elements
        if (signature != null) {
            // encode signature
            _bytes += signature.encode(_buf, true);
        } else
            throw new Asn1MissingRequiredException(elementLabels[6]);
        if (dj != 0)
            throw new Asn1MissingRequiredException(elementLabels[6]);

        // check for required elements
        if (issuer != null) {
            // encode issuer
            _bytes += issuer.encode(_buf, true);
        } else
            throw new Asn1MissingRequiredException(elementLabels[3]);
        if (dj != 0)
            throw new Asn1MissingRequiredException(elementLabels[3]);

        // check for required elements
        if (holder != null) {
            // encode holder
            _bytes += holder.encode(_buf, true);
        } else
            throw new Asn1MissingRequiredException(elementLabels[0]);
        if (dj != 0)
            throw new Asn1MissingRequiredException(elementLabels[0]);

        // check for required elements
        if (version != null) {
            // encode version
            _bytes += version.encode(_buf, true);
        } else
            throw new Asn1MissingRequiredException(elementLabels[5]);
        if (dj != 0)
            throw new Asn1MissingRequiredException(elementLabels[5]);

        if (_explicit) {
            // encode the tag and length
            int _cnt = _buf.encodeTagAndLength(Asn1Tag.SEQUENCE,
                    _bytes);
            _bytes += _cnt;
        }

        return _bytes;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + elementLabels[12]);
        try {
            // print version
            if (version != null) {
                version.print(_out, elementLabels[9], _level + 1);
            }
        }
        catch (Asn1MissingRequiredException _ex) {
            throw _ex;
        }
        try {
            // print holder
            if (holder != null) {
                holder.print(_out, elementLabels[7], _level + 1);
            }
        }
        catch (Asn1MissingRequiredException _ex) {
            throw _ex;
        }
        try {
            // print issuer
            if (issuer != null) {
                issuer.print(_out, elementLabels[13], _level + 1);
            }
        }
        catch (Asn1MissingRequiredException _ex) {
            throw _ex;
        }
        try {
            // print signature
            if (signature != null) {
                signature.print(_out, elementLabels[15], _level + 1);
            }
        }
        catch (Asn1MissingRequiredException _ex) {
            throw _ex;
        }
        try {
            // print serialNumber
            if (serialNumber != null) {
                serialNumber.print(_out, elementLabels[16], _level + 1);
            }
        }
        catch (Asn1MissingRequiredException _ex) {
            throw _ex;
        }
        try {
            // print attrCertValidityPeriod
            if (attrCertValidityPeriod != null) {
                attrCertValidityPeriod.print(_out, elementLabels[10], _level + 1);
            }
        }
        catch (Asn1MissingRequiredException _ex) {
            throw _ex;
        }
        try {
            // print attributes
            if (attributes != null) {
                attributes.print(_out, elementLabels[8], _level + 1);
            }
        }
        catch (Asn1MissingRequiredException _ex) {
            throw _ex;
        }
        try {
            // print issuerUniqueID
            if (issuerUniqueID != null) {
                issuerUniqueID.print(_out, elementLabels[14], _level + 1);
            }
        }
        catch (Asn1MissingRequiredException _ex) {
            throw _ex;
        }
        try {
            // print extensions
            if (extensions != null) {
                extensions.print(_out, elementLabels[11], _level + 1);
            }
        }
        catch (Asn1MissingRequiredException _ex) {
            throw _ex;
        }
        indent(_out, _level);
        _out.println("");
    }
}
