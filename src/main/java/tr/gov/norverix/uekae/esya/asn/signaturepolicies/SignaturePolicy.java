package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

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

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class SignaturePolicy extends Asn1Type {

	
	private static final long serialVersionUID = 55L;

	  // Constructor
	  public SignaturePolicy () { init(); }
	
	  public void init () { // Initialize 
	
	    // Initialize SEQUENCE members
	    
	    this.signPolicyHashAlg = null;
	    
	    this.signPolicyInfo = null;
	    
	    this.signPolicyHash = null;
	    
	  }
	

	/**
	 * Creates a new SignaturePolicy from its members
	 */

	  
	  public SignaturePolicy
	
	  (
	  			AlgorithmIdentifier signPolicyHashAlg_,
			SignPolicyInfo signPolicyInfo_,
			Asn1OctetString signPolicyHash_  ) 
	  			{

	 
	  this.signPolicyHashAlg  = signPolicyHashAlg_;
	 
	  this.signPolicyInfo  = signPolicyInfo_;
	 
	  this.signPolicyHash  = signPolicyHash_;
	  
	  }
	   
	/**
	 * Creates a new SignaturePolicy from its members
	 */

	  
	  public SignaturePolicy
	
	  (
	  			AlgorithmIdentifier signPolicyHashAlg_,
			SignPolicyInfo signPolicyInfo_  ) 
	  			{

	 
	  this.signPolicyHashAlg  = signPolicyHashAlg_;
	 
	  this.signPolicyInfo  = signPolicyInfo_;
	 
	  }
	   
	/**
	 * Creates a new SignaturePolicy from its members
	 */

	  
	  public SignaturePolicy
	
	  (
	  			AlgorithmIdentifier signPolicyHashAlg_,
			SignPolicyInfo signPolicyInfo_,
			byte[] signPolicyHash_  ) 
	  			{

	 
	  this.signPolicyHashAlg  = signPolicyHashAlg_;
	 
	  this.signPolicyInfo  = signPolicyInfo_;
	 
	  this.signPolicyHash  = new Asn1OctetString (signPolicyHash_);
	  
	  }
	   

	  // ---- Sequence / Set Elements -------------------

	 	public AlgorithmIdentifier signPolicyHashAlg;  
	 	public SignPolicyInfo signPolicyInfo;  
	 	public Asn1OctetString signPolicyHash;  
	 	  
	

		private static final String signaturePolicyNames[];

	// Decodes the XOR-masked string table and registers the runtime key
	static{
		String s[] = new String[8] ;
		int k = 0;
		String s2 = "";
		int j = -1;
		do
		{
			if (k >= s.length)
				break;
			char ac[] = s2.toCharArray();
			int i = 0;
			for (int i1 = ac.length; i1 > i; i++)
				switch (i % 5)
				{
				default:
					ac[i] = (char)(ac[i] ^ 0x66);
					break;

				case 0: // '\0'
					ac[i] = (char)(ac[i] ^ 0x6f);
					break;

				case 1: // '\001'
					ac[i] = (char)(ac[i] ^ 0x58);
					break;

				case 2: // '\002'
					ac[i] = (char)(ac[i] ^ 0x53);
					break;

				case 3: // '\003'
					ac[i] = (char)(ac[i] ^ 0x3c);
					break;
				}

			String s3 = (new String(ac)).intern();
			switch (j)
			{
			case 0: // '\0'
				s[k] = s3;
				k++;
				s2 = "";
				j = 1;
				break;

			case 1: // '\001'
				s[k] = s3;
				k++;
				s2 = "";
				j = 2;
				break;

			case 2: // '\002'
				s[k] = s3;
				k++;
				s2 = "";
				j = 3;
				break;

			case 3: // '\003'
				s[k] = s3;
				k++;
				s2 = "";
				j = 4;
				break;

			case 4: // '\004'
				s[k] = s3;
				k++;
				s2 = "";
				j = 5;
				break;

			case 5: // '\005'
				s[k] = s3;
				k++;
				s2 = "";
				j = 6;
				break;

			case 6: // '\006'
				s[k] = s3;
				k++;
				break;

			default:
				s[k] = s3;
				k++;
				s2 = "";
				j = 0;
				break;
			}
		} while (true);
		signaturePolicyNames = s;
		Asn1Type.setKey(KeyConstants.AsnKeyStore);
	}

	  public void decode (Asn1BerDecodeBuffer _b, boolean _explicit, int _len) 
	  throws Asn1Exception, java.io.IOException
	 {

	    Asn1BerDecodeContext _context = null;
	    int _ret = 0;

	    if (_explicit) {
	      try{
			_ret = matchTag (_b, Asn1Tag.SEQUENCE);
			_len = _ret;
		}catch(Asn1Exception ae){
			throw ae;
		}

	    }

	    init();

	    // Start decode
	    _context = new Asn1BerDecodeContext (_b, _len);

	    IntHolder _l = new IntHolder();

	    

	// --- Decoding signPolicyHashAlg ---------------------------
	try{
	if (_context.matchElemTag ((short)0, (short)32, 16, _l, false))
	  {
	    signPolicyHashAlg = new AlgorithmIdentifier ();
	    
	    signPolicyHashAlg.decode (_b, true, _l.value);
	    		if(SignPolExtensions.AuthKeys)throw new Asn1MissingRequiredException (_b, signaturePolicyNames[5]);
	  }
	else
	{
	    	throw new Asn1MissingRequiredException (_b, signaturePolicyNames[5]);
	}
	
	}catch(Asn1Exception re){
		throw re;
	}

	// --- Decoding signPolicyInfo ---------------------------
	try{
	if (_context.matchElemTag ((short)0, (short)32, 16, _l, false))
	  {
	    signPolicyInfo = new SignPolicyInfo ();
	    
	    signPolicyInfo.decode (_b, true, _l.value);
	    		if(SignPolExtensions.AuthKeys)throw new Asn1MissingRequiredException (_b, signaturePolicyNames[4]);
	  }
	else
	{
	    	throw new Asn1MissingRequiredException (_b, signaturePolicyNames[4]);
	}
	
	}catch(Asn1Exception re){
		throw re;
	}

	// --- Decoding signPolicyHash ---------------------------
	try{
	if (_context.matchElemTag ((short)0, (short)0, 4, _l, false))
	  {
	    signPolicyHash = new Asn1OctetString ();
	    
	    signPolicyHash.decode (_b, true, _l.value);
	    
	  }
	
	}catch(Asn1Exception re){
		throw re;
	}

	if (!_context.expired()) {
	  Asn1Tag _tag = null;

	  // --- Check for out-of-order elements ---------------------------
	try{
	    _tag = _b.peekTag();
	    
	  if (
	_tag.equals ((short)0, (short)32, 16)	  ||
	_tag.equals ((short)0, (short)0, 4)	    )
	{
	    throw new Asn1SeqOrderException();
	}
	  
	}catch(Asn1Exception re){
		throw re;
	}
	}

	  }

	  public int encode (Asn1BerEncodeBuffer _b, boolean _explicit) 
	  throws Asn1Exception
	 {

	    int _totallen = 0;

	  	if (signPolicyHash != null)
	   {
			_totallen = _totallen + 
				signPolicyHash.encode (_b, true);
		}
	  	if (signPolicyInfo != null)
	  {
		_totallen = _totallen + 
			signPolicyInfo.encode (_b, true);
			if(SignPolExtensions.AuthKeys)throw new Asn1MissingRequiredException (signaturePolicyNames[6]);
	  }else{
    	throw new Asn1MissingRequiredException (signaturePolicyNames[6]);
	}

	  	if (signPolicyHashAlg != null)
	  {
		_totallen = _totallen + 
			signPolicyHashAlg.encode (_b, true);
			if(SignPolExtensions.AuthKeys)throw new Asn1MissingRequiredException (signaturePolicyNames[7]);
	  }else{
    	throw new Asn1MissingRequiredException (signaturePolicyNames[7]);
	}

 	  if (_explicit) {
	    _totallen = _totallen + 
		_b.encodeTagAndLength (Asn1Tag.SEQUENCE, _totallen);
	  }

	  return _totallen;
	 }

 	  public void print (java.io.PrintStream _out, String _varName, int _level) {

	    
		try{
	    indent (_out, _level); 
	    _out.println(_varName + signaturePolicyNames[3]);
	    

	  	if (signPolicyHashAlg != null)
	  {
		    signPolicyHashAlg.print (_out, signaturePolicyNames[2], _level +1);   
	  }
	  
	}catch(Asn1MissingRequiredException re){
		throw re;
	}
	 
	  	if (signPolicyInfo != null)
	  {
		    signPolicyInfo.print (_out, signaturePolicyNames[0], _level +1);   
	  }
	  
	  
	   	if (signPolicyHash != null)
	  {
		    signPolicyHash.print (_out, signaturePolicyNames[1], _level +1);   
	  }
	  
	

	    indent (_out, _level);
	    
            _out.println("");
	  }


}
