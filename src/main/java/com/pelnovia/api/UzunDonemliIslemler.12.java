package com.pelnovia.api;

import com.pelnovia.asn1.Any;
import com.pelnovia.cms.SignedData;
import com.pelnovia.cms.SignerInfo;
import com.pelnovia.cms.UnsignedAttributes;
import com.pelnovia.ltes.CertificateValues;
import com.pelnovia.ltes.CompleteRevocationRefs;
import com.pelnovia.ltes.RevocationValues;
import com.pelnovia.pkcs7.ContentInfo;
import com.pelnovia.smyy.utils.OCSPFabrikasi;
import com.pelnovia.smyy.utils.SertifikaFabrikasi;
import com.pelnovia.smyy.utils.TimestampFabrikasi;
import com.pelnovia.x509.AccessDescription;
import com.pelnovia.x509.Attribute;
import com.pelnovia.x509.AuthorityInfoAccessSyntax;
import com.pelnovia.x509.Certificate;
import com.pelnovia.x509.Extension;
import com.pelnovia.x509.Extensions;
import java.math.BigInteger;
import java.util.Date;
import java.util.Vector;

/*
 * Long-term electronic signature operations: pulling revocation, certificate
 * and timestamp data out of signed structures, certificate chain ordering,
 * OCSP queries and BER-to-DER conversion.
 */
public class UzunDonemliIslemler {

  //*************************** ATTRIBUTES ***************************
  // SHA-256
  private String ocspHashAlgoritmasi = "2.16.840.1.101.3.4.2.1";

  //*************************** METHODS ******************************
  private CompleteRevocationRefs extractCompleteRevRefsFromESC(byte[] escBytes)
  {
    try
    {
      // The search looks only at the last SignerInfo.
      SignerInfo lastSignerInfo = extractLastSignerInfoFromSignedData(escBytes);

      UnsignedAttributes unsatts = lastSignerInfo.getUnsignedAttributes();

      Vector unsattsVec = (Vector)unsatts.getValue();
      if(unsattsVec==null){return null;}
      if(unsattsVec.size()==0){return null;}

      for(int i=0; i<unsattsVec.size(); i++)
      {
        Attribute att = (Attribute)unsattsVec.elementAt(i);

        // Only the first complete-revocation-refs attribute, and only its first value, is decoded.
        if(((String)att.gettype().getValue()).equals("1.2.840.113549.1.9.16.2.22"))
        {
          Any crRefsAttValAny  = (Any)((Vector)att.getvalues().getValue()).elementAt(0);

          CompleteRevocationRefs crrefs = new CompleteRevocationRefs("crrefs");
          crrefs.decode((byte[])crRefsAttValAny.getValue());

          return crrefs;
        }
      }

      return null;
    }
    catch(Exception exc)
    {
      exc.printStackTrace();
      return null;
    }
  }

  private CertificateValues extractCertificatesFromESCXLong(byte[] escXLongBytes)
  {
    try
    {
      SignerInfo lastSignerInfo = extractLastSignerInfoFromSignedData(escXLongBytes);

      UnsignedAttributes unsatts = lastSignerInfo.getUnsignedAttributes();

      Vector unsattsVec = (Vector)unsatts.getValue();
      if(unsattsVec==null){return null;}
      if(unsattsVec.size()==0){return null;}

      for(int i=0; i<unsattsVec.size(); i++)
      {
        Attribute att = (Attribute)unsattsVec.elementAt(i);

        if(((String)att.gettype().getValue()).equals("1.2.840.113549.1.9.16.2.23"))
        {
          Any certValsAttValAny  = (Any)((Vector)att.getvalues().getValue()).elementAt(0);

          // The name label here is only a tag for the decoder object.
          CertificateValues certVals = new CertificateValues("crrefs");
          certVals.decode((byte[])certValsAttValAny.getValue());

          return certVals;
        }
      }

      return null;
    }
    catch(Exception exc)
    {
      exc.printStackTrace();
      return null;
    }
  }

