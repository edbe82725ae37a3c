/*
 * Models an ASN.1 SET OF, tag 17, whose elements all share the class held in componentType. decode
 * creates one componentType instance per encoded element, names it after this object with a
 * running number and has it decode its own slice. getContentEncoding sorts the element encodings
 * byte by byte with compare, then joins them, so the output is in ascending unsigned order.
 */
package com.pelnovia.asn1;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

public class SetOf
	extends BaseASN1Object
	implements Comparator
{
	private Vector components = new Vector();
	private Class componentType;

	public SetOf(String name)
	{
		super(name);

		setTagClass((byte)0);
		setTaggingMethod(0);
		setType(17);
		setTagNumber(17);
		setConstructed(true);
	}

	public SetOf(String name, Object value)
	{
		super(name);

		setTagClass((byte)0);
		setTaggingMethod(0);
		setType(17);
		setTagNumber(17);
		setConstructed(true);

		// As in SequenceOf, a Class is taken as the element type and any other value supplies its
		// runtime class; nothing else sets componentType.
		if(value instanceof Class)
			componentType = (Class)value;

		else
			componentType = value.getClass();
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

	/**
	 * Only an exact class match is kept; unlike SequenceOf, a subclass of componentType is
	 * dropped, with no exception.
	 */
	public void addElement(ASN1Object element)
	{
		Class elementClass = element.getClass();
		if(elementClass.equals(componentType))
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
		TagInfo ti;
		byte[] c;
		int idx;
		int length;

		// The list is not cleared first, so elements decoded here are added after any already
		// held.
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
		int startAtIdx = 1;

		while(idx < (ti.contentIndex + ti.contentLength))
		{
			TagInfo componentInfo = getTagInfo(data, idx);

			if(componentInfo == null)
				throw new DecodeException();

			if(componentInfo.contentLength < 0 ||
				componentInfo.tagIndex < 0 ||
				componentInfo.tagIndex > componentInfo.contentIndex ||
				componentInfo.contentIndex > data.length ||
				componentInfo.contentLength > data.length - componentInfo.contentIndex)
				throw new DecodeException();

			trace("SequenceOf.decode: " + getName() + " decoding component specified by:\n" + componentInfo.toString());

			try
			{
				// newInstance needs a public no-argument constructor; failures from it or from the
				// element's own decode come out as a plain DecodeException.
				ASN1Object newComponent = (ASN1Object)componentType.newInstance();

				// Names count from 1: an object named setOf gives setOf.1, then setOf.2 and so on.
				newComponent.setName(getName() + "." + startAtIdx++);
				trace("SequenceOf.decode: " + "added component " + newComponent.getName());

				addElement(newComponent);

				length = componentInfo.contentLength + (componentInfo.contentIndex - componentInfo.tagIndex);

				c = new byte[length];
				System.arraycopy(data, componentInfo.tagIndex, c, 0, length);

				newComponent.decode(c);

				trace("SequenceOf.decode: " + "done: " + newComponent.toString());
			}

			catch(Exception exc)
			{
				throw new DecodeException();
			}

			idx = componentInfo.contentIndex + componentInfo.contentLength;
		}
	}

	protected byte[] getContentEncoding()
	{
		// An empty optional set is left out.
		if(isOptional() && components.size() == 0)
			return null;
		int len = 0;
		Vector componentEncodings = new Vector(components.size());

		for(int i = 0; i < components.size(); i++)
		{
			ASN1Object object = (ASN1Object)components.elementAt(i);

			byte[] contents = object.getEncoded();
			componentEncodings.addElement(contents);
			len += contents.length;
		}

		byte[] totalContents = new byte[len];

		len = 0;
		// Sorting with compare makes the joined content independent of the order in which elements
		// were added.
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
	 * Compares bytes as unsigned values up to the shorter length; if those are equal, the shorter
	 * array sorts first. For 02 01 09 against 02 01 04 the third byte decides, 9 > 4, so it
	 * returns 1; 02 01 against 02 01 00 returns -1.
	 */
	public int compare(Object o1, Object o2)
	{
		byte[] first = (byte[])o1;
		byte[] second = (byte[])o2;

		int len = 0;

		if(first.length < second.length)
			len = first.length;

		else
			len = second.length;

		for(int i = 0; i < len; i++)
		{
			int firstValue;
			int secondValue;

			// Adding 256 maps a negative byte to its unsigned value, so 0xA0, stored as -96,
			// compares as 160 and sorts after 0x02.
			if(first[i] < 0)
				firstValue = ((int)first[i]) + 256;

			else
				firstValue = (int)first[i];

			if(second[i] < 0)
				secondValue = ((int)second[i]) + 256;

			else
				secondValue = (int)second[i];

			if(firstValue < secondValue)
				return -1;

			if(firstValue > secondValue)
				return 1;
		}

		if(first.length < second.length)
			return -1;

		if(first.length > second.length)
			return 1;

		return 0;
	}

	public boolean equals(Object obj)
	{
		if(obj instanceof SetOf)
			return true;

		return false;
	}

	/**
	 * Demonstration: adds two integers and prints the sorted encoding; if they encode as 02 01 09
	 * and 02 01 04, the bytes of e2 are printed first.
	 */
	public static void main(String[] args)
		throws DecodeException
	{
		try
		{
			SetOf integerSetOf;

			trace("SetOf.main: creating a new SetOf");

			integerSetOf = new SetOf("setOf", Class.forName("com.pelnovia.asn1.ASN1Integer"));

			trace("SetOf.main: adding integers");

			integerSetOf.addElement(new ASN1Integer("e1", "9"));
			integerSetOf.addElement(new ASN1Integer("e2", "4"));

			trace("SetOf.main: decoding");

			byte[] encoded = integerSetOf.getEncoded();
			for(int i = 0; i < encoded.length; i++)
				System.out.print(Integer.toString((int)encoded[i] & 0xFF, 16) + " ");

			System.out.println("");
		}

		catch(Exception exc)
		{
			exc.printStackTrace();
		}
	}
}
