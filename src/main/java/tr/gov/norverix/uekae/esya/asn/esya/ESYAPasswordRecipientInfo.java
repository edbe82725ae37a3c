package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.cms.DigestInfo;
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

/**
 * ASN.1 Sequence class
 */
public class ESYAPasswordRecipientInfo extends Asn1Type {
  /*
  ESYAPasswordRecipientInfo ::= SEQUENCE {
      version                    INTEGER,
      keyDerivationAlgorithm  [0] AlgorithmIdentifier OPTIONAL,
      keyEncryptionAlgorithm     AlgorithmIdentifier,
      encryptedKey               OCTET STRING,
      keyHash                    DigestInfo }
  */
  private static final long serialVersionUID = 55L;
  public Asn1Integer version;
  public AlgorithmIdentifier keyDerivationAlgorithm;
  public AlgorithmIdentifier keyEncryptionAlgorithm;
  public Asn1OctetString encryptedKey;
  public DigestInfo keyHash;

  public ESYAPasswordRecipientInfo() {
    init();
  }

  public ESYAPasswordRecipientInfo(Asn1Integer version_, AlgorithmIdentifier keyDerivationAlgorithm_, AlgorithmIdentifier keyEncryptionAlgorithm_, Asn1OctetString encryptedKey_, DigestInfo keyHash_)
  {
    version = version_;
    keyDerivationAlgorithm = keyDerivationAlgorithm_;
    keyEncryptionAlgorithm = keyEncryptionAlgorithm_;
    encryptedKey = encryptedKey_;
    keyHash = keyHash_;
  }
  public ESYAPasswordRecipientInfo(Asn1Integer version_, AlgorithmIdentifier keyEncryptionAlgorithm_, Asn1OctetString encryptedKey_, DigestInfo keyHash_)
  {
    version = version_;
    keyEncryptionAlgorithm = keyEncryptionAlgorithm_;
    encryptedKey = encryptedKey_;
    keyHash = keyHash_;
  }
  
  public ESYAPasswordRecipientInfo(long version_, AlgorithmIdentifier keyDerivationAlgorithm_, AlgorithmIdentifier keyEncryptionAlgorithm_, byte[] encryptedKey_, DigestInfo keyHash_)
   {
     version = new Asn1Integer(version_);
     keyDerivationAlgorithm = keyDerivationAlgorithm_;
     keyEncryptionAlgorithm = keyEncryptionAlgorithm_;
     encryptedKey = new Asn1OctetString(encryptedKey_);
     keyHash = keyHash_;
   }
  public ESYAPasswordRecipientInfo(long version_, AlgorithmIdentifier keyEncryptionAlgorithm_, byte[] encryptedKey_, DigestInfo keyHash_)
   {
     version = new Asn1Integer(version_);
     keyEncryptionAlgorithm = keyEncryptionAlgorithm_;
     encryptedKey = new Asn1OctetString(encryptedKey_);
     keyHash = keyHash_;
   }

  public void init() {
    version = null;
    keyDerivationAlgorithm = null;
    keyEncryptionAlgorithm = null;
    encryptedKey = null;
    keyHash = null;
  }

  @Override
  public void decode(Asn1BerDecodeBuffer _bb, boolean _explicit,
                     int _length) throws Asn1Exception, IOException {
	    int total = 0;
	    int aexpl_len = _length;

	    if (_explicit) {
	        total = matchTag (_bb, Asn1Tag.SEQUENCE);

	        aexpl_len = total;
	    }

	    init();

		Asn1BerDecodeContext context = new Asn1BerDecodeContext(_bb, aexpl_len);
		IntHolder lenHolder = new IntHolder();

		/* version */
		if (!context.matchElemTag ((short)0, (short)0, 2, lenHolder, false)) {
			throw new Asn1MissingRequiredException (_bb, encodedStrings[1]);
		}

		version = new Asn1Integer ();
		version.decode (_bb, true, lenHolder.value);

		/* keyDerivationAlgorithm */
		if (context.matchElemTag ((short)0x80, (short)0x20, 0, lenHolder, true))
	      {
	          int startPos = _bb.getByteCount();
	          keyDerivationAlgorithm = new AlgorithmIdentifier ();
	          keyDerivationAlgorithm.decode (_bb, true, lenHolder.value);
	          long elemLen = _bb.getByteCount() - startPos;
	          if ((elemLen != lenHolder.value) && (lenHolder.value != -9999)) {
	              throw new Asn1InvalidLengthException ();
	          }
	      }

		/* keyEncryptionAlgorithm */
		if (!context.matchElemTag ((short)0, (short)0x20, 16, lenHolder, false)) {
			throw new Asn1MissingRequiredException (_bb, encodedStrings[0]);
		}
		keyEncryptionAlgorithm = new AlgorithmIdentifier ();
		keyEncryptionAlgorithm.decode (_bb, true, lenHolder.value);

		/* encrpytedKey */
		if (!context.matchElemTag ((short)0, (short)0, 4, lenHolder, false)) {
			throw new Asn1MissingRequiredException (_bb, encodedStrings[3]);
		}
		encryptedKey = new Asn1OctetString ();
		encryptedKey.decode (_bb, true, lenHolder.value);

		/* keyHash */
		if (!context.matchElemTag ((short)0, (short)0x20, 16, lenHolder, false)) {
			throw new Asn1MissingRequiredException (_bb, encodedStrings[2]);
		}
		keyHash = new DigestInfo ();
		keyHash.decode (_bb, true, lenHolder.value);

		if (!context.expired ()) {
		    Asn1Tag nextTag = _bb.peekTag ();
		    if (nextTag.equals ((short)0, (short)0, 2) ||
		        nextTag.equals ((short)0x80, (short)0x20, 0) ||
		        nextTag.equals ((short)0, (short)0x20, 16) ||
		        nextTag.equals ((short)0, (short)0, 4)) {
		        throw new Asn1SeqOrderException ();
		    }
		}

		return;
  }

