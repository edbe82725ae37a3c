package tr.gov.norverix.uekae.esya.asn.algorithms;

public class _algorithmsValues {
  public static boolean abortFlag, invalidState;
}
