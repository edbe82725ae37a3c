package tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.C14nMethod;
import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.Any;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.XAdESBaseElement;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

public abstract class GenericTimeStamp extends XAdESBaseElement {

	protected List<Include> mIncludes = new ArrayList<>(0);

	protected List<ReferenceInfo> mReferenceInfos = new ArrayList<>(0);

	protected C14nMethod mCanonicalizationMethod;

	protected List<EncapsulatedTimeStamp> mEncapsulatedTimeStamps = new ArrayList<>(0);

	protected List<Any> mXMLTimeStamps = new ArrayList<>(0);

	protected GenericTimeStamp(Context aContext) {
		super(aContext);
		setId(aContext.getIdGenerator().uret(getLocalName()));
	}

	protected GenericTimeStamp(Element aElement, Context aContext) throws XMLSignatureException {
		super(aElement, aContext);

		Element[] children = selectChildren(sElementNames[2], sElementNames[6]);
		if (children != null) {
			for (Element child : children) {
				mIncludes.add(new Include(child, mContext));
			}
		}

		children = selectChildren(sElementNames[5], sElementNames[10]);
		if (children != null) {
			for (Element child : children) {
				mReferenceInfos.add(new ReferenceInfo(child, mContext));
			}
		}

		Element child = selectChildElement(sElementNames[0], sElementNames[8]);
		if (child != null) {
			mCanonicalizationMethod = C14nMethod.resolve(getAttribute(child, sElementNames[9]));
		}

		children = selectChildren(sElementNames[3], sElementNames[7]);
		if (children != null) {
			for (Element c : children) {
				mEncapsulatedTimeStamps.add(new EncapsulatedTimeStamp(c, this, mContext));
			}
		}

		children = selectChildren(sElementNames[4], sElementNames[1]);
		if (children != null) {
			for (Element c : children) {
				mXMLTimeStamps.add(new XMLTimeStamp(c, mContext));
			}
		}

		if (mId != null) {
			mElement.setAttributeNS(null, sElementNames[11], mId);
		}
	}

	private void rebuildChildren() {
		XmlUtil.removeChildren(mElement);
		addLineBreak();

		Iterator it;
		Element c;
		if (mIncludes != null) {
			for (it = mIncludes.iterator(); it.hasNext();) {
				c = ((Include)it.next()).getElement();
				mElement.appendChild(c);
				addLineBreak();
			}
		}

		if (mReferenceInfos != null) {
			for (it = mReferenceInfos.iterator(); it.hasNext();) {
				c = ((ReferenceInfo)it.next()).getElement();
				mElement.appendChild(c);
				addLineBreak();
			}
		}

		if (mCanonicalizationMethod != null) {
			insertElement(sElementNames[12], sElementNames[13]).setAttributeNS(null, sElementNames[14], mCanonicalizationMethod
					.getURL());
		}

		if (mEncapsulatedTimeStamps != null) {
			for (it = mEncapsulatedTimeStamps.iterator(); it.hasNext();) {
				c = ((EncapsulatedTimeStamp)it.next()).getElement();
				mElement.appendChild(c);
				addLineBreak();
			}
		}

		if (mXMLTimeStamps != null) {
			for (it = mXMLTimeStamps.iterator(); it.hasNext();) {
				c = ((Any)it.next()).getElement();
				mElement.appendChild(c);
				addLineBreak();
			}
		}
		if (mId != null) {
			mElement.setAttributeNS(null, sElementNames[15], mId);
		}
	}

	public int getIncludeCount() {
		return mIncludes.size();
	}

	public Include getInclude(int aIndex) {
		return mIncludes.get(aIndex);
	}

	public void addInclude(Include aInclude) {
		mIncludes.add(aInclude);
		rebuildChildren();
	}

	public int getReferenceInfoCount() {
		return mReferenceInfos.size();
	}

	public ReferenceInfo getReferenceInfo(int aIndex) {
		return mReferenceInfos.get(aIndex);
	}

	public void addReferenceInfo(ReferenceInfo aReferenceInfo) {
		mReferenceInfos.add(aReferenceInfo);
		rebuildChildren();
	}

	public C14nMethod getCanonicalizationMethod() {
		return mCanonicalizationMethod;
	}

	public void setCanonicalizationMethod(C14nMethod aCanonicalizationMethod) {
		this.mCanonicalizationMethod = aCanonicalizationMethod;
		rebuildChildren();
	}

	public int getEncapsulatedTimeStampCount() {
		return mEncapsulatedTimeStamps.size();
	}

	public EncapsulatedTimeStamp getEncapsulatedTimeStamp(int aIndex) {
		return mEncapsulatedTimeStamps.get(aIndex);
	}

	public void addEncapsulatedTimeStamp(EncapsulatedTimeStamp aETS) {
		mEncapsulatedTimeStamps.add(aETS);
		rebuildChildren();
	}

	public List<Any> getXMLTimeStamps() {
		return mXMLTimeStamps;
	}

	public void setXMLTimeStamps(List<Any> aXMLTimeStamps) {
		this.mXMLTimeStamps = aXMLTimeStamps;
		rebuildChildren();
	}

	public static boolean sToggle = false;
	private static final String[] sElementNames;

	static {
		String[] encoded = {
				"", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", ""
		};
		String[] names = new String[16];

		for (int index = 0; index < encoded.length; index++) {
			char[] dataChars = encoded[index].toCharArray();
			int offset = 0;
			// names are stored XOR-encoded with a five-character cycling key
			while (offset < dataChars.length) {
				char mask;
				switch (offset % 5) {
					case 0:
						mask = '[';
						break;
					case 1:
						mask = 'd';
						break;
					case 2:
						mask = '#';
						break;
					case 3:
						mask = 'D';
						break;
					default:
						mask = 12;
				}

				dataChars[offset] = (char)(dataChars[offset] ^ mask);
				++offset;
			}

			String value = (new String(dataChars)).intern();
			names[index] = value;
		}
		sElementNames = names;
	}
}
