/*
 * Response wrapper for getAllKullaniciBirim. It holds the ScannerKullaniciBirim entries that the
 * proxy unwraps and returns as the method's List.
 */
package tr.com.zalbevo.edys.scanner.network.client;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAllKullaniciBirimResponse", propOrder = {
		"_return"
})
public class GetAllKullaniciBirimResponse {

	// Maps the XML element named return; the leading underscore is there only because return is a
	// Java keyword.
	@XmlElement(name = "return")
	protected List<ScannerKullaniciBirim> _return;

	// Creates an empty list on first access, so it never returns null. It returns the live list,
	// and since there is no setter, entries are added through it.
	public List<ScannerKullaniciBirim> getReturn() {
		if (_return == null) {
			_return = new ArrayList<ScannerKullaniciBirim>();
		}
		return this._return;
	}

}
