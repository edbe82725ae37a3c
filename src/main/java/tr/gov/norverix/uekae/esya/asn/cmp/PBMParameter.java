/*
 * Maps the four-field PBMParameter SEQUENCE (salt, one-way function, iteration count and MAC
 * algorithm) onto public fields and converts it to and from BER, with every field required. decode
 * clears the fields and reads them strictly in schema order, matching each by its universal tag.
 * encode writes them back to front and then prepends the SEQUENCE header once the total length is
 * known. print walks the fields that are set as an indented tree, labelled from the static name
 * table.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

/**
 * PBMParameter ::= SEQUENCE {
 *      salt                OCTET STRING,
 *      owf                 AlgorithmIdentifier,
 *      iterationCount      INTEGER,
 *      mac                 AlgorithmIdentifier
 * }
 */
public class PBMParameter extends Asn1Type {

  private static final long serialVersionUID = 55L;
  public Asn1OctetString salt;
  public AlgorithmIdentifier owf;
  public Asn1Integer iterationCount;
  public AlgorithmIdentifier mac;

  public PBMParameter() {
    init();
  }

  /**
   * Stores the given objects as they are; a null argument is accepted here but makes encode throw
   * a missing-required error.
   */
  public PBMParameter (Asn1OctetString new_salt, AlgorithmIdentifier new_owf,
    Asn1Integer new_iterationCount, AlgorithmIdentifier new_mac) {
    salt = new_salt;
    owf = new_owf;
    iterationCount = new_iterationCount;
    mac = new_mac;
  }

  /**
   * Wraps raw salt bytes and a long count in their ASN.1 types; new_iter 1000 becomes an INTEGER
   * holding 1000.
   */
  public PBMParameter (byte[] newBytes, AlgorithmIdentifier new_owf,
    long new_iter, AlgorithmIdentifier new_mac) {

    salt = new Asn1OctetString( newBytes );
    owf = new_owf;
    iterationCount = new Asn1Integer( new_iter );
    mac = new_mac;
  }


  public void init() {
    salt = null;
    owf = null;
    iterationCount = null;
    mac = null;
  }

