package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import tr.gov.norverix.uekae.esya.asn.x509.DirectoryString;
import tr.gov.norverix.uekae.esya.asn.x509.GeneralNames;

public class SignPolicyInfo extends Asn1Type {

  private static final long serialVersionUID = 55L;
  
  public Asn1ObjectIdentifier signPolicyIdentifier;
  public Asn1GeneralizedTime dateOfIssue;
  public GeneralNames policyIssuerName;
  public DirectoryString fieldOfApplication;
  public SignatureValidationPolicy signatureValidationPolicy;
  public SignPolExtensions signPolExtensions;

  public SignPolicyInfo () {
    init();
  }

  public SignPolicyInfo (Asn1ObjectIdentifier signPolicyIdentifier_,
                         Asn1GeneralizedTime dateOfIssue_,
                         GeneralNames policyIssuerName_,
                         DirectoryString fieldOfApplication_,
                         SignatureValidationPolicy signatureValidationPolicy_,
                         SignPolExtensions signPolExtensions_) {
    signPolicyIdentifier = signPolicyIdentifier_;
    dateOfIssue = dateOfIssue_;
    policyIssuerName = policyIssuerName_;
    fieldOfApplication = fieldOfApplication_;
    signatureValidationPolicy = signatureValidationPolicy_;
    signPolExtensions = signPolExtensions_;

  }

  public SignPolicyInfo (Asn1ObjectIdentifier signPolicyIdentifier_,
                         Asn1GeneralizedTime dateOfIssue_,
                         GeneralNames policyIssuerName_,
                         DirectoryString fieldOfApplication_,
                         SignatureValidationPolicy signatureValidationPolicy_) {
    signPolicyIdentifier = signPolicyIdentifier_;
    dateOfIssue = dateOfIssue_;
    policyIssuerName = policyIssuerName_;
    fieldOfApplication = fieldOfApplication_;
    signatureValidationPolicy = signatureValidationPolicy_;

  }

  public SignPolicyInfo (int signPolicyIdentifier_[],
                         java.lang.String dateOfIssue_,
                         GeneralNames policyIssuerName_,
                         DirectoryString fieldOfApplication_,
                         SignatureValidationPolicy signatureValidationPolicy_,
                         SignPolExtensions signPolExtensions_) {
    signPolicyIdentifier = new Asn1ObjectIdentifier(signPolicyIdentifier_);
    dateOfIssue = new Asn1GeneralizedTime(dateOfIssue_);
    policyIssuerName = policyIssuerName_;
    fieldOfApplication = fieldOfApplication_;
    signatureValidationPolicy = signatureValidationPolicy_;
    signPolExtensions = signPolExtensions_;

  }

  public SignPolicyInfo (int signPolicyIdentifier_[],
                         java.lang.String dateOfIssue_,
                         GeneralNames policyIssuerName_,
                         DirectoryString fieldOfApplication_,
                         SignatureValidationPolicy signatureValidationPolicy_) {
    signPolicyIdentifier = new Asn1ObjectIdentifier(signPolicyIdentifier_);
    dateOfIssue = new Asn1GeneralizedTime(dateOfIssue_);
    policyIssuerName = policyIssuerName_;
    fieldOfApplication = fieldOfApplication_;
    signatureValidationPolicy = signatureValidationPolicy_;

  }

  public void init () {
    signPolicyIdentifier = null;

    dateOfIssue = null;

    policyIssuerName = null;

    fieldOfApplication = null;

    signatureValidationPolicy = null;

    signPolExtensions = null;

  }

