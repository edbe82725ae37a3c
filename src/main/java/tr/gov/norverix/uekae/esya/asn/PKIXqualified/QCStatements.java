/*
 * Models a SEQUENCE OF QCStatement with no minimum size. decode reads child statements until the
 * content length is used up, encode writes them from last to first ahead of the SEQUENCE header,
 * and print labels each one with its bracketed index. All three read QCStatement.stopEarly and
 * stop after the first element when it is true. The static block only calls setKey.
 */
package tr.gov.norverix.uekae.esya.asn.PKIXqualified;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class QCStatements extends Asn1Type {
	private static final long serialVersionUID = 55L;
	/**
	 * This is null after the no-argument constructor; getLength and encode dereference it.
	 */
	public QCStatement[] elements;

	public QCStatements() {
		elements = null;
	}

	public QCStatements(int capacity) {
		elements = new QCStatement[capacity];
	}

	public QCStatements(QCStatement[] elements_) {
		elements = elements_;
	}

	public int getLength() {
		return elements.length;
	}

	public void decode(Asn1BerDecodeBuffer buffer, boolean expl_, int tlen_)
			throws Asn1Exception, IOException {
		boolean flag = QCStatement.stopEarly;
		try {
			if (expl_)
				tlen_ = matchTag(buffer, Asn1Tag.SEQUENCE);
		} catch (Asn1Exception e) {
			throw e;
		}
		LinkedList<QCStatement> list = new LinkedList<QCStatement>();
		Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, tlen_);
		while (!context.expired()) {
			QCStatement child = new QCStatement();
			child.decode(buffer, true, 0);
			list.add(child);
			if (flag)
				break;
		}
		// An empty SEQUENCE produces a zero-length array rather than an error, unlike
		// NameRegistrationAuthorities.
		elements = new QCStatement[list.size()];
		list.toArray(elements);
	}

	public int encode(Asn1BerEncodeBuffer buffer, boolean expl_)
			throws Asn1Exception {
		boolean flag = QCStatement.stopEarly;
		int elemLen = 0;
		for (int i = elements.length - 1; i >= 0; i--) {
			int len = elements[i].encode(buffer, true);
			elemLen += len;
			if (flag)
				break;
		}
		if (expl_)
			elemLen += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, elemLen);
		return elemLen;
	}

	public void print(PrintStream _outStream, String _fieldName, int _level) {
		boolean flag = QCStatement.stopEarly;
		if (elements != null) {
			int i = 0;
			while (i < elements.length) {
				// With a field name of "s", this yields labels such as "s[0]" and "s[1]".
				String elemName = _fieldName + "[" + i + "]";
				elements[i].print(_outStream, elemName, _level);
				i++;
				if (flag)
					break;
			}
		}
	}

	static {
		// Calls setKey with KeyConstants.AsnKeyStore once, when the class is initialized.
		setKey(KeyConstants.AsnKeyStore);
	}
}
