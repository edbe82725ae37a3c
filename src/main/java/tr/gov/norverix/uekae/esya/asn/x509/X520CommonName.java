package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BMPString;
import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1T61String;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1UTF8String;
import com.objsys.asn1j.runtime.Asn1UniversalString;

import java.io.IOException;
import java.io.PrintStream;

public class X520CommonName extends Asn1Choice {

  private static final long serialVersionUID = 55L;
  public static final byte _UTF8STRING = 1;
  public static final byte _PRINTABLESTRING = 2;
  public static final byte _TELETEXSTRING = 3;
  public static final byte _UNIVERSALSTRING = 4;
  public static final byte _BMPSTRING = 5;

  public X520CommonName() {
  }

  @Override
  public String getElemName() {
    switch (choiceID) {
    case _UTF8STRING:
      return labels[4];
    case _PRINTABLESTRING:
      return labels[2];
    case _TELETEXSTRING:
      return labels[1];
    case _UNIVERSALSTRING:
      return labels[3];
    case _BMPSTRING:
      return labels[0];
    }

    return labels[5];
  }

  public X520CommonName(byte choiceId_, Asn1Type element_) {
    setElement(choiceId_, element_);
  }

  public void set_utf8String(Asn1UTF8String element_) {
    setElement (_UTF8STRING, element_);
  }

  public void set_printableString(Asn1PrintableString element_) {
    setElement (_PRINTABLESTRING, element_);
  }

  public void set_teletexString(Asn1T61String element_) {
    setElement (_TELETEXSTRING, element_);
  }

  public void set_universalString(Asn1UniversalString element_) {
    setElement (_UNIVERSALSTRING, element_);
  }

  public void set_bmpString(Asn1BMPString element_) {
    setElement (_BMPSTRING, element_);
  }

  @Override
  public void decode(Asn1BerDecodeBuffer __b, boolean __explicit, int implicitTagLength_)
      throws Asn1Exception, IOException
  {
    boolean root_ = AlgorithmIdentifier.flag;
    int tagLength_ = implicitTagLength_;
    Asn1Tag tag_ = new Asn1Tag();
    int totLength_ = 0;

    // Mark decode buffer so that the length of decoded
    // tag and length parts can be determined.
    __b.mark (8);

    tagLength_ = __b.decodeTagAndLength(tag_);
    totLength_ += __b.getByteCount();

    do
    {
      if (tag_.equals ((short)(0), (short)(0), 12))
      {
        __b.reset ();

        Asn1UTF8String __element = new Asn1UTF8String();

        __element.decode(__b, true, tagLength_);
        if ((__element.getLength() < 1) || (__element.getLength() > 256)) throw new Asn1ConsVioException(labels[15], __element.getLength());
        setElement(_UTF8STRING, __element);

        if (!root_) break;
      }
      if (tag_.equals ((short)(0), (short)(0), 19))
      {
        __b.reset ();

        Asn1PrintableString __element = new Asn1PrintableString();

        __element.decode(__b, true, tagLength_);
        if ((__element.getLength() < 1) || (__element.getLength() > 256)) throw new Asn1ConsVioException(labels[16], __element.getLength());
        setElement(_PRINTABLESTRING, __element);

        if (!root_) break;
      }
      if (tag_.equals ((short)(0), (short)(0), 20))
      {
        __b.reset ();

        Asn1T61String __element = new Asn1T61String();

        __element.decode(__b, true, tagLength_);
        if ((__element.getLength() < 1) || (__element.getLength() > 256)) throw new Asn1ConsVioException(labels[13], __element.getLength());
        setElement(_TELETEXSTRING, __element);

        if (!root_) break;
      }
      if (tag_.equals ((short)(0), (short)(0), 28))
      {
        __b.reset ();

        Asn1UniversalString __element = new Asn1UniversalString();

        __element.decode(__b, true, tagLength_);
        if ((__element.getLength() < 1) || (__element.getLength() > 256)) throw new Asn1ConsVioException(labels[14], __element.getLength());
        setElement(_UNIVERSALSTRING, __element);

        if (!root_) break;
      }
      if (tag_.equals ((short)(0), (short)(0), 30))
      {
        __b.reset ();

        Asn1BMPString __element = new Asn1BMPString();

        __element.decode(__b, true, tagLength_);
        if ((__element.getLength() < 1) || (__element.getLength() > 256)) throw new Asn1ConsVioException(labels[12], __element.getLength());
        setElement(_BMPSTRING, __element);

        if (!root_) break;
      }

      throw new Asn1InvalidChoiceOptionException(__b, tag_);

    } while (root_);

    totLength_ = __b.getByteCount() - totLength_;
    if (tagLength_ != -9999 && tagLength_ != totLength_)
    {
      throw new Asn1InvalidLengthException();
    }

  }

