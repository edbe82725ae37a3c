package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.*;

import java.io.IOException;
import java.io.PrintStream;

public class GeneralName extends Asn1Choice {

    private static final long serialVersionUID = 55L;
    public static final byte _OTHERNAME = 1;
    public static final byte _RFC822NAME = 2;
    public static final byte _DNSNAME = 3;
    public static final byte _X400ADDRESS = 4;
    public static final byte _DIRECTORYNAME = 5;
    public static final byte _EDIPARTYNAME = 6;
    public static final byte _UNIFORMRESOURCEIDENTIFIER = 7;
    public static final byte _IPADDRESS = 8;
    public static final byte _REGISTEREDID = 9;

    public GeneralName() {
    }

    public String getElemName() {
        switch (choiceID) {
            case _OTHERNAME: return "otherName";
            case _RFC822NAME: return "rfc822Name";
            case _DNSNAME: return "dNSName";
            case _X400ADDRESS: return "x400Address";
            case _DIRECTORYNAME: return "directoryName";
            case _EDIPARTYNAME: return "ediPartyName";
            case _UNIFORMRESOURCEIDENTIFIER: return "uniformResourceIdentifier";
            case _IPADDRESS: return "iPAddress";
            case _REGISTEREDID: return "registeredID";
            default: return "UNDEFINED";
        }
    }

    public void set_uniformResourceIdentifier(Asn1IA5String value_) {
        setElement(_UNIFORMRESOURCEIDENTIFIER, value_);
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        Asn1Tag tag = new Asn1Tag();
        buffer.mark(8);
        int len = buffer.decodeTagAndLength(tag);
        if (tag.equals(Asn1Tag.CTXT, Asn1Tag.CONS, 0)) {
            AnotherName element_ = new AnotherName();
            element_.decode(buffer, false, len);
            if (len == -9999) matchTag(buffer, Asn1Tag.EOC);
            setElement(_OTHERNAME, element_);
        }
        else if (tag.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 1)) {
            Asn1IA5String element_ = new Asn1IA5String();
            element_.decode(buffer, false, len);
            setElement(_RFC822NAME, element_);
        }
        else if (tag.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 2)) {
            Asn1IA5String element_ = new Asn1IA5String();
            element_.decode(buffer, false, len);
            setElement(_DNSNAME, element_);
        }
        else if (tag.equals(Asn1Tag.CTXT, Asn1Tag.CONS, 3)) {
            ORAddress element_ = new ORAddress();
            element_.decode(buffer, false, len);
            if (len == -9999) matchTag(buffer, Asn1Tag.EOC);
            setElement(_X400ADDRESS, element_);
        }
        else if (tag.equals(Asn1Tag.CTXT, Asn1Tag.CONS, 4)) {
            Name element_ = new Name();
            element_.decode(buffer, true, len);
            if (len == -9999) matchTag(buffer, Asn1Tag.EOC);
            setElement(_DIRECTORYNAME, element_);
        }
        else if (tag.equals(Asn1Tag.CTXT, Asn1Tag.CONS, 5)) {
            EDIPartyName element_ = new EDIPartyName();
            element_.decode(buffer, false, len);
            if (len == -9999) matchTag(buffer, Asn1Tag.EOC);
            setElement(_EDIPARTYNAME, element_);
        }
        else if (tag.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 6)) {
            Asn1IA5String element_ = new Asn1IA5String();
            element_.decode(buffer, false, len);
            setElement(_UNIFORMRESOURCEIDENTIFIER, element_);
        }
        else if (tag.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 7)) {
            Asn1OctetString element_ = new Asn1OctetString();
            element_.decode(buffer, false, len);
            setElement(_IPADDRESS, element_);
        }
        else if (tag.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 8)) {
            Asn1ObjectIdentifier element_ = new Asn1ObjectIdentifier();
            element_.decode(buffer, false, len);
            setElement(_REGISTEREDID, element_);
        }
        else throw new Asn1InvalidChoiceOptionException(buffer, tag);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len;
        switch (choiceID) {
            case _OTHERNAME:
                len = ((AnotherName) getElement()).encode(buffer, false);
                len += buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 0, len);
                break;
            case _RFC822NAME:
                len = ((Asn1IA5String) getElement()).encode(buffer, false);
                len += buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 1, len);
                break;
            case _DNSNAME:
                len = ((Asn1IA5String) getElement()).encode(buffer, false);
                len += buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 2, len);
                break;
            case _X400ADDRESS:
                len = ((ORAddress) getElement()).encode(buffer, false);
                len += buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 3, len);
                break;
            case _DIRECTORYNAME:
                len = ((Name) getElement()).encode(buffer, true);
                len += buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 4, len);
                break;
            case _EDIPARTYNAME:
                len = ((EDIPartyName) getElement()).encode(buffer, false);
                len += buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 5, len);
                break;
            case _UNIFORMRESOURCEIDENTIFIER:
                len = ((Asn1IA5String) getElement()).encode(buffer, false);
                len += buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 6, len);
                break;
            case _IPADDRESS:
                len = ((Asn1OctetString) getElement()).encode(buffer, false);
                len += buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 7, len);
                break;
            case _REGISTEREDID:
                len = ((Asn1ObjectIdentifier) getElement()).encode(buffer, false);
                len += buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 8, len);
                break;
            default:
                throw new Asn1InvalidChoiceOptionException();
        }
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + " {");
        if (element != null) element.print(_out, getElemName(), _level + 1);
        indent(_out, _level);
        _out.println("}");
    }

    static {
        setKey(KeyConstants.AsnKeyStore);
    }
}
