package tr.com.zalbevo.edys.scanner.network.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getStackTraceResponse", propOrder = {
		"_return"
})
public class GetStackTraceResponse {

	@XmlElement(name = "return")
	protected String _return;

}