  private RevocationValues extractRevocationValuesFromESCXLong(byte[] escXLongBytes)
  {
    try
    {
      SignerInfo lastSignerInfo = extractLastSignerInfoFromSignedData(escXLongBytes);

      UnsignedAttributes unsatts = lastSignerInfo.getUnsignedAttributes();

      Vector unsattsVec = (Vector)unsatts.getValue();
      if(unsattsVec==null){return null;}
      if(unsattsVec.size()==0){return null;}

      for(int i=0; i<unsattsVec.size(); i++)
      {
        Attribute att = (Attribute)unsattsVec.elementAt(i);

        if(((String)att.gettype().getValue()).equals("1.2.840.113549.1.9.16.2.24"))
        {
          Any revValsAttValAny  = (Any)((Vector)att.getvalues().getValue()).elementAt(0);

          RevocationValues revVals = new RevocationValues("revVals");
          revVals.decode((byte[])revValsAttValAny.getValue());

          return revVals;
        }
      }

      return null;
    }
    catch(Exception exc)
    {
      exc.printStackTrace();
      return null;
    }
  }

  private SignedData[] extractArchiveTSTBlocksFromSignerInfo(SignerInfo sinfo)
  {
    try
    {
      UnsignedAttributes unsatts = sinfo.getUnsignedAttributes();

      Vector unsattsVec = (Vector)unsatts.getValue();
      if(unsattsVec==null){return null;}
      if(unsattsVec.size()==0){return null;}

      Vector sdvec = new Vector();

      for(int i=0; i<unsattsVec.size(); i++)
      {
        Attribute att = (Attribute)unsattsVec.elementAt(i);
        if(((String)att.gettype().getValue()).equals("1.2.840.113549.1.9.16.2.48"))
        {
          Any tstAttValAny  = (Any)((Vector)att.getvalues().getValue()).elementAt(0);
          ContentInfo tstoken = new ContentInfo("tstoken");
          tstoken.decode((byte[])tstAttValAny.getValue());
          // A token that is not signedData aborts the whole extraction rather than skipping that
          // token.
          if(!tstoken.getcontentType().getValue().equals("1.2.840.113549.1.7.2")) { return null; }

          byte[] tstSigDataBytes = (byte[]) tstoken.getcontent().getValue();
          SignedData tstSigData = new SignedData("sd");
          // explicit, context-specific [0]
          tstSigData.setTaggingMethod(2);
          tstSigData.setTagClass((byte) -128);
          tstSigData.setTagNumber(0);

          tstSigData.decode(tstSigDataBytes);

          sdvec.addElement(tstSigData);
        }
      }

      if(sdvec.size()<=0){return null;}
      SignedData[] sdarr = new SignedData[sdvec.size()];
      sdvec.copyInto(sdarr);
      return sdarr;
    }
    catch(Exception exc)
    {
      // Any decode failure is treated the same as having no archive timestamps.
      return null;
    }
  }

  private static boolean removeArchiveTSTBlockFromSignerInfo(SignerInfo sinfo, Date toBeRemovedTSTDate)
  {
    try
    {
      UnsignedAttributes unsatts = sinfo.getUnsignedAttributes();

      Vector unsattsVec = (Vector)unsatts.getValue();
      if(unsattsVec==null){return false;} if(unsattsVec.size()==0){return false;}

      Vector editedUnsAttsVec = new Vector();

      for(int i=0; i<unsattsVec.size(); i++)
      {
        Attribute att = (Attribute)unsattsVec.elementAt(i);
        if(((String)att.gettype().getValue()).equals("1.2.840.113549.1.9.16.2.48"))
        {
          Any tstAttValAny  = (Any)((Vector)att.getvalues().getValue()).elementAt(0);
          ContentInfo tstoken = new ContentInfo("tstoken");
          tstoken.decode((byte[])tstAttValAny.getValue());
          if(!tstoken.getcontentType().getValue().equals("1.2.840.113549.1.7.2")) { return false; }

          byte[] tstSigDataBytes = (byte[]) tstoken.getcontent().getValue();
          SignedData tstSigData = new SignedData("sd");
          // explicit, context-specific [0]
          tstSigData.setTaggingMethod(2);
          tstSigData.setTagClass((byte) -128);
          tstSigData.setTagNumber(0);

          tstSigData.decode(tstSigDataBytes);

          Date tstDate = TimestampFabrikasi.getGenerationTimeOfTimestamp(tstSigData);

          // TST attributes whose generation time matches are dropped; all other attributes keep
          // their order.
          if(toBeRemovedTSTDate.equals(tstDate));
          else
          {
            editedUnsAttsVec.addElement(att);
          }
        }
        else
        {
          editedUnsAttsVec.addElement(att);
        }
      }

      UnsignedAttributes editedUnsAtts = new UnsignedAttributes();
      editedUnsAtts.setValue(editedUnsAttsVec);
      // The edited attribute list only takes effect once the element update is committed.
      sinfo.setUnsignedAttributes(editedUnsAtts);
      sinfo.commitElementUpdate();

      return true;
    }
    catch(Exception exc)
    {
      exc.printStackTrace();
      return false;
    }
  }

