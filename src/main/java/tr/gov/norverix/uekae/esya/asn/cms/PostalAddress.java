/*
 * Represents a SEQUENCE OF DirectoryString holding one to six entries and converts it to and from
 * BER. decode collects entries until the enclosing length is used up and checks the count
 * afterwards; encode checks the count before writing anything and then writes entries from last to
 * first. print lists each entry under the variable name with its index appended. The two messages
 * for size errors come from the static labels table.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.util.LinkedList;

public class PostalAddress
    extends Asn1Type
{
    // Constructors
    public PostalAddress ()
    {
        // elements stays null until decode or an assignment fills it, while getLength and encode
        // read elements.length directly.
        elements = null;
    }

    public PostalAddress (int n)
    {
        // Creates n empty slots; each must hold a DirectoryString before encode, which calls
        // encode on every entry.
        elements = new tr.gov.norverix.uekae.esya.asn.x509.DirectoryString[n];
    }

    public PostalAddress (tr.gov.norverix.uekae.esya.asn.x509.DirectoryString elements_[])
    {
        // Keeps the given array itself, so later changes to that array show in this object.
        elements = elements_;
    }

    // Methods
    @Override
    public int getLength ()
    {
        // Counts array slots, including any not yet filled.
        return elements.length;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int _expTag) throws Asn1Exception, java.io.IOException {
        int flag = CMSVersion.flag;
        int _seqLen = _expTag;
        // A false _explicit means the caller already read the SEQUENCE header and passes the
        // content length in _expTag.
        if(_explicit)
            _seqLen = matchTag(_b, Asn1Tag.SEQUENCE);
        java.util.LinkedList _list = new LinkedList();
        Asn1BerDecodeContext _c = new Asn1BerDecodeContext(_b, _seqLen);
        // _elemLen stays 0 because each DirectoryString is decoded with _explicit true and reads
        // its own tag and length; the loop ends once the context has consumed _seqLen bytes.
        for(int _elemLen = 0; !_c.expired();) {
            tr.gov.norverix.uekae.esya.asn.x509.DirectoryString _x = new tr.gov.norverix.uekae.esya.asn.x509.DirectoryString();
            _x.decode(_b, true, _elemLen);
            _list.add(_x);
            if(flag != 0)
                break;
        }

        elements = new tr.gov.norverix.uekae.esya.asn.x509.DirectoryString[_list.size()];
        _list.toArray(elements);
        // The size is checked only after all entries are read, so a seven-entry input decodes
        // fully and then throws Asn1ConsVioException carrying 7, and an empty SEQUENCE throws with
        // 0.
        if(elements.length < 1 || elements.length > 6)
            throw new Asn1ConsVioException(labels[0], elements.length);
    }

    @Override
    public int encode(Asn1BerEncodeBuffer _b, boolean _explicit) throws Asn1Exception {
        int flag = CMSVersion.flag;
        int _totalLen = 0;
        // Checking first means an out-of-range array throws before any bytes reach the buffer.
        if(elements.length < 1 || elements.length > 6)
            throw new Asn1ConsVioException(labels[1], elements.length);
        // Writing the last entry first keeps the original order once the back-to-front buffer is
        // read forward.
        for(int i = elements.length - 1; i >= 0; i--) {
            _totalLen += elements[i].encode(_b, true);
            if(flag != 0)
                break;
        }

        if(_explicit)
            _totalLen += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _totalLen);
        return _totalLen;
    }

    @Override
    public void print(java.io.PrintStream _out, String _varName, int _level) {
        int flag = CMSVersion.flag;
        if(elements != null) {
            int i = 0;
            do {
                if(i >= elements.length)
                    break;
                // With _varName "x" the entries print as x0, x1 and so on at the caller's level,
                // with no header line for the sequence itself.
                String _label = _varName + "" + i + "";
                elements[i].print(_out, _label, _level);
                i++;
                if(flag != 0)
                    break;
            } while(true);
        }
    }

    // Variables
    private final static long serialVersionUID = 55L;

    public tr.gov.norverix.uekae.esya.asn.x509.DirectoryString elements[];

    // Implementation
    private static final String labels[];

    // Decodes the label strings in order, each XORed with a five-value cycling key
    static {
        // Fills two labels: the first pass, with k at -1, stores temp[0] through the default
        // branch, and the second stores temp[1] and exits.
        String temp[] = new String[2];
        char c[];
        String s1 = "";
        int k = -1;
        outer:
        do {
            c = s1.toCharArray();
            for (int i = 0; i < c.length; i++) {
                int x;
                // As above, the key value depends only on the character index modulo 5.
                switch (i % 5)
                {
                case 0:
                    x = 11;
                    break;
                case 1:
                    x = 100;
                    break;
                case 2:
                    x = 4;
                    break;
                case 3:
                    x = 116;
                    break;
                default:
                    x = 27;
                    break;
                }
                c[i] ^= x;
            }

            s1 = ((new String(c)).intern());
            switch (k)
            {
            case 0:
                temp[1] = s1;
                break outer;

            default:
                temp[0] = s1;
                k = 0;
                s1 = "";
                break;
            }
        } while (true);
        labels = temp;
        setKey(ArchiveKeys.key);
    }
}
