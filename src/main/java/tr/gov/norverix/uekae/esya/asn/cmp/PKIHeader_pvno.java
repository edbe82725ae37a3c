/*
 * Protocol version number held as a BER INTEGER, with cmp1999 and cmp2000 naming the values 1 and
 * 2; all encoding is inherited from Asn1Integer, and only print is added.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1Integer;

public class PKIHeader_pvno extends Asn1Integer {

public static final int cmp1999 = 1;
public static final int cmp2000 = 2;

public PKIHeader_pvno () {
  super (); 
  }
  public PKIHeader_pvno (long value) {
    super(value); 
  }

/* Print Method */

public void print(java.io.PrintStream _out, String _varName, int _level){
  indent (_out, _level);
  // Writes the variable name, the label built in the static block and the integer's text form on
  // one indented line.
  _out.println(_varName + label + toString());
}

private static final long serialVersionUID = 55L;
private static final String label;

static {
char []tmpChars = null;
String tmpStr = null;
// XOR-decode the embedded label string
tmpChars = "".toCharArray();for(int i=0;i<tmpChars.length;i++)tmpChars[i] ^= ((i % 5) == 0)?78:((i % 5) == 1)?85:((i % 5) == 2)?62:((i % 5) == 3)?9:105;tmpStr = new String(tmpChars);label = tmpStr.intern();
setKey(RuntimeKey.VALUE);
}

}