  /**
   * Walks issuer links up from leafCert and returns the highest certificate in certSet whose
   * signature checks, or leafCert itself when it is in the set and is self-signed. Returns null
   * when no link is found and leafCert is not in the set. Recursion has no depth guard, so a cycle
   * of cross-signed certificates would not end.
   */
  private static Certificate findRootestIssuerInSet(Certificate leafCert, Vector certSet)
  {
    if(certSet==null){return null;}

    if(certSet.size()==0){return null;}

    boolean leafInSet = false;
    for(int i=0; i<certSet.size(); i++)
    {
      Certificate tempCert = (Certificate)certSet.elementAt(i);

      if(leafCert.gettbsCertificate().getsubject().isEqualTo(tempCert.gettbsCertificate().getsubject()))
      {
        if(SertifikaFabrikasi.verifyCertificate(leafCert, tempCert))
        {
          // A self-signed leaf that is itself in the set is the top of the chain.
          if(areByteArraysEqual(leafCert.getEncoded(), tempCert.getEncoded())) {return leafCert;}
        }
        else
        {
          // The leaf is in the set but not self-signed; this is kept as a fallback only if no
          // issuer is found.
          if(areByteArraysEqual(leafCert.getEncoded(), tempCert.getEncoded())) {leafInSet = true;}
        }
      }

      if(leafCert.gettbsCertificate().getissuer().isEqualTo(tempCert.gettbsCertificate().getsubject()))
      {
        // A matching issuer name is not enough; the signature must also verify before climbing.
        if(SertifikaFabrikasi.verifyCertificate(leafCert, tempCert)) {
          return findRootestIssuerInSet(tempCert, certSet);
        }
      }
    }

    if(leafInSet) {return leafCert;}

    return null;
  }

  /**
   * Builds the CA chain from the self-signed root downward toward signerCert. Each round drops the
   * current parent from a copy and searches again for the topmost issuer, so the result runs root
   * first. Returns null if the top is not self-signed or the chain breaks.
   */
  private static Vector sortCACerts(Certificate signerCert, Vector caCerts)
  {
    try
    {
      Certificate rootIss = findRootestIssuerInSet(signerCert, caCerts);
      if(!SertifikaFabrikasi.verifyCertificate(rootIss, rootIss)) {return null;}

      Vector resultVec = new Vector();
      resultVec.addElement(rootIss);

      Certificate parent = rootIss;
      // Works on a copy so the caller's vector is left intact.
      Vector parentVec = (Vector) caCerts.clone();

      boolean finished = false;
      while(!finished)
      {
        // Stops once the current parent directly signs signerCert.
        if(SertifikaFabrikasi.verifyCertificate(signerCert, parent)) {return resultVec;}

        // With one certificate left and no match, removing it would leave nothing to search.
        if(parentVec.size()==1) {return null;}
        parentVec.remove(parent);

        parent = findRootestIssuerInSet(signerCert, parentVec);
        if(parent==null) return null;

        resultVec.addElement(parent);
      }

      return null;
    }
    catch(Exception exc)
    {
      exc.printStackTrace();
      return null;
    }
  }

