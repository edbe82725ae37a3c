/*
 * Checks signatures through a JCA Signature object looked up from a SignatureAlg, behind the
 * Verifier interface. A constructor obtains the engine, init binds the public key, update calls
 * feed the signed data and verifySignature returns the verdict, after which reset readies the
 * engine for the next message. The key and a verified flag are kept so that reset can tell whether
 * the engine still holds data. Error texts come from a six-entry table filled once in the static
 * block.
 */
package tr.gov.norverix.uekae.esya.api.crypto.provider.sun;

import java.security.Provider;
import java.security.PublicKey;
import java.security.Signature;

import tr.gov.norverix.uekae.esya.api.crypto.Verifier;
import tr.gov.norverix.uekae.esya.api.crypto.alg.SignatureAlg;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.ArgErrorException;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoRuntimeException;
import tr.gov.norverix.uekae.esya.api.crypto.params.AlgorithmParams;

public class SUNVerifier implements Verifier
{
	private Signature signature;
	private PublicKey publicKey;
	/**
	 * Set true after verify returns without throwing; reset reads it to decide whether the engine
	 * must be reinitialised, then clears it.
	 */
	private boolean verified;
	private static final String[] messages;

	public SUNVerifier(SignatureAlg aSignatureAlg) throws CryptoException {
		this(aSignatureAlg, null);
	}

	public SUNVerifier(SignatureAlg aSignatureAlg, Provider aProvider) throws CryptoException
	{
		try
		{
			// The given provider is tried first, and a failure there aborts the constructor; when
			// the shared SUNWrapper.tryDefaultProvider flag is true, that instance is then
			// replaced by a lookup across all installed providers.
			if (aProvider != null)
			{
				signature = Signature.getInstance(SUNProviderUtil.getSignatureName(aSignatureAlg), aProvider);
				if (!SUNWrapper.tryDefaultProvider)
					return;
			}
			signature = Signature.getInstance(SUNProviderUtil.getSignatureName(aSignatureAlg));
		}
		catch (Exception e)
		{
			throw new CryptoException(messages[2], e);
		}
	}

	@Override
	public void init(PublicKey aPublicKey) throws CryptoException {
		init(aPublicKey, null);
	}

	@Override
	public void init(PublicKey aPublicKey, AlgorithmParams aParams) throws CryptoException
	{
		// Any parameter object makes init fail before the engine is touched, so only a bare key is
		// accepted.
		if (aParams != null)
		{
			throw new ArgErrorException(messages[3] + aParams.getClass());
		}
		try
		{
			signature.initVerify(aPublicKey);
			// Stored only so reset can reinitialise the engine with the same key.
			publicKey = aPublicKey;
		}
		catch (Exception e)
		{
			throw new CryptoException(messages[4], e);
		}
	}

	@Override
	public void reset() throws CryptoException
	{
		try 
		{ 
			// Signature.verify already returns the engine to its freshly initialised state, so
			// reinitialising is needed only when data was fed without a completed verification;
			// this discards that pending data.
			if (!verified)
				signature.initVerify(publicKey);
		}
		catch (Exception e) 
		{ throw new CryptoException(messages[0], e); }
		verified = false;
	}

	@Override
	public void update(byte[] aData) 
	{
		// Failures are rethrown unchecked because update declares no checked exception; calling it
		// before init fails here.
		try 
		{ signature.update(aData); }
		catch (Exception e) 
		{ throw new CryptoRuntimeException(messages[1], e); }
	}

	@Override
	public void update(byte[] aData, int aOffset, int aLength) 
	{
		try 
		{ signature.update(aData, aOffset, aLength); }
		catch (Exception e) 
		{ throw new CryptoRuntimeException(messages[5], e); }
	}

	@Override
	public boolean verifySignature(byte[] aSignature) 
	{
		// Any exception, such as a malformed signature encoding, is printed and yields the same
		// false as a mismatch; verified then stays false, so a later reset reinitialises the
		// engine.
		boolean result = false;
		try
		{
			result = signature.verify(aSignature);
			verified = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	// Decodes the message table
	static
	{
		// Fills six slots in order: each pass XORs every character of the pending text with a key
		// picked by its position modulo 5, interns the result and stores it at partIndex. mode
		// starts at -1, so the default branch writes slot 0, and messages is assigned only after
		// slot 5.
		String[] parts = new String[6];
		String[] partsRef = parts;
		int partIndex = 0;

		String encoded = "";
		int nextMode = -1;

		label1:
		do{
			int mode = nextMode;
			char[] chars = encoded.toCharArray();
			int i = 0;
			int max = chars.length;
			// hash works as a state: 0 means XOR the character at i, any other value means check
			// whether i has reached the end.
			int hash = max == 1 ? 0 : 1;
			do
			{
				if (hash == 0)
				{
					int key;
					switch (i % 5)
					{
						default:
							key = 108;
							break;
						case 0:
							key = 52;
							break;
						case 1:
							key = 122;
							break;
						case 2:
							key = 87;
							break;
						case 3:
							key = 96;
					}
					chars[i] = (char) (chars[i] ^ key);
					i++;
					hash = max;
				}
				else
				{
					if (max > i)
					{
						hash = 0;
						continue;
					}
					String name = new String(chars).intern();
					switch (mode)
					{
						default:
							partsRef[partIndex] = name;
							partsRef = parts;
							partIndex = 1;
							encoded = "";
							nextMode = 0;
							continue label1;
						case 0:
							partsRef[partIndex] = name;
							partsRef = parts;
							partIndex = 2;
							encoded = "";
							nextMode = 1;
							continue label1;
						case 1:
							partsRef[partIndex] = name;
							partsRef = parts;
							partIndex = 3;
							encoded = "";
							nextMode = 2;
							continue label1;
						case 2:
							partsRef[partIndex] = name;
							partsRef = parts;
							partIndex = 4;
							encoded = "";
							nextMode = 3;
							continue label1;
						case 3:
							partsRef[partIndex] = name;
							partsRef = parts;
							partIndex = 5;
							encoded = "";
							nextMode = 4;
							continue label1;
						case 4:
							partsRef[partIndex] = name;
							messages = parts;
							break label1;
					}
				}
			}
			while (true);
		}while (true);
	}
}
