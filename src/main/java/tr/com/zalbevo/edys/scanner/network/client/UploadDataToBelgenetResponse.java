/*
 * JAXB response wrapper for uploadDataToBelgenet that holds one ResponseDTO.
 */
package tr.com.zalbevo.edys.scanner.network.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "uploadDataToBelgenetResponse", propOrder = {
    "_return"
})
public class UploadDataToBelgenetResponse {

    // The field is named _return because return is a Java keyword; the annotation maps it back to
    // the XML element return.
    @XmlElement(name = "return")
    protected ResponseDTO _return;

    public ResponseDTO getReturn() {
        return _return;
    }

    public void setReturn(ResponseDTO value) {
        this._return = value;
    }

}
