package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1NumericString;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

public class CountryName extends Asn1Choice
{

    private static final long serialVersionUID = 55L;
  public static final Asn1Tag TAG = new Asn1Tag((short) 64, (short) 32, 1);
  public static final byte _X121_DCC_CODE = (byte)1;
  public static final byte _ISO_3166_ALPHA2_CODE = (byte)2;
  
  public CountryName ()
  {
  }
  
  public CountryName (byte choiceId_, Asn1Type element_)
  {
    setElement(choiceId_, element_);
  }
  
  public String getElemName ()
  {
    String name_ = null;
    switch (choiceID) {
      case _X121_DCC_CODE:
        name_ = _names_[2];
        break;
      case _ISO_3166_ALPHA2_CODE:
        name_ = _names_[1];
        break;
      default:
        name_ = _names_[3];
        break;
    }
    return name_;
  }
  
  public void set_x121_dcc_code (Asn1NumericString value_) {
    this.setElement(_X121_DCC_CODE, value_);
  }
  
  public void set_iso_3166_alpha2_code (Asn1PrintableString value_) {
    this.setElement(_ISO_3166_ALPHA2_CODE, value_);
  }
  
  public void decode (Asn1BerDecodeBuffer _b_, boolean _explicit_, int _expTagLen_)
    throws Asn1Exception, IOException
  {
    int _lstart_ = 0;
    
    if (_explicit_) {
      try { _lstart_ = matchTag(_b_, TAG); } catch (Asn1Exception ee) { throw ee; }
    } else {
      _lstart_ = _expTagLen_;
    }
    
    Asn1Tag _t_ = new Asn1Tag();
    _b_.mark(8);
    int _l_ = _b_.decodeTagAndLength(_t_);
    int _bytes_ = _b_.getByteCount();
    
    if (_t_.equals((short) 0, (short) 0, 18)) {
      _b_.reset();
      
      Asn1NumericString element = new Asn1NumericString();
      try { element.decode(_b_, true, _l_); try {
        if (element.getLength() != 3)
          throw new Asn1ConsVioException(_names_[6], element.getLength());
      } catch (Asn1ConsVioException ex) { throw ex; }
      } catch (Asn1Exception ee) { throw ee; }
      try { this.setElement(_X121_DCC_CODE, element); } catch (Asn1Exception ee) { throw ee; }
    }
    else if (_t_.equals((short) 0, (short) 0, 19)) {
      _b_.reset();
      
      Asn1PrintableString element = new Asn1PrintableString();
      try { element.decode(_b_, true, _l_); try {
        if (element.getLength() != 2)
          throw new Asn1ConsVioException(_names_[7], element.getLength());
      } catch (Asn1ConsVioException ex) { throw ex; }
      } catch (Asn1Exception ee) { throw ee; }
      try { this.setElement(_ISO_3166_ALPHA2_CODE, element); } catch (Asn1Exception ee) { throw ee; }
    }
    else {
      try { throw new Asn1InvalidChoiceOptionException(_b_, _t_); } catch (Asn1Exception ee) { throw ee; }
    }

    // the decoded length is checked against the inner element's length
    int _bytesDecoded_ = _b_.getByteCount() - _bytes_;
    try { if (_l_ != -9999 && _l_ != _bytesDecoded_) {
      throw new Asn1InvalidLengthException();
    }} catch (Asn1Exception ee) { throw ee; }
  }
  
  public int encode (Asn1BerEncodeBuffer _b_, boolean _explicit_)
    throws Asn1Exception
  {
    int _bytes_ = 0;
    
    switch ((int) choiceID) {
        case _X121_DCC_CODE:
          Asn1NumericString numeric = (Asn1NumericString) getElement();
          try { try {
            if (numeric.getLength() != 3)
              throw new Asn1ConsVioException(_names_[5], numeric.getLength());
          } catch (Asn1ConsVioException ex) { throw ex; }
          } catch (Asn1Exception ee) { throw ee; }
          _bytes_ += numeric.encode(_b_, true);
          break;
        case _ISO_3166_ALPHA2_CODE:
          Asn1PrintableString printable = (Asn1PrintableString) getElement();
          try { try {
            if (printable.getLength() != 2)
              throw new Asn1ConsVioException(_names_[4], printable.getLength());
          } catch (Asn1ConsVioException ex) { throw ex; }
          } catch (Asn1Exception ee) { throw ee; }
          _bytes_ += printable.encode(_b_, true);
          break;
      default: try { throw new Asn1InvalidChoiceOptionException(); } catch (Asn1Exception ee) { throw ee; }
    }

    if (_explicit_) {
      _bytes_ += _b_.encodeTagAndLength(TAG, _bytes_);
    }
    return _bytes_;
  }
  
  
  // names of elements in class/choice (for debugging), stored XOR-masked
  private static final String[] _names_ = new String[8];

  static {
    String[] masked = { "", "", "", "", "", "", "", "" };
    for (int i = 0; i < masked.length; i++) {
      _names_[i] = unmask(masked[i]);
    }
    setKey(KeyConstants.AsnKeyStore);
  }

  private static String unmask(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 19;
          break;
        case 1:
          key = 9;
          break;
        case 2:
          key = 119;
          break;
        case 3:
          key = 62;
          break;
        default:
          key = 86;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

	public void print(PrintStream _out, String _varName, int _level) {
		indent(_out, _level);
		_out.println(_varName + _names_[0]);
		if (element != null)
			element.print(_out, getElemName(), _level + 1);
		indent(_out, _level);
		_out.println("");
	}
}
