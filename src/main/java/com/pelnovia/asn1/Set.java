/*
 * Models an ASN.1 SET, tag 17, whose components are matched by tag rather than by position. decode
 * walks the encoded elements and gives each one to the first unfilled component whose tag fits.
 * getContentEncoding joins the included components' encodings after sorting them. The class acts
 * as its own Comparator for that sort, ordering by the first byte of each encoding.
 */
package com.pelnovia.asn1;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

public class Set
	extends BaseASN1Object
	implements Comparator
{
	/**
	 * Starts empty and never becomes null, since setValue only replaces it with a Vector.
	 */
	private Vector components = new Vector();

	public Set()
	{
		super();

		setTagClass((byte)0);
		setTaggingMethod(0);
		setType(17);
		setTagNumber(17);
		setConstructed(true);
	}

	public Set(String name)
	{
		super(name);

		setTagClass((byte)0);
		setTaggingMethod(0);
		setType(17);
		setTagNumber(17);
		setConstructed(true);
	}

	public Set(String name, Object value)
	{
		super(name);

		setTagClass((byte)0);
		setTaggingMethod(0);
		setType(17);
		setTagNumber(17);
		setConstructed(true);

		setValue(value);
	}

	public void setValue(Object value)
	{
		if(value instanceof Vector)
			components = (Vector)value;
	}

	public Object getValue()
	{
		return components;
	}

	public void addElement(ASN1Object element)
	{
		components.addElement(element);
	}

	public ASN1Object getElement(String name)
	{
		ASN1Object element = null;
		String elementName = null;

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

	public void decode(byte[] data)
		throws DecodeException
	{
		TagInfo ti = null;
		byte[] c = null;
		int idx = 0;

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

		if((ti.contentIndex + ti.contentLength) != data.length)
			throw new DecodeException();

		trace("Set.decode: " + toString());
		trace("Set.decode: tagInfo =\n" + ti.toString() + "\n");

		idx = ti.contentIndex;
		// One flag per component, sized when decoding starts, so each component takes at most one
		// element. A component that no element reaches is not decoded and keeps its prior value.
		boolean[] filled = new boolean[components.size()];
		// For each element the first matching component not yet filled takes it; an element that
		// matches no component is skipped.
		while(idx < (ti.contentIndex + ti.contentLength))
		{
			// x describes one encoded element; the checks below keep the slice within data.
			TagInfo x = getTagInfo(data, idx);
			if(x == null)
				throw new DecodeException();

			if(x.contentLength < 0 ||
				x.tagIndex < 0 ||
				x.tagIndex > x.contentIndex ||
				x.contentIndex > data.length ||
				x.contentLength > data.length - x.contentIndex)
				throw new DecodeException();

			trace("Set.decode: x =\n" + x.toString());
			for(int i = 0; i < components.size(); i++)
			{
				ASN1Object comp = (ASN1Object)components.elementAt(i);

				trace("Set.decode: checking for\tmatch: " + comp.toString());
				
				// a component without a tag number matches any encoding,
				// otherwise tag class and tag number must both match
				if(!filled[i] && (comp.getTagNumber() == 0 || (comp.getTagClass() == x.tagClass && comp.getTagNumber() == x.tagNumber)))
				{
					trace("Set.decode: setting the value of " + comp.getName() + "\n");

					// The slice runs from tagIndex to the end of the content, so the component
					// receives its own header.
					int length = x.contentLength + (x.contentIndex - x.tagIndex);
					c = new byte[length];
					System.arraycopy(data, x.tagIndex, c, 0, length);

					comp.decode(c);
					filled[i] = true;

					break;
				}
			}

			// Moves on to the next element whether or not a component took this one.
			idx = x.contentIndex + x.contentLength;
		}
	}

	/**
	 * Leaves out optional components that hold their default or no value, as Sequence does, but
	 * without Sequence's rule for empty nested sequences.
	 */
	protected byte[] getContentEncoding()
	{
		int len = 0;
		Vector componentEncodings = new Vector(components.size());

		for(int i = 0; i < components.size(); i++)
		{
			ASN1Object object = (ASN1Object)components.elementAt(i);

			if(object.isOptional() && object.isDefaultValue() == true)
				trace("Set.getContentEncoding: " + object.getName() + " is optional and has default value, not included in the encoding");

			else
			{
				byte[] contents = object.getEncoded();

				if(contents == null && object.isOptional())
					trace("Set." + this.getName() + ".getContentEncoding: " + object.getName() + " is optional and has no value, not included in the encoding");

				else
				{
					componentEncodings.addElement(contents);
					len += contents.length;
				}
			}
		}

		// Allocated before sorting, since the order does not change the total length.
		byte[] totalContents = new byte[len];

		len = 0;

		// Collections.sort is stable, so encodings that share a first byte keep the order of the
		// components list; two INTEGER components starting with 0x02 stay in insertion order.
		Collections.sort(componentEncodings, this);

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

	/**
	 * Orders by the first byte only, the identifier octet, compared as an unsigned value; 0x02
	 * sorts before 0x04, and 0x02 sorts before 0xA0.
	 */
	public int compare(Object o1, Object o2)
	{
		byte[] first = (byte[])o1;
		byte[] second = (byte[])o2;

		if((first[0] & 0xFF) < (second[0] & 0xFF))
			return -1;

		if(first[0] == second[0])
			return 0;

		return 1;
	}

	public boolean equals(Object obj)
	{
		if(obj instanceof Set)
			return true;

		return false;
	}

	public static void main(String[] args)
		throws DecodeException
	{
		Set seq = new Set("Set");

		ASN1Integer i1 = new ASN1Integer("PublicExponent");
		ASN1Integer i2 = new ASN1Integer("Modulus");

		seq.addElement(i1);
		seq.addElement(i2);

		byte[] contents = {48,8,2,1,16,2,3,1,0,1};

		seq.decode(contents);

		ASN1Object pe = seq.getElement("PublicExponent");
		System.out.println("\nPublicExponent = " + pe.getValue().toString());

		ASN1Object m = seq.getElement("modulus");
		System.out.println("\nModulus =\t" + m.getValue().toString());

		byte[] encoded = seq.getEncoded();

		for(int i = 0; i < encoded.length; i++)
			System.out.print(Integer.toString((int)encoded[i] & 0xFF, 16) + "\t");

		System.out.println("");
	}
}