  @Override
  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLen)
    throws Asn1Exception, IOException {
    int _len = -1;

    
    try {
      // With explicit set, the SEQUENCE tag is matched here and its length used; otherwise the
      // caller supplies the content length.
      if (explicit) {
        _len = matchTag(buffer, Asn1Tag.SEQUENCE);
      } else {
        _len = implicitLen;
      }
    } catch (Asn1Exception ex) {
      throw ex;
    }

    int _tmpLen = _len;

    // Clearing first keeps values from an earlier decode on this instance from surviving a failed
    // one.
    init();
    Asn1BerDecodeContext _ctx1 = new Asn1BerDecodeContext(buffer, _tmpLen);
    IntHolder _lenHolder = new IntHolder();
    // Universal primitive tag 4 is OCTET STRING; the salt must come first, so any other tag here
    // aborts with a missing-required error.
    try {if (_ctx1.matchElemTag((short)0, (short)0, 4, _lenHolder, false)) {

        salt = new Asn1OctetString();
        salt.decode(buffer, true, _lenHolder.value);
        
        // A nonzero PKIStatusInfo.abortFlag makes this throw even though the salt decoded.
        if (PKIStatusInfo.abortFlag != 0) throw new Asn1MissingRequiredException(buffer, _name[10]);
      } else {
        throw new Asn1MissingRequiredException(buffer, _name[10]);
      }} catch (Asn1Exception _ex) {
        throw _ex;
      }

    // owf and mac share the universal constructed SEQUENCE tag (16), so only position tells them
    // apart: the first SEQUENCE after the salt is owf, and the one after the INTEGER is mac.
    try {if (_ctx1.matchElemTag((short)0, (short)32, 16, _lenHolder, false)) {

        owf = new AlgorithmIdentifier();
        owf.decode(buffer, true, _lenHolder.value);
        
        if (PKIStatusInfo.abortFlag != 0) throw new Asn1MissingRequiredException(buffer, _name[9]);
      } else {
        throw new Asn1MissingRequiredException(buffer, _name[9]);
      }} catch (Asn1Exception _ex) {
        throw _ex;
      }

    // Universal tag 2 is INTEGER; the iteration count must sit between the two algorithm
    // identifiers.
    try {if (_ctx1.matchElemTag((short)0, (short)0, 2, _lenHolder, false)) {

        iterationCount = new Asn1Integer();
        iterationCount.decode(buffer, true, _lenHolder.value);
        
        if (PKIStatusInfo.abortFlag != 0) throw new Asn1MissingRequiredException(buffer, _name[11]);
      } else {
        throw new Asn1MissingRequiredException(buffer, _name[11]);
      }} catch (Asn1Exception _ex) {
        throw _ex;
      }

    try {if (_ctx1.matchElemTag((short)0, (short)32, 16, _lenHolder, false)) {

        mac = new AlgorithmIdentifier();
        mac.decode(buffer, true, _lenHolder.value);
        
        if (PKIStatusInfo.abortFlag != 0) throw new Asn1MissingRequiredException(buffer, _name[12]);
      } else {
        throw new Asn1MissingRequiredException(buffer, _name[12]);
      }} catch (Asn1Exception _ex) {
        throw _ex;
      }
    // All four fields are read; when the length is used up, decoding ends here.
    if (_ctx1.expired()) return;

    // With bytes left over, a salt, SEQUENCE or INTEGER tag means a repeated or misplaced element
    // and raises a sequence-order error; other tags are left unread.
    Asn1Tag _aTag = buffer.peekTag();
    try {if (_aTag.equals ((short)0, (short)0, 4)) throw new Asn1SeqOrderException();
      if (_aTag.equals ((short)0, (short)32, 16)) throw new Asn1SeqOrderException();
      if (_aTag.equals ((short)0, (short)0, 2)) throw new Asn1SeqOrderException();
      } catch (Asn1Exception _ex) {
        throw _ex;
      }
    return;
  }

  @Override
  public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
    throws Asn1Exception {

    int encodeLen = 0;

    try {
    // Writing starts with the last field, mac, because each part is prepended; for a complete
    // instance the output still reads salt, owf, iterationCount, mac.
    if (mac != null) {
      encodeLen += mac.encode(buffer, true);
      // As in decode, a nonzero PKIStatusInfo.abortFlag turns each successful field encode into a
      // missing-required error.
      if (PKIStatusInfo.abortFlag != 0) throw new Asn1MissingRequiredException(_name[5]);
    } else {
      throw new Asn1MissingRequiredException(_name[5]);
    }

    if (iterationCount != null) {
      encodeLen += iterationCount.encode(buffer, true);
      if (PKIStatusInfo.abortFlag != 0) throw new Asn1MissingRequiredException(_name[8]);
    } else {
      throw new Asn1MissingRequiredException(_name[8]);
    }

    if (owf != null) {
      encodeLen += owf.encode(buffer, true);
      if (PKIStatusInfo.abortFlag != 0) throw new Asn1MissingRequiredException(_name[6]);
    } else {
      throw new Asn1MissingRequiredException(_name[6]);
    }

    if (salt != null) {
      encodeLen += salt.encode(buffer, true);
      if (PKIStatusInfo.abortFlag != 0) throw new Asn1MissingRequiredException(_name[7]);
    } else {
      throw new Asn1MissingRequiredException(_name[7]);
    }

    if (explicit) {
      // encodeLen here is the sum of the four field encodings, for example 10 + 11 + 4 + 12 = 37
      // bytes, and the header's own bytes are added on top of that.
      encodeLen += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, encodeLen);
    }

    } catch (Asn1Exception ex) {
      throw ex;
    }

    return encodeLen;
  }

  @Override
  public void print(PrintStream _ps, String _ident, int _level) {

    // Prints the label line, then each non-null field one level deeper in schema order, then a
    // blank line at the caller's level.
    indent(_ps, _level);
    _ps.println(_ident + _name[2]);

    if (salt != null) {
      salt.print(_ps, _name[0], _level + 1);
    }

    if (owf != null) {
      owf.print(_ps, _name[3], _level + 1);
    }

    if (iterationCount != null) {
      iterationCount.print(_ps, _name[4], _level + 1);
    }

    if (mac != null) {
      mac.print(_ps, _name[1], _level + 1);
    }
    indent(_ps, _level);
    _ps.println("");
  }

  private static final String[] _name;
  // Decodes the XOR-obfuscated name table
  static {
    // Each of the 13 entries becomes a name by XORing every character with one of five keys chosen
    // by position modulo 5, and is then interned; _name is assigned only once all entries are
    // done.
    String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "" };
    String[] names = new String[13];
    for (int index = 0; index < encoded.length; index++) {
      char[] chars = encoded[index].toCharArray();
      int pos = 0;
      // the first character is decoded before the length is checked; an empty string is skipped
      if (chars.length > 0) do {
        int key;
        switch (pos % 5) {
          case 0 : key = 71; break;
          case 1 : key = 4; break;
          case 2 : key = 115; break;
          case 3 : key = 82; break;
          default: key = 113; break;
        }
        chars[pos] = (char) (chars[pos] ^ key);
        ++pos;
      } while (pos < chars.length);
      names[index] = new String(chars).intern();
    }
    _name = names;
    // Runs once at class load, after the name table has been assigned.
    setKey(AsnKeyStore.asnKey);
  }
}
