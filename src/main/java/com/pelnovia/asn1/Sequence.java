/*
 * Models an ASN.1 SEQUENCE, tag number 16, whose components are ASN1Object instances kept in a
 * Vector in encoding order. A caller first defines the expected components with addElement or
 * setValue. decode then walks the encoded elements and matches each one against that list, moving
 * forward only, and hands each matched slice to that component's own decode. getContentEncoding
 * goes the other way: it joins the components' encodings in list order and leaves out optional
 * ones that hold a default or no value.
 */
package com.pelnovia.asn1;

import java.util.Vector;

public class Sequence
	extends BaseASN1Object
{
	/**
	 * Null until setValue receives a Vector or addElement is first called; decode throws on any
	 * encoded element while it is still null.
	 */
	private Vector components;
	/**
	 * Read by an enclosing Sequence's getContentEncoding: when false, an empty encoding of this
	 * sequence, two bytes with a zero length byte, is left out of the parent's content.
	 */
	private boolean emptyEncodingAllowed = true;

	public Sequence()
	{
		super();

		setTagClass((byte)0);
		setTaggingMethod(0);
		setType(16);
		setTagNumber(16);
		setConstructed(true);
	}

	public Sequence(String name)
	{
		super(name);

		setTagClass((byte)0);
		setTaggingMethod(0);
		setType(16);
		setTagNumber(16);
		setConstructed(true);
	}

	public Sequence(String name, Object value)
	{
		super(name);

		setTagClass((byte)0);
		setTaggingMethod(0);
		setType(16);
		setTagNumber(16);
		setConstructed(true);

		setValue(value);
	}

	/**
	 * Stores the given Vector itself, not a copy, so later changes through the caller's reference
	 * show here; a non-Vector value, null included, is ignored and the current list is kept.
	 */
	public void setValue(Object value)
	{
		if(value instanceof Vector)
			components = (Vector)value;
	}

	public Object getValue()
	{
		return components;
	}

	/**
	 * The order of calls matters, because decode expects components in the same order their
	 * encodings appear.
	 */
	public void addElement(ASN1Object element)
	{
		if(components == null)
			components = new Vector();

		components.addElement(element);
	}

	/**
	 * Returns the first component whose name matches ignoring case, so "modulus" finds "Modulus".
	 * Unnamed components are passed over, and null comes back when nothing matches or no list
	 * exists.
	 */
	public ASN1Object getElement(String name)
	{
		ASN1Object element = null;
		String elementName = null;

		if(components == null)
			return null;

		for(int i = 0; i < components.size(); i++)
		{
			element = (ASN1Object)components.elementAt(i);
			elementName = element.getName();

			if(elementName == null)
				continue;

			else if(elementName.equalsIgnoreCase(name))
				return element;
		}

		return null;
	}	
	
	/**
	 * Returns null for an index at or past the end, or when no list exists.
	 */
	public ASN1Object getElement(int index)
	{
		ASN1Object element = null;

		if(components == null)
			return null;

		if(index >= components.size())
			return null;

		element = (ASN1Object)components.elementAt(index);

		return element;
	}

	public void decode(byte[] data)
		throws DecodeException
	{
		TagInfo ti = null;
		byte[] c = null;
		int idx = 0;

		// The outer header must agree with this object's tag class, tagging method and tag number;
		// the type is compared too, except under tagging method 1.
		ti = getTagInfo(data, 0);
		if(ti == null)
			throw new DecodeException();

		if(tagClass != ti.tagClass)
			throw new DecodeException();

		if(tagMethod != ti.tagMethod)
			throw new DecodeException();

		if(tagNumber != ti.tagNumber)
			throw new DecodeException();

		if(tagMethod != 1 && type != ti.type)
			throw new DecodeException();

		trace("Sequence." + getName() + ".decode: " + toString());
		trace("Sequence." + getName() + ".decode: tagInfo =\n" + ti.toString() + "\n");

		//
		// we keep track of which component was last decoded
		// so that we don't have to start from the beginning of the list
		// (because we require that the components always appear in the list
		// in the same order in which they appear in the encoding)
		//
		int startAtIdx = 0;

		idx = ti.contentIndex;
		boolean tumElemanlarVar = false;
		int sonDekodlananElemanIndeksi = -1;

		// The content must end exactly at the end of data, so trailing bytes or a short buffer are
		// rejected; for the bytes in main, content index 2 plus length 8 equals the 10 bytes
		// given.
		if((ti.contentIndex + ti.contentLength) != data.length)
			throw new DecodeException();

		while(idx < (ti.contentIndex + ti.contentLength))
		{
			TagInfo componentInfo = getTagInfo(data, idx);
			if(componentInfo == null)
				throw new DecodeException();

			// These bounds keep the later arraycopy inside data, whatever lengths the header
			// claims.
			if(componentInfo.contentLength < 0 ||
				componentInfo.tagIndex < 0 ||
				componentInfo.tagIndex > componentInfo.contentIndex ||
				componentInfo.contentIndex > data.length ||
				componentInfo.contentLength > data.length - componentInfo.contentIndex)
				throw new DecodeException();

			trace("Sequence." + getName() + ".decode: " + " decoding component specified by:\n" + componentInfo.toString());

			// An empty content passes with no list, but any encoded element needs a defined
			// component to decode into.
			if(components == null)
				throw new DecodeException();

			// An optional component that fails to match is skipped, and once a later component
			// matches, startAtIdx moves past it for good. A required component that fails to match
			// throws. If the loop runs out with no match, the encoded element is skipped.
			for(int i = startAtIdx; i < components.size(); i++)
			{
				ASN1Object comp = (ASN1Object)components.elementAt(i);

				trace("Sequence." + getName() + ".decode: checking for match: " + comp.toString());
				
				// When the encoding reports tagging method 2 but the component forces method 1,
				// the header is read again through the component's own getTagInfo. That result is
				// then used for the slice and for advancing idx.
				if(componentInfo.getTagMethod() == 2 &&
					comp.getForcedTagMethod() == 1)
					componentInfo = comp.getTagInfo(data, idx);
				
				if(comp.getType() == 0 || comp.isChoice())
					;                                            // the component has not yet been defined, or is a choice

				else
				{
					// the components have been defined, and are not a choice
					// so compare their tag class and number
					byte componentTagClass = comp.getTagClass();
					
					trace("Sequence." + getName() + ".decode: Comparing tag classes; component (" + componentTagClass + ") == encoded (" + componentInfo.tagClass + ")?");
					
					if(componentTagClass != componentInfo.tagClass)
					{
						trace("tag classes are not equal");
						
						if(comp.isOptional())
							continue;
							
						else
							throw new DecodeException();
					}

					int componentTagNumber = comp.getTagNumber();
					
					trace("Sequence." + getName() + ".decode: Comparing tag numbers; component (" + componentTagNumber + ") == encoded (" + componentInfo.tagNumber + ")?");
					
					if(componentTagNumber != componentInfo.tagNumber)
					{
						trace("tag numbers are not equal");
						
						if(comp.isOptional())
							continue;
							
						else
							throw new DecodeException();
					}
				}

				if(comp.isChoice() == true)
				{
					//
					// if the target component is a choice, and the components have not been defined
					// then we cannot compare tag class and number, so the choice is skipped
					//
					// or, the choice could be explicitly or implicitly tagged, in which case we will need to
					// check the tag number of the encoding
					//
					Vector compTagClasses = ((Choice)comp).getComponentTagClasses();

					if(compTagClasses == null)
					{
						trace("choice has no defined components");
						continue;
					}
					
					else if(comp.isImplicitlyTagged() || comp.isExplicityTagged())
					{
						if(componentInfo.tagNumber != comp.getTagNumber())
						{
							trace("tag numbers are not equal");
							continue;
						}
					}
				}
				startAtIdx = i + 1;

				trace("Sequence." + getName() + ".decode: setting the value of " + comp.getName() + "\n");

				// Checked again because componentInfo may have been replaced by the component's
				// own reading above.
				if(componentInfo == null ||
					componentInfo.contentLength < 0 ||
					componentInfo.tagIndex < 0 ||
					componentInfo.tagIndex > componentInfo.contentIndex ||
					componentInfo.contentIndex > data.length ||
					componentInfo.contentLength > data.length - componentInfo.contentIndex)
					throw new DecodeException();

				// The slice includes the element's header: with tag index 2, content index 4 and
				// content length 1 it is 1 + (4 - 2) = 3 bytes.
				int length = componentInfo.contentLength + (componentInfo.contentIndex - componentInfo.tagIndex);

				c = new byte[length];
				System.arraycopy(data, componentInfo.tagIndex, c, 0, length);

				//
				// an element nested in explicit tags is decoded from the
				// content inside the outer tag
				//
				if(comp.isExplicityTagged() && comp.getInternalTagMethod() == 1)
				{
					TagInfo internalTagInfo = getTagInfo(c, 0);
					if(internalTagInfo == null ||
						internalTagInfo.internalTagIndex < 0 ||
						internalTagInfo.internalTagIndex > c.length)
						throw new DecodeException();

					// Everything from internalTagIndex to the end of the slice is the inner
					// element, header included.
					int internalLength = c.length - internalTagInfo.internalTagIndex;

					byte[] internalContent = new byte[internalLength];

					System.arraycopy(c, internalTagInfo.internalTagIndex, internalContent, 0, internalLength);

					// This tagging method stays set on the component after the decode returns.
					comp.setTaggingMethod(1);
					comp.decode(internalContent);
				}

				else
					comp.decode(c);

				if(i == components.size() - 1)
					tumElemanlarVar = true;

				// Records the last matched position so that the check after the loop can find
				// required components that never appeared.
				sonDekodlananElemanIndeksi = i;

				break;
			}

			// Moves past the element just read, whether or not a component took it.
			idx = componentInfo.contentIndex + componentInfo.contentLength;
		}

		// Each component after the last decoded one must be optional. With A, optional B and C, an
		// encoding holding only A leaves index 0 as the last, so B passes and C throws; if nothing
		// decoded, every component must be optional.
		if(components != null)
			for(int i = sonDekodlananElemanIndeksi + 1; i < components.size(); i++)
				if(!((ASN1Object)components.elementAt(i)).isOptional())
					throw new DecodeException();
	}

	/**
	 * Works in two passes: it collects each included encoding and sums the lengths, then copies
	 * them end to end into one array of that size, so encodings of 3 and 5 bytes give 8. With no
	 * list it returns an empty array.
	 */
	public byte[] getContentEncoding()
	{
		int len = 0;

		if(components == null)
			return new byte[0];

		Vector componentEncodings = new Vector(components.size());

		for(int i = 0; i < components.size(); i++)
		{
			ASN1Object object = (ASN1Object)components.elementAt(i);

			trace("Sequence." + this.getName() + ".getContentEncoding: getting encoding for " + object.getName());

			if(object.isOptional() && object.isDefaultValue() == true)
				trace("Sequence." + this.getName() + ".getContentEncoding: " + object.getName() + " is optional and has default value, not included in the encoding");

			else
			{
				byte[] contents = object.getEncoded();

				if(contents == null && object.isOptional())
					trace("Sequence." + this.getName() + ".getContentEncoding: " + object.getName() + " is optional and has no value, not included in the encoding");

				// if this is a sequence and the contents are 2 bytes, 
				// i.e. this is a sequence whose content length is zero
				// then do not add the contents unless empty encodings are allowed
				else if(object.getType() == 16 &&
						contents.length == 2 &&
						contents[1] == 0x00 &&
						((Sequence)object).getEmptyEncodingAllowed() == false);

				else
				{
					componentEncodings.addElement(contents);
					len += contents.length;
				}
			}
		}

		byte[] totalContents = new byte[len];
		len = 0;
		for(int i = 0; i < componentEncodings.size(); i++)
		{
			byte[] contents = (byte[])componentEncodings.elementAt(i);
			System.arraycopy(contents, 0, totalContents, len, contents.length);

			len += contents.length;
		}

		return totalContents;
	}

	public String toString()
	{
		return new String(super.toString());
	}

	public void clearElements()
	{
		components.clear();
	}
	
	/**
	 * Must be set on a nested sequence before the parent is encoded to have any effect there.
	 */
	public void setEmptyEncodingAllowed(boolean allow)
	{
		this.emptyEncodingAllowed = allow;
	}
	
	public boolean getEmptyEncodingAllowed()
	{
		return this.emptyEncodingAllowed;
	}

	/**
	 * Demonstration: decodes a two-integer sequence into named components, looks them up by name
	 * and prints the re-encoding in hex.
	 */
	public static void main(String[] args)
	{
		Sequence seq = new Sequence("Sequence");

		ASN1Integer i1 = new ASN1Integer("PublicExponent");
		ASN1Integer i2 = new ASN1Integer("Modulus");

		seq.addElement(i1);
		seq.addElement(i2);

		byte[] contents = {	48,8,			// sequence, length 8
							2,1,16,			// integer, length 1, value 16
							2,3,1,0,1};	// integer, length 3, value 65537

		try
		{
			seq.decode(contents);
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
		}

		ASN1Object pe = seq.getElement("PublicExponent");
		System.out.println("\nPublicExponent = " + pe.getValue().toString());

		ASN1Object m = seq.getElement("modulus");
		System.out.println("\nModulus = " + m.getValue().toString());

		byte[] encoded = seq.getEncoded();

		for(int i = 0; i < encoded.length; i++)
			System.out.print(Integer.toString((int)encoded[i] & 0xFF, 16) + " ");

		System.out.println("");
	}
}
