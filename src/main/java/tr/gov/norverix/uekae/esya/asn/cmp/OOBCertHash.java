/*
 * Maps an ASN.1 SEQUENCE onto public fields and converts it to and from BER: an optional algorithm
 * identifier under context tag [0], an optional certificate identifier under [1], and a required
 * BIT STRING hash value. decode first clears the fields with init and then fills them front to
 * back. encode writes them back to front, so each explicit tag and the outer SEQUENCE header are
 * added once their content length is known. print writes an indented tree of whichever fields are
 * set, labelled from the static name table.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.crmf.CertId;
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class OOBCertHash extends Asn1Type {

  private static final long serialVersionUID = 55L;
  public AlgorithmIdentifier hashAlg;
  public CertId certId;
  public Asn1BitString hashVal;

  public OOBCertHash () {
    init();
  }

  /**
   * Stores the arguments as given, nulls included; encode then leaves out a null hashAlg or certId
   * but rejects a null hashVal.
   */
  public OOBCertHash (AlgorithmIdentifier new_hashAlg, CertId new_certId, Asn1BitString new_hashVal) {

    hashAlg = new_hashAlg;
    certId = new_certId;
    hashVal = new_hashVal;
  }

  /**
   * Sets only the required hash value, so both optional fields stay null and are left out on
   * encode.
   */
  public OOBCertHash (Asn1BitString new_hashVal) {

    hashVal = new_hashVal;
  }

  public void init() {

    hashAlg = null;
    certId = null;
    hashVal = null;
  }

  @Override
  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLen)
    throws Asn1Exception, IOException {
    int _len = -1;

    try {
      // With explicit set, the universal SEQUENCE tag must come first and the length is read from
      // it; otherwise the caller has already consumed the tag and passes the content length in.
      if (explicit) {
        _len = matchTag(buffer, Asn1Tag.SEQUENCE);
      } else {
        _len = implicitLen;
      }
    } catch (Asn1Exception ex) {
      throw ex;
    }

    int _tmpLen = _len;

    // Clearing first means a field absent from the input ends up null rather than keeping a value
    // from an earlier decode on this same instance.
    init();
    Asn1BerDecodeContext _ctx1 = new Asn1BerDecodeContext(buffer, _tmpLen);
    IntHolder _lenHolder = new IntHolder();
    // Context-specific (class 128), constructed (32) tag 0 marks hashAlg; on no match the field is
    // treated as absent and the next check runs at the same position.
    try {if (_ctx1.matchElemTag((short)128, (short)32, 0, _lenHolder, true)) {
        int _start = buffer.getByteCount();

        hashAlg = new AlgorithmIdentifier();
        hashAlg.decode(buffer, true, _lenHolder.value);
        // Compares the bytes the inner decode consumed with the length announced by the [0]
        // wrapper; a wrapper length of 12 with 11 bytes read throws, unless the holder reports
        // -9999.
        int _read = buffer.getByteCount() - _start;
        if (_read != _lenHolder.value && _lenHolder.value != -9999) {
          throw new Asn1InvalidLengthException();
        }
        
      }
      } catch (Asn1Exception _ex) {
        throw _ex;
      }

    try {if (_ctx1.matchElemTag((short)128, (short)32, 1, _lenHolder, true)) {
        int _start = buffer.getByteCount();

        certId = new CertId();
        certId.decode(buffer, true, _lenHolder.value);
        int _read = buffer.getByteCount() - _start;
        if (_read != _lenHolder.value && _lenHolder.value != -9999) {
          throw new Asn1InvalidLengthException();
        }
        
      }
      } catch (Asn1Exception _ex) {
        throw _ex;
      }

    // Universal primitive tag 3 is BIT STRING; the hash value is mandatory, so a mismatch throws a
    // missing-required error.
    try {if (_ctx1.matchElemTag((short)0, (short)0, 3, _lenHolder, false)) {

        hashVal = new Asn1BitString();
        hashVal.decode(buffer, true, _lenHolder.value);
        
        // A nonzero PKIStatusInfo.abortFlag makes this throw even after the value decoded without
        // error.
        if (PKIStatusInfo.abortFlag != 0) throw new Asn1MissingRequiredException(buffer, _name[5]);
      } else {
        throw new Asn1MissingRequiredException(buffer, _name[5]);
      }} catch (Asn1Exception _ex) {
        throw _ex;
      }
    // When the sequence's length is used up, decoding ends here.
    if (_ctx1.expired()) return;

    // Bytes remain, so a tag of any field already handled means a repeated or misplaced element
    // and raises a sequence-order error; any other tag is left unread.
    Asn1Tag _aTag = buffer.peekTag();
    try {if (_aTag.equals ((short)128, (short)32, 0)) throw new Asn1SeqOrderException();
      if (_aTag.equals ((short)128, (short)32, 1)) throw new Asn1SeqOrderException();
      if (_aTag.equals ((short)0, (short)0, 3)) throw new Asn1SeqOrderException();
      } catch (Asn1Exception _ex) {
        throw _ex;
      }
    return;
  }

  @Override
  public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
    throws Asn1Exception {

    int encodeLen = 0;
    int _seqOfLen;

    try {
    // Fields are written last-first (hash value, then certId, then hashAlg), so the finished bytes
    // read in schema order.
    if (hashVal != null) {
      encodeLen += hashVal.encode(buffer, true);
      if (PKIStatusInfo.abortFlag != 0) throw new Asn1MissingRequiredException(_name[4]);
    } else {
      throw new Asn1MissingRequiredException(_name[4]);
    }

    if (certId != null) {
      _seqOfLen = certId.encode(buffer, true);
      encodeLen += _seqOfLen;
      // Prepends the [1] constructed tag and the inner length, and counts those header bytes too;
      // a 20-byte certId with a 2-byte header adds 22.
      encodeLen += buffer.encodeTagAndLength((short)128, (short)32, 1, _seqOfLen);
    }

    if (hashAlg != null) {
      _seqOfLen = hashAlg.encode(buffer, true);
      encodeLen += _seqOfLen;
      encodeLen += buffer.encodeTagAndLength((short)128, (short)32, 0, _seqOfLen);
    }

    if (explicit) {
      // The SEQUENCE header must cover every byte written above, so it is added last.
      encodeLen += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, encodeLen);
    }

    } catch (Asn1Exception ex) {
      throw ex;
    }

    return encodeLen;
  }

  @Override
  public void print(PrintStream _ps, String _ident, int _level) {

    // Prints the label line, then each non-null field one level deeper, then a blank line at the
    // caller's level.
    indent(_ps, _level);
    _ps.println(_ident + _name[2]);

    if (hashAlg != null) {
      hashAlg.print(_ps, _name[1], _level + 1);
    }

    if (certId != null) {
      certId.print(_ps, _name[3], _level + 1);
    }

    if (hashVal != null) {
      hashVal.print(_ps, _name[0], _level + 1);
    }
    indent(_ps, _level);
    _ps.println("");
  }

  private static final String[] _name;
  // Decodes the XOR-obfuscated name table
  static {
    // Each entry becomes a name by XORing every character with one of five keys chosen by its
    // position modulo 5, and is then interned; _name is assigned only after all entries are done.
    String[] encoded = { "", "", "", "", "", "" };
    String[] names = new String[6];
    for (int index = 0; index < encoded.length; index++) {
      char[] chars = encoded[index].toCharArray();
      int pos = 0;
      // the first character is decoded before the length is checked; an empty string is skipped
      if (chars.length > 0) do {
        int key;
        switch (pos % 5) {
          case 0 : key = 96; break;
          case 1 : key = 7; break;
          case 2 : key = 89; break;
          case 3 : key = 53; break;
          default: key = 12; break;
        }
        chars[pos] = (char) (chars[pos] ^ key);
        ++pos;
      } while (pos < chars.length);
      names[index] = new String(chars).intern();
    }
    _name = names;
    // Runs once at class load, after the name table is in place.
    setKey(AsnKeyStore.asnKey);
  }
}
