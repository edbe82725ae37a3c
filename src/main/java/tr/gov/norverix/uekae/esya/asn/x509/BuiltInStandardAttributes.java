package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1NumericString;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class BuiltInStandardAttributes extends Asn1Type {

    private static final long serialVersionUID = 0x37L;

    public BuiltInStandardAttributes() {
        init();
    }

    /** Constructor for initializing all the members. */
    public BuiltInStandardAttributes (CountryName country_name_,
        AdministrationDomainName administration_domain_name_,
        Asn1NumericString network_address_,
        Asn1PrintableString terminal_identifier_,
        PrivateDomainName private_domain_name_,
        Asn1PrintableString organization_name_,
        Asn1NumericString numeric_user_identifier_,
        PersonalName personal_name_,
        OrganizationalUnitNames organizational_unit_names_)
    {
        country_name = country_name_;
        administration_domain_name = administration_domain_name_;
        network_address = network_address_;
        terminal_identifier = terminal_identifier_;
        private_domain_name = private_domain_name_;
        organization_name = organization_name_;
        numeric_user_identifier = numeric_user_identifier_;
        personal_name = personal_name_;
        organizational_unit_names = organizational_unit_names_;
    }

    /** Constructor that accepts strings. */
    public BuiltInStandardAttributes(
        CountryName country_name_,
        AdministrationDomainName administration_domain_name_,
        String network_address_,
        String terminal_identifier_,
        PrivateDomainName private_domain_name_,
        String organization_name_,
        String numeric_user_identifier_,
        PersonalName personal_name_,
        OrganizationalUnitNames organizational_unit_names_) {

        country_name = country_name_;
        administration_domain_name = administration_domain_name_;
        network_address = new Asn1NumericString(network_address_);
        terminal_identifier = new Asn1PrintableString(terminal_identifier_);
        private_domain_name = private_domain_name_;
        organization_name = new Asn1PrintableString(organization_name_);
        numeric_user_identifier = new Asn1NumericString(numeric_user_identifier_);
        personal_name = personal_name_;
        organizational_unit_names = organizational_unit_names_;
    }

    public CountryName country_name;
    public AdministrationDomainName administration_domain_name;
    public Asn1NumericString network_address;
    public Asn1PrintableString terminal_identifier;
    public PrivateDomainName private_domain_name;
    public Asn1PrintableString organization_name;
    public Asn1NumericString numeric_user_identifier;
    public PersonalName personal_name;
    public OrganizationalUnitNames organizational_unit_names;

    public void init() {
        country_name = null;
        administration_domain_name = null;
        network_address = null;
        terminal_identifier = null;
        private_domain_name = null;
        organization_name = null;
        numeric_user_identifier = null;
        personal_name = null;
        organizational_unit_names = null;
    }

    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BuiltInStandardAttributes)) {
            return false;
        }
        BuiltInStandardAttributes o = (BuiltInStandardAttributes)obj;
        if (country_name == null) {
            if (o.country_name != null)
                return false;
        }
        else if (!country_name.equals(o.country_name)) {
            return false;
        }
        if (administration_domain_name == null) {
            if (o.administration_domain_name != null)
                return false;
        }
        else if (!administration_domain_name.equals(o.administration_domain_name)) {
            return false;
        }
        if (network_address == null) {
            if (o.network_address != null)
                return false;
        }
        else if (!network_address.equals(o.network_address)) {
            return false;
        }
        if (terminal_identifier == null) {
            if (o.terminal_identifier != null)
                return false;
        }
        else if (!terminal_identifier.equals(o.terminal_identifier)) {
            return false;
        }
        if (private_domain_name == null) {
            if (o.private_domain_name != null)
                return false;
        }
        else if (!private_domain_name.equals(o.private_domain_name)) {
            return false;
        }
        if (organization_name == null) {
            if (o.organization_name != null)
                return false;
        }
        else if (!organization_name.equals(o.organization_name)) {
            return false;
        }
        if (numeric_user_identifier == null) {
            if (o.numeric_user_identifier != null)
                return false;
        }
        else if (!numeric_user_identifier.equals(o.numeric_user_identifier)) {
            return false;
        }
        if (personal_name == null) {
            if (o.personal_name != null)
                return false;
        }
        else if (!personal_name.equals(o.personal_name)) {
            return false;
        }
        if (organizational_unit_names == null) {
            if (o.organizational_unit_names != null)
                return false;
        }
        else if (!organizational_unit_names.equals(o.organizational_unit_names)) {
            return false;
        }
        return true;
    }

    public int hashCode()
    {
        int _hash = 1;
        if (country_name != null)
            _hash = 31 * _hash + country_name.hashCode();
        if (administration_domain_name != null)
            _hash = 31 * _hash + administration_domain_name.hashCode();
        if (network_address != null)
            _hash = 31 * _hash + network_address.hashCode();
        if (terminal_identifier != null)
            _hash = 31 * _hash + terminal_identifier.hashCode();
        if (private_domain_name != null)
            _hash = 31 * _hash + private_domain_name.hashCode();
        if (organization_name != null)
            _hash = 31 * _hash + organization_name.hashCode();
        if (numeric_user_identifier != null)
            _hash = 31 * _hash + numeric_user_identifier.hashCode();
        if (personal_name != null)
            _hash = 31 * _hash + personal_name.hashCode();
        if (organizational_unit_names != null)
            _hash = 31 * _hash + organizational_unit_names.hashCode();
        return _hash;
    }

    public void decode (Asn1BerDecodeBuffer _b, boolean _expTag, int _expLen)
    throws Asn1Exception, IOException
    {
        if (_expTag)
            _expLen = matchTag(_b, Asn1Tag.SEQUENCE);

        init();
        Asn1BerDecodeContext _ctxt = new Asn1BerDecodeContext (_b, _expLen);
        IntHolder _lenHolder = new IntHolder();

        try {
            if (_ctxt.matchElemTag((short)64, (short)32, 1, _lenHolder, false)) {
                country_name = new CountryName();
                country_name.decode(_b, true, _lenHolder.value);
            }

            if (_ctxt.matchElemTag((short)64, (short)32, 2, _lenHolder, false)) {
                administration_domain_name = new AdministrationDomainName();
                administration_domain_name.decode(_b, true, _lenHolder.value);
            }

            if (_ctxt.matchElemTag((short)128, (short)0, 0, _lenHolder, true)) {
                network_address = new Asn1NumericString();
                network_address.decode(_b, false, _lenHolder.value);
                if (network_address.getLength() < 1 || network_address.getLength() > 16) {
                    throw new Asn1ConsVioException(fieldNames[12], network_address.getLength());
                }
            }

            if (_ctxt.matchElemTag((short)128, (short)0, 1, _lenHolder, true)) {
                terminal_identifier = new Asn1PrintableString();
                terminal_identifier.decode(_b, false, _lenHolder.value);
                if (terminal_identifier.getLength() < 1 || terminal_identifier.getLength() > 24) {
                    throw new Asn1ConsVioException(fieldNames[10], terminal_identifier.getLength());
                }
            }

            if (_ctxt.matchElemTag((short)128, (short)32, 2, _lenHolder, true)) {
                int _elemLen = _b.getByteCount();
                private_domain_name = new PrivateDomainName();
                private_domain_name.decode(_b, true, _lenHolder.value);
                _elemLen = _b.getByteCount() - _elemLen;
                if (_elemLen != _lenHolder.value && _lenHolder.value != -9999) {
                    throw new Asn1InvalidLengthException();
                }
            }

            if (_ctxt.matchElemTag((short)128, (short)0, 3, _lenHolder, true)) {
                organization_name = new Asn1PrintableString();
                organization_name.decode(_b, false, _lenHolder.value);
                if (organization_name.getLength() < 1 || organization_name.getLength() > 256) {
                    throw new Asn1ConsVioException(fieldNames[11], organization_name.getLength());
                }
            }

            if (_ctxt.matchElemTag((short)128, (short)0, 4, _lenHolder, true)) {
                numeric_user_identifier = new Asn1NumericString();
                numeric_user_identifier.decode(_b, false, _lenHolder.value);
                if (numeric_user_identifier.getLength() < 1 || numeric_user_identifier.getLength() > 32) {
                    throw new Asn1ConsVioException(fieldNames[13], numeric_user_identifier.getLength());
                }
            }

            if (_ctxt.matchElemTag((short)128, (short)32, 5, _lenHolder, true)) {
                int _elemLen = _b.getByteCount();
                personal_name = new PersonalName();
                personal_name.decode(_b, false, _lenHolder.value);
                _elemLen = _b.getByteCount() - _elemLen;
                if (_elemLen != _lenHolder.value && _lenHolder.value != -9999) {
                    throw new Asn1InvalidLengthException();
                }
            }

            if (_ctxt.matchElemTag((short)128, (short)32, 6, _lenHolder, true)) {
                int _elemLen = _b.getByteCount();
                organizational_unit_names = new OrganizationalUnitNames();
                organizational_unit_names.decode(_b, false, _lenHolder.value);
                _elemLen = _b.getByteCount() - _elemLen;
                if (_elemLen != _lenHolder.value && _lenHolder.value != -9999) {
                    throw new Asn1InvalidLengthException();
                }
            }

            if (!_ctxt.expired()) {
                Asn1Tag _tag = _b.peekTag();
                if (_tag.equals((short)64, (short)32, 1) || _tag.equals((short)64, (short)32, 2) || _tag.equals((short)128, (short)0, 0) || _tag.equals((short)128, (short)0, 1) || _tag.equals((short)128, (short)32, 2) || _tag.equals((short)128, (short)0, 3) || _tag.equals((short)128, (short)0, 4) || _tag.equals((short)128, (short)32, 5) || _tag.equals((short)128, (short)32, 6))
                    throw new Asn1SeqOrderException();
            }
        }
        catch(Asn1Exception _e) {
            throw _e;
        }
    }

    public int encode(Asn1BerEncodeBuffer _b, boolean _explicit)
    throws Asn1Exception
    {
        int _totalLen = 0;

        if (organizational_unit_names != null) {
            int _elemLen = organizational_unit_names.encode(_b, false);
            _totalLen += _elemLen + _b.encodeTagAndLength((short)128, (short)32, 6, _elemLen);
        }
        if (personal_name != null) {
            int _elemLen = personal_name.encode(_b, false);
            _totalLen += _elemLen + _b.encodeTagAndLength((short)128, (short)32, 5, _elemLen);
        }
        if (numeric_user_identifier != null) {
            if (numeric_user_identifier.getLength() < 1 || numeric_user_identifier.getLength() > 32) {
                throw new Asn1ConsVioException(fieldNames[15], numeric_user_identifier.getLength());
            }
            int _elemLen = numeric_user_identifier.encode(_b, false);
            _totalLen += _elemLen + _b.encodeTagAndLength((short)128, (short)0, 4, _elemLen);
        }
        if (organization_name != null) {
            if (organization_name.getLength() < 1 || organization_name.getLength() > 256) {
                throw new Asn1ConsVioException(fieldNames[14], organization_name.getLength());
            }
            int _elemLen = organization_name.encode(_b, false);
            _totalLen += _elemLen + _b.encodeTagAndLength((short)128, (short)0, 3, _elemLen);
        }
        if (private_domain_name != null) {
            int _elemLen = private_domain_name.encode(_b, true);
            _totalLen += _elemLen + _b.encodeTagAndLength((short)128, (short)32, 2, _elemLen);
        }
        if (terminal_identifier != null) {
            if (terminal_identifier.getLength() < 1 || terminal_identifier.getLength() > 24) {
                throw new Asn1ConsVioException(fieldNames[17], terminal_identifier.getLength());
            }
            int _elemLen = terminal_identifier.encode(_b, false);
            _totalLen += _elemLen + _b.encodeTagAndLength((short)128, (short)0, 1, _elemLen);
        }
        if (network_address != null) {
            if (network_address.getLength() < 1 || network_address.getLength() > 16) {
                throw new Asn1ConsVioException(fieldNames[16], network_address.getLength());
            }
            int _elemLen = network_address.encode(_b, false);
            _totalLen += _elemLen + _b.encodeTagAndLength((short)128, (short)0, 0, _elemLen);
        }
        if (administration_domain_name != null) {
            _totalLen += administration_domain_name.encode(_b, true);
        }
        if (country_name != null) {
            _totalLen += country_name.encode(_b, true);
        }
        if (_explicit) {
            _totalLen += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _totalLen);
        }
        return _totalLen;
    }

    private static final String[] fieldNames;

    static {
        fieldNames = new String[] {
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString("") };
        // registers the runtime key before any instance is used
        setKey(RuntimeKey.KEY);
    }

    /** Reverses the XOR masking applied to the stored string constants. */
    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 36;
                    break;
                case 1:
                    mask = 120;
                    break;
                case 2:
                    mask = 85;
                    break;
                case 3:
                    mask = 108;
                    break;
                default:
                    mask = 92;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    public void print(PrintStream _out, String _varName, int _level)
    {
        indent(_out, _level);
        _out.println(_varName + fieldNames[0]);

        if (country_name != null) {
            country_name.print(_out, fieldNames[8], _level + 1);
        }
        if (administration_domain_name != null) {
            administration_domain_name.print(_out, fieldNames[7], _level + 1);
        }
        if (network_address != null) {
            network_address.print(_out, fieldNames[5], _level + 1);
        }
        if (terminal_identifier != null) {
            terminal_identifier.print(_out, fieldNames[9], _level + 1);
        }
        if (private_domain_name != null) {
            private_domain_name.print(_out, fieldNames[3], _level + 1);
        }
        if (organization_name != null) {
            organization_name.print(_out, fieldNames[2], _level + 1);
        }
        if (numeric_user_identifier != null) {
            numeric_user_identifier.print(_out, fieldNames[4], _level + 1);
        }
        if (personal_name != null) {
            personal_name.print(_out, fieldNames[6], _level + 1);
        }
        if (organizational_unit_names != null) {
            organizational_unit_names.print(_out, fieldNames[1], _level + 1);
        }

        indent(_out, _level);
        _out.println("");
    }

}
