package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

public class SignatureValidationPolicy extends Asn1Type {

	
	private static final long serialVersionUID = 55L;

	  // Constructor
	  public SignatureValidationPolicy () { init(); }
	
	  public void init () { // Initialize 
	
	    // Initialize SEQUENCE members
	    
	    this.signingPeriod = null;
	    
	    this.commonRules = null;
	    
	    this.commitmentRules = null;
	    
	    this.signPolExtensions = null;
	    
	  }
	

	/**
	 * Creates a new SignatureValidationPolicy from its members
	 */

	  
	  public SignatureValidationPolicy
	
	  (
	  			SigningPeriod signingPeriod_,
			CommonRules commonRules_,
			CommitmentRules commitmentRules_,
			SignPolExtensions signPolExtensions_  ) 
	  			{

	 
	  this.signingPeriod  = signingPeriod_;
	 
	  this.commonRules  = commonRules_;
	 
	  this.commitmentRules  = commitmentRules_;
	 
	  this.signPolExtensions  = signPolExtensions_;
	  
	  }
	   
	/**
	 * Creates a new SignatureValidationPolicy from its members
	 */

	  
	  public SignatureValidationPolicy
	
	  (
	  			SigningPeriod signingPeriod_,
			CommonRules commonRules_,
			CommitmentRules commitmentRules_  ) 
	  			{

	 
	  this.signingPeriod  = signingPeriod_;
	 
	  this.commonRules  = commonRules_;
	 
	  this.commitmentRules  = commitmentRules_;
	 
	  }
	   

	  // ---- Sequence / Set Elements -------------------

	 	public SigningPeriod signingPeriod;  
	 	public CommonRules commonRules;  
	 	public CommitmentRules commitmentRules;  
	 	public SignPolExtensions signPolExtensions;  
	 	  
	

		private static final String signatureValidationPolicyNames[];

	// Decodes the XOR-masked string table and registers the runtime key
	static{
		String s[] = new String[11] ;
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
					ac[i] = (char)(ac[i] ^ 0x6d);
					break;

				case 0: // '\0'
					ac[i] = (char)(ac[i] ^ 0x17);
					break;

				case 1: // '\001'
					ac[i] = (char)(ac[i] ^ 0x1d);
					break;

				case 2: // '\002'
					ac[i] = (char)(ac[i] ^ 0x7f);
					break;

				case 3: // '\003'
					ac[i] = (char)(ac[i] ^ 0x4e);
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
				s2 = "";
				j = 7;
				break;

			case 7: // '\007'
				s[k] = s3;
				k++;
				s2 = "";
				j = 8;
				break;

			case 8: // '\b'
				s[k] = s3;
				k++;
				s2 = "";
				j = 9;
				break;

			case 9: // '\t'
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
		signatureValidationPolicyNames = s;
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

	    

	// --- Decoding signingPeriod ---------------------------
	try{
	if (_context.matchElemTag ((short)0, (short)32, 16, _l, false))
	  {
	    signingPeriod = new SigningPeriod ();
	    
	    signingPeriod.decode (_b, true, _l.value);
	    		if(SignPolExtensions.AuthKeys)throw new Asn1MissingRequiredException (_b, signatureValidationPolicyNames[2]);
	  }
	else
	{
		try{
	    	throw new Asn1MissingRequiredException (_b, signatureValidationPolicyNames[2]);
		}catch(Asn1Exception ae){
			throw ae;
		}
	}
	
	}catch(Asn1Exception re){
		throw re;
	}

	// --- Decoding commonRules ---------------------------
	try{
	if (_context.matchElemTag ((short)0, (short)32, 16, _l, false))
	  {
	    commonRules = new CommonRules ();
	    
	    commonRules.decode (_b, true, _l.value);
	    		if(SignPolExtensions.AuthKeys)throw new Asn1MissingRequiredException (_b, signatureValidationPolicyNames[1]);
	  }
	else
	{
		try{
	    	throw new Asn1MissingRequiredException (_b, signatureValidationPolicyNames[1]);
		}catch(Asn1Exception ae){
			throw ae;
		}
	}
	
	}catch(Asn1Exception re){
		throw re;
	}

	// --- Decoding commitmentRules ---------------------------
	try{
	if (_context.matchElemTag ((short)0, (short)32, 16, _l, false))
	  {
	    commitmentRules = new CommitmentRules ();
	    
	    commitmentRules.decode (_b, true, _l.value);
	    		if(SignPolExtensions.AuthKeys)throw new Asn1MissingRequiredException (_b, signatureValidationPolicyNames[0]);
	  }
	else
	{
		try{
	    	throw new Asn1MissingRequiredException (_b, signatureValidationPolicyNames[0]);
		}catch(Asn1Exception ae){
			throw ae;
		}
	}
	
	}catch(Asn1Exception re){
		throw re;
	}

	// --- Decoding signPolExtensions ---------------------------
	try{
	if (_context.matchElemTag ((short)0, (short)32, 16, _l, false))
	  {
	    signPolExtensions = new SignPolExtensions ();
	    
	    signPolExtensions.decode (_b, true, _l.value);
	    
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
	_tag.equals ((short)0, (short)32, 16)	    )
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

	  	if (signPolExtensions != null)
	   {
			_totallen = _totallen + 
				signPolExtensions.encode (_b, true);
		}
	  	if (commitmentRules != null)
	  {
		_totallen = _totallen + 
			commitmentRules.encode (_b, true);
			if(SignPolExtensions.AuthKeys)throw new Asn1MissingRequiredException (signatureValidationPolicyNames[4]);
	  }else{
    	throw new Asn1MissingRequiredException (signatureValidationPolicyNames[4]);
	}

	  	if (commonRules != null)
	  {
		_totallen = _totallen + 
			commonRules.encode (_b, true);
			if(SignPolExtensions.AuthKeys)throw new Asn1MissingRequiredException (signatureValidationPolicyNames[3]);
	  }else{
    	throw new Asn1MissingRequiredException (signatureValidationPolicyNames[3]);
	}

	  	if (signingPeriod != null)
	  {
		_totallen = _totallen + 
			signingPeriod.encode (_b, true);
			if(SignPolExtensions.AuthKeys)throw new Asn1MissingRequiredException (signatureValidationPolicyNames[5]);
	  }else{
    	throw new Asn1MissingRequiredException (signatureValidationPolicyNames[5]);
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
	    _out.println(_varName + signatureValidationPolicyNames[9]);
	    

	  	if (signingPeriod != null)
	  {
		    signingPeriod.print (_out, signatureValidationPolicyNames[6], _level +1);   
	  }
	  
	}catch(Asn1MissingRequiredException re){
		throw re;
	}
	 
	try{
	  	if (commonRules != null)
	  {
		    commonRules.print (_out, signatureValidationPolicyNames[7], _level +1);   
	  }
	  
	}catch(Asn1MissingRequiredException re){
		throw re;
	}
	 
	try{
	  	if (commitmentRules != null)
	  {
		    commitmentRules.print (_out, signatureValidationPolicyNames[10], _level +1);   
	  }
	  
	}catch(Asn1MissingRequiredException re){
		throw re;
	}
	 
	try{
	   	if (signPolExtensions != null)
	  {
		    signPolExtensions.print (_out, signatureValidationPolicyNames[8], _level +1);   
	  }
	  
	}catch(Asn1MissingRequiredException re){
		throw re;
	}
	 

	    indent (_out, _level);
	    
            _out.println("");
	  }


}
