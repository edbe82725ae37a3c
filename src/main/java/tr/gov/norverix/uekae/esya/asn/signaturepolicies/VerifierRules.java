package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class VerifierRules
  extends Asn1Type
{
  private static final long serialVersionUID = 55L;
  public CMSAttrs mandatedUnsignedAttr;
  public SignPolExtensions signPolExtensions;
  private static final String[] printLabels;
  
  public VerifierRules()
  {
    init();
  }
  
  public VerifierRules(CMSAttrs mandatedUnsignedAttr_, SignPolExtensions signPolExtensions_)
  {
    mandatedUnsignedAttr = mandatedUnsignedAttr_;
    signPolExtensions = signPolExtensions_;
  }
  
  public VerifierRules(CMSAttrs mandatedUnsignedAttr_)
  {
    mandatedUnsignedAttr = mandatedUnsignedAttr_;
  }
  
  public void init()
  {
    mandatedUnsignedAttr = null;
    signPolExtensions = null;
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
    if (_context.matchElemTag((short)0, (short)32, 16, lenHolder, false))
    {
      mandatedUnsignedAttr = new CMSAttrs();
      mandatedUnsignedAttr.decode(_b, true, lenHolder.value);
    }
    else
    {
      throw new Asn1MissingRequiredException(_b, printLabels[3]);
    }
    if (SignPolExtensions.controlFlag) {
      throw new Asn1MissingRequiredException(_b, printLabels[3]);
    }
    try
    {
      if (_context.matchElemTag((short)0, (short)32, 16, lenHolder, false))
      {
        signPolExtensions = new SignPolExtensions();
        signPolExtensions.decode(_b, true, lenHolder.value);
      }
    }
    catch (Asn1Exception ae)
    {
      throw ae;
    }
    if (_context.expired())
    {
      return;
    }
    Asn1Tag nextElemTag = _b.peekTag();
    try
    {
      if (nextElemTag.equals((short)0, (short)32, 16)) {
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
    if (signPolExtensions != null)
    {
      int _seqLen = signPolExtensions.encode(_b, true);
      _totlen += _seqLen;
    }
    if (mandatedUnsignedAttr != null)
    {
      int _seqLen = mandatedUnsignedAttr.encode(_b, true);
      _totlen += _seqLen;
    }
    else
    {
      throw new Asn1MissingRequiredException(printLabels[4]);
    }
    if (SignPolExtensions.controlFlag) {
      throw new Asn1MissingRequiredException(printLabels[4]);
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
      _out.println(_varName + printLabels[1]);
      if (mandatedUnsignedAttr != null) {
        mandatedUnsignedAttr.print(_out, printLabels[0], _level + 1);
      }
    }
    catch (Asn1MissingRequiredException e)
    {
      throw e;
    }
    try
    {
      if (signPolExtensions != null) {
        signPolExtensions.print(_out, printLabels[2], _level + 1);
      }
    }
    catch (Asn1MissingRequiredException e)
    {
      throw e;
    }
    indent(_out, _level);_out.println("");
  }
  
  // Decodes the print labels and registers the ASN.1 runtime key.
  static
  {
    String[] encoded = { "", "", "", "", "" };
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
          mask = 24;break;
        case 1: 
          mask = 20;break;
        case 2: 
          mask = 8;break;
        case 3: 
          mask = 52;break;
        default: 
          mask = 26;break;
        }
        chars[i] = ((char)(chars[i] ^ mask));
      }
      decoded[n] = new String(chars).intern();
    }
    printLabels = decoded;
    setKey(AsnKeys.AsnKeyStore);
  }
}
