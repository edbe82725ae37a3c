package tr.gov.norverix.uekae.esya.api.crypto.provider.nss;

import java.lang.reflect.Field;
import java.security.Key;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.SecretKey;

import sun.security.pkcs11.wrapper.CK_ATTRIBUTE;
import sun.security.pkcs11.wrapper.CK_MECHANISM;
import sun.security.pkcs11.wrapper.PKCS11Constants;
import sun.security.pkcs11.wrapper.PKCS11Exception;

import tr.gov.norverix.uekae.esya.api.crypto.Wrapper;
import tr.gov.norverix.uekae.esya.api.crypto.alg.WrapAlg;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;
import tr.gov.norverix.uekae.esya.api.crypto.params.AlgorithmParams;
import tr.gov.norverix.uekae.esya.api.crypto.params.ParamsWithIV;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCard;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCardException;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.keytemplate.KeyTemplate;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.keytemplate.KeyTemplateFactory;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.keytemplate.asymmetric.AsymmKeyTemplate;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.keytemplate.asymmetric.rsa.RSAKeyPairTemplate;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.keytemplate.asymmetric.rsa.RSAPublicKeyTemplate;

public class NSSWrapper implements Wrapper {

	private WrapAlg alg;
	private boolean wrapMode;
	private SmartCard smartCard;
	private long sessionId;
	private KeyTemplate keyTemplate;
	private AlgorithmParams params;
	private CK_MECHANISM mechanism;

	public NSSWrapper(WrapAlg aWrapAlg, boolean aWrapMode, SmartCard aSmartCard, long aSessionId) throws CryptoException{
		alg = aWrapAlg;
		wrapMode = aWrapMode;
		smartCard = aSmartCard;
		sessionId = aSessionId;
	}

	@Override
	public void init(Key aKey) throws CryptoException {
		init(aKey, null);
	}

	@Override
	public void init(Key aKey, AlgorithmParams aParams) throws CryptoException {
		if(aKey instanceof RSAPublicKey){
			String keyName = strings[12]+System.currentTimeMillis();
			keyTemplate = new RSAPublicKeyTemplate(keyName, (RSAPublicKey)aKey);
			try {
				smartCard.importKeyPair(sessionId, new RSAKeyPairTemplate((RSAPublicKeyTemplate)keyTemplate, null));
			} catch (PKCS11Exception e) {
				throw new CryptoException(strings[11] + e.getMessage(), e);
			}catch (SmartCardException e) {
				throw new CryptoException(strings[13] + e.getMessage(), e);
			}
		}
		else if(aKey instanceof KeyTemplate){
			keyTemplate = (KeyTemplate)aKey;
		}
		else if(aKey instanceof PrivateKey || aKey instanceof SecretKey ){
			keyTemplate = createKeyTemplate(aKey);
		}
		else{
			throw new CryptoException(strings[10]);
		}
		params = aParams;
	}

	@Override
	public byte[] wrap(Key aKey) throws CryptoException {
		KeyTemplate wrappedKeyTemplate = null;
		if(aKey instanceof KeyTemplate){
			wrappedKeyTemplate = (KeyTemplate)aKey;
		}
		else{
			wrappedKeyTemplate = createKeyTemplate(aKey);
		}

		setMechanism(wrappedKeyTemplate instanceof AsymmKeyTemplate);

		try {
			return smartCard.wrapKey(sessionId, mechanism, keyTemplate, wrappedKeyTemplate);
		} catch (Exception e) {
			throw new CryptoException(strings[9] + e.getMessage(), e);
		}
	}

	private KeyTemplate createKeyTemplate(Key aKey) throws CryptoException {
		KeyTemplate wrappedKeyTemplate;
		try {
			Class classes = Class.forName(strings[1]);
			if(classes.isAssignableFrom(aKey.getClass())){
				Field field = classes.getDeclaredField(strings[0]);
				field.setAccessible(true);
				long keyId = field.getLong(aKey);

				CK_ATTRIBUTE[] template = new CK_ATTRIBUTE[]{
						new CK_ATTRIBUTE(PKCS11Constants.CKA_LABEL)
				};
				smartCard.getAttributeValue(sessionId, keyId, template);

				String keyName = strings[4]+System.currentTimeMillis();
				if(template[0].pValue != null){
					keyName = template[0].pValue+"";
				}

				wrappedKeyTemplate = KeyTemplateFactory.getKeyTemplate(keyName, aKey);
				wrappedKeyTemplate.setKeyId(keyId);
			}
			else{
				throw new CryptoException(strings[3]);
			}
		} catch (Exception e) {
			throw new CryptoException(strings[2] + e.getMessage(), e);
		}
		return wrappedKeyTemplate;
	}

