package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class ESYAParametre extends Asn1Type
{
  private static final long serialVersionUID = 55L;

  
  public ESYAParametre() 
  {
    init ();
  }

  
  public ESYAParametre(Asn1PrintableString paramName_, Asn1OctetString paramValue_)
  {
    paramName = paramName_;
    paramValue = paramValue_;
  }

  public ESYAParametre(String paramName_, byte[] paramValue_)
    {
      paramName =  new Asn1PrintableString (paramName_);
      paramValue =  new Asn1OctetString (paramValue_);
    }


  public void init ()
  {

    paramName = null;
    paramValue = null;
  }


  @Override
  public void decode(Asn1BerDecodeBuffer decodeBuffer, boolean explicit,int totalLength) throws Asn1Exception,IOException
  {
    boolean DebugBER = _esyaValues.AuthKeys;
    
    if (explicit)
    {
      try {
        totalLength = matchTag(decodeBuffer,Asn1Tag.SEQUENCE );
      } catch (Asn1Exception ex)
      {
        throw ex;
      }
    }

    init ();
    Asn1BerDecodeContext context =
      new Asn1BerDecodeContext(decodeBuffer, totalLength);
    IntHolder lenHolder = new IntHolder();

    if(context.matchElemTag((short)0, (short)0, 19, lenHolder, false)) {
      paramName = new Asn1PrintableString ();
      paramName.decode(decodeBuffer, true, lenHolder.value);
      if (DebugBER) {
        // with the flag set the element is reported as missing
        throw new Asn1MissingRequiredException (decodeBuffer,strings[0] );
      }
    }
    else
    {
      
      throw new Asn1MissingRequiredException (decodeBuffer,strings[0] );
    }
    if(context.matchElemTag((short)0, (short)0, 4, lenHolder, false)) {
      paramValue = new Asn1OctetString ();
      paramValue.decode(decodeBuffer, true, lenHolder.value);
      if (DebugBER) {
        throw new Asn1MissingRequiredException (decodeBuffer,strings[1] );
      }
    }
    else
    {
      
      throw new Asn1MissingRequiredException (decodeBuffer,strings[1] );
    }

    //A further element of a known field type after the last field is out of order
    if (context.expired())
       return;

    Asn1Tag tag;
    tag=decodeBuffer.peekTag();
    try {
      if ( (tag.equals((short)0, (short)0, 19 ))||(tag.equals((short)0, (short)0, 4 ))){
           throw new Asn1SeqOrderException();
         }
    } catch (Asn1Exception ex) {
       throw ex;
    }
  }


  @Override
  public int encode(Asn1BerEncodeBuffer encodeBuffer,boolean explicit) throws Asn1Exception
  {
    int sizeVal = 0;
    boolean  DebugBER = _esyaValues.AuthKeys;
    

    if (paramValue != null) {

      sizeVal += paramValue.encode(encodeBuffer,true);
      if (DebugBER) {
        // with the flag set the element is reported as missing
        throw new Asn1MissingRequiredException(strings[5] );
      }
    }
    else {
      
      throw new Asn1MissingRequiredException(strings[5] );
    }
    if (paramName != null) {

      sizeVal += paramName.encode(encodeBuffer,true);
      if (DebugBER) {
        throw new Asn1MissingRequiredException(strings[6] );
      }
    }
    else {
      
      throw new Asn1MissingRequiredException(strings[6] );
    }
    if (explicit)
    {
      sizeVal +=encodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE,sizeVal);
    }
    return sizeVal;
  }


  @Override
  public void print (PrintStream pr,String varName,int level)
  {
    try {
      indent (pr, level);
      pr.println (varName + strings[2]);
    
      try {
        if (paramName != null)
          paramName.print (pr, strings[4], level + 1);
        }
      catch ( Asn1MissingRequiredException ex )
      {
          throw ex;
      }
      try {
        if (paramValue != null)
          paramValue.print (pr, strings[3], level + 1);
        }
      catch ( Asn1MissingRequiredException ex )
      {
          throw ex;
      }
    } catch (Asn1MissingRequiredException ex) {
      throw ex;
    }
    indent (pr, level);
    pr.println ("");
  }


  public Asn1PrintableString paramName;

  public Asn1OctetString paramValue;



private static final String[] strings;
static {
// each entry is masked by xor with a five-character repeating key
String[] strs = { "", "", "", "", "", "", "" };
for (int tmp = 0; tmp < strs.length; tmp++)
{
char[] chArr = strs[tmp].toCharArray();
for (int j = 0; j < chArr.length; j++) 
switch(j % 5) {
case 0:
chArr[j] = (char)(chArr[j] ^ 51);
break;
case 1:
chArr[j] = (char)(chArr[j] ^ 127);
break;
case 2:
chArr[j] = (char)(chArr[j] ^ 114);
break;
case 3:
chArr[j] = (char)(chArr[j] ^ 60);
break;
default:
chArr[j] = (char)(chArr[j] ^ 105);
break;}
strs[tmp] = new String(chArr).intern();
}
strings = strs;
setKey(KeyConstants.AsnKeyStore);
}
}
