/*
 * Models an ASN.1 SET with an optional PrintableString and an optional T61String, each limited to
 * 1 to 30 characters. Decoding reads tagged elements in any order until the SET's content length
 * is used up. Universal tag 19 goes to printable_string and tag 20 to teletex_string; repeated or
 * other tags throw. Encoding writes each present component and then the SET header sized from
 * their total. print dumps whichever fields are set, one level deeper than the header line.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1NotInSetException;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1SetDuplicateException;
import com.objsys.asn1j.runtime.Asn1T61String;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

public class PDSParameter extends Asn1Type {

	private static final long serialVersionUID = 55L;

	public Asn1PrintableString printable_string;
	public Asn1T61String teletex_string;

	private static final String messages[]={
		"".intern(),
		"".intern(),
		"".intern(),
		"".intern(),
		"".intern(),
		"".intern(),
		"".intern()
	};

	static {
		setKey(RuntimeKey.KEY);
	}

/**
 * A null field means that component is absent, so a default instance has neither.
 */
public PDSParameter() {
	init();
}

public PDSParameter(final Asn1PrintableString printable_string, final Asn1T61String teletex_string) {
	this.printable_string = printable_string;
	this.teletex_string = teletex_string;
}

/**
 * Both components become present here, but their lengths are not checked until encode.
 */
public PDSParameter(final String printable_string, final String teletex_string) {
	this.printable_string = new Asn1PrintableString (printable_string);
	this.teletex_string = new Asn1T61String (teletex_string);
}

/**
 * decode calls this first so that fields from an earlier decode don't remain when the new SET
 * omits them.
 */
public void init() {
	printable_string = null;
	teletex_string = null;
}

@Override
public boolean equals(Object o) {
	if (this == o) return true;
	if (!(o instanceof PDSParameter)) return false;

	final PDSParameter oth = (PDSParameter) o;
	// Two objects are equal only if each field is null in both or equal in both.
	if (printable_string == null) {
		if (oth.printable_string != null) return false;
	} else {
		if (!printable_string.equals(oth.printable_string))
			return false;
	}
	if (teletex_string == null) {
		if (oth.teletex_string != null) return false;
	} else {
		if (!teletex_string.equals(oth.teletex_string))
			return false;
	}
	return true;
}

@Override
public int hashCode() {
	// Null fields are skipped, so an object with both components absent hashes to 1.
	int hash = 1;
	if (printable_string != null)
		hash = 31 * hash + printable_string.hashCode();
	if (teletex_string != null)
		hash = 31 * hash + teletex_string.hashCode();
	return hash;
}

@Override
public void decode (Asn1BerDecodeBuffer decodeBuf, boolean explicit, int implLength)
    throws Asn1Exception, IOException
{
	// When explicit, the SET tag is matched and its length read; otherwise the caller supplies the
	// content length.
	final int length = explicit ? matchTag (decodeBuf, Asn1Tag.SET) : implLength;

	init();
	// The context tracks how much of the SET content has been consumed and which tags were seen.
	// The loop ends once that length is exhausted.
	Asn1BerDecodeContext context = new Asn1BerDecodeContext (decodeBuf, length);
	Asn1Tag lastTag = new Asn1Tag();

	while (!context.expired())
	{
		int currentLen;

		// After peeking at the tag, reset rewinds here so the element decodes with its own tag
		// (explicit true).
		decodeBuf.mark (8);
		currentLen = decodeBuf.decodeTagAndLength (lastTag);

		// Accepting tag 19 a second time would overwrite the first value, so a repeat throws
		// instead.
		if (lastTag.equals((short) 0, (short) 0, 19)) {
			if (context.hasDecoded(lastTag))
				throw new Asn1SetDuplicateException (decodeBuf,lastTag);
			context.addTag (lastTag);
			decodeBuf.reset();
			printable_string = new Asn1PrintableString ();
			printable_string.decode (decodeBuf, true, currentLen);

         		// The range check follows decoding: a 31-character string is read and then
         		// rejected.
         		if (!((printable_string.getLength() >= 1 && printable_string.getLength() <= 30)))
         			throw new Asn1ConsVioException(messages[2], printable_string.getLength());
		}
		else if (lastTag.equals((short) 0, (short) 0, 20)) {
			if (context.hasDecoded(lastTag))
				throw new Asn1SetDuplicateException (decodeBuf,lastTag);
			context.addTag (lastTag);
			decodeBuf.reset();
			teletex_string = new Asn1T61String ();
			teletex_string.decode (decodeBuf, true, currentLen);

         		if (!((teletex_string.getLength() >= 1 && teletex_string.getLength() <= 30)))
         			throw new Asn1ConsVioException(messages[3], teletex_string.getLength());
		}
		else
			throw new Asn1NotInSetException(decodeBuf,lastTag);
	}
}

@Override
public int encode (Asn1BerEncodeBuffer berBuf, boolean explicit)
    throws Asn1Exception
{
	int size = 0;

	//
 	// Encode T61string
 	//
 	if (teletex_string != null) {

         	// Each present component is range-checked before its own bytes are written.
         	if (!((teletex_string.getLength() >= 1 && teletex_string.getLength() <= 30)))
         		throw new Asn1ConsVioException(messages[1], teletex_string.getLength());

		size += teletex_string.encode (berBuf, true);
	}
 	//
 	// Encode Printablestring
 	//
 	if (printable_string != null) {

         	if (!((printable_string.getLength() >= 1 && printable_string.getLength() <= 30)))
         		throw new Asn1ConsVioException(messages[0], printable_string.getLength());

		size += printable_string.encode (berBuf, true);
	}

	//
	// Encode tag and length
	//
	if (explicit) {
		// size already holds both components' encoded lengths, so the header covers exactly that
		// content. The returned total includes the header only when explicit.
		size += berBuf.encodeTagAndLength (Asn1Tag.SET, size);
	}

	return size;
}

@Override
public void print(PrintStream _out, String _varName, int _level)
{
	indent (_out, _level);
	// Only non-null components are printed, at _level + 1, under this header line.
	_out.println (_varName + messages[4]);

	if (printable_string != null) {
		printable_string.print (_out, messages[6], _level + 1);
	}
	if (teletex_string != null) {
		teletex_string.print (_out, messages[5], _level + 1);
	}

	indent (_out, _level);
	_out.println ("");
}

}
