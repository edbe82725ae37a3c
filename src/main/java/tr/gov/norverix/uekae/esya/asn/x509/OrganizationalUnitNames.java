/*
 * Models an ASN.1 SEQUENCE OF PrintableString that must hold 1 to 4 strings, each 1 to 256
 * characters long, and converts it to and from BER. The public elements array holds the strings in
 * order. decode collects them and then checks both limits, while encode checks the limits before
 * writing. The messages table supplies the text of the constraint exceptions.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class OrganizationalUnitNames extends Asn1Type
{
  private static final long serialVersionUID = 55L;
  /**
   * Kept in encoding order. It may be null only before a decode or an assignment, since getLength
   * and encode dereference it.
   */
  public Asn1PrintableString[] elements;

  public OrganizationalUnitNames ()
  {
    elements = null;
  }

  /**
   * Creates numRecords null slots, and every slot must be filled before encode, which calls
   * getLength on each element.
   */
  public OrganizationalUnitNames (int numRecords)
  {
    elements = new Asn1PrintableString[numRecords];
  }

  public OrganizationalUnitNames (Asn1PrintableString[] elements_)
  {
    elements = elements_;
  }

  /**
   * Needs elements to be non-null.
   */
  public int getLength ()
  {
    return elements.length;
  }

  /**
   * Two null arrays are equal, and otherwise both lengths must match and each position must hold
   * two nulls or two equal strings.
   */
  public boolean equals (Object obj)
  {

    try {
		if (this == obj)
		    return true;
		if (!(obj instanceof OrganizationalUnitNames))
			return false;
		OrganizationalUnitNames other = (OrganizationalUnitNames)obj;

		if (elements == null && other.elements == null) return true;
		else if (elements == null || other.elements == null) return false;

		if (elements.length != other.elements.length) return false;

		for (int i = 0; i < elements.length; i ++) {
		    if (elements[i] == null && other.elements[i] == null) {}
		    else if (elements[i] == null || other.elements[i] == null) return false;
		    else if (!elements[i].equals(other.elements[i])) return false;
		    if (AlgorithmIdentifier.controlFlowFlag)break;
		}

		return true;
	} catch (Asn1ConsVioException ex) {
		throw ex;
	}
  }

  /**
   * Skips null entries and null arrays, so an empty or null array hashes to 1.
   */
  public int hashCode ()
  {
    int hash = 1;
    if (elements != null)
      for (int i = 0; i < elements.length; i++) {
        if (elements[i] != null) hash = 31*hash + elements[i].hashCode();
        if (AlgorithmIdentifier.controlFlowFlag)break;
      }
    return hash;
  }

  /**
   * Reads strings until the declared content length is used up and only then checks the element
   * count.
   */
  public void decode (Asn1BerDecodeBuffer buf, boolean explicit, int implLen)
    throws Asn1Exception, IOException
  {
    int len;
    try {
	    if (explicit) len = matchTag (buf, Asn1Tag.SEQUENCE);
	    else len = implLen;
	    LinkedList arr = new LinkedList ();
	    Asn1BerDecodeContext subBuf =
		new Asn1BerDecodeContext (buf, len);

	    while (!subBuf.expired ()) {
		Asn1PrintableString elem = new Asn1PrintableString ();
		// Each element carries its own PrintableString tag, hence explicit true and no implicit
		// length.
		elem.decode (buf, true, 0);
		// A string outside 1 to 256 characters stops the decode at once, before it is added to the
		// list.
		if (elem.getLength () < 1 || elem.getLength () > 256)
		throw new Asn1ConsVioException (messages[1], elem.getLength ());
		arr.add (elem);
		if (AlgorithmIdentifier.controlFlowFlag)break;
	    }
	    elements =
		new Asn1PrintableString[arr.size ()];
	    arr.toArray (elements);

	    // The count check runs after the loop, so an empty SEQUENCE or a fifth element is caught
	    // here. For example, five decoded strings give length 5 and throw.
	    if (elements.length < 1 || elements.length > 4)
	    throw new Asn1ConsVioException (messages[0], elements.length);
  } catch (Asn1Exception ex) {
  	throw ex;
  }
  }

  /**
   * Validates the count, then writes the elements from last to first because the BER buffer fills
   * backwards. The method returns the total number of bytes written.
   */
  public int encode (Asn1BerEncodeBuffer buf, boolean explicit)
    throws Asn1Exception
  {
    int totalLen = 0;

    try {
	if (elements.length < 1 || elements.length > 4)
	throw new Asn1ConsVioException (messages[2], elements.length);
	// Encoding in reverse makes elements[0] come out first in the output, which is the order
	// decode reads back.
	for (int i = elements.length - 1; i >= 0; i--) {
	    if (elements[i].getLength () < 1 || elements[i].getLength () > 256)
	    throw new Asn1ConsVioException (messages[3], elements[i].getLength ());

	    totalLen += elements[i].encode (buf, true);
	    if (AlgorithmIdentifier.controlFlowFlag)break;
	}

	// When explicit is true the SEQUENCE tag and length go in front of the already written
	// content, and their size is added to the returned total.
	if (explicit) {
	    totalLen +=
		buf.encodeTagAndLength
		(Asn1Tag.SEQUENCE,
		     totalLen);
	}

    return totalLen;
  } catch (Asn1Exception ex) {
  	throw ex;
  }
  }

  /**
   * Prints each element at the same level under varName combined with its index, and prints
   * nothing when elements is null.
   */
  public void print (PrintStream _out, String varName, int level)
  {
    if (elements != null)
      for (int i = 0; i < elements.length; i++) {
        String elemName = varName + "" + i + "";
        elements[i].print (_out, elemName, level);
        if (AlgorithmIdentifier.controlFlowFlag)break;
    }
  }
  private final static String[] messages;
  static {
    String[] encodedMessages = { "", "", "", "" };

	// each entry is XOR-decoded with a key that repeats every five characters
	String[] decodedMessages = new String[encodedMessages.length];
	for (int messageIndex = 0; messageIndex < encodedMessages.length; messageIndex++)
	{
	  char[] chars = encodedMessages[messageIndex].toCharArray ();
	  for (int i = 0; i < chars.length; i++)
	  {
	    int key;
	    switch (i % 5)
	    {
	      case 0: key = 59; break;
	      case 1: key = 69; break;
	      case 2: key = 62; break;
	      case 3: key = 94; break;
	      default: key = 120; break;
	    }
	    chars[i] = (char) (chars[i] ^ key);
	  }
	  decodedMessages[messageIndex] = new String (chars).intern ();
	}
	messages = decodedMessages;
	setKey (KeyHolder.AsnKeyStore);
  }
}