  /**
   * When several OCSP access descriptions are present, the last one is returned; returns null when
   * there is no AIA extension or no OCSP entry.
   */
  private static String ocspAdresiOku(Certificate sertifika)
  {
    try
    {
      Extensions exts = sertifika.gettbsCertificate().getextensions();
      Extension authInfoExt = exts.getExtensionByOID("1.3.6.1.5.5.7.1.1");
      if(authInfoExt==null) {return null;}

      String adres = null;

      AuthorityInfoAccessSyntax aias = new AuthorityInfoAccessSyntax();
      aias.decodeExtVal((byte[])authInfoExt.getextnValue().getValue());

      Vector vecAccess = aias.getAccessDescriptions();
      for(int i=0; i<vecAccess.size(); i++)
      {
        AccessDescription acDesc = (AccessDescription) vecAccess.elementAt(i);

        if(((String)acDesc.getAccessMethod().getValue()).equals("1.3.6.1.5.5.7.48.1"))
        {
          adres = acDesc.getAccessLocation().getURI();
        }
      }

      return adres;
    }
    catch(Exception exc)
    {
      exc.printStackTrace();
      return null;
    }
  }

  /**
   * Result element 0 is a status code: 62 when there is no AIA extension or no OCSP entry, 60 on
   * any exception, otherwise mapped from the query result. Codes 69, 70 and 71 are followed by the
   * response data and dates.
   */
  private Vector ocspSorgusuYapTumCevapGetir(Certificate sorgulanacakSertifika,
                                             Certificate kokSertifika,
                                             String ocspAdresi,
                                             int timeoutSeconds)
  {
    Vector resultVec = new Vector();
    try
    {
      Extensions exts = sorgulanacakSertifika.gettbsCertificate().getextensions();
      Extension authInfoExt = exts.getExtensionByOID(
          "1.3.6.1.5.5.7.1.1");
      if (authInfoExt == null) {
        resultVec.addElement(new Integer(62));
        return resultVec;
      }

      String adres = null;
      // A caller-supplied address takes priority, but the certificate must still carry an AIA
      // extension.
      if(ocspAdresi==null)
      {
        AuthorityInfoAccessSyntax aias = new AuthorityInfoAccessSyntax();
        aias.decodeExtVal( (byte[]) authInfoExt.getextnValue().getValue());

        Vector vecAccess = aias.getAccessDescriptions();
        for (int i = 0; i < vecAccess.size(); i++) {
          AccessDescription acDesc = (AccessDescription) vecAccess.elementAt(i);

          if ( ( (String) acDesc.getAccessMethod().getValue()).equals(
              "1.3.6.1.5.5.7.48.1")) {
            // When several OCSP entries exist, the last one wins.
            adres = acDesc.getAccessLocation().getURI();
          }
        }
        if (adres == null) {
          resultVec.addElement(new Integer(62));
          return resultVec;
        }
      }
      else
      {
        adres = ocspAdresi;
      }

      Vector sonucVec = OCSPFabrikasi.queryUsingOCSP(sorgulanacakSertifika,
          kokSertifika,
          adres,
          timeoutSeconds,
          ocspHashAlgoritmasi);

      // map the OCSP query result code to this class's status code
      int sorguSonuc = ( (Integer) sonucVec.elementAt(0)).intValue();
      switch (sorguSonuc) {
        case 1:
          resultVec.addElement(new Integer(66));
          break;
        case 2:
          resultVec.addElement(new Integer(65));
          break;
        case 3:
          resultVec.addElement(new Integer(67));
          break;
        case 4:
          resultVec.addElement(new Integer(68));
          break;
        case 5:
          resultVec.addElement(new Integer(63));
          break;
        case 6:
          resultVec.addElement(new Integer(64));
          break;
        case 7:
          resultVec.addElement(new Integer(69));
          resultVec.addElement( (byte[]) sonucVec.elementAt(1));
          resultVec.addElement( (Date) sonucVec.elementAt(2));
          break;
        case 8:
          resultVec.addElement(new Integer(70));
          // A five-element result carries an extra code and date before the response bytes;
          // otherwise it has only the response and a date.
          if(sonucVec.size()==5) {
            resultVec.addElement((Integer)sonucVec.elementAt(1));
            resultVec.addElement((Date)sonucVec.elementAt(2));
            resultVec.addElement((byte[])sonucVec.elementAt(3));
            resultVec.addElement((Date)sonucVec.elementAt(4));
          }
          else
          {
            resultVec.addElement((byte[]) sonucVec.elementAt(1));
            resultVec.addElement((Date) sonucVec.elementAt(2));
          }
          break;
        case 9:
          resultVec.addElement(new Integer(71));
          resultVec.addElement( (byte[]) sonucVec.elementAt(1));
          resultVec.addElement( (Date) sonucVec.elementAt(2));
          break;
        // Unknown result codes are reported the same way as code 2.
        default:
          resultVec.addElement(new Integer(65));
          break;
      }

      return resultVec;
    }
    catch(Exception exc)
    {
      resultVec.addElement(new Integer(60));
      return resultVec;
    }
  }

