package tr.gov.norverix.uekae.esya.api.infra.tsclient;

import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1Boolean;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OctetString;

import java.math.BigInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.crypto.alg.PBEAlg;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;
import tr.gov.norverix.uekae.esya.api.crypto.params.PBEKeySpec;
import tr.gov.norverix.uekae.esya.api.crypto.params.ParamsWithIV;
import tr.gov.norverix.uekae.esya.api.crypto.util.CipherUtil;
import tr.gov.norverix.uekae.esya.api.crypto.util.KeyUtil;
import tr.gov.norverix.uekae.esya.api.crypto.util.RandomUtil;
import tr.gov.norverix.uekae.esya.asn.pkixtsp.ESYAReqEx;
import tr.gov.norverix.uekae.esya.asn.pkixtsp.MessageImprint;
import tr.gov.norverix.uekae.esya.asn.pkixtsp.TimeStampReq;
import tr.gov.norverix.uekae.esya.asn.pkixtsp.TimeStampReq_version;
import tr.gov.norverix.uekae.esya.asn.pkixtsp._pkixtspValues;

class TimeStampRequestBuilder {
	private static final TimeStampReq_version version = new TimeStampReq_version(1L);
	private static final Asn1ObjectIdentifier policyOid = new Asn1ObjectIdentifier(_pkixtspValues.id_ts_policy);
	private static final Logger logger = LoggerFactory.getLogger(TimeStampRequestBuilder.class);
	
	private byte[] data;
	private TSSettings settings;
	private String identity;
	protected TimeStampReq request = null;
	
	public TimeStampRequestBuilder() {}

	protected TimeStampRequestBuilder(byte[] data, TSSettings settings) {
		this.data = data;
		this.settings = settings;
	}
	
	protected byte[] buildRequest() throws ESYAException {				
		Asn1Boolean certReq = new Asn1Boolean(true); 		
		Asn1DerEncodeBuffer asnBuf = new Asn1DerEncodeBuffer();
		
		// Nonce yarat. Bu degerin her requestte degismesi icin.
		// Rasgele byte[] olusturup sonra Asn1BigInteger yaratilir.
		Asn1BigInteger nonceBig = generateNonce();
		try {
			MessageImprint messageImprint = new MessageImprint(settings.getDigestAlg().toAlgorithmIdentifier().getObject(), data);
			
			// Kullaniciyi tanimlamak icin
			try {
      	if (settings.isUseIdentity()) {
    			identity = encryptIdentity(settings, data);
        }
			} catch (Exception e) {
				throw e;
      }
			
			request = new TimeStampReq(version, messageImprint, policyOid, nonceBig, certReq, null);
			
			request.encode(asnBuf);
		} catch(Exception e) {
			logger.error(strings[0], e);
			throw new ESYAException(strings[1], e);
		}
		
		return asnBuf.getMsgCopy();
	}
	
	protected String getIdentity() {
		return identity;
	}
	
	private Asn1BigInteger generateNonce()
	{
		byte[] nonce = new byte[20];
  	RandomUtil.generateRandom(nonce);		
		
  	return new Asn1BigInteger(new BigInteger(nonce));
	}

	protected String encryptIdentity(TSSettings settings, byte[] data) throws CryptoException, Asn1Exception
	{
		Asn1DerEncodeBuffer derBuffer = new Asn1DerEncodeBuffer();
		PBEKeySpec pbeSpec = new PBEKeySpec(settings.getCustomerPassword().toCharArray());
		byte[] iv = new byte[16];
  	RandomUtil.generateRandom(iv);
  	byte[] encData = encryptWithPbe(pbeSpec, iv, data);
  	ESYAReqEx esyaReqEx = new ESYAReqEx(new Asn1Integer(settings.getCustomerID()),new Asn1OctetString(pbeSpec.getSalt()),new Asn1Integer(pbeSpec.getIterationCount()),new Asn1OctetString(iv),new Asn1OctetString(encData));
		esyaReqEx.encode(derBuffer);
		return new BigInteger(derBuffer.getMsgCopy()).toString(16);
	}
	
	/**
	 * PBE alg kullanarak sifreleme yapmak icin gerekli olan 
	 * PBEAlg.PBE_AES256_SHA256 algoritmasi kullanilip, KeyUtil.getKeyLength()
	 * methodu kullanilarak keyLength PBEKeySpec nesnesine verilmelidir
	 */
	private byte[] encryptWithPbe(PBEKeySpec pbeSpec, byte[] iv, byte[] data) throws CryptoException, Asn1Exception
	{
  	pbeSpec.setKeyLength(KeyUtil.getKeyLength(PBEAlg.PBE_AES256_SHA256.getCipherAlg())/8);
  	return CipherUtil.encrypt(PBEAlg.PBE_AES256_SHA256, new ParamsWithIV(iv), pbeSpec, data);
	}

	protected TimeStampReq getRequest() {
		return request;
	}
  
  private static final String[] strings = {"", ""};
}
