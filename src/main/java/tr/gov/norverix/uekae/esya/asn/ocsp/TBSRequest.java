/*
 * Models an OCSP request body with an optional version, an optional requestor name, a required
 * list of requests and optional extensions, and converts it to and from BER. Decoding reads the
 * members in sequence order inside a length-bounded decode context. Encoding writes them last to
 * first and adds a SEQUENCE header when explicit. Version acts as a default of zero: init sets it
 * before decoding and encode omits it when it is zero, so an absent field and an explicit zero
 * round-trip alike.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.Extensions;
import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;

public class TBSRequest extends Asn1Type
{
  private static final long serialVersionUID = 55L;
  public Version version;
  public GeneralName requestorName;
  public _SeqOfRequest requestList;
  public Extensions requestExtensions;

  
  public TBSRequest ()
  {
    init ();
  }
  
  
  /**
   * Stores the arguments as given without calling init, so a null version stays null; encode then
   * skips it and decode reads it back as zero.
   */
  public TBSRequest (Version version_, GeneralName requestorName_,
    _SeqOfRequest requestList_, Extensions requestExtensions_)
  {
    version = version_;
    requestorName = requestorName_;
    requestList = requestList_;
    requestExtensions = requestExtensions_;
  }
  
  
  /**
   * Fills only the required list; version is set to zero and the two optional members stay null.
   */
  public TBSRequest (_SeqOfRequest requestList_)
  {
    version = new Version (0L);
    requestList = requestList_;
  }
  
  
  public TBSRequest (long version_, GeneralName requestorName_,
    _SeqOfRequest requestList_, Extensions requestExtensions_)
  {
    version = new Version (version_);
    requestorName = requestorName_;
    requestList = requestList_;
    requestExtensions = requestExtensions_;
  }
  
  
  /**
   * Resets to the state decode relies on: version zero stands in for an absent [0] field, and the
   * other members start null so a missing required list can be detected afterwards.
   */
  public void init ()
  {
    version = new Version (0L);
    requestorName = null;
    requestList = null;
    requestExtensions = null;
  }
  
  
  public void decode
    (Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
    throws Asn1Exception, IOException
  {
    int contentsLen;
    
    try {
      if (explicit)
        contentsLen = matchTag (buffer, Asn1Tag.SEQUENCE);
      else contentsLen = implicitLength;
    }
    catch (Asn1Exception e) {
      throw e;
    }
    
    // Must run before matching, since each optional member is assigned only when its tag is found.
    init ();
    Asn1BerDecodeContext context =
      new Asn1BerDecodeContext (buffer, contentsLen);
    IntHolder lenHolder = new IntHolder ();
    
    // -9999 marks an indefinite length
    if (context.matchElemTag (((short)0x80), ((short)0x20), 0, lenHolder, true))
    {
      // The byte count before and after the nested decode gives the bytes consumed; for example, a
      // [0] of length 3 around INTEGER 02 01 01 consumes 3 and passes, while any other count fails
      // unless the length was indefinite.
      int lenVal = buffer.getByteCount ();
      version = new Version ();
      version.decode (buffer, true, lenHolder.value);
      lenVal = buffer.getByteCount () - lenVal;
      if ((lenVal != lenHolder.value) &&
        (lenHolder.value != -9999))
      {
        try {
          throw new Asn1InvalidLengthException ();
        }
        catch (Asn1Exception e) {
          throw e;
        }
      }
    }
    
    if (context.matchElemTag (((short)0x80), ((short)0x20), 1, lenHolder, true))
    {
      int lenVal = buffer.getByteCount ();
      requestorName = new GeneralName ();
      requestorName.decode (buffer, true, lenHolder.value);
      lenVal = buffer.getByteCount () - lenVal;
      if ((lenVal != lenHolder.value) &&
        (lenHolder.value != -9999))
      {
        try {
          throw new Asn1InvalidLengthException ();
        }
        catch (Asn1Exception e) {
          throw e;
        }
      }
    }
    
    // The list carries its own universal SEQUENCE tag (class 0x00, number 16), so the tag is left
    // in the buffer for the list's own explicit decode to read.
    if (context.matchElemTag (((short)0x00), ((short)0x20), 16, lenHolder, false)) {
      requestList = new _SeqOfRequest ();
      requestList.decode (buffer, true, lenHolder.value);
    }
    // A list absent from the input is still null from init, which is reported as a missing
    // required element.
    if (requestList == null) {
      try {
        throw new Asn1MissingRequiredException (buffer, fieldNames [6]);
      }
      catch (Asn1Exception e) {
        throw e;
      }
    }
    
    if (context.matchElemTag (((short)0x80), ((short)0x20), 2, lenHolder, true))
    {
      int lenVal = buffer.getByteCount ();
      requestExtensions = new Extensions ();
      requestExtensions.decode (buffer, true, lenHolder.value);
      lenVal = buffer.getByteCount () - lenVal;
      if ((lenVal != lenHolder.value) &&
        (lenHolder.value != -9999))
      {
        try {
          throw new Asn1InvalidLengthException ();
        }
        catch (Asn1Exception e) {
          throw e;
        }
      }
    }
    
    // Leftover content that starts with one of the four member tags means a member came twice or
    // out of order; any other tag is left unread without error.
    if (!context.expired ()) {
      Asn1Tag peek = buffer.peekTag ();
      if (peek.equals (((short)0x80), ((short)0x20), 0) ||
        peek.equals (((short)0x80), ((short)0x20), 1) ||
        peek.equals (((short)0x00), ((short)0x20), 16) ||
        peek.equals (((short)0x80), ((short)0x20), 2))
      {
        try {
          throw new Asn1SeqOrderException ();
        }
        catch (Asn1Exception e) {
          throw e;
        }
      }
    }
    
    return;
  }
  
  
  /**
   * Returns the number of bytes written, counting the SEQUENCE header only when explicit is true.
   */
  public int encode (Asn1BerEncodeBuffer buffer, boolean explicit)
    throws Asn1Exception
  {
    int encodeLength = 0;
    int lenCategory = 0;
    
    try {
      // Fields are written in reverse of sequence order, extensions first and version last, and
      // each context tag and length is added after its content, because the encode buffer fills
      // toward its front.
      if (requestExtensions != null) {
        lenCategory = requestExtensions.encode (buffer, true);
        encodeLength += lenCategory +
          buffer.encodeTagAndLength (((short)0x80), ((short)0x20), 2, lenCategory);
      }
    }
    catch (Asn1Exception e) {
      throw e;
    }
    
    try {
      if (requestList != null) {
        // No extra header is added here: the list's own encode writes its universal SEQUENCE tag,
        // which is what decode expects.
        int lenCategory1 = requestList.encode (buffer, true);
        encodeLength += lenCategory1;
        
        if (requestorName != null) {
          lenCategory = requestorName.encode (buffer, true);
          encodeLength += lenCategory +
            buffer.encodeTagAndLength (((short)0x80), ((short)0x20), 1, lenCategory);
        }
        
        try {
          // Zero is the default and is left out; for example, version 1 writes [0] around an
          // INTEGER, while version 0 writes nothing and decodes back to zero through init.
          if ((version != null) && (!version.equals (0L))) {
            lenCategory = version.encode (buffer, true);
            encodeLength += lenCategory +
              buffer.encodeTagAndLength (((short)0x80), ((short)0x20), 0, lenCategory);
          }
        }
        catch (Asn1Exception e) {
          throw e;
        }
        
        // The outer header's length is the sum of all member encodings counted so far.
        if (explicit)
          encodeLength += buffer.encodeTagAndLength (Asn1Tag.SEQUENCE, encodeLength);
      } else {
        try {
          throw new Asn1MissingRequiredException (fieldNames [0]);
        }
        catch (Asn1Exception e) {
          throw e;
        }
      }
    }
    catch (Asn1Exception e) {
      throw e;
    }
    
    return encodeLength;
  }
  
  
  /**
   * Prints the members in sequence order, one level deeper than the header line and skipping null
   * ones, then ends with an indented blank line.
   */
  public void print (PrintStream out, String fieldName, int indentLevel)
  {
    try {
      indent (out, indentLevel);
      out.println (fieldName + fieldNames [5]);
      if (version != null)
        version.print (out, fieldNames [2], indentLevel + 1);
    }
    catch (Asn1InvalidLengthException e) {
      throw e;
    }
    
    try {
      if (requestorName != null)
        requestorName.print (out, fieldNames [4], indentLevel + 1);
    }
    catch (Asn1InvalidLengthException e) {
      throw e;
    }
    
    try {
      if (requestList != null)
        requestList.print (out, fieldNames [3], indentLevel + 1);
    }
    catch (Asn1InvalidLengthException e) {
      throw e;
    }
    
    try {
      if (requestExtensions != null)
        requestExtensions.print (out, fieldNames [1], indentLevel + 1);
    }
    catch (Asn1InvalidLengthException e) {
      throw e;
    }
    
    indent (out, indentLevel);
    out.println ("");
  }
  
  
  private static final String[] fieldNames;
  static {
    String[] encoded = { "", "", "", "", "", "", "" };
    fieldNames = new String[encoded.length];
    // Each entry is unmasked once at class load; the methods above index this array by position,
    // as decode does with entry 6 for a missing list.
    for (int n = 0; n < encoded.length; n++)
      fieldNames[n] = decodeString (encoded[n]);
    setKey (StringKeys.AsnKeyStore);
  }
  
  // Strings are stored XOR-masked with a repeating five-value key
  private static String decodeString (String encoded)
  {
    // The key position repeats every five characters, so index 7 uses key[2]; applying the same
    // XOR again restores the input, and intern lets equal results share one instance.
    final int[] key = { 70, 51, 79, 59, 48 };
    char[] chars = encoded.toCharArray ();
    for (int n = 0; n < chars.length; n++)
      chars[n] = (char) (chars[n] ^ key[n % 5]);
    return new String (chars).intern ();
  }
}
