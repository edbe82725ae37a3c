// Stand-in for the ETSI TS 102 204 v1.1.2 Axis 1 beans used by the Turkcell MSSP client: mssURIType.
package org.etsi.uri.TS102204.v1_1_2;

import org.apache.axis.types.URI;

public class MssURIType {
    private URI MssURI;

    public URI getMssURI() { return MssURI; }
    public void setMssURI(URI value) { MssURI = value; }
}
