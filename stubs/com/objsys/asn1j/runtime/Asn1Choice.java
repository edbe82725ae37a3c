// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public abstract class Asn1Choice extends Asn1Type {
    protected int choiceID;
    protected Asn1Type element;

    public int getChoiceID() { return choiceID; }

    public Asn1Type getElement() { return element; }

    public void setElement(int id, Asn1Type element) {
        choiceID = id;
        this.element = element;
    }

    public abstract String getElemName();

    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((Asn1Choice) o).choiceID == choiceID && java.util.Objects.equals(((Asn1Choice) o).element, element);
    }

    public int hashCode() { return choiceID * 31 + (element == null ? 0 : element.hashCode()); }

    public void print(java.io.PrintStream out, String name, int level) {
        if (element != null) element.print(out, name, level);
    }

    public String toString() { return String.valueOf(element); }
}