  @Override
  public int encode(Asn1BerEncodeBuffer __b, boolean __explicit) throws Asn1Exception
  {
    boolean root_ = AlgorithmIdentifier.flag;
    int totalLength_ = 0;

    switch (choiceID)
    {
    case _UTF8STRING:
    {
      Asn1UTF8String __element=(Asn1UTF8String)getElement();

      if ((__element.getLength() < 1) || (__element.getLength() > 256)) throw new Asn1ConsVioException(labels[7], __element.getLength());
      totalLength_ += __element.encode(__b, true);

      if (!root_) break;
    }
    case _PRINTABLESTRING:
    {
      Asn1PrintableString __element=(Asn1PrintableString)getElement();

      if ((__element.getLength() < 1) || (__element.getLength() > 256)) throw new Asn1ConsVioException(labels[9], __element.getLength());
      totalLength_ += __element.encode(__b, true);

      if (!root_) break;
    }
    case _TELETEXSTRING:
    {
      Asn1T61String __element=(Asn1T61String)getElement();

      if ((__element.getLength() < 1) || (__element.getLength() > 256)) throw new Asn1ConsVioException(labels[10], __element.getLength());
      totalLength_ += __element.encode(__b, true);

      if (!root_) break;
    }
    case _UNIVERSALSTRING:
    {
      Asn1UniversalString __element=(Asn1UniversalString)getElement();

      if ((__element.getLength() < 1) || (__element.getLength() > 256)) throw new Asn1ConsVioException(labels[8], __element.getLength());
      totalLength_ += __element.encode(__b, true);

      if (!root_) break;
    }
    case _BMPSTRING:
    {
      Asn1BMPString __element=(Asn1BMPString)getElement();

      if ((__element.getLength() < 1) || (__element.getLength() > 256)) throw new Asn1ConsVioException(labels[11], __element.getLength());
      totalLength_ += __element.encode(__b, true);

      if (!root_) break;
    }
    default:
      throw new Asn1InvalidChoiceOptionException();
    } 

    return totalLength_;
  }

  private static final String[] labels;
  static
  {
    // Labels are stored XOR-encoded and decoded once at class load.
    final String encoded[] = {
      "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", ""
    };
    final String tmp[] = new String[17];
    for (int idx = 0; idx < tmp.length; idx++)
    {
      char[] tmpc = encoded[idx].toCharArray();
      for (int i = 0; i < tmpc.length; i++)
      {
        switch(i % 5)
        {
          case 0: tmpc[i] ^= 25 ; break;
          case 1: tmpc[i] ^= 119 ; break;
          case 2: tmpc[i] ^= 113 ; break;
          case 3: tmpc[i] ^= 19 ; break;
          default: tmpc[i] ^= 25 ; break;
        }
      }
      tmp[idx] = new String(tmpc).intern();
    }
    labels = tmp;
    setKey(KeyHolder.key);
  }

  @Override
  public void print(PrintStream _out, String _varName, int _level)
  {
    indent(_out, _level); _out.println(_varName + labels[6]);

    if (element != null)
    {
      element.print(_out, (String)(getElemName()), _level + 1);
    }

    indent(_out, _level); _out.println("");
  }
}