	private void setMechanism(boolean aIsAss) throws CryptoException {

		if(alg.equals(WrapAlg.RSA_PKCS1) || alg.equals(WrapAlg.RSA_ECB_PKCS1)){
			mechanism = new CK_MECHANISM(PKCS11Constants.CKM_RSA_PKCS);
		}else if(alg.equals(WrapAlg.AES128) || alg.equals(WrapAlg.AES192) || alg.equals(WrapAlg.AES256)){
			if(params instanceof ParamsWithIV){
				mechanism = new CK_MECHANISM(PKCS11Constants.CKM_AES_CBC, ((ParamsWithIV)params).getIV());
			}
			else{
				mechanism = new CK_MECHANISM(PKCS11Constants.CKM_AES_ECB);
			}
		}else if(alg.equals(WrapAlg.AES128_CBC) || alg.equals(WrapAlg.AES192_CBC) || alg.equals(WrapAlg.AES256_CBC)){
			if(!(params instanceof ParamsWithIV))
				return;
			if(aIsAss){
				mechanism = new CK_MECHANISM(PKCS11Constants.CKM_AES_CBC_PAD,((ParamsWithIV)params).getIV());
			}
			else{
				mechanism = new CK_MECHANISM(PKCS11Constants.CKM_AES_CBC, ((ParamsWithIV)params).getIV());
			}
		}else{
			throw new CryptoException(strings[8] + alg.getName());
		}
	}

	@Override
	public Key unwrap(byte[] aWrappedKey) throws CryptoException {
		throw new CryptoException(strings[7]);
	}

	@Override
	public Key unwrap(byte[] aWrappedKey, Object aUnwrappedKeyTemplate) throws CryptoException {
		try{
			KeyTemplate unwrappedKeyTemplate = null;
			if(aUnwrappedKeyTemplate instanceof KeyTemplate){
				unwrappedKeyTemplate = (KeyTemplate)aUnwrappedKeyTemplate;
			}
			else{
				throw new CryptoException(strings[6] + aUnwrappedKeyTemplate);
			}

			setMechanism(unwrappedKeyTemplate instanceof AsymmKeyTemplate);

			try {
				smartCard.unwrapKey(sessionId, mechanism, keyTemplate, aWrappedKey, unwrappedKeyTemplate);
			} catch (Exception e) {
				throw new CryptoException(strings[5], e);
			}
			return unwrappedKeyTemplate;
		}
		catch(Exception e){
			throw e;
		}
	}

	@Override
	public boolean isWrapper() {
		return wrapMode;
	}

	private static final String[] strings;

	static {
		String[] decoded = new String[14];
		int index = 0;
		String encoded = "";
		int next = -1;
		decodeLoop:
		while (true) {
			int current = next;
			char[] chars = encoded.toCharArray();
			int pos = 0;
			int length = chars.length;
			// each character is XORed with a repeating five-value key
			while (pos < length) {
				chars[pos] = (char) (chars[pos] ^ (char) (pos % 5 != 0 ? (pos % 5 != 1 ? (pos % 5 != 2 ? (pos % 5 != 3 ? 50 : 111) : 89) : 39) : 73));
				pos++;
			}
			String value = new String(chars).intern();
			switch (current) {
				case 0:
					decoded[index] = value;
					index = 2;
					encoded = "";
					next = 1;
					continue decodeLoop;
				case 1:
					decoded[index] = value;
					index = 3;
					encoded = "";
					next = 2;
					continue decodeLoop;
				case 2:
					decoded[index] = value;
					index = 4;
					encoded = "";
					next = 3;
					continue decodeLoop;
				case 3:
					decoded[index] = value;
					index = 5;
					encoded = "";
					next = 4;
					continue decodeLoop;
				case 4:
					decoded[index] = value;
					index = 6;
					encoded = "";
					next = 5;
					continue decodeLoop;
				case 5:
					decoded[index] = value;
					index = 7;
					encoded = "";
					next = 6;
					continue decodeLoop;
				case 6:
					decoded[index] = value;
					index = 8;
					encoded = "";
					next = 7;
					continue decodeLoop;
				case 7:
					decoded[index] = value;
					index = 9;
					encoded = "";
					next = 8;
					continue decodeLoop;
				case 8:
					decoded[index] = value;
					index = 10;
					encoded = "";
					next = 9;
					continue decodeLoop;
				case 9:
					decoded[index] = value;
					index = 11;
					encoded = "";
					next = 10;
					continue decodeLoop;
				case 10:
					decoded[index] = value;
					index = 12;
					encoded = "";
					next = 11;
					continue decodeLoop;
				case 11:
					decoded[index] = value;
					index = 13;
					encoded = "";
					next = 12;
					continue decodeLoop;
				case 12:
					decoded[index] = value;
					strings = decoded;
					break decodeLoop;
				default:
					decoded[index] = value;
					index = 1;
					encoded = "";
					next = 0;
					continue decodeLoop;
			}
		}
	}
}
