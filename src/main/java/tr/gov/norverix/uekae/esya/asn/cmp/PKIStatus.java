/*
 * Status code held as a BER INTEGER, with named constants for codes 0 to 6, from accepted to
 * keyUpdateWarning. Encoding and decoding come from Asn1Integer, and only print is added.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1Integer;

public class PKIStatus extends Asn1Integer {

/**
 * The constants are plain ints for comparison with the stored value; the constructors here do no
 * range check, so other values can be held.
 */
public static final int accepted                = 0;
public static final int grantedWithMods         = 1;
public static final int rejection               = 2;
public static final int waiting                 = 3;
public static final int revocationWarning       = 4;
public static final int revocationNotification  = 5;
public static final int keyUpdateWarning        = 6;

public PKIStatus () {
  super (); 
}

public PKIStatus (long value) {
  super (value); 
}

/* Print Method */

public void print(java.io.PrintStream _out, String _varName, int _level){
  indent (_out, _level);
  // Prints one line per call: indentation for _level, then the name, the label built in the static
  // block, and the numeric value.
  _out.println(_varName + label + toString());
}

private static final long serialVersionUID = 55L;

private static final String label;
static {
char []tmpChars = null;
String tmpStr = null;
// XOR-decode the embedded label string
tmpChars = "".toCharArray();for(int i=0;i<tmpChars.length;i++)tmpChars[i] ^= ((i % 5) == 0)?109:((i % 5) == 1)?54:((i % 5) == 2)?7:((i % 5) == 3)?18:93;tmpStr = new String(tmpChars);label = tmpStr.intern();
setKey(RuntimeKey.VALUE);
}

}
