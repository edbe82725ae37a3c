package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BMPString;
import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1T61String;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1UTF8String;
import com.objsys.asn1j.runtime.Asn1UniversalString;

import java.io.IOException;
import java.io.PrintStream;


public class X520LocalityName extends Asn1Choice {
    // Decodes the XOR-scrambled label strings, then registers the key.
    static {
        String[] encoded = new String[] {
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
        };
        String[] values = new String[17];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int mod = pos % 5;
                char mask = mod == 0 ? 'd' : (mod == 1 ? '\u0014' : (mod == 2 ? '\u001d' : (mod == 3 ? '~' : '\u001f')));
                chars[pos] = (char)(chars[pos] ^ mask);
            }
            values[index] = new String(chars).intern();
        }
        labels = values;
        setKey(AsnKeyStore.key);
    }

    private static final long serialVersionUID = 55L;

    public static final byte _UTF8STRING = 1;
    public static final byte _PRINTABLESTRING = 2;
    public static final byte _TELETEXSTRING = 3;
    public static final byte _UNIVERSALSTRING = 4;
    public static final byte _BMPSTRING = 5;

    private static final String[] labels;

    public X520LocalityName () {
    }

    public X520LocalityName (byte type, Asn1Type value) {

        setElement (type, value);
    }

    public String getElemName () {

        try {
            switch (choiceID) {
                case _UTF8STRING :
                    return labels[13];
                case _PRINTABLESTRING :
                    return labels[12];
                case _TELETEXSTRING :
                    return labels[16];
                case _UNIVERSALSTRING :
                    return labels[14];
                case _BMPSTRING :
                    return labels[15];
                default :
                    return labels[11];
            }
        } catch (Asn1ConsVioException ex) {
            throw ex;
        }
    }

    public void set_utf8String (Asn1UTF8String value) {

        setElement (_UTF8STRING, value);
    }

    public void set_printableString (Asn1PrintableString value) {

        setElement (_PRINTABLESTRING, value);
    }

    public void set_teletexString (Asn1T61String value) {

        setElement (_TELETEXSTRING, value);
    }

    public void set_universalString (Asn1UniversalString value) {

        setElement (_UNIVERSALSTRING, value);
    }

    public void set_bmpString (Asn1BMPString value) {

        setElement (_BMPSTRING, value);
    }


    public void decode (Asn1BerDecodeBuffer buf, boolean explicit, int implicitLength
    ) throws Asn1Exception, IOException
    {
        boolean true_for_false = AlgorithmIdentifier.fallThrough;
        Asn1Tag lTag = new Asn1Tag ();

        buf.mark (8);

        int l_len = buf.decodeTagAndLength (lTag);

        int st_pos = buf.getByteCount();

        decoded: {
            if (lTag.equals((short) 0, (short) 0, 12)) {
                buf.reset();
                Asn1UTF8String element = new Asn1UTF8String ();

                try {
                    element.decode (buf, true, l_len);

                    if ((element.getLength() < 1) || ((element.getLength() > 128)))
                        throw new Asn1ConsVioException (labels[0], element.getLength());
                    setElement (_UTF8STRING, element);
                } catch (Asn1Exception ex) {
                    throw ex;
                }

                if (!true_for_false) break decoded;
            }

            if (lTag.equals((short) 0, (short) 0, 19)) {
                buf.reset();
                Asn1PrintableString element = new Asn1PrintableString ();

                try {
                    element.decode (buf, true, l_len);

                    if ((element.getLength() < 1) || ((element.getLength() > 128)))
                        throw new Asn1ConsVioException (labels[4], element.getLength());
                    setElement (_PRINTABLESTRING, element);
                } catch (Asn1Exception ex) {
                    throw ex;
                }

                if (!true_for_false) break decoded;
            }

            if (lTag.equals((short) 0, (short) 0, 20)) {
                buf.reset();
                Asn1T61String element = new Asn1T61String ();

                try {
                    element.decode (buf, true, l_len);

                    if ((element.getLength() < 1) || ((element.getLength() > 128)))
                        throw new Asn1ConsVioException (labels[1], element.getLength());
                    setElement (_TELETEXSTRING, element);
                } catch (Asn1Exception ex) {
                    throw ex;
                }

                if (!true_for_false) break decoded;
            }

            if (lTag.equals((short) 0, (short) 0, 28)) {
                buf.reset();
                Asn1UniversalString element = new Asn1UniversalString ();

                try {
                    element.decode (buf, true, l_len);

                    if ((element.getLength() < 1) || ((element.getLength() > 128)))
                        throw new Asn1ConsVioException (labels[2], element.getLength());
                    setElement (_UNIVERSALSTRING, element);
                } catch (Asn1Exception ex) {
                    throw ex;
                }

                if (!true_for_false) break decoded;
            }

            if (lTag.equals((short) 0, (short) 0, 30)) {
                buf.reset();
                Asn1BMPString element = new Asn1BMPString ();

                try {
                    element.decode (buf, true, l_len);

                    if ((element.getLength() < 1) || ((element.getLength() > 128)))
                        throw new Asn1ConsVioException (labels[3], element.getLength());
                    setElement (_BMPSTRING, element);
                } catch (Asn1Exception ex) {
                    throw ex;
                }

                if (!true_for_false) break decoded;
            }

            try {
                throw new Asn1InvalidChoiceOptionException(buf, lTag);
            } catch (Asn1Exception ex) {
                throw ex;
            }
        }

        // -9999 marks an indefinite length, which is not checked
        int bytesRead = buf.getByteCount() - st_pos;
        if (l_len != -9999 && l_len != bytesRead)
            throw new Asn1InvalidLengthException();
    }

    public int encode (Asn1BerEncodeBuffer enc_buf, boolean explicit)
      throws Asn1Exception {

        boolean true_for_false = AlgorithmIdentifier.fallThrough;

        int bytesEncoded = 0;

        switch (choiceID) {
            case _UTF8STRING : {

                Asn1UTF8String element = (Asn1UTF8String) getElement ();

                try {
                    if ((element.getLength() < 1) || ((element.getLength() > 128)))
                        throw new Asn1ConsVioException (labels[7], element.getLength());
                } catch (Asn1Exception ex) {
                    throw ex;
                }
                bytesEncoded += element.encode (enc_buf, true);
                if (!true_for_false) return bytesEncoded;
            }

            case _PRINTABLESTRING : {

                Asn1PrintableString element = (Asn1PrintableString) getElement ();

                try {
                    if ((element.getLength() < 1) || ((element.getLength() > 128)))
                        throw new Asn1ConsVioException (labels[8], element.getLength());
                } catch (Asn1Exception ex) {
                    throw ex;
                }
                bytesEncoded += element.encode (enc_buf, true);
                if (!true_for_false) return bytesEncoded;
            }

            case _TELETEXSTRING : {

                Asn1T61String element = (Asn1T61String) getElement ();

                try {
                    if ((element.getLength() < 1) || ((element.getLength() > 128)))
                        throw new Asn1ConsVioException (labels[10], element.getLength());
                } catch (Asn1Exception ex) {
                    throw ex;
                }
                bytesEncoded += element.encode (enc_buf, true);
                if (!true_for_false) return bytesEncoded;
            }

            case _UNIVERSALSTRING : {

                Asn1UniversalString element = (Asn1UniversalString) getElement ();

                try {
                    if ((element.getLength() < 1) || ((element.getLength() > 128)))
                        throw new Asn1ConsVioException (labels[9], element.getLength());
                } catch (Asn1Exception ex) {
                    throw ex;
                }
                bytesEncoded += element.encode (enc_buf, true);
                if (!true_for_false) return bytesEncoded;
            }

            case _BMPSTRING : {

                Asn1BMPString element = (Asn1BMPString) getElement ();

                try {
                    if ((element.getLength() < 1) || ((element.getLength() > 128)))
                        throw new Asn1ConsVioException (labels[6], element.getLength());
                } catch (Asn1Exception ex) {
                    throw ex;
                }
                bytesEncoded += element.encode (enc_buf, true);
                if (!true_for_false) return bytesEncoded;
            }

            default :
                try {
                    throw new Asn1InvalidChoiceOptionException();
                } catch (Asn1Exception ex) {
                    throw ex;
                }
        }
    }

    public void print (PrintStream ps, String elemName, int indent) {

        try {
            indent (ps, indent);
            ps.println (elemName + labels[5]);
            if (element != null) element.print (ps, getElemName (), indent + 1);
        } catch (Asn1ConsVioException ex) {
            throw ex;
        }
        indent (ps, indent);
        ps.println ("");
    }



}
