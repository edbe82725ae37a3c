// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1Context {
    public EventDispatcher eventDispatcher = new EventDispatcher();

    public static class EventDispatcher {
        public void startElement(String name, int index) { }
        public void endElement(String name, int index) { }
    }
}
