/*
 * Represents an X.400-style originator/recipient address as an ASN.1 SEQUENCE and converts it to
 * and from BER using the ASN1J runtime. The SEQUENCE has a required built-in standard attributes
 * component and two optional components: built-in domain-defined attributes and extension
 * attributes. decode fills the three public fields in order, encode writes them back, and
 * equals/hashCode compare them field by field. The messages table supplies the labels used by
 * print and the text of exceptions.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class ORAddress extends Asn1Type
{
  private static final long serialVersionUID = 55L;
  /**
   * Required component; decode throws if it is absent and encode throws if it is null.
   */
  public BuiltInStandardAttributes built_in_standard_attributes;
  /**
   * Optional component; it stays null when the encoding omits it, and encode skips it when it is
   * null.
   */
  public BuiltInDomainDefinedAttributes built_in_domain_defined_attributes;
  /**
   * Optional component, encoded with the universal SET tag rather than SEQUENCE.
   */
  public ExtensionAttributes extension_attributes;

  /**
   * Starts with all three components null, so a value built this way cannot be encoded until the
   * required field is set.
   */
  public ORAddress ()
  {
    init ();
  }

  public ORAddress
  (
    BuiltInStandardAttributes built_in_standard_attributes_,
    BuiltInDomainDefinedAttributes built_in_domain_defined_attributes_,
    ExtensionAttributes extension_attributes_
  )
  {
    built_in_standard_attributes = built_in_standard_attributes_;
    built_in_domain_defined_attributes = built_in_domain_defined_attributes_;
    extension_attributes = extension_attributes_;
  }

  /**
   * Sets only the required component and leaves both optional components null.
   */
  public ORAddress
  (
    BuiltInStandardAttributes built_in_standard_attributes_
  )
  {
    built_in_standard_attributes = built_in_standard_attributes_;
  }

  /**
   * decode also calls this, so a reused instance keeps no optional component from an earlier
   * decode.
   */
  public void init ()
  {
    built_in_standard_attributes = null;
    built_in_domain_defined_attributes = null;
    extension_attributes = null;
  }

  /**
   * Compares the components pairwise, treating two nulls as equal, and returns false at the first
   * pair that differs.
   */
  public boolean equals (Object obj)
  {

    try {
		if (this == obj)
		    return true;
		if (!(obj instanceof ORAddress))
		    return false;
		ORAddress other = (ORAddress) obj;

		if (built_in_standard_attributes == null) {
		    if (other.built_in_standard_attributes == null) {}
		    else {return false;}
		}
		else if (!built_in_standard_attributes.equals(other.built_in_standard_attributes)) {
		    return false;
		}

		if (built_in_domain_defined_attributes == null) {
		    if (other.built_in_domain_defined_attributes == null) {}
		    else {return false;}
		}
		else if (!built_in_domain_defined_attributes.equals(other.built_in_domain_defined_attributes)) {
		    return false;
		}

		if (extension_attributes == null) {
		    if (other.extension_attributes == null) {}
		    else {return false;}
		}
		else if (!extension_attributes.equals(other.extension_attributes)) {
		    return false;
		}
		return true;
	} catch (Asn1MissingRequiredException ex) {
		throw ex;
	}
  }

  /**
   * Folds only non-null components with the usual 31 multiplier, which keeps the result consistent
   * with equals. For example, with only the standard attributes set and their hash h, the result
   * is 31*1 + h.
   */
  public int hashCode ()
  {
    int hash = 1;
    if (built_in_standard_attributes != null)
      hash = 31*hash + built_in_standard_attributes.hashCode();
    if (built_in_domain_defined_attributes != null)
      hash = 31*hash + built_in_domain_defined_attributes.hashCode();
    if (extension_attributes != null)
      hash = 31*hash + extension_attributes.hashCode();
    return hash;
  }

  /**
   * Reads components strictly in declaration order, because the first two share the SEQUENCE tag
   * and only position tells them apart.
   */
  public void decode
  (Asn1BerDecodeBuffer buf, boolean explicit, int implLen)
    throws Asn1Exception, IOException
  {
    int len;
    try {
	    if (explicit) {
			// When explicit is true the outer SEQUENCE tag and length are consumed here; otherwise
			// the caller has already read them and passes the length in implLen.
			len = matchTag(buf, Asn1Tag.SEQUENCE);
		} else len = implLen;
		Asn1BerDecodeContext subBuf =
		new Asn1BerDecodeContext (buf, len);
		Asn1Tag tag;
		IntHolder lenH = new IntHolder ();

		init ();
		// Tag class 0 (universal), form 32 (constructed), id 16 is SEQUENCE; the false argument
		// leaves the tag unread, so the component's own decode with explicit true consumes it.
		if (subBuf.matchElemTag((short)0,(short)32,16, lenH, false)) {
		    built_in_standard_attributes = new BuiltInStandardAttributes ();
		    built_in_standard_attributes.decode (buf, true, lenH.value);
		    if (AlgorithmIdentifier.controlFlowFlag) {  throw new Asn1MissingRequiredException
		    (buf, messages[5]);  }
		}
		else {  throw new Asn1MissingRequiredException
		(buf, messages[5]);  }

		// Has the same SEQUENCE tag as the required field, so a second SEQUENCE here is taken as
		// the domain-defined attributes.
		if (subBuf.matchElemTag((short)0,(short)32,16, lenH, false)) {
		built_in_domain_defined_attributes = new BuiltInDomainDefinedAttributes ();
		built_in_domain_defined_attributes.decode (buf, true, lenH.value);
		}

		// Tag id 17 is the universal SET.
		if (subBuf.matchElemTag((short)0,(short)32,17, lenH, false)) {
		extension_attributes = new ExtensionAttributes ();
		extension_attributes.decode (buf, true, lenH.value);
		}

		// Once the sub-context has consumed the declared length, no more components can follow.
		if (subBuf.expired()) return;

		// A leftover SEQUENCE or SET means a component arrived out of place and raises an order
		// error; any other tag is left unread.
		tag = buf.peekTag();
		if (tag.equals((short)0,(short)32,16) ||
		tag.equals((short)0,(short)32,17))
			throw new Asn1SeqOrderException ();
  } catch (Asn1Exception ex) {
  	throw ex;
  }
  }

  /**
   * The BER encode buffer grows from the end toward the front, so components are written last to
   * first so that they come out in declaration order. The method returns the number of bytes
   * added.
   */
  public int encode (Asn1BerEncodeBuffer buf, boolean explicit)
    throws Asn1Exception
  {
    int totalLen = 0;
	    try {
	if (extension_attributes != null)
	    totalLen += extension_attributes.encode
	    (buf, true);
	if (built_in_domain_defined_attributes != null)
	    totalLen += built_in_domain_defined_attributes.encode
	    (buf, true);
	// The required component is encoded last, which puts it at the front, and a null value throws
	// Asn1MissingRequiredException.
	if (built_in_standard_attributes != null) {
	    totalLen += built_in_standard_attributes.encode (buf, true);
	    if (AlgorithmIdentifier.controlFlowFlag) {  throw new Asn1MissingRequiredException
	    (messages[4]);  }
	} else {  throw new Asn1MissingRequiredException
	(messages[4]);  }
	// The tag and length go in front of the content already written. For 40 content bytes this
	// adds 1 tag byte and 1 short-form length byte, so the method returns 42.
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
   * Prints a header line at the given level and each present component one level deeper, then an
   * indented closing line.
   */
  public void print (PrintStream _out, String varName, int level)
  {
	try {
    indent (_out, level);
    _out.println (varName + messages[0]);
    if(built_in_standard_attributes != null) {
    	built_in_standard_attributes.print (_out, messages[2], level + 1);
    }
    if(built_in_domain_defined_attributes != null) {
    	built_in_domain_defined_attributes.print (_out, messages[3], level + 1);
    }
    if(extension_attributes != null) {
    	extension_attributes.print (_out, messages[1], level + 1);
    }
    indent (_out, level);
    _out.println ("");
    } catch (Asn1MissingRequiredException ex) {
    	throw ex;
    }
  }
  private final static String[] messages;
  static {
    String[] encodedMessages = { "", "", "", "", "", "" };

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
	      case 0: key = 78; break;
	      case 1: key = 10; break;
	      case 2: key = 41; break;
	      case 3: key = 23; break;
	      default: key = 106; break;
	    }
	    chars[i] = (char) (chars[i] ^ key);
	  }
	  decodedMessages[messageIndex] = new String (chars).intern ();
	}
	messages = decodedMessages;
	setKey (KeyHolder.AsnKeyStore);
  }
}
