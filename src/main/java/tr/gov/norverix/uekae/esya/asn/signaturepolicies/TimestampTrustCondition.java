package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class TimestampTrustCondition
  extends Asn1Type
{
  private static final long serialVersionUID = 55L;
  public CertificateTrustTrees ttsCertificateTrustTrees;
  public CertRevReq ttsRevReq;
  public NameConstraints ttsNameConstraints;
  public DeltaTime cautionPeriod;
  public DeltaTime signatureTimestampDelay;
  private static final String[] printLabels;
  
  public TimestampTrustCondition()
  {
    init();
  }
  
  public TimestampTrustCondition(CertificateTrustTrees ttsCertificateTrustTrees_, CertRevReq ttsRevReq_, NameConstraints ttsNameConstraints_, DeltaTime cautionPeriod_, DeltaTime signatureTimestampDelay_)
  {
    ttsCertificateTrustTrees = ttsCertificateTrustTrees_;
    ttsRevReq = ttsRevReq_;
    ttsNameConstraints = ttsNameConstraints_;
    cautionPeriod = cautionPeriod_;
    signatureTimestampDelay = signatureTimestampDelay_;
  }
  
  public void init()
  {
    ttsCertificateTrustTrees = null;
    ttsRevReq = null;
    ttsNameConstraints = null;
    cautionPeriod = null;
    signatureTimestampDelay = null;
  }
  
  @Override
  public void decode(Asn1BerDecodeBuffer _b, boolean explicit, int expTaglen)
    throws Asn1Exception, IOException
  {
    int totlen = 0;
    try
    {
      if (explicit) {
        totlen = matchTag(_b, Asn1Tag.SEQUENCE);
      } else {
        totlen = expTaglen;
      }
    }
    catch (Asn1Exception ae)
    {
      throw ae;
    }
    init();
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext(_b, totlen);
    
    IntHolder lenHolder = new IntHolder();
    if (_context.matchElemTag((short)128, (short)32, 0, lenHolder, true))
    {
      int SeqStartPos = _b.getByteCount();
      ttsCertificateTrustTrees = new CertificateTrustTrees();
      ttsCertificateTrustTrees.decode(_b, true, lenHolder.value);
      int SeqLen = _b.getByteCount() - SeqStartPos;
      try
      {
        if (SeqLen != lenHolder.value) {
          if (lenHolder.value != -9999) {
            throw new Asn1InvalidLengthException();
          }
        }
      }
      catch (Asn1Exception ae)
      {
        throw ae;
      }
    }
    if (_context.matchElemTag((short)128, (short)32, 1, lenHolder, true))
    {
      int SeqStartPos = _b.getByteCount();
      ttsRevReq = new CertRevReq();
      ttsRevReq.decode(_b, true, lenHolder.value);
      int SeqLen = _b.getByteCount() - SeqStartPos;
      try
      {
        if (SeqLen != lenHolder.value) {
          if (lenHolder.value != -9999) {
            throw new Asn1InvalidLengthException();
          }
        }
      }
      catch (Asn1Exception ae)
      {
        throw ae;
      }
    }
    if (_context.matchElemTag((short)128, (short)32, 2, lenHolder, true))
    {
      int SeqStartPos = _b.getByteCount();
      ttsNameConstraints = new NameConstraints();
      ttsNameConstraints.decode(_b, true, lenHolder.value);
      int SeqLen = _b.getByteCount() - SeqStartPos;
      try
      {
        if (SeqLen != lenHolder.value) {
          if (lenHolder.value != -9999) {
            throw new Asn1InvalidLengthException();
          }
        }
      }
      catch (Asn1Exception ae)
      {
        throw ae;
      }
    }
    if (_context.matchElemTag((short)128, (short)32, 3, lenHolder, true))
    {
      int SeqStartPos = _b.getByteCount();
      cautionPeriod = new DeltaTime();
      cautionPeriod.decode(_b, true, lenHolder.value);
      int SeqLen = _b.getByteCount() - SeqStartPos;
      try
      {
        if (SeqLen != lenHolder.value) {
          if (lenHolder.value != -9999) {
            throw new Asn1InvalidLengthException();
          }
        }
      }
      catch (Asn1Exception ae)
      {
        throw ae;
      }
    }
    if (_context.matchElemTag((short)128, (short)32, 4, lenHolder, true))
    {
      int SeqStartPos = _b.getByteCount();
      signatureTimestampDelay = new DeltaTime();
      signatureTimestampDelay.decode(_b, true, lenHolder.value);
      int SeqLen = _b.getByteCount() - SeqStartPos;
      try
      {
        if (SeqLen != lenHolder.value) {
          if (lenHolder.value != -9999) {
            throw new Asn1InvalidLengthException();
          }
        }
      }
      catch (Asn1Exception ae)
      {
        throw ae;
      }
    }
    if (_context.expired())
    {
      return;
    }
    Asn1Tag nextElemTag = _b.peekTag();
    try
    {
      if (nextElemTag.equals((short)128, (short)32, 0)) {
        throw new Asn1SeqOrderException();
      }
    }
    catch (Asn1Exception ae)
    {
      throw ae;
    }
    try
    {
      if (nextElemTag.equals((short)128, (short)32, 1)) {
        throw new Asn1SeqOrderException();
      }
    }
    catch (Asn1Exception ae)
    {
      throw ae;
    }
    try
    {
      if (nextElemTag.equals((short)128, (short)32, 2)) {
        throw new Asn1SeqOrderException();
      }
    }
    catch (Asn1Exception ae)
    {
      throw ae;
    }
    try
    {
      if (nextElemTag.equals((short)128, (short)32, 3)) {
        throw new Asn1SeqOrderException();
      }
    }
    catch (Asn1Exception ae)
    {
      throw ae;
    }
    try
    {
      if (nextElemTag.equals((short)128, (short)32, 4)) {
        throw new Asn1SeqOrderException();
      }
    }
    catch (Asn1Exception ae)
    {
      throw ae;
    }
  }
  
  @Override
  public int encode(Asn1BerEncodeBuffer _b, boolean explicit)
    throws Asn1Exception
  {
    int _totlen = 0;
    if (signatureTimestampDelay != null)
    {
      int _seqLen = signatureTimestampDelay.encode(_b, true);
      _totlen += _seqLen + _b.encodeTagAndLength((short)128, (short)32, 4, _seqLen);
    }
    if (cautionPeriod != null)
    {
      int _seqLen = cautionPeriod.encode(_b, true);
      _totlen += _seqLen + _b.encodeTagAndLength((short)128, (short)32, 3, _seqLen);
    }
    if (ttsNameConstraints != null)
    {
      int _seqLen = ttsNameConstraints.encode(_b, true);
      _totlen += _seqLen + _b.encodeTagAndLength((short)128, (short)32, 2, _seqLen);
    }
    if (ttsRevReq != null)
    {
      int _seqLen = ttsRevReq.encode(_b, true);
      _totlen += _seqLen + _b.encodeTagAndLength((short)128, (short)32, 1, _seqLen);
    }
    if (ttsCertificateTrustTrees != null)
    {
      int _seqLen = ttsCertificateTrustTrees.encode(_b, true);
      _totlen += _seqLen + _b.encodeTagAndLength((short)128, (short)32, 0, _seqLen);
    }
    if (explicit) {
      _totlen += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _totlen);
    }
    return _totlen;
  }
  
  @Override
  public void print(PrintStream _out, String _varName, int _level)
  {
    try
    {
      indent(_out, _level);
      _out.println(_varName + printLabels[5]);
      if (ttsCertificateTrustTrees != null) {
        ttsCertificateTrustTrees.print(_out, printLabels[1], _level + 1);
      }
    }
    catch (Asn1InvalidLengthException e)
    {
      throw e;
    }
    try
    {
      if (ttsRevReq != null) {
        ttsRevReq.print(_out, printLabels[3], _level + 1);
      }
    }
    catch (Asn1InvalidLengthException e)
    {
      throw e;
    }
    try
    {
      if (ttsNameConstraints != null) {
        ttsNameConstraints.print(_out, printLabels[4], _level + 1);
      }
    }
    catch (Asn1InvalidLengthException e)
    {
      throw e;
    }
    try
    {
      if (cautionPeriod != null) {
        cautionPeriod.print(_out, printLabels[2], _level + 1);
      }
    }
    catch (Asn1InvalidLengthException e)
    {
      throw e;
    }
    try
    {
      if (signatureTimestampDelay != null) {
        signatureTimestampDelay.print(_out, printLabels[0], _level + 1);
      }
    }
    catch (Asn1InvalidLengthException e)
    {
      throw e;
    }
    indent(_out, _level);_out.println("");
  }
  
  // Decodes the print labels and registers the ASN.1 runtime key.
  static
  {
    String[] encoded = { "", "", "", "", "", "" };
    String[] decoded = new String[encoded.length];
    for (int n = 0; n < encoded.length; n++)
    {
      char[] chars = encoded[n].toCharArray();
      for (int i = 0; i < chars.length; i++)
      {
        int mask;
        switch (i % 5)
        {
        case 0: 
          mask = 119;break;
        case 1: 
          mask = 35;break;
        case 2: 
          mask = 2;break;
        case 3: 
          mask = 69;break;
        default: 
          mask = 67;break;
        }
        chars[i] = ((char)(chars[i] ^ mask));
      }
      decoded[n] = new String(chars).intern();
    }
    printLabels = decoded;
    setKey(AsnKeys.AsnKeyStore);
  }
}
