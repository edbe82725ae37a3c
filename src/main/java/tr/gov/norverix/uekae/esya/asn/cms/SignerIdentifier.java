package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

public class SignerIdentifier extends Asn1Choice
{
   private static final long serialVersionUID = 55L;

   public SignerIdentifier()
   {
   }

   public SignerIdentifier( byte choiceId_,
         Asn1Type element_ )
   {
      setElement(choiceId_, element_);
   }

   public static final byte _ISSUERANDSERIALNUMBER = 1;
   public static final byte _SUBJECTKEYIDENTIFIER = 2;

   private static final String[] elementNames;

   static
   {
      elementNames = new String[] {
         unscramble(""),
         unscramble(""),
         unscramble(""),
         unscramble("")
      };
      setKey(CmsRuntimeKey.KEY);
   }

   // Reverses the XOR scrambling applied to the stored element names.
   private static String unscramble (String scrambled)
   {
      char[] chars = scrambled.toCharArray();
      for (int i = 0; i < chars.length; i++)
      {
         int mask;
         switch (i % 5) {
            case 0:
               mask = 124;
               break;
            case 1:
               mask = 90;
               break;
            case 2:
               mask = 120;
               break;
            case 3:
               mask = 124;
               break;
            default:
               mask = 81;
               break;
         }
         chars[i] = (char) (chars[i] ^ mask);
      }
      return new String(chars).intern();
   }

   @Override
   public String getElemName ()
   {
      try
      {
         switch (choiceID) {
            case _ISSUERANDSERIALNUMBER:
               return elementNames[1];

            case _SUBJECTKEYIDENTIFIER:
               return elementNames[2];

            default:
               break;
         }
      }
      catch (Asn1InvalidChoiceOptionException e)
      {
         throw e;
      }

      return elementNames[3];
   }

   public void set_issuerAndSerialNumber (IssuerAndSerialNumber val)
   {
      setElement(_ISSUERANDSERIALNUMBER, val);
   }

   public void set_subjectKeyIdentifier (Asn1OctetString val)
   {
      setElement(_SUBJECTKEYIDENTIFIER, val);
   }

   @Override
   public void decode( Asn1BerDecodeBuffer _aBuf,
         boolean _explicit, int aLenDeep ) throws Asn1Exception, IOException
   {
      int len;
      Asn1Tag tag = new Asn1Tag ();
      int elemLen;
      int dataStart;

      try
      {
         while (true) {
            // set mark
            _aBuf.mark(8);
            elemLen = _aBuf.decodeTagAndLength(tag);
            dataStart = _aBuf.getByteCount ();

            if (tag.equals ((short)0, (short)32, 16))
            // tag value is a SEQUENCE.
            {

               _aBuf.reset ();

               IssuerAndSerialNumber _aVal = new IssuerAndSerialNumber();
               try{
                  _aVal.decode( _aBuf, true, elemLen);
                  setElement(_ISSUERANDSERIALNUMBER, _aVal);
                  break;
               }
               catch(Asn1Exception _ae){
                  throw _ae;
               }
            }
            if (tag.equals ((short)128, (short)0, 0)) {

               Asn1OctetString _aVal = new Asn1OctetString();
               try{
                  _aVal.decode( _aBuf, false, elemLen);
                  setElement(_SUBJECTKEYIDENTIFIER, _aVal);
                  break;
               }
               catch(Asn1Exception _ae){
                  throw _ae;
               }
            }
            // Matched nothing in choice.

            throw new Asn1InvalidChoiceOptionException( _aBuf, tag );
         }

         len = _aBuf.getByteCount() - dataStart;

         if (elemLen != -9999) {
            if (elemLen != len)
            {
               throw new Asn1InvalidLengthException();
            }
         }
      }
      catch (Asn1Exception ae)
      {
         throw ae;
      }
   }

   @Override
   public int encode( Asn1BerEncodeBuffer _aBuf,
         boolean _explicit) throws Asn1Exception
   {
      try
      {
         int _encodeLength = 0;
         switch (choiceID) {
            case _ISSUERANDSERIALNUMBER:
               _encodeLength += ((IssuerAndSerialNumber)getElement()).encode( _aBuf, true);
               return _encodeLength;

            case _SUBJECTKEYIDENTIFIER:
               int _dataLen;
               _dataLen = ((Asn1OctetString)getElement()).encode(_aBuf, false);
               _encodeLength += _dataLen;
               _encodeLength += _aBuf.encodeTagAndLength ((short)128, (short)0, 0, _dataLen);
               return _encodeLength;

            default:
               break;
         }

         throw new Asn1InvalidChoiceOptionException();
      }
      catch (Asn1Exception ae)
      {
         throw ae;
      }
   }

   @Override
   public void print(PrintStream _out, String varName, int nestingLevel)
   {
      try
      {
         indent(_out, nestingLevel);
         _out.println(varName + elementNames[0]);

         if (element != null)
            element.print(_out, getElemName(), nestingLevel+1);
      }
      catch (Asn1InvalidChoiceOptionException e)
      {
         throw e;
      }

      indent(_out, nestingLevel);
      _out.println("");
   }

}
