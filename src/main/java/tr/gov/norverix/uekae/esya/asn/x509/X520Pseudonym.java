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

/**
 * Class for ASN.1 X520Pseudonym type.
 */

public class X520Pseudonym extends Asn1Choice {

    public X520Pseudonym() {
    }

    public X520Pseudonym( byte choiceId_, Asn1Type element_) {
        setElement( choiceId_, element_ );
    }

	private static final long serialVersionUID = 55L;


    public static final byte _UTF8STRING = 1;
    public static final byte _PRINTABLESTRING = 2;
    public static final byte _TELETEXSTRING = 3;
    public static final byte _UNIVERSALSTRING = 4;
    public static final byte _BMPSTRING = 5;

    @Override
    public String getElemName () {
        switch (choiceID) {
            case _UTF8STRING: return choiceStrings[0];
            case _PRINTABLESTRING: return choiceStrings[2];
            case _TELETEXSTRING: return choiceStrings[3];
            case _UNIVERSALSTRING: return choiceStrings[5];
            case _BMPSTRING: return choiceStrings[1];
            default: return choiceStrings[4];
        }
    }

    /**
     * Set the utf8String field element.
     * @param value The new Asn1UTF8String value
     */
    public void set_utf8String(Asn1UTF8String value)
    {
      setElement(_UTF8STRING, value);
    }

    /**
     * Set the printableString field element.
     * @param value The new Asn1PrintableString value
     */
    public void set_printableString(Asn1PrintableString value)
    {
      setElement(_PRINTABLESTRING, value);
    }

    /**
     * Set the teletexString field element.
     * @param value The new Asn1T61String value
     */
    public void set_teletexString(Asn1T61String value)
    {
      setElement(_TELETEXSTRING, value);
    }

    /**
     * Set the universalString field element.
     * @param value The new Asn1UniversalString value
     */
    public void set_universalString(Asn1UniversalString value)
    {
      setElement(_UNIVERSALSTRING, value);
    }

    /**
     * Set the bmpString field element.
     * @param value The new Asn1BMPString value
     */
    public void set_bmpString(Asn1BMPString value)
    {
      setElement(_BMPSTRING, value);
    }

    /**
     * Decode an ASN.1 CHOICE type from a BER buffer.
     *
     * @param buffer The buffer from which to decode this CHOICE type.
     * @param explicit Not used; the chosen option is always decoded with its own tag.
     * @param implicitLength Not used.
     */
    @Override
    public void decode( Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength )
        throws Asn1Exception, IOException
    {
      Asn1Tag tag = new Asn1Tag();
      int bytesDecoded;
      int bytesDecoded2;

      buffer.mark( 8 );
      bytesDecoded2 = buffer.decodeTagAndLength(tag);
      int startCount = buffer.getByteCount();

      if (tag.equals((short) 0, (short) 0, 12))
      {
        // Found choice option 1 (utf8String).
        buffer.reset();
        Asn1UTF8String utf8String =  new Asn1UTF8String();
        utf8String.decode(buffer, true, bytesDecoded2);
        if ( utf8String.getLength() < 1 || utf8String.getLength() > 128)
            throw new Asn1ConsVioException(choiceStrings[15], utf8String.getLength());
        setElement(_UTF8STRING , utf8String);
      }
      else
      if (tag.equals((short) 0, (short) 0, 19))
      {
        // Found choice option 2 (printableString).
        buffer.reset();
        Asn1PrintableString printableString =  new Asn1PrintableString();
        printableString.decode(buffer, true, bytesDecoded2);
        if ( printableString.getLength() < 1 || printableString.getLength() > 128)
            throw new Asn1ConsVioException(choiceStrings[13], printableString.getLength());
        setElement(_PRINTABLESTRING , printableString);
      }
      else
      if (tag.equals((short) 0, (short) 0, 20))
      {
        // Found choice option 3 (teletexString).
        buffer.reset();
        Asn1T61String teletexString =  new Asn1T61String();
        teletexString.decode(buffer, true, bytesDecoded2);
        if ( teletexString.getLength() < 1 || teletexString.getLength() > 128)
            throw new Asn1ConsVioException(choiceStrings[14], teletexString.getLength());
        setElement(_TELETEXSTRING , teletexString);
      }
      else
      if (tag.equals((short) 0, (short) 0, 28))
      {
        // Found choice option 4 (universalString).
        buffer.reset();
        Asn1UniversalString universalString =  new Asn1UniversalString();
        universalString.decode(buffer, true, bytesDecoded2);
        if ( universalString.getLength() < 1 || universalString.getLength() > 128)
            throw new Asn1ConsVioException(choiceStrings[12], universalString.getLength());
        setElement(_UNIVERSALSTRING , universalString);
      }
      else
      if (tag.equals((short) 0, (short) 0, 30))
      {
        // Found choice option 5 (bmpString).
        buffer.reset();
        Asn1BMPString bmpString =  new Asn1BMPString();
        bmpString.decode(buffer, true, bytesDecoded2);
        if ( bmpString.getLength() < 1 || bmpString.getLength() > 128)
            throw new Asn1ConsVioException(choiceStrings[11], bmpString.getLength());
        setElement(_BMPSTRING , bmpString);
      }
      else
        throw new Asn1InvalidChoiceOptionException (buffer, tag);

      // The decoded content length must match the bytes consumed, unless it is indefinite.
      bytesDecoded = buffer.getByteCount() - startCount;

      if ((bytesDecoded2 != -9999) &&
          (bytesDecoded2 != bytesDecoded))
        throw new Asn1InvalidLengthException ();
    }