  // implements Decodable
  public void decode (Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLen) throws
    com.objsys.asn1j.runtime.Asn1Exception, java.io.IOException {
    int decodedLength, totalLength;

    try {
      if (explicit) {
        decodedLength = matchTag (buffer, Asn1Tag.SEQUENCE);
      }
      else decodedLength = implicitLen;
    } catch (com.objsys.asn1j.runtime.Asn1Exception ae) {
      throw ae;
    }

    totalLength = decodedLength;

    init();

    com.objsys.asn1j.runtime.Asn1BerDecodeContext context =
      new com.objsys.asn1j.runtime.Asn1BerDecodeContext (buffer, totalLength);



    /* Decode SignPolicyInfo components */
    com.objsys.asn1j.runtime.IntHolder l = new com.objsys.asn1j.runtime.IntHolder();

    try {
      if (context.matchElemTag ((short)0, (short)0x00, 6, l, false)) {

        signPolicyIdentifier = new Asn1ObjectIdentifier ();
        signPolicyIdentifier.decode (buffer, true, l.value);


      }
      else throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException
        (buffer, strings[13]);
    } catch (com.objsys.asn1j.runtime.Asn1Exception ae) {
      throw ae;
    }

    try {
      if (context.matchElemTag ((short)0, (short)0x00, 24, l, false)) {

        dateOfIssue = new Asn1GeneralizedTime (true);
        dateOfIssue.decode (buffer, true, l.value);


      }
      else throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException
        (buffer, strings[14]);
    } catch (com.objsys.asn1j.runtime.Asn1Exception ae) {
      throw ae;
    }

    try {
      if (context.matchElemTag ((short)0, (short)0x20, 16, l, false)) {

        policyIssuerName = new GeneralNames ();
        policyIssuerName.decode (buffer, true, l.value);


      }
      else throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException
        (buffer, strings[17]);
    } catch (com.objsys.asn1j.runtime.Asn1Exception ae) {
      throw ae;
    }

    try {
      if (!context.expired ()) {
        com.objsys.asn1j.runtime.Asn1Tag t = buffer.peekTag ();

        // DirectoryString is a CHOICE, so its alternatives are matched by peeking the tag
        if (t.equals ((short)0, (short)0x00, 12) ||
            t.equals ((short)0, (short)0x00, 19) ||
            t.equals ((short)0, (short)0x00, 20) ||
            t.equals ((short)0, (short)0x00, 28) ||
            t.equals ((short)0, (short)0x00, 30)) {

          fieldOfApplication = new DirectoryString ();
          fieldOfApplication.decode (buffer, true, l.value);


        }
        else throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException
          (buffer, strings[16]);
      }
      else throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException
        (buffer, strings[12]);
    } catch (com.objsys.asn1j.runtime.Asn1Exception ae) {
      throw ae;
    }

    try {
      if (context.matchElemTag ((short)0, (short)0x20, 16, l, false)) {

        signatureValidationPolicy = new SignatureValidationPolicy ();
        signatureValidationPolicy.decode (buffer, true, l.value);


      }
      else throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException
        (buffer, strings[15]);
    } catch (com.objsys.asn1j.runtime.Asn1Exception ae) {
      throw ae;
    }

    try {
      if (context.matchElemTag ((short)0, (short)0x20, 16, l, false)) {

        signPolExtensions = new SignPolExtensions ();
        signPolExtensions.decode (buffer, true, l.value);


      }
    } catch (com.objsys.asn1j.runtime.Asn1Exception ae) {
      throw ae;
    }

    if (!context.expired ()) {
      com.objsys.asn1j.runtime.Asn1Tag t = buffer.peekTag ();

      if (t.equals ((short)0, (short)0x00, 6) ||
          t.equals ((short)0, (short)0x00, 24) ||
          t.equals ((short)0, (short)0x20, 16)) {
        throw new com.objsys.asn1j.runtime.Asn1SeqOrderException();
      }
    }
  }

