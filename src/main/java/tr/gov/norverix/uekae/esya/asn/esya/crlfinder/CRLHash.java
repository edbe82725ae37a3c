package tr.gov.norverix.uekae.esya.asn.esya.crlfinder;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class CRLHash extends Asn1Type
{
   private static final long serialVersionUID = 55L;
   public AlgorithmIdentifier hashAlgorithm;
   public Asn1OctetString hashValue;

   public CRLHash()
   {
      init();
   }

   public CRLHash(AlgorithmIdentifier hashAlgorithm_, Asn1OctetString hashValue_)
   {
      hashAlgorithm = hashAlgorithm_;
      hashValue = hashValue_;
   }

   public CRLHash(AlgorithmIdentifier hashAlgorithm_, byte hashValue_[])
   {
      hashAlgorithm = hashAlgorithm_;
      hashValue = new Asn1OctetString(hashValue_);
   }

   public void init()
   {
      hashAlgorithm = null;
      hashValue = null;
   }

   public void decode(Asn1BerDecodeBuffer _buf, boolean explicit, int _tlvByteCount)
      throws Asn1Exception, java.io.IOException
   {
   try {
      int content_len;

      content_len = _tlvByteCount;
      if(explicit) {
         content_len = matchTag(_buf, Asn1Tag.SEQUENCE);
      }
      init();
      Asn1BerDecodeContext _lcontext = new Asn1BerDecodeContext(_buf, content_len);
      IntHolder _llen = new IntHolder();
      Asn1Tag _ltag;

      if (_lcontext.matchElemTag((short)0, (short)32, 16, _llen, false))
      {
         hashAlgorithm = new AlgorithmIdentifier();
         ((AlgorithmIdentifier)hashAlgorithm).decode(_buf, true, _llen.value);
      }
      else throw new Asn1MissingRequiredException(_buf, crlHashLabels[1]);
      if (_lcontext.matchElemTag((short)0, (short)0, 4, _llen, false))
      {
         hashValue = new Asn1OctetString();
         ((Asn1OctetString)hashValue).decode(_buf, true, _llen.value);
      }
      else throw new Asn1MissingRequiredException(_buf, crlHashLabels[0]);
      if( !_lcontext.expired() ) {
         _ltag = _buf.peekTag();
         if (_ltag.equals((short)0, (short)32, 16) || _ltag.equals((short)0, (short)0, 4))
         {
            throw new Asn1SeqOrderException();
         }
      }
} catch (com.objsys.asn1j.runtime.Asn1Exception e) { throw e; }
   }

   public int encode(Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception{
      int _bytesEncoded = 0;

   try {
      if (hashValue != null) {
         _bytesEncoded +=
            hashValue.encode(_buf, true);
      }
      else throw new Asn1MissingRequiredException(crlHashLabels[5]);
      if (hashAlgorithm != null) {
         _bytesEncoded +=
            hashAlgorithm.encode(_buf, true);
      }
      else throw new Asn1MissingRequiredException(crlHashLabels[6]);
      if(explicit) {
         _bytesEncoded +=
            _buf.encodeTagAndLength(Asn1Tag.SEQUENCE,
                                     _bytesEncoded);
      }
} catch (com.objsys.asn1j.runtime.Asn1Exception e) { throw e; }
      return _bytesEncoded;
   }

   public void print(PrintStream _out, String _varName, int level)
   {
   try {
      indent(_out, level); _out.println(_varName + crlHashLabels[2]);
      if (hashAlgorithm != null) {
      hashAlgorithm.print(_out, crlHashLabels[3], level+1);
      }
      if (hashValue != null) {
      hashValue.print(_out, crlHashLabels[4], level+1);
      }
      indent(_out, level); _out.println("");
} catch (com.objsys.asn1j.runtime.Asn1MissingRequiredException e) { throw e; }
   }

   private static final String[] crlHashLabels = { "", "", "", "", "", "", "" };

   static {
      // registers the runtime key once the labels are in place
      setKey(CrlFinderRuntimeKey.key);
   }
}
