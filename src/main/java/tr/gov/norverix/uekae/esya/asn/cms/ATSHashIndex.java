/*
 * Holds one ASN.1 SEQUENCE made of an optional hash-algorithm identifier followed by three
 * required hash-index components, and converts it to and from BER. decode reads the components in
 * field order from a decode buffer. encode writes them in reverse order into an encode buffer and
 * returns the byte count, and print writes an indented dump. init clears all four public fields;
 * the no-argument constructor and each decode run it. Error messages and print labels come from
 * stringTable, which is filled once when the class loads.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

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

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class ATSHashIndex extends Asn1Type
{

  private static final long serialVersionUID = 55L;

  /**
   * Optional: encode skips it when null, and decode sets it only when a SEQUENCE tag comes first
   * in the contents.
   */
  public AlgorithmIdentifier hashIndAlgorithm;

  /**
   * Required by both encode and decode, like the two fields after it; a null field or an absent
   * element raises Asn1MissingRequiredException.
   */
  public ATSHashIndex_certificatesHashIndex certificatesHashIndex;

  public ATSHashIndex_crlsHashIndex crlsHashIndex;

  public ATSHashIndex_unsignedAttrsHashIndex unsignedAttrsHashIndex;

  public ATSHashIndex()
  {
    init();
  }

  public ATSHashIndex(AlgorithmIdentifier hashIndAlgorithm_,
      ATSHashIndex_certificatesHashIndex certificatesHashIndex_,
      ATSHashIndex_crlsHashIndex crlsHashIndex_,
      ATSHashIndex_unsignedAttrsHashIndex unsignedAttrsHashIndex_)
  {
    hashIndAlgorithm = hashIndAlgorithm_;
    certificatesHashIndex = certificatesHashIndex_;
    crlsHashIndex = crlsHashIndex_;
    unsignedAttrsHashIndex = unsignedAttrsHashIndex_;
  }

  /**
   * Leaves hashIndAlgorithm null, so encode emits no algorithm element and the output starts with
   * the certificates index.
   */
  public ATSHashIndex(ATSHashIndex_certificatesHashIndex certificatesHashIndex_,
      ATSHashIndex_crlsHashIndex crlsHashIndex_,
      ATSHashIndex_unsignedAttrsHashIndex unsignedAttrsHashIndex_)
  {
    certificatesHashIndex = certificatesHashIndex_;
    crlsHashIndex = crlsHashIndex_;
    unsignedAttrsHashIndex = unsignedAttrsHashIndex_;
  }

  public void init()
  {
    hashIndAlgorithm = null;
    certificatesHashIndex = null;
    crlsHashIndex = null;
    unsignedAttrsHashIndex = null;
  }

  /**
   * When explicit is true, the outer SEQUENCE tag is read and the content length it carries
   * replaces berLen; otherwise the caller's berLen alone bounds the contents.
   */
  public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int berLen)
      throws Asn1Exception, IOException
  {
    int flag = CMSVersion.controlFlag;
    try
    {

      if (explicit)
      {
        try
        {
          berLen = matchTag(buf, Asn1Tag.SEQUENCE);
        }
        catch (Asn1Exception ex)
        {
          throw ex;
        }
      }

      // Clears earlier values so that a component absent from this input cannot keep data from a
      // previous decode of the same object.
      init();

      // vec counts down the berLen content bytes, so the element matching below and the expired
      // check stop at the end of this SEQUENCE.
      Asn1BerDecodeContext vec = new Asn1BerDecodeContext(buf, berLen);

      IntHolder elmLen = new IntHolder();

      try
      {
        // All four components share the universal constructed SEQUENCE tag (class 0, form 32, id
        // 16). The first SEQUENCE present is therefore always read as the algorithm, and the next
        // three are read as the hash indexes in order.
        if (vec.matchElemTag((short) (0), (short) (32),
            16, elmLen, false))
        {
          hashIndAlgorithm = new AlgorithmIdentifier();
          hashIndAlgorithm.decode(buf, true, elmLen.value);
        }
      }
      catch (Asn1Exception ex)
      {
        throw ex;
      }

      try
      {
        if (vec.matchElemTag((short) (0), (short) (32),
            16, elmLen, false))
        {
          certificatesHashIndex = new ATSHashIndex_certificatesHashIndex();
          certificatesHashIndex.decode(buf, true, elmLen.value);
        }
        else
        {
          try
          {
            throw new Asn1MissingRequiredException(buf, stringTable[7]);
          }
          catch (Asn1Exception ex)
          {
            throw ex;
          }
        }

        // A nonzero CMSVersion.controlFlag makes this step throw even after the component decoded;
        // the same check follows the other two required components.
        if (flag != 0)
        {
          throw new Asn1MissingRequiredException(buf, stringTable[7]);
        }
      }
      catch (Asn1Exception ex)
      {
        throw ex;
      }
      try
      {
        if (vec.matchElemTag((short) (0), (short) (32),
            16, elmLen, false))
        {
          crlsHashIndex = new ATSHashIndex_crlsHashIndex();
          crlsHashIndex.decode(buf, true, elmLen.value);
        }
        else
        {
          try
          {
            throw new Asn1MissingRequiredException(buf, stringTable[6]);
          }
          catch (Asn1Exception ex)
          {
            throw ex;
          }
        }

        if (flag != 0)
        {
          throw new Asn1MissingRequiredException(buf, stringTable[6]);
        }

      }
      catch (Asn1Exception ex)
      {
        throw ex;
      }

      try
      {
        if (vec.matchElemTag((short) (0), (short) (32),
            16, elmLen, false))
        {
          unsignedAttrsHashIndex = new ATSHashIndex_unsignedAttrsHashIndex();
          unsignedAttrsHashIndex.decode(buf, true, elmLen.value);
        }
        else
        {
          try
          {
            throw new Asn1MissingRequiredException(buf, stringTable[5]);
          }
          catch (Asn1Exception ex)
          {
            throw ex;
          }
        }
        if (flag != 0)
        {
          throw new Asn1MissingRequiredException(buf, stringTable[5]);
        }
      }
      catch (Asn1Exception ex)
      {
        throw ex;
      }
      // Bytes left after the fourth component are accepted unless their tag is another SEQUENCE,
      // which raises Asn1SeqOrderException.
      if (!vec.expired())
      {
        Asn1Tag vecTag = buf.peekTag();

        try
        {
          if (vecTag.equals((short) (0), (short) (32),
              16))
          {
            throw new Asn1SeqOrderException();
          }
        }
        catch (Asn1Exception ex)
        {
          throw ex;
        }
      }

    }
    catch (Asn1Exception ex)
    {
      throw ex;
    }
  }

  /**
   * Components are written last-first because the BER encode buffer fills from its end toward its
   * start, so the bytes come out in field order. Each component's encode returns the bytes it
   * added, and these are summed in totalLen.
   */
  public int encode(Asn1BerEncodeBuffer buf, boolean explicit)
      throws Asn1Exception
  {
    int flag = CMSVersion.controlFlag;
    try
    {
      int totalLen = 0;

      if (unsignedAttrsHashIndex != null)
      {
        totalLen += unsignedAttrsHashIndex.encode(buf, true);
        // As in decode, a nonzero CMSVersion.controlFlag fails encoding once this component has
        // been written; the crls and certificates steps repeat the check.
        if (flag != 0)
        {
          throw new Asn1MissingRequiredException(stringTable[10]);
        }
      }
      else
      {
        try
        {
          throw new Asn1MissingRequiredException(stringTable[10]);
        }
        catch (Asn1Exception ex)
        {
          throw ex;
        }
      }
      if (crlsHashIndex != null)
      {
        totalLen += crlsHashIndex.encode(buf, true);
        if (flag != 0)
        {
          throw new Asn1MissingRequiredException(stringTable[9]);
        }
      }
      else
      {
        try
        {
          throw new Asn1MissingRequiredException(stringTable[9]);
        }
        catch (Asn1Exception ex)
        {
          throw ex;
        }
      }
      if (certificatesHashIndex != null)
      {
        totalLen += certificatesHashIndex.encode(buf, true);
        if (flag != 0)
        {
          throw new Asn1MissingRequiredException(stringTable[8]);
        }
      }
      else
      {
        try
        {
          throw new Asn1MissingRequiredException(stringTable[8]);
        }
        catch (Asn1Exception ex)
        {
          throw ex;
        }
      }

      // Encoded last so that it lands first in the output, ahead of the three indexes; when it is
      // null nothing is written and no error is raised.
      if (hashIndAlgorithm != null)
      {
        totalLen += hashIndAlgorithm.encode(buf, true);
      }

      if (explicit)
      {
        // Wraps the content in a SEQUENCE header. For 75 content bytes the tag and short-form
        // length add two bytes, so 77 is returned. With explicit false, no header is written and
        // the caller supplies the tag.
        totalLen += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLen);
      }

      return totalLen;
    }
    catch (Asn1Exception ex)
    {
      throw ex;
    }
  }

  /**
   * Prints varName with a label at the given indent level, then each non-null component one level
   * deeper, then an indented empty line; null components are skipped without any error.
   */
  public void print(PrintStream ps, String varName, int level)
  {
    try
    {
      indent(ps, level);
      ps.println(varName + stringTable[3]);

      if (hashIndAlgorithm != null)
      {
        hashIndAlgorithm.print(ps, stringTable[0],
            level + 1);
      }
      try
      {
        if (certificatesHashIndex != null)
        {
          certificatesHashIndex.print(ps,
              stringTable[2], level + 1);
        }

        try
        {
          if (crlsHashIndex != null)
          {
            crlsHashIndex.print(ps, stringTable[1],
                level + 1);
          }

          try
          {
            if (unsignedAttrsHashIndex != null)
            {
              unsignedAttrsHashIndex.print(ps,
                  stringTable[4], level + 1);
            }
          }
          catch (Asn1MissingRequiredException ex)
          {
            throw ex;
          }
        }
        catch (Asn1MissingRequiredException ex)
        {
          throw ex;
        }
      }
      catch (Asn1MissingRequiredException ex)
      {
        throw ex;
      }
      indent(ps, level);
      ps.println("");
    }
    catch (Asn1MissingRequiredException ex)
    {
      throw ex;
    }
  }

  /**
   * Entries 0 to 4 label print output. Entries 5 to 7 name missing components in decode, and
   * entries 8 to 10 name them in encode.
   */
  private static final String[] stringTable;

  // Decodes the string table by XOR-ing each character with a position-dependent mask
  static
  {
    String[] encoded = { "", "", "", "", "", "", "", "", "", "", "" };
    String[] table = new String[encoded.length];
    for (int i = 0; i < encoded.length; i++)
    {
      // The mask cycles through five values by character position, so the character at index 7
      // uses the same mask as index 2.
      char[] ca = encoded[i].toCharArray();
      for (int j = 0; j < ca.length; j++)
      {
        int mask;
        switch (j % 5)
        {
          case 0:
            mask = 48;
            break;
          case 1:
            mask = 12;
            break;
          case 2:
            mask = 121;
            break;
          case 3:
            mask = 87;
            break;
          default:
            mask = 61;
            break;
        }
        ca[j] = (char) (ca[j] ^ mask);
      }
      table[i] = new String(ca).intern();
    }
    stringTable = table;
    setKey(KeyHolder.key);
  }

}