  // implements Encodable
  public int encode (Asn1BerEncodeBuffer buffer, boolean explicit) throws
    com.objsys.asn1j.runtime.Asn1Exception {

    int encodedLength;

    encodedLength = 0;

    if (signPolExtensions == null) {

    }
    else {
      encodedLength = signPolExtensions.encode (buffer, true);
    }



    if (signatureValidationPolicy == null) {
      throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException
        (strings[9]);
    }

    encodedLength += signatureValidationPolicy.encode (buffer, true);




    if (fieldOfApplication == null) {
      throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException
        (strings[8]);
    }

    encodedLength +=
      fieldOfApplication.encode (buffer, true);




    if (policyIssuerName == null) {
      throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException
        (strings[10]);
    }

    encodedLength += policyIssuerName.encode (buffer, true);




    if (dateOfIssue == null) {
      throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException
        (strings[7]);
    }

    encodedLength += dateOfIssue.encode (buffer, true);




    if (signPolicyIdentifier == null) {
      throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException
        (strings[11]);
    }

    encodedLength +=
      signPolicyIdentifier.encode (buffer, true);



    if (explicit) {
      encodedLength += buffer.encodeTagAndLength
        (Asn1Tag.SEQUENCE, encodedLength);
    }

    return encodedLength;

  }

  // implements Printable
  public void print (java.io.PrintStream _out, java.lang.String _varName,
                     int _level) {
    try {
    // print
      indent (_out, _level);
      _out.println (_varName + strings[0]);

      if (signPolicyIdentifier != null) {
        signPolicyIdentifier.print (_out, strings[6], _level+1);
      }
    } catch (com.objsys.asn1j.runtime.Asn1MissingRequiredException me) {
      throw me;
    }

    try {
      if (dateOfIssue != null) {
        dateOfIssue.print (_out, strings[2], _level+1);
      }
    } catch (com.objsys.asn1j.runtime.Asn1MissingRequiredException me) {
      throw me;
    }

    try {
      if (policyIssuerName != null) {
        policyIssuerName.print (_out, strings[3], _level+1);
      }
    } catch (com.objsys.asn1j.runtime.Asn1MissingRequiredException me) {
      throw me;
    }

    try {
      if (fieldOfApplication != null) {
        fieldOfApplication.print (_out, strings[4], _level+1);
      }
    } catch (com.objsys.asn1j.runtime.Asn1MissingRequiredException me) {
      throw me;
    }

    try {
      if (signatureValidationPolicy != null) {
        signatureValidationPolicy.print (_out, strings[5], _level+1);
      }
    } catch (com.objsys.asn1j.runtime.Asn1MissingRequiredException me) {
      throw me;
    }

    try {
      if (signPolExtensions != null) {
        signPolExtensions.print (_out, strings[1], _level+1);
      }
    } catch (com.objsys.asn1j.runtime.Asn1MissingRequiredException me) {
      throw me;
    }

    indent (_out, _level);
    _out.println ("");
  }

  final static private String[] strings;
  