  @Override
  public int encode(Asn1BerEncodeBuffer _bb, boolean _explicit)
          throws Asn1Exception {
    int _enclen = 0; // length of sequence content
    int tlen = 0;


      /* keyHash */
    if (keyHash != null) {
          _enclen += keyHash.encode (_bb, true);
    }
    else
    {
    throw new Asn1MissingRequiredException (encodedStrings[6]);
    }


      /* encryptedKey */
    if (encryptedKey != null) {
          _enclen += encryptedKey.encode (_bb, true);
    }
    else
    {
    throw new Asn1MissingRequiredException (encodedStrings[4]);
    }


      /* keyEncryptionAlgorithm */
    if (keyEncryptionAlgorithm != null) {
          _enclen += keyEncryptionAlgorithm.encode (_bb, true);
    }
    else
    {
    throw new Asn1MissingRequiredException (encodedStrings[5]);
    }

      if (keyDerivationAlgorithm != null)
        {
          tlen = keyDerivationAlgorithm.encode (_bb, true);

          _enclen += tlen;
          _enclen += _bb.encodeTagAndLength ((short)0x80, (short)0x20,
                                             (int)0x0, tlen);
        }
          /* version */
    if (version != null) {
          _enclen += version.encode (_bb, true);
    }
    else
    {
    throw new Asn1MissingRequiredException (encodedStrings[7]);
    }
    if (_explicit) {
        _enclen += _bb.encodeTagAndLength (Asn1Tag.SEQUENCE, _enclen);
    }

    return _enclen;
  }

  @Override
  public void print(PrintStream _out, String _varName,
                    int _indent) {
      try {
          indent (_out, _indent);
          _out.println (_varName + encodedStrings[8]);

          if (version != null) {
              version.print (_out, encodedStrings[13], _indent + 1);
          }
            if (keyDerivationAlgorithm != null)
                keyDerivationAlgorithm.print (_out, encodedStrings[11], _indent + 1);
            if (keyEncryptionAlgorithm != null)
              keyEncryptionAlgorithm.print (_out, encodedStrings[9], _indent + 1);
          if (encryptedKey != null) {
              encryptedKey.print (_out, encodedStrings[12], _indent + 1);
          }

          if (keyHash != null) {
              keyHash.print (_out, encodedStrings[10], _indent + 1);
          }

          indent (_out, _indent);
          _out.println ("");
      }
      catch (Asn1MissingRequiredException e) {
          throw e;
      }
  }// end print

  private static final String [] encodedStrings;

  static {
      String[] strings = new String[14];
      for (int index = 0; index < strings.length; index++) {
          strings[index] = decodeString ("");
      }
      encodedStrings = strings;
      setKey (RuntimeKey.key);
  }

  // XORs each character with a repeating five-value key
  private static String decodeString(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int position = 0; position < chars.length; position++) {
          int mask;
          switch (position % 5) {
              case 0:
                  mask = 69;
                  break;
              case 1:
                  mask = 6;
                  break;
              case 2:
                  mask = 26;
                  break;
              case 3:
                  mask = 36;
                  break;
              default:
                  mask = 34;
                  break;
          }
          chars[position] = (char) (chars[position] ^ mask);
      }
      return new String(chars).intern();
  }
}
