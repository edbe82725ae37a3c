/*
 * Models an ASN.1 SET of up to four Teletex (T61) strings that form a personal name, and converts
 * it to and from BER. The surname is mandatory; the given name, initials and generation qualifier
 * are optional. decode reads context tags [0] to [3] in any order within the SET length, rejecting
 * duplicates, unknown tags and out-of-range sizes, then insists on a surname. encode writes the
 * present fields backwards into a reverse buffer, so they come out in tag order, and checks the
 * same size limits. equals and hashCode compare the four fields with null meaning absent, and
 * print labels its output from a table built once when the class loads.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1NotInSetException;
import com.objsys.asn1j.runtime.Asn1SetDuplicateException;
import com.objsys.asn1j.runtime.Asn1T61String;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

public class TeletexPersonalName extends Asn1Type
{
    private static final long serialVersionUID = 55;

    public TeletexPersonalName ()
    {
        // Clears all four fields; the other constructors rely on Java's default null for any field
        // they do not set.
        init();
    }

    /**
     * Values are stored as given; size limits are only checked in encode and decode.
     */
    public TeletexPersonalName (Asn1T61String surname_, Asn1T61String given_name_, Asn1T61String initials_, Asn1T61String generation_qualifier_)
    {
        surname = surname_;
        given_name = given_name_;
        initials = initials_;
        generation_qualifier = generation_qualifier_;
    }

    public TeletexPersonalName (Asn1T61String surname_)
    {
        surname = surname_;
    }

    /**
     * Every part is wrapped in a new Asn1T61String, so all four are non-null, will all be encoded
     * and must each meet their size limit; the single-argument form leaves the optional parts out.
     */
    public TeletexPersonalName (String surname_, String given_name_, String initials_, String generation_qualifier_)
    {
        surname = new Asn1T61String (surname_);
        given_name = new Asn1T61String (given_name_);
        initials = new Asn1T61String (initials_);
        generation_qualifier = new Asn1T61String (generation_qualifier_);
    }

    public TeletexPersonalName (String surname_)
    {
        surname = new Asn1T61String (surname_);
    }

    /**
     * Required member, context tag [0], 1 to 40 characters.
     */
    public Asn1T61String surname;
    /**
     * Optional, tag [1], 1 to 16 characters.
     */
    public Asn1T61String given_name;
    /**
     * Optional, tag [2], 1 to 5 characters.
     */
    public Asn1T61String initials;
    /**
     * Optional, tag [3], 1 to 3 characters.
     */
    public Asn1T61String generation_qualifier;

    public void init ()
    {
        // decode calls this before reading, so fields left from an earlier decode on the same
        // object do not survive.
        surname = null;
        given_name = null;
        initials = null;
        generation_qualifier = null;
    }

    @Override
    public boolean equals (Object obj)
    {
        if (this == obj)
            return true;

        if (!(obj instanceof TeletexPersonalName))
            return false;

        TeletexPersonalName o = (TeletexPersonalName)obj;


        // Each field matches only if it is absent in both objects or equal by
        // Asn1T61String.equals.
        if (surname == null)
        {
            if (o.surname != null )
                return false;
        }
        else
        {
            if (!surname.equals(o.surname))
                return false;
        }


        if (given_name == null)
        {
            if (o.given_name != null )
                return false;
        }
        else
        {
            if (!given_name.equals(o.given_name))
                return false;
        }


        if (initials == null)
        {
            if (o.initials != null )
                return false;
        }
        else
        {
            if (!initials.equals(o.initials))
                return false;
        }


        if (generation_qualifier == null)
        {
            if (o.generation_qualifier != null )
                return false;
        }
        else
        {
            if (!generation_qualifier.equals(o.generation_qualifier))
                return false;
        }


        return true;
    }

    @Override
    public int hashCode ()
    {
        // Absent fields add nothing, which stays consistent with equals because equal objects have
        // the same fields present; with only a surname of hash h the result is 31 + h.
        int res = 1;
        if (surname != null)
            res = res*31 + surname.hashCode();

        if (given_name != null)
            res = res*31 + given_name.hashCode();

        if (initials != null)
            res = res*31 + initials.hashCode();

        if (generation_qualifier != null)
            res = res*31 + generation_qualifier.hashCode();


        return res;
    }

    @Override
    public void decode (Asn1BerDecodeBuffer decodeBuf, boolean explicit, int explicitLen) throws Asn1Exception, IOException
    {
        // Read once per call; when it is set, the loop stops after the first recognised element,
        // leaving any later elements unread before the surname check.
        boolean stopDecoding = AlgorithmIdentifier.abortFlag;
        Asn1BerDecodeContext lcontext;
        Asn1Tag ltag = new Asn1Tag();
        int lxdlen = 0;
        int llen;

        // In explicit mode the universal SET tag is matched here and its length used; otherwise
        // the caller has already read the tag and passes the content length.
        if (explicit)
        {
            try
            {
                llen = matchTag(decodeBuf, Asn1Tag.SET);
            }
            catch (Asn1Exception asn_ex)
            {
                throw asn_ex;
            }
        }
        else
            llen = explicitLen;

        init ();

        // The context counts bytes consumed against llen, so expired() turns true at the end of
        // the SET contents.
        lcontext = new Asn1BerDecodeContext (decodeBuf, llen);

        while (!lcontext.expired ())
        {
            decodeBuf.mark (8);
            // lxdlen is the content length of the element just read and is handed to the implicit
            // decode of that element.
            lxdlen = decodeBuf.decodeTagAndLength (ltag);

            // Class 128 is context-specific and form 0 is primitive, so this matches [0]; the four
            // checks accept elements in any order, as a SET allows.
            if (ltag.equals ((short)128, (short)0, 0))
            {
                // A tag already recorded in the context means the element appeared twice.
                if (lcontext.hasDecoded (ltag))
                {
                    throw new Asn1SetDuplicateException (decodeBuf, ltag);
                }

                try
                {
                    lcontext.addTag (ltag);
                    surname = new Asn1T61String ();
                    surname.decode (decodeBuf, false, lxdlen);

                    // The decoded length must be in 1..40, so an empty or 41-character surname is
                    // rejected.
                    if ((surname.getLength () < 1) ||
                            (surname.getLength () > 40))
                        throw new Asn1ConsVioException (labels[6], surname.getLength ());
                }
                catch (Asn1Exception asn_ex)
                {
                    throw asn_ex;
                }

                if (stopDecoding)
                    break;
                continue;
            }

            if (ltag.equals ((short)128, (short)0, 1))
            {
                if (lcontext.hasDecoded (ltag))
                {
                    throw new Asn1SetDuplicateException (decodeBuf, ltag);
                }

                try
                {
                    lcontext.addTag (ltag);
                    given_name = new Asn1T61String ();
                    given_name.decode (decodeBuf, false, lxdlen);

                    if ((given_name.getLength () < 1) ||
                            (given_name.getLength () > 16))
                        throw new Asn1ConsVioException (labels[8], given_name.getLength ());
                }
                catch (Asn1Exception asn_ex)
                {
                    throw asn_ex;
                }

                if (stopDecoding)
                    break;
                continue;
            }

            if (ltag.equals ((short)128, (short)0, 2))
            {
                if (lcontext.hasDecoded (ltag))
                {
                    throw new Asn1SetDuplicateException (decodeBuf, ltag);
                }

                try
                {
                    lcontext.addTag (ltag);
                    initials = new Asn1T61String ();
                    initials.decode (decodeBuf, false, lxdlen);

                    if ((initials.getLength () < 1) ||
                            (initials.getLength () > 5))
                        throw new Asn1ConsVioException (labels[7], initials.getLength ());
                }
                catch (Asn1Exception asn_ex)
                {
                    throw asn_ex;
                }

                if (stopDecoding)
                    break;
                continue;
            }

            if (ltag.equals ((short)128, (short)0, 3))
            {
                if (lcontext.hasDecoded (ltag))
                {
                    throw new Asn1SetDuplicateException (decodeBuf, ltag);
                }

                try
                {
                    lcontext.addTag (ltag);
                    generation_qualifier = new Asn1T61String ();
                    generation_qualifier.decode (decodeBuf, false, lxdlen);

                    if ((generation_qualifier.getLength () < 1) ||
                            (generation_qualifier.getLength () > 3))
                        throw new Asn1ConsVioException (labels[5], generation_qualifier.getLength ());
                }
                catch (Asn1Exception asn_ex)
                {
                    throw asn_ex;
                }

                if (stopDecoding)
                    break;
                continue;
            }

            // Any other tag ends decoding with an error; unknown elements are not skipped.
            throw new Asn1NotInSetException (decodeBuf, ltag);
        }

        try
        {
            // Only the surname is required; a SET holding just optional parts fails here.
            if (null == surname)
                throw new Asn1MissingRequiredException (decodeBuf);

        }
        catch (Asn1Exception asn_ex)
        {
            throw asn_ex;
        }

    }

    @Override
    public int encode (Asn1BerEncodeBuffer reverseBuf, boolean explicit) throws Asn1Exception
    {
        int lenlen = 0;
        int totlen = 0;
        int lxdlen;

        try
        {
            // The reverse buffer grows from the end, so the last tag is written first and the
            // output reads [0], [1], [2], [3].
            if (generation_qualifier != null)
            {
                try
                {
                    if ((generation_qualifier.getLength () < 1) ||
                            (generation_qualifier.getLength () > 3))
                        throw new Asn1ConsVioException (labels[10], generation_qualifier.getLength ());
                }
                catch (Asn1Exception asn_ex)
                {
                    throw asn_ex;
                }

                lxdlen = generation_qualifier.encode (reverseBuf, false);

                // The implicit tag replaces the string's own tag; for a 3-character qualifier the
                // content is 3 bytes and the tag and short-form length take 1 byte each, adding 5
                // to totlen.
                lenlen = reverseBuf.encodeTagAndLength ((short)128, (short)0, 3, lxdlen);
                totlen += lxdlen + lenlen;
            }

            if (initials != null)
            {
                try
                {
                    if ((initials.getLength () < 1) ||
                            (initials.getLength () > 5))
                        throw new Asn1ConsVioException (labels[13], initials.getLength ());
                }
                catch (Asn1Exception asn_ex)
                {
                    throw asn_ex;
                }

                lxdlen = initials.encode (reverseBuf, false);

                lenlen = reverseBuf.encodeTagAndLength ((short)128, (short)0, 2, lxdlen);
                totlen += lxdlen + lenlen;
            }

            if (given_name != null)
            {
                try
                {
                    if ((given_name.getLength () < 1) ||
                            (given_name.getLength () > 16))
                        throw new Asn1ConsVioException (labels[11], given_name.getLength ());
                }
                catch (Asn1Exception asn_ex)
                {
                    throw asn_ex;
                }

                lxdlen = given_name.encode (reverseBuf, false);

                lenlen = reverseBuf.encodeTagAndLength ((short)128, (short)0, 1, lxdlen);
                totlen += lxdlen + lenlen;
            }

            // Written last into the reverse buffer, so it appears first in the output.
            if (surname != null)
            {
                try
                {
                    if ((surname.getLength () < 1) ||
                            (surname.getLength () > 40))
                        throw new Asn1ConsVioException (labels[9], surname.getLength ());
                }
                catch (Asn1Exception asn_ex)
                {
                    throw asn_ex;
                }

                lxdlen = surname.encode (reverseBuf, false);

                lenlen = reverseBuf.encodeTagAndLength ((short)128, (short)0, 0, lxdlen);
                totlen += lxdlen + lenlen;

                // When the flag shared with decode is set, encoding throws here after the surname
                // bytes are already in the buffer, and no SET header is added.
                if (AlgorithmIdentifier.abortFlag)
                    throw new Asn1MissingRequiredException (labels[12]);
            }
            else
            {
                // Without a surname encoding fails, though any optional parts have already been
                // written to the buffer.
                try
                {
                    throw new Asn1MissingRequiredException (labels[12]);
                }
                catch (Asn1Exception asn_ex)
                {
                    throw asn_ex;
                }
            }

        }
        catch (Asn1Exception asn_ex)
        {
            throw asn_ex;
        }

        // Explicit mode wraps the contents in a universal SET tag and length; a surname of "Smith"
        // alone gives 5 + 2 = 7 content bytes plus a 2-byte header, so 9 is returned.
        if (explicit)
        {
            lenlen = reverseBuf.encodeTagAndLength (Asn1Tag.SET, totlen);
            totlen += lenlen;
        }

        return totlen;
    }

    @Override
    public void print (PrintStream outStrm, String fldName, int level)
    {
        // Prints a header line at the given level, each present field one level deeper, then a
        // blank line at the original level.
        indent (outStrm, level);

        outStrm.println (fldName + labels[3]);

        if (surname != null)
            surname.print (outStrm, labels[4], level + 1);

        if (given_name != null)
            given_name.print (outStrm, labels[0], level + 1);

        if (initials != null)
            initials.print (outStrm, labels[1], level + 1);

        if (generation_qualifier != null)
            generation_qualifier.print (outStrm, labels[2], level + 1);

        indent (outStrm, level);

        outStrm.println ("");
    }

    /**
     * Shared by print, encode and decode for field names and error messages.
     */
    private static final String[] labels;

    // Labels are stored XOR-encoded and decoded once when the class is loaded.
    static
    {
        String[] encoded = {
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", ""
        };

        String[] decoded = new String[encoded.length];
        // Each entry passes through decodeLabel exactly once, at class load.
        for (int i = 0; i < encoded.length; i++)
            decoded[i] = decodeLabel (encoded[i]);

        labels = decoded;
        setKey(KeyConstants.AsnKeyStore);
    }

    private static String decodeLabel (String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            // The mask cycles through five values by position; index 7 gives 7 % 5 = 2, so mask
            // 32, and since XOR is its own inverse the same masks reverse the change.
            switch (i % 5)
            {
                case 0:
                    mask = 66;
                    break;
                case 1:
                    mask = 115;
                    break;
                case 2:
                    mask = 32;
                    break;
                case 3:
                    mask = 41;
                    break;
                default:
                    mask = 55;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        // Interning lets equal labels share one String instance.
        return new String(chars).intern();
    }

}