  static {
	  	final String encoded[] = new String[18];
		String current = "";
		int i, l;
		char[] data;
		
		// 0
		data = current.toCharArray();
		l = data.length;
		i = 0;
		if (data.length > 0) do {
			int c = 0;
			switch (i % 5) {
				case 0: c = 6; break;
				case 1: c = 48; break;
				case 2: c = 89; break;
				case 3: c = 123; break;
				case 4: c = 27; break;
			}
			data[i] = (char) (data[i] ^ c);
			i++;
		} while (i < l);
		String str0 = new String(data);
		encoded[0] = str0.intern();
		
		// 1
		data = current.toCharArray();
		l = data.length;
		i = 0;
		if (data.length > 0) do {
			int c = 0;
			switch (i % 5) {
				case 0: c = 6; break;
				case 1: c = 48; break;
				case 2: c = 89; break;
				case 3: c = 123; break;
				case 4: c = 27; break;
			}
			data[i] = (char) (data[i] ^ c);
			i++;
		} while (i < l);
		String str1 = new String(data);
		encoded[1] = str1.intern();
		
		// 2
		data = current.toCharArray();
		l = data.length;
		i = 0;
		if (data.length > 0) do {
			int c = 0;
			switch (i % 5) {
				case 0: c = 6; break;
				case 1: c = 48; break;
				case 2: c = 89; break;
				case 3: c = 123; break;
				case 4: c = 27; break;
			}
			data[i] = (char) (data[i] ^ c);
			i++;
		} while (i < l);
		String str2 = new String(data);
		encoded[2] = str2.intern();
		
		// 3
		data = current.toCharArray();
		l = data.length;
		i = 0;
		if (data.length > 0) do {
			int c = 0;
			switch (i % 5) {
				case 0: c = 6; break;
				case 1: c = 48; break;
				case 2: c = 89; break;
				case 3: c = 123; break;
				case 4: c = 27; break;
			}
			data[i] = (char) (data[i] ^ c);
			i++;
		} while (i < l);
		String str3 = new String(data);
		encoded[3] = str3.intern();
		
		// 4
		data = current.toCharArray();
		l = data.length;
		i = 0;
		if (data.length > 0) do {
			int c = 0;
			switch (i % 5) {
				case 0: c = 6; break;
				case 1: c = 48; break;
				case 2: c = 89; break;
				case 3: c = 123; break;
				case 4: c = 27; break;
			}
			data[i] = (char) (data[i] ^ c);
			i++;
		} while (i < l);
		String str4 = new String(data);
		encoded[4] = str4.intern();
		
		// 5
		data = current.toCharArray();
		l = data.length;
		i = 0;
		if (data.length > 0) do {
			int c = 0;
			switch (i % 5) {
				case 0: c = 6; break;
				case 1: c = 48; break;
				case 2: c = 89; break;
				case 3: c = 123; break;
				case 4: c = 27; break;
			}
			data[i] = (char) (data[i] ^ c);
			i++;
		} while (i < l);
		String str5 = new String(data);
		encoded[5] = str5.intern();
		
		// 6
		data = current.toCharArray();
		l = data.length;
		i = 0;
		if (data.length > 0) do {
			int c = 0;
			switch (i % 5) {
				case 0: c = 6; break;
				case 1: c = 48; break;
				case 2: c = 89; break;
				case 3: c = 123; break;
				case 4: c = 27; break;
			}
			data[i] = (char) (data[i] ^ c);
			i++;
		} while (i < l);
		String str6 = new String(data);
		encoded[6] = str6.intern();
		
		// 7
		data = current.toCharArray();
		l = data.length;
		i = 0;
		if (data.length > 0) do {
			int c = 0;
			switch (i % 5) {
				case 0: c = 6; break;
				case 1: c = 48; break;
				case 2: c = 89; break;
				case 3: c = 123; break;
				case 4: c = 27; break;
			}
			data[i] = (char) (data[i] ^ c);
			i++;
		} while (i < l);
		String str7 = new String(data);
		encoded[7] = str7.intern();
		
		// 8
		data = current.toCharArray();
		l = data.length;
		i = 0;
		if (data.length > 0) do {
			int c = 0;
			switch (i % 5) {
				case 0: c = 6; break;
				case 1: c = 48; break;
				case 2: c = 89; break;
				case 3: c = 123; break;
				case 4: c = 27; break;
			}
			data[i] = (char) (data[i] ^ c);
			i++;
		} while (i < l);
		String str8 = new String(data);
		encoded[8] = str8.intern();
		
		// 9
		data = current.toCharArray();
		l = data.length;
		i = 0;
		if (data.length > 0) do {
			int c = 0;
			switch (i % 5) {
				case 0: c = 6; break;
				case 1: c = 48; break;
				case 2: c = 89; break;
				case 3: c = 123; break;
				case 4: c = 27; break;
			}
			data[i] = (char) (data[i] ^ c);
			i++;
		} while (i < l);
		String str9 = new String(data);
		encoded[9] = str9.intern();
		
		// 10
		data = current.toCharArray();
		l = data.length;
		i = 0;
		if (data.length > 0) do {
			int c = 0;
			switch (i % 5) {
				case 0: c = 6; break;
				case 1: c = 48; break;
				case 2: c = 89; break;
				case 3: c = 123; break;
				case 4: c = 27; break;
			}
			data[i] = (char) (data[i] ^ c);
			i++;
		} while (i < l);
		String str10 = new String(data);
		encoded[10] = str10.intern();
		
		// 11
		data = current.toCharArray();
		l = data.length;
		i = 0;
		if (data.length > 0) do {
			int c = 0;
			switch (i % 5) {
				case 0: c = 6; break;
				case 1: c = 48; break;
				case 2: c = 89; break;
				case 3: c = 123; break;
				case 4: c = 27; break;
			}
			data[i] = (char) (data[i] ^ c);
			i++;
		} while (i < l);
		String str11 = new String(data);
		encoded[11] = str11.intern();
		
		// 12
		data = current.toCharArray();
		l = data.length;
		i = 0;
		if (data.length > 0) do {
			int c = 0;
			switch (i % 5) {
				case 0: c = 6; break;
				case 1: c = 48; break;
				case 2: c = 89; break;
				case 3: c = 123; break;
				case 4: c = 27; break;
			}
			data[i] = (char) (data[i] ^ c);
			i++;
		} while (i < l);
		String str12 = new String(data);
		encoded[12] = str12.intern();
		
		// 13
		data = current.toCharArray();
		l = data.length;
		i = 0;
		if (data.length > 0) do {
			int c = 0;
			switch (i % 5) {
				case 0: c = 6; break;
				case 1: c = 48; break;
				case 2: c = 89; break;
				case 3: c = 123; break;
				case 4: c = 27; break;
			}
			data[i] = (char) (data[i] ^ c);
			i++;
		} while (i < l);
		String str13 = new String(data);
		encoded[13] = str13.intern();
		
		// 14
		data = current.toCharArray();
		l = data.length;
		i = 0;
		if (data.length > 0) do {
			int c = 0;
			switch (i % 5) {
				case 0: c = 6; break;
				case 1: c = 48; break;
				case 2: c = 89; break;
				case 3: c = 123; break;
				case 4: c = 27; break;
			}
			data[i] = (char) (data[i] ^ c);
			i++;
		} while (i < l);
		String str14 = new String(data);
		encoded[14] = str14.intern();
		
		// 15
		data = current.toCharArray();
		l = data.length;
		i = 0;
		if (data.length > 0) do {
			int c = 0;
			switch (i % 5) {
				case 0: c = 6; break;
				case 1: c = 48; break;
				case 2: c = 89; break;
				case 3: c = 123; break;
				case 4: c = 27; break;
			}
			data[i] = (char) (data[i] ^ c);
			i++;
		} while (i < l);
		String str15 = new String(data);
		encoded[15] = str15.intern();
		
		// 16
		data = current.toCharArray();
		l = data.length;
		i = 0;
		if (data.length > 0) do {
			int c = 0;
			switch (i % 5) {
				case 0: c = 6; break;
				case 1: c = 48; break;
				case 2: c = 89; break;
				case 3: c = 123; break;
				case 4: c = 27; break;
			}
			data[i] = (char) (data[i] ^ c);
			i++;
		} while (i < l);
		String str16 = new String(data);
		encoded[16] = str16.intern();
		
		// 17
		data = current.toCharArray();
		l = data.length;
		i = 0;
		if (data.length > 0) do {
			int c = 0;
			switch (i % 5) {
				case 0: c = 6; break;
				case 1: c = 48; break;
				case 2: c = 89; break;
				case 3: c = 123; break;
				case 4: c = 27; break;
			}
			data[i] = (char) (data[i] ^ c);
			i++;
		} while (i < l);
		String str17 = new String(data);
		encoded[17] = str17.intern();
		strings = encoded;
		setKey(KeyConstants.AsnKeyStore);
  }
}
