package tr.gov.norverix.uekae.esya.asn.esya;

public class _esyaValues {
  public static boolean AuthKeys, checkFailed, flag, forceMissingRequired, rejectAll;
}
