package com.pelnovia.asn1;

import java.util.Iterator;
import java.util.Vector;

/**
 * This class is used to represent ASN.1 choice objects
 *
 */
public class Choice extends BaseASN1Object {
	
	/**
	 * The components (objects)
	 */
	private Vector components;
	
	/**
	 * The current choice of this choice object
	 */
	private ASN1Object currentChoice;
	
	/**
	 * Constructor
	 *
	 */
	public Choice() {
		setTagClass((byte) 0);
		setTaggingMethod(0);
		setType(16);
		setTagNumber(16);
		setConstructed(true);
		setChoice(true);
	}
	
	/**
	 * Constructor
	 *
	 * @param name Name of the object
	 */
	public Choice(String name) {
		super(name);
		setTagClass((byte) 0);
		setTaggingMethod(0);
		setType(16);
		setTagNumber(16);
		setConstructed(true);
		setChoice(true);
	}
	
	/**
	 * Constructor
	 *
	 * @param name Name of the object
	 * @param value Value of the object
	 */
	public Choice(String name, Object value) {
		super(name);
		setTagClass((byte) 0);
		setTaggingMethod(0);
		setType(16);
		setTagNumber(16);
		setConstructed(true);
		setChoice(true);
		if (value instanceof Vector) {
			components = (Vector)value;
		}
	}
	
	/**
	 * Set the value of the choice by encoding the passed object
	 * and decoding it against the components. Errors are ignored.
	 *
	 * @param value An ASN.1 object matching one of the components
	 */
	public void setValue(Object value) {
		// The value is matched by encoding it and decoding the result against the components.
		// Failures are swallowed, so a value that does not match leaves currentChoice unchanged.
		if (value instanceof BaseASN1Object) {
			try {
				byte[] valEnc = ((BaseASN1Object)value).getEncoded();
				this.decode(valEnc);
			}
			catch(Exception exc){}
		}
	}
	
	/**
	 * Get the currently chosen component.
	 *
	 * @return current choice object
	 */
	public Object getValue() {
		return currentChoice;
	}
	
	/**
	 * Add an element into the internal vector
	 *
	 * @param element ASN.1 object to add
	 */
	public void addElement(ASN1Object element) {
		if (components == null) {
			components = new Vector();
		}
		
		components.addElement(element);
	}
	
	/**
	 * Decode the passed byte array
	 *
	 * @param data The data to decode
	 * @throws DecodeException If there is an error in decoding
	 */
	public void decode(byte[] data) throws DecodeException {
		// Get the index of the contents of the data
		TagInfo tagInfo = getTagInfo(data, 0);
		if (tagInfo == null) {
			throw new DecodeException();
		}
		trace("Choice." + getName() + ".decode: tagInfo =\n" + tagInfo.toString() + "\n");
		
		// Now decode the value bytes
		// In the case of a choice, traverse through the list of
		// components and look for elements that possibly match
		// the content.  As soon as we find a match, let that be
		// the component.
		ASN1Object comp;
		
		int i = 0;
		// components must have been set through the constructor or addElement first, otherwise
		// this throws a NullPointerException. The first component that matches wins, so the order
		// of the list matters.
		for(i = 0; i < components.size(); i++) {
			comp = (ASN1Object)components.elementAt(i);
			trace("Choice." + getName() + ".decode: checking for match: " + comp.toString());
			// A component whose type is 0 skips the tag checks, so it matches any encoding that
			// reaches it.
			if (comp.getType() != 0) {
				byte componentClass = comp.getTagClass();
				trace("Choice." + getName() + ".decode: Comparing tag classes; component (" +
						componentClass + ") == encoded (" + tagInfo.tagClass + ")?");
				if (componentClass != tagInfo.tagClass) {
					trace("tag classes are not equal");
					continue;
				}
				
				int componentNumber = comp.getTagNumber();
				trace("Choice." + getName() + ".decode: Comparing tag numbers; component (" +
						componentNumber + ") == encoded (" + tagInfo.tagNumber + ")?");
				if (componentNumber != tagInfo.tagNumber) {
					trace("tag numbers are not equal");
					continue;
				}
			}
			
			trace("Choice." + getName() + ".decode: setting the value of " + comp.getName() + "\n");
			
			// Reset the individual components
			currentChoice = comp;
			// The choice takes on the tag details of the chosen component, so that its own
			// getEncoded uses the chosen tag.
			setTagClass(comp.getTagClass());
			setTaggingMethod(comp.getTaggingMethod());
			setTagNumber(comp.getTagNumber());
			setType(comp.getType());
			setConstructed(comp.isConstructed());
			
			// The length covers the whole TLV from the identifier octet onward, so the component
			// can decode its own tag.
			int length = (tagInfo.contentLength + (tagInfo.contentIndex - tagInfo.tagIndex));
			byte[] content = new byte[length];
			System.arraycopy(data, tagInfo.tagIndex, content, 0, length);
			comp.decode(content);
			break;
		}
		if (i == components.size()) {
			throw new DecodeException();
		}
		
	}
	
