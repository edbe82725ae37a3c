package com.pelnovia.x509;

import com.pelnovia.asn1.SequenceOf;

import java.util.Arrays;
import java.util.Vector;

/**
 * <pre>
 * Name ::= CHOICE { rdnSequence RDNSequence }
 * RDNSequence ::= SEQUENCE OF RelativeDistinguishedName
 * </pre>
 * The getters give the text of the first attribute of that type, or null when there is none.
 */
public class Name extends SequenceOf {

    public Name() {
        super("default_Name", RelativeDistinguishedName.class);
    }

    public Name(String name) {
        super(name, RelativeDistinguishedName.class);
    }

    private String getAttribute(String oid) {
        Vector rdns = (Vector)getValue();
        for (int i = 0; i < rdns.size(); i++) {
            Vector atvs = (Vector)((RelativeDistinguishedName)rdns.elementAt(i)).getValue();
            for (int j = 0; j < atvs.size(); j++) {
                AttributeTypeAndValue atv = (AttributeTypeAndValue)atvs.elementAt(j);
                if (oid.equals(atv.gettype().getValue()))
                    return atv.getText();
            }
        }
        return null;
    }

    public String getCN() {
        return getAttribute("2.5.4.3");
    }

    public String getC() {
        return getAttribute("2.5.4.6");
    }

    public String getS() {
        return getAttribute("2.5.4.8");
    }

    public String getL() {
        return getAttribute("2.5.4.7");
    }

    public String getO() {
        return getAttribute("2.5.4.10");
    }

    public String getOU() {
        return getAttribute("2.5.4.11");
    }

    public String getSerialNo() {
        return getAttribute("2.5.4.5");
    }

    public String getTitle() {
        return getAttribute("2.5.4.12");
    }

    /**
     * Names are equal when their RDN sequences encode to the same bytes; a tag around either
     * name is not compared.
     */
    public boolean isEqualTo(Name other) {
        return Arrays.equals(getContentEncoding(), other.getContentEncoding());
    }
}