    /**
     * encode a CHOICE type to a BER buffer.
     *
     * @param buffer The buffer in which to encode this CHOICE type.
     * @param explicit Not used; the chosen option is always encoded with its own tag.
     */
    @Override
    public int encode( Asn1BerEncodeBuffer buffer, boolean explicit )
        throws Asn1Exception
    {
      int length = 0;

      switch (choiceID)
      {
        case _UTF8STRING:
            Asn1UTF8String utf8String = (Asn1UTF8String) getElement();
            if ( utf8String.getLength() < 1 || utf8String.getLength() > 128)
              throw new Asn1ConsVioException(choiceStrings[9], utf8String.getLength());
            length += utf8String.encode(buffer, true /* always */);
          break;

        case _PRINTABLESTRING:
            Asn1PrintableString printableString = (Asn1PrintableString) getElement();
            if ( printableString.getLength() < 1 || printableString.getLength() > 128)
              throw new Asn1ConsVioException(choiceStrings[8], printableString.getLength());
            length += printableString.encode(buffer, true /* always */);
          break;

        case _TELETEXSTRING:
            Asn1T61String teletexString = (Asn1T61String) getElement();
            if ( teletexString.getLength() < 1 || teletexString.getLength() > 128)
              throw new Asn1ConsVioException(choiceStrings[6], teletexString.getLength());
            length += teletexString.encode(buffer, true /* always */);
          break;

        case _UNIVERSALSTRING:
            Asn1UniversalString universalString = (Asn1UniversalString) getElement();
            if ( universalString.getLength() < 1 || universalString.getLength() > 128)
              throw new Asn1ConsVioException(choiceStrings[10], universalString.getLength());
            length += universalString.encode(buffer, true /* always */);
          break;

        case _BMPSTRING:
            Asn1BMPString bmpString = (Asn1BMPString) getElement();
            if ( bmpString.getLength() < 1 || bmpString.getLength() > 128)
              throw new Asn1ConsVioException(choiceStrings[7], bmpString.getLength());
            length += bmpString.encode(buffer, true /* always */);
          break;

        default:
          throw new Asn1InvalidChoiceOptionException ();
      }

      return length;
    }

    /**
     * Print the CHOICE type.
     *
     * @param _out The output stream to write to.
     * @param _varName The variable name of the type.
     * @param _level The level at which to indent the text.
     */
    @Override
    public void print( PrintStream _out, String _varName, int _level )
    {
      indent(_out, _level);
      _out.println (_varName + choiceStrings[16]);
      if (element != null)
        element.print (_out, getElemName(), _level + 1);
      indent (_out, _level);
      _out.println ("");
    }

    private static final String[] choiceStrings = {
        unmask(""), unmask(""), unmask(""), unmask(""), unmask(""),
        unmask(""), unmask(""), unmask(""), unmask(""), unmask(""),
        unmask(""), unmask(""), unmask(""), unmask(""), unmask(""),
        unmask(""), unmask("")
    };

    static {
    setKey(LicenseKey.KEY);
    }

    // Reverses the XOR masking applied to the stored strings.
    private static String unmask(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0: mask = 118; break;
                case 1: mask = 25; break;
                case 2: mask = 46; break;
                case 3: mask = 15; break;
                default: mask = 119; break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

}
