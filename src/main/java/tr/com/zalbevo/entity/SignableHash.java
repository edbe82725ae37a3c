/*
 * Wraps a precomputed digest so it can be passed where the signing library expects ISignable
 * content. The library is handed the stored hash instead of digesting real content.
 */
package tr.com.zalbevo.entity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import tr.gov.norverix.uekae.esya.api.cmssignature.ISignable;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;

public class SignableHash implements ISignable {

	private byte[] hashValue;

	public SignableHash(byte[] hashValue) {
		this.hashValue = hashValue;
	}

	/**
	 * Returns an empty array rather than any content bytes.
	 */
	@Override
	public byte[] getContentData() {
		return new byte[0];
	}

	/**
	 * Ignores digestAlg and returns the stored bytes, so the caller must supply a hash made with
	 * the algorithm the signer will use.
	 */
	@Override
	public byte[] getMessageDigest(DigestAlg digestAlg) throws CryptoException, IOException {
		return hashValue;
	}

	@Override
	public InputStream getAsInputStream() throws IOException {
		// Streams the hash bytes themselves.
		return new ByteArrayInputStream(hashValue);
	}

}
