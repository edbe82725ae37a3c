/*
 * Request wrapper for the getAllKullaniciBirim operation; JAXB writes its single arg0 field as the
 * only child element of the request.
 */
package tr.com.zalbevo.edys.scanner.network.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAllKullaniciBirim", propOrder = {
		"arg0"
})
public class GetAllKullaniciBirim {

	// Boxed, so arg0 can be null; JAXB then leaves the element out instead of sending zero.
	protected Long arg0;

	public Long getArg0() {
		return arg0;
	}

	public void setArg0(Long value) {
		this.arg0 = value;
	}

}
