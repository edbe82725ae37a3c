/*
 * Represents a version number as an ASN.1 INTEGER that prints itself on one indented line.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.PrintStream;

public class Version extends Asn1Integer
{
  private static final long serialVersionUID = 55L;
  
  public Version ()
  {
  }
  
  
  public Version (long value_)
  {
    super (value_);
  }
  
  
  /**
   * Zero is the value TBSRequest treats as the default and omits when encoding.
   */
  public static final int v1 = 0;
  
  
  /**
   * Writes the field name, the label and the integer's text together at the given indent.
   */
  public void print (PrintStream out, String fieldName, int indentLevel)
  {
    indent (out, indentLevel);
    out.println (fieldName + label + toString ());
  }
  private static final String label;
  static {
    // The string is stored XOR-masked with a repeating five-value key
    final int[] key = { 107, 83, 26, 127, 67 };
    char[] chars = "".toCharArray ();
    for (int n = 0; n < chars.length; n++)
      chars[n] = (char) (chars[n] ^ key[n % 5]);
    label = new String (chars).intern ();
    setKey (StringKeys.AsnKeyStore);
  }
}
