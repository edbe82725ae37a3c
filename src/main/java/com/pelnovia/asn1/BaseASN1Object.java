package com.pelnovia.asn1;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * This is the base class for all ASN.1 objects
 *
 */
public abstract class BaseASN1Object implements ASN1Object, Serializable{
	
	/**
	 * The tag class for the object
	 */
	protected byte tagClass = 0;
	
	/**
	 * The tagging method for the object
	 */
	protected int tagMethod = 0;
	
	/**
	 * The tag number for the object
	 */
	protected int tagNumber = -1;
	
	/**
	 * The type of the object
	 */
	protected int type = -1;
	
	/**
	 * Is this a constructed object
	 */
	protected boolean constructed = false;
	
	/**
	 * Is this an optional object
	 */
	protected boolean optional = false;
	
	/**
	 * The name of the object
	 */
	private String name;
	
	/**
	 * Set to true to output debug trace messages
	 */
	private static boolean TRACE = false;
	
	/**
	 * The forced tagging method
	 */
	protected int forcedTagMethod = 0;
	
	/**
	 * The internal tagging method.
	 */
	protected int internalTagMethod = 0;
	
	/**
	 * Is this object a choice object
	 */
	protected boolean choice = false;
	
	/**
	 * Tag number external to the object
	 */
	protected int externalTagNumber = -1;
	
	/**
	 * Does this object have a default value
	 */
	protected boolean objectHasDefaultValue = false;
	
	/**
	 * Default constuctor.
	 *
	 */
	public BaseASN1Object() { }
	
	/**
	 * Constructor
	 *
	 * @param name The name of the object
	 */
	public BaseASN1Object(String name) {
		this.name = name;
	}
	
	/**
	 * Constructor
	 *
	 * @param name The name of the object
	 * @param value The value of the object
	 */
	public BaseASN1Object(String name, Object value) {
		this.name = name;
		setValue(value);
	}
	
	/**
	 * Set the name of the object
	 *
	 * @param name The name of the object
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Get the name of the object
	 *
	 * @return name of the object
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Set the tag class of the object
	 *
	 * @param tagClass The tag class of the object
	 */
	public void setTagClass(byte tagClass) {
		this.tagClass = tagClass;
	}
	
	/**
	 * Get the tag class of the object
	 *
	 * @return tag class
	 */
	public byte getTagClass() {
		return tagClass;
	}
	
	/**
	 * Set the tagging method of the object
	 *
	 * @param method The tagging method of the object
	 */
	public void setTaggingMethod(int method) {
		tagMethod = method;
	}
	
	/**
	 * Get the tagging method of the object
	 *
	 * @return tagging method of an object
	 */
	public int getTaggingMethod() {
		return tagMethod;
	}
	
