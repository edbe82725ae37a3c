/*
 * JAXB request wrapper for the uploadDataToBelgenet operation, carrying one RequestDTO as its
 * single arg0 element.
 */
package tr.com.zalbevo.edys.scanner.network.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "uploadDataToBelgenet", propOrder = {
    "arg0"
})
public class UploadDataToBelgenet {

    protected RequestDTO arg0;

    public RequestDTO getArg0() {
        return arg0;
    }

    public void setArg0(RequestDTO value) {
        this.arg0 = value;
    }

}