  /**
   * Both arrays must be non-null; a null argument throws.
   */
  private static boolean areByteArraysEqual(byte[] bar1, byte[] bar2)
  {
    if(bar1.length!=bar2.length){return false;}

    for(int i=0; i<bar1.length; i++)
    {
      if(bar1[i]!=bar2[i]) {return false;}
    }
    return true;
  }

  /**
   * Re-encodes an indefinite-length SEQUENCE as definite-length DER. It assumes a two-byte header
   * (tag, 0x80) and a two-byte end-of-contents trailer, so the body is input.length - 4 bytes;
   * e.g. a 10-byte input gives a 6-byte body. Only the outer header is rewritten; nested
   * indefinite lengths stay untouched.
   */
  private static byte[] convertFromIndefiniteLengthBERToDER(byte[] input)
  {
    try
    {
      // Four bytes are header and trailer, so anything shorter than 5 has no body to copy.
      if(input.length<5) {return null;}

      int len = input.length - 4;

      byte[] lengthOctets = null;
      // Short form: a length below 128 fits in one octet, e.g. 6 becomes 0x06.
      if(len<128)
      {
        lengthOctets = new byte[1];
        lengthOctets[0] = (byte)len;
      }
      else
      {
        String ls = Integer.toString(len);
        BigInteger bi = new BigInteger(ls);

        // Long form: e.g. len 200 gives the bytes 0x00 0xC8 here; the sign byte is dropped below,
        // and the result is 0x81 0xC8.
        lengthOctets = bi.toByteArray();

        // BigInteger adds a leading zero when the top bit is set, to keep the value positive; DER
        // length octets carry no sign byte.
        if(lengthOctets[0]==0)
        {
          byte[] tmp = new byte[lengthOctets.length-1];
          System.arraycopy(lengthOctets, 1, tmp, 0, tmp.length);
          lengthOctets = tmp;
        }

        int noOfLengthOctets = lengthOctets.length;

        byte[] tmp = new byte[lengthOctets.length + 1];
        // The high bit marks the long form and the low bits count the length octets that follow.
        tmp[0] = (byte)(0x80 | (byte)noOfLengthOctets);
        System.arraycopy(lengthOctets, 0, tmp, 1, lengthOctets.length);

        lengthOctets = tmp;
      }

      byte[] result = new byte[1+lengthOctets.length+len];
      result[0] = 0x30;
      System.arraycopy(lengthOctets, 0, result, 1, lengthOctets.length);
      // Skips the two-byte indefinite header and leaves out the trailing end-of-contents octets.
      System.arraycopy(input, 2, result, 1+lengthOctets.length, len);

      return result;
    }
    catch(Exception exc)
    {
      exc.printStackTrace();
      return null;
    }
  }

}
