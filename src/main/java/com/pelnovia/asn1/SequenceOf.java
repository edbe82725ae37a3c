/*
 * Models an ASN.1 SEQUENCE OF, tag 16, whose elements all share one class held in componentType.
 * decode clears the list, then builds a new componentType instance for each encoded element, names
 * it and lets it decode its own slice. getContentEncoding joins the elements' encodings in list
 * order. componentType is set only by the two-argument constructor, and both addElement and decode
 * depend on it.
 */
package com.pelnovia.asn1;

import java.util.Vector;

public class SequenceOf
	extends BaseASN1Object
{
	private Vector components = new Vector();
	private Class componentType;

	public SequenceOf(String name)
	{
		super(name);

		setTagClass((byte)0);
		setTaggingMethod(0);
		setType(16);
		setTagNumber(16);
		setConstructed(true);
	}

	public SequenceOf(String name, Object value)
	{
		super(name);

		setTagClass((byte)0);
		setTaggingMethod(0);
		setType(16);
		setTagNumber(16);
		setConstructed(true);

		// A Class argument is taken as the element type itself; any other object supplies its
		// runtime class.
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
	 * Keeps an element whose class is componentType or whose direct superclass is; any other
	 * element, including a deeper subclass, is dropped without an exception.
	 */
	public void addElement(ASN1Object element)
	{
		Class elementClass = element.getClass();
		if(elementClass.equals(componentType) || elementClass.getSuperclass().equals(componentType))
			components.addElement(element);
	}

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

	public void decode(byte[] data)
		throws DecodeException
	{
		TagInfo ti;
		byte[] c;
		int idx;
		int length;

		// Cleared first, so a repeated decode replaces the elements instead of adding to them.
		clearElements();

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

		trace("SequenceOf." + getName() + ".decode: " + toString());
		trace("SequenceOf." + getName() + ".decode: tagInfo =\n" + ti.toString() + "\n");

		//
		// decoded components are named after this object, numbered from 1
		//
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

			trace("SequenceOf." + getName() + ".decode: " + "decoding component specified by:\n" + componentInfo.toString());

			try
			{
				// newInstance needs a public no-argument constructor on componentType. Its
				// failures and any failure in the element's own decode all come out as the same
				// plain DecodeException from the catch below.
				ASN1Object newComponent = (ASN1Object)componentType.newInstance();

				newComponent.setName(getName() + "." + startAtIdx++);
				trace("SequenceOf." + getName() + ".decode: " + "added component " + newComponent.getName());

				// Added before its decode, so an element whose decode fails is still in the list
				// when the exception leaves this method.
				addElement(newComponent);

				length = componentInfo.contentLength + (componentInfo.contentIndex - componentInfo.tagIndex);

				c = new byte[length];
				System.arraycopy(data, componentInfo.tagIndex, c, 0, length);

				newComponent.decode(c);

				trace("SequenceOf." + getName() + ".decode: " + "done: " + newComponent.toString());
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
		int len = 0;
		Vector componentEncodings = new Vector(components.size());

		// An empty list yields null when the inherited optional flag is set, and an empty array
		// otherwise.
		if(components.size() == 0)
		{
			if(optional)
				return null;
				
			else
				return new byte[0];
		}

		// Unlike Sequence, every element is included; none is skipped for being optional or
		// holding a default.
		for(int i = 0; i < components.size(); i++)
		{
			ASN1Object object = (ASN1Object)components.elementAt(i);

			byte[] contents = object.getEncoded();
			componentEncodings.addElement(contents);
			len += contents.length;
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
	 * Demonstration: builds a list of two integers and prints its encoding in hex.
	 */
	public static void main(String[] args)
		throws DecodeException
	{
		try
		{
			SequenceOf integerSequenceOf;

			trace("SequenceOf.main: creating a new SequenceOf");

			integerSequenceOf = new SequenceOf("sequenceOf", Class.forName("com.pelnovia.asn1.ASN1Integer"));

			trace("SequenceOf.main: adding integers");

			integerSequenceOf.addElement(new ASN1Integer("e1", "9"));
			integerSequenceOf.addElement(new ASN1Integer("e2", "4"));

			trace("SequenceOf.main: decoding");

			byte[] encoded = integerSequenceOf.getEncoded();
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