	/**
	 * Is the object implicitly tagged?
	 *
	 * @return true if the object is implicitly tagged; false otherwise
	 */
	public boolean isImplicitlyTagged() {
		if (tagMethod == 1) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Is the object explicitly tagged?
	 *
	 * @return true if the object is explicitly tagged; false otherwise
	 */
	public boolean isExplicityTagged() {
		if (tagMethod == 2) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Set the tag number of the object.
	 *
	 * @param tagNumber The tag number of the object
	 */
	public void setTagNumber(int tagNumber) {
		this.tagNumber = tagNumber;
	}
	
	/**
	 * Get the tag number of this object
	 *
	 * @return tag number of this object
	 */
	public int getTagNumber() {
		if (externalTagNumber == -1) {
			return tagNumber;
		}
		else {
			return externalTagNumber;
		}
	}
	
	/**
	 * Set the type of the object
	 *
	 * @param objectType The type of the object
	 */
	public void setType(int objectType) {
		type = objectType;
	}
	
	/**
	 * Get the type of the object
	 *
	 * @return type of the object
	 */
	public int getType() {
		return type;
	}
	
	/**
	 * Set whether or not this object is a constructed object
	 *
	 * @param flag True if the object is a constructed object; otherwise, false
	 */
	public void setConstructed(boolean flag) {
		constructed = flag;
	}
	
	/**
	 * Is this object a constructed object?
	 *
	 * @return True if the object is a constructed object; otherwise, false
	 */
	public boolean isConstructed() {
		return constructed;
	}
	
	/**
	 * Set whether or not this object is an optional object
	 *
	 * @param flag True if the object is an optional object; otherwise, false
	 */
	public void setOptional(boolean flag) {
		optional = flag;
	}
	
	/**
	 * Is this object an (are we decoding this object) optional object?
	 *
	 * @return True if the object is an optional object; otherwise, false
	 */
	public boolean isOptional() {
		return optional;
	}
	
	/**
	 * Set this object's default value.
	 *
	 * @param value Set the default value of this object
	 */
	public void setDefaultValue(Object value) {}
	
	/**
	 * Return the default value of this object.
	 *
	 * @return default value
	 */
	public Object getDefaultValue() {
		return getValue();
	}

	/**
	 * Does this object have a default value?
	 *
	 * @return true if this is a default value; false otherwise.
	 */
	public boolean isDefaultValue() {
		return objectHasDefaultValue;
	}
	
	/**
	 * Set whether this object has a default value.
	 *
	 * @param val True if this object has a default value
	 */
	public void setDefaulting(boolean val) {
		objectHasDefaultValue = val;
	}
	
	
	/**
	 * A default decode method.
	 *
	 * @param data The data to decode
	 */
	public void decode(byte[] data) throws DecodeException { }
	
	
	/**
	 * Get the encoded bytes of the object.
	 *
	 * @return encoded bytes of the object
	 */
	public byte[] getEncoded() {
		// 1. Has to return the value bytes
		// 2. Tag length and tag value bytes
		
		byte[] contents = getContentEncoding();
		// Subclasses signal "no value" by returning null contents; only an optional field may then
		// be left out of the encoding entirely.
		if ((contents == null) && (isOptional())) {
			trace("BaseASN1Object." + getName() + ".getEncoded: no contents for optional field, returning null");
			return null;
		}
		
		// A mandatory field with null contents still gets a zero length byte here, but the
		// contents.length read on the next line throws a NullPointerException.
		byte[] length = getLengthEncoding(contents);
		
		int cl = contents.length;
		int ll = length.length;
		// One identifier octet, then the length octets, then the contents. For 200 content bytes
		// the length is 0x81 0xC8, so the buffer holds 1 + 2 + 200 = 203 bytes.
		int bl = 1 + ll + cl;
		byte[] buffer = new byte[bl];
		
		// Automatically tagged objects use their type as the tag number
		if (tagMethod == 0) {
			// This overwrites the stored tag number on every encode, so a tag number set while the
			// tagging method is 0 does not survive a call to getEncoded.
			tagNumber = type;
		}

		if (internalTagMethod == 0) {
			if (tagMethod == 2) {
				// For explicit tagging the inner TLV carries the universal type, and the context
				// tag goes on the outer wrapper built below.
				buffer[0] = (byte) type;
			}
			else {
				// The tag class keeps the top two bits and the number the low five, so only
				// numbers up to 30 fit in this single identifier octet.
				buffer[0] = (byte)(tagClass | tagNumber);
			}
		}
		else if (internalTagMethod == 1) {
			buffer[0] = (byte)(tagClass | tagNumber);
		}
		else { // Is an explicit tag
			buffer[0] = (byte) type;
		}
		
		if (constructed) {
			// Bit 0x20 marks a constructed encoding, such as a SEQUENCE or SET.
			buffer[0] = (byte)(buffer[0] | 0x20);
		}
		
		int index = 1;
		System.arraycopy(length, 0, buffer, index, ll);
		index += ll;
		System.arraycopy(contents, 0, buffer, index, cl);
		
		if (tagMethod == 2) {
			// Then recreate the tag
			length = getLengthEncoding(buffer);
			ll = 1 + length.length + buffer.length;
			byte[] tmp = new byte[ll];
			if (externalTagNumber == -1) {
				// The outer tag is always constructed, because it holds a complete TLV.
				tmp[0] = (byte) (tagClass | 0x20 | tagNumber);
			}
			else {
				tmp[0] = (byte) (tagClass | 0x20 | externalTagNumber);
			}
			
			System.arraycopy(length, 0, tmp, 1, length.length);
			System.arraycopy(buffer, 0, tmp, 1 + length.length, buffer.length);
			buffer = tmp;
		}
		
		return buffer;
	}
	
	
	/**
	 * Get the tag information within a received TLV
	 *
	 * @param data The data to extract tag information from
	 * @param index The index of the TLV within the encoded byte array.
	 * @return tag information, or null if the lengths exceed the data
	 */
	public TagInfo getTagInfo(byte[] data, int index) {
		if ((data == null) || (index < 0) || (index >= data.length)) {
			return null;
		}
		TagInfo tagInfo = new TagInfo();
		
		tagInfo.tagIndex = index;
		tagInfo.tagMethod = 0;
		// The top two bits are the class, and casting to a signed byte gives 0 (universal), 64
		// (application), -128 (context) or -64 (private). Those are the cases tested below and in
		// toString.
		tagInfo.tagClass = (byte)(data[index] & ~0x3F);
		// Only the low five bits are read, so high-tag-number forms (0x1F followed by more octets)
		// are not decoded.
		tagInfo.tagNumber = (data[index] & 0x1F);
		
		switch(tagInfo.tagClass) {
		case -128:
			trace("Context class");
			break;
		case -64:
			trace("Private class");
			break;
		case 64:
			trace("Application class");
			break;
		default:
			break;
		}
		
		// A constructed non-universal tag is taken as explicit unless forcedTagMethod is 1. A
		// primitive non-universal tag is always implicit.
		if ((data[index] & 0x20) != 0) {
			/*
			 * A constructed non-universal tag is treated as explicit unless
			 * implicit tagging is forced; for an explicit tag the outer
			 * length is skipped to reach the inner tag.
			 */
			if (tagInfo.tagClass != 0) {
				if (forcedTagMethod != 1) {
					tagInfo.tagMethod = 2;
					++index;
					if (index >= data.length) {
						return null;
					}
					
					// Skip the length of inner the body
					if ((data[index] & 0x80) == 0x00) {
						++index;
						// In short form the length octet itself is the count of bytes that follow.
						if ((index + data[index-1]) > data.length) {
							return null;
						}
					}
					else {
						// In long form the low seven bits give how many length octets follow.
						int numLengthOctets = data[index] & 0x7F;
						if ((index + numLengthOctets) >= data.length) {
							return null;
						}
						
						int kodlananUzunluk = 0;
						
						int i = 0;
						for (i = 0; i < numLengthOctets; i++) {
							// The octets are read from last to first, so that i is the power of
							// 256 for each one. For 0x82 0x01 0x2C the length is 1*256 + 44 = 300.
							int octetVal = data[index + numLengthOctets - i];
							if (octetVal < 0) {
								octetVal += 256;
							}
							kodlananUzunluk += octetVal * (Math.pow(256.0, i));
						}
						
						// The declared body must fit inside the remaining data.
						if ((kodlananUzunluk < 0) || (kodlananUzunluk > data.length - (index + numLengthOctets + 1))) {
							return null;
						}
						// Moves past the length marker and its numLengthOctets octets, so index
						// then points at the inner tag.
						index += (data[index] & 0x7F) + 1;
					}
					
					// For explicit tags, the inner identifier octet is found at this offset.
					tagInfo.internalTagIndex = index;
				}
				else {
					tagInfo.tagMethod = 1;
				}
			}
		}
		else {
			if (tagInfo.tagClass != 0) {
				tagInfo.tagMethod = 1;
			}
		}
		
		/*
		 * Now that we have the tag class, tag method,
		 * and tag number, lets get the rest of the info
		 */
		if (index >= data.length) {
			return null;
		}
		// For an implicit tag the identifier octet holds only the context number, so there is no
		// universal type to read.
		if (tagInfo.tagMethod != 1) {
			tagInfo.type = (data[index] & 0x1F);
		}
		
		switch(tagInfo.tagMethod) {
		case 1:
			trace("Implicit tag " + tagInfo.tagNumber);
			break;
		case 2:
			trace("Explicit tag " + tagInfo.tagNumber);
			break;
		default:
			break;
		}
		
		++index;
		if (index >= data.length) {
			return null;
		}
		if ((data[index] & 0x80) == 0x00) {
			tagInfo.contentLength = (data[index++] & 0x7F);
			// data[index-1] is the short-form length octet, which is at most 127, so this is the
			// same as checking contentLength against the remaining bytes.
			if ((index + data[index-1]) > data.length) {
				return null;
			}
		}
		else {
			int numLengthOctets = data[index] & 0x7F;
			if ((index + numLengthOctets) >= data.length) {
				return null;
			}
			
			int kodlananUzunluk = 0;
			
			int i = 0;
			for (i = 0; i < numLengthOctets; i++) {
				int octetVal = data[index + numLengthOctets - i];
				if (octetVal < 0) {
					octetVal += 256;
				}
				kodlananUzunluk += octetVal * (Math.pow(256.0, i));
			}
			
			// This first pass only rejects lengths larger than the data. The value is then rebuilt
			// below with integer shifts.
			if ((kodlananUzunluk < 0) || (kodlananUzunluk > data.length - (index + numLengthOctets + 1))) {
				return null;
			}
			
			tagInfo.contentLength = 0;
			int ll = data[index++] & 0x7F;
			if ((index + ll) > data.length) {
				return null;
			}
			for (i = 0; i < ll; i++) {
				// This stops the shift before the length could pass 31 bits and turn negative.
				if ((tagInfo.contentLength >>> 23) != 0) {
					return null;
				}
				tagInfo.contentLength = (tagInfo.contentLength << 8) | (data[index++] & 0xFF);
			}
			// The content must lie fully inside data. Trailing bytes after it are allowed here,
			// and callers check for an exact fit themselves.
			if ((tagInfo.contentLength < 0) || (tagInfo.contentLength > data.length - index)) {
				return null;
			}
		}
		tagInfo.contentIndex = index;
		return tagInfo;
	}
	
	
	/**
	 * Get the length encoding of the object's contents encoding
	 *
	 * @param contents The encoding of the object's contents
	 * @return encoded length bytes
	 */
	protected byte[] getLengthEncoding(byte[] contents) {
		
		byte[] llb;
		// Null contents give a zero length octet.
		if (contents == null) {
			llb = new byte[1];
			llb[0] = 0;
			return llb;
		}
		
		// Check to see how long the contents are
		int cl = contents.length;
		// Lengths under 128 use the short form, one octet holding the length.
		if (cl < 128) {
			// This is a short length
			llb = new byte[1];
			llb[0] = (byte)cl;
		}
		else {
			// This is a long length
			String ls = Integer.toString(cl);
			BigInteger bi = new BigInteger(ls);
			llb = bi.toByteArray();
			
			// BigInteger adds a leading zero sign octet when the top bit is set, and it must be
			// dropped. For 200 the array 00 C8 becomes C8.
			if (llb[0] == 0) {
				byte[] tmp = new byte[llb.length - 1];
				System.arraycopy(llb, 1, tmp, 0, tmp.length);
				llb = tmp;
			}
			byte[] tmp = new byte[llb.length + 1];
			// The first octet is 0x80 plus the number of length octets that follow, for example
			// 0x81 for 200 and 0x82 for 300.
			tmp[0] = (byte) (0x80 | llb.length);
			System.arraycopy(llb, 0, tmp, 1, llb.length);
			llb = tmp;
		}
		
		return llb;
	}
	
	/**
	 * Get the contents encoding of an object. Used
	 * by the getEncoded() method
	 *
	 * @return <CODE>byte</CODE> array
	 */
	protected byte[] getContentEncoding() {
		// The base class has no contents, so getEncoded returns null for an optional object and
		// throws for one that is not optional.
		return null;
	}
	
	
	/**
	 * Return the string representation of this object.
	 *
	 * @return a string description of this object
	 */
	public String toString() {
		String result = new String("[");
		
		switch(tagClass) {
		case -128:
			result = result.concat("Context ");
			break;
		case -64:
			result = result.concat("Private ");
			break;
		case 64:
			result = result.concat("Application ");
			break;
		default:
			result = result.concat("Universal ");
			break;
		}
		
		switch(tagMethod) {
		case 1:
			result = result.concat("Implicit ");
			break;
		case 2:
			result = result.concat("Explicit ");
			break;
		default:
			break;
		}
		
		if (tagClass == 0) {
			switch(tagNumber) {
			case 2:
				result = result.concat("Integer");
				break;
			case 3:
				result = result.concat("Bit string");
				break;
			case 4:
				result = result.concat("Octet string");
				break;
			case 5:
				result = result.concat("NULL");
				break;
			case 6:
				result = result.concat("OID");
				break;
			case 16:
				result = result.concat("Sequence");
				break;
			case 17:
				result = result.concat("Set");
				break;
			case 19:
				result = result.concat("Printable\tstring");
				break;
			case 20:
				result = result.concat("T61 string");
				break;
			case 22:
				result = result.concat("IA5 string");
				break;
			case 23:
				result = result.concat("UTC Time");
				break;
			default:
				break;
			}
		}
		else {
			result = result.concat(Integer.toString(tagNumber));
		}
		
		result = result.concat(" " + getName() + "]");
		return result;
	}
	
	/**
	 * A utility function that prints the hex value of the
	 * passed byte array to the terminal
	 *
	 * @param data The array of bytes to dump to the terminal
	 */
	protected void hexDump(byte[] data) {
		int j = 0;
		for(int i = 0; i < data.length; i++) {
			j = (data[i] & 0xFF);
			if (j < 16) {
				System.out.print("0" + Integer.toString(j, 16) + " ");
			}
			else {
				System.out.print(Integer.toString(j, 16) + " ");
			}
			
			if (((i + 1) % 8) == 0) {
				System.out.print(" ");
			}
			if (((i + 1) % 16) == 0) {
				System.out.println("");
			}
		}
		System.out.println("");
	}
	
	/**
	 * Set the forced tag method
	 *
	 * @param ftm Forced tag method
	 */
	public void setForcedTagMethod(int ftm) {
		forcedTagMethod = ftm;
	}
	
	/**
	 * Get the forced tag method
	 *
	 * @return forced tag method
	 */
	public int getForcedTagMethod() {
		return forcedTagMethod;
	}
	
	/**
	 * Set the internal tag method
	 *
	 * @param itm Internal tag method
	 */
	public void setInternalTagMethod(int itm) {
		internalTagMethod = itm;
	}
	
	/**
	 * Get the internal tag method
	 *
	 * @return internal tag method
	 */
	public int getInternalTagMethod() {
		return internalTagMethod;
	}
	
	
	/**
	 * Sets whether or not this object is a choice object
	 *
	 * @param isAChoiceObject Whether or not this object is a choice object
	 */
	public void setChoice(boolean isAChoiceObject) {
		choice = isAChoiceObject;
	}
	
	/**
	 * Return whether or not this object is a choice object
	 */
	public boolean isChoice() {
		return choice;
	}
	
	/**
	 * Set the external tag number
	 *
	 * @param etn The tag number for this class
	 */
	public void setExternalTagNumber(int etn) {
		externalTagNumber = etn;
	}
	
	/**
	 * Get the external tag number
	 *
	 * @return the external tag number
	 */
	public int getExternalTagNumber() {
		return externalTagNumber;
	}
	
	/**
	 * Prints a string to the screen if the TRACE flag is set
	 *
	 * @param message The trace message to print to screen
	 */
	protected static void trace(String message) {
		if (TRACE) {
			System.out.println(message);
		}
	}
	
}