	/**
	 * Get the contents encoding
	 *
	 * @return content encoding
	 */
	protected byte[] getContentEncoding() {
		if (currentChoice == null) {
			return null;
		}
		// Only the contents are delegated. The tag and length come from the fields this choice
		// copied from the chosen component.
		return ((BaseASN1Object)currentChoice).getContentEncoding();
	}
	
	/**
	 * Return a string representation of this object
	 *
	 * @return string representation
	 */
	public String toString() {
		return new String(super.toString());
	}
	
	/**
	 * Clear all the elements of this choice object
	 */
	public void clearElements() {
		// This throws when no components were ever added.
		components.clear();
	}
	
	/**
	 * Return the vector of tag classes of all its components
	 *
	 * @return vector containing tag classes of all its components
	 */
	public Vector getComponentTagClasses() {
		Vector tagClassVec = null;
		if ((components == null) || (components.size() == 0)) {
			return null;
		}
		
		tagClassVec = new Vector();
		Iterator iter = components.iterator();
		while(iter.hasNext()) {
			tagClassVec.addElement(new Byte(((ASN1Object)iter.next()).getTagClass()));
		}
		
		return tagClassVec;
	}
	
	/**
	 * Return the vector of tag numbers of all its components
	 *
	 * @return vector containing tag numbers of all its components
	 */
	public Vector getComponentTagNumbers() {
		Vector tagNumberVec = null;
		if ((components == null) || (components.size() == 0)) {
			return null;
		}
		
		tagNumberVec = new Vector();
		Iterator iter = components.iterator();
		while(iter.hasNext()) {
			tagNumberVec.addElement(new Integer(((ASN1Object)iter.next()).getTagNumber()));
		}
		
		return tagNumberVec;
	}
	
	/**
	 * Set the tag class, tagging method, and tag number to all of its
	 * components.
	 *
	 * @param tclass Tag class
	 * @param tmethod Tagging method
	 * @param tnumber Tag number
	 */
	public void setTagToAllComponents(byte tclass, int tmethod, int tnumber) {
		// Every component gets the same tag, which makes them impossible to tell apart when
		// decoding unless the change is undone.
		for(int i = 0; i < components.size(); i++) {
			((BaseASN1Object)components.elementAt(i)).setTagClass(tclass);
			((BaseASN1Object)components.elementAt(i)).setTaggingMethod(tmethod);
			((BaseASN1Object)components.elementAt(i)).setTagNumber(tnumber);
		}
	}
	
	/**
	 * Set the forced tag method to all of its components
	 *
	 * @param ftm Forced tag method
	 */
	public void setForcedTagMethodToAllComponents(int ftm) {
		for(int i = 0; i < components.size(); i++) {
			((BaseASN1Object)components.elementAt(i)).setForcedTagMethod(ftm);
		}
	}
	
	public static void main(String[] args) {
		ASN1Integer integer = new ASN1Integer("integer");
		
		OctetString octetString = new OctetString("octetString");
		octetString.setTaggingMethod(1);
		octetString.setTagNumber(0);
		
		
		Choice choice = new Choice("Test choice");
		choice.addElement(integer);
		choice.addElement(octetString);
		
		byte[] bytes = new byte[3];
		bytes[0] = 0x02;
		bytes[1] = 0x01;
		bytes[2] = 0x1B;
		
		byte[] ostring = new byte[4];
		ostring[0] = 0x55;
		ostring[1] = 0x42;
		ostring[2] = 0x03;
		ostring[3] = 0x04;
		
		octetString.setValue(ostring);
		choice.setValue(octetString);
	}
	
}
