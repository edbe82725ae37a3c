package tr.gov.norverix.uekae.esya.api.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerOutputStream;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.asn.cms.DigestInfo;
import tr.gov.norverix.uekae.esya.asn.util.UtilTime;
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;
import tr.gov.norverix.uekae.esya.asn.x509.Extensions;
import tr.gov.norverix.uekae.esya.asn.x509.Name;
import tr.gov.norverix.uekae.esya.asn.x509.Time;
import tr.gov.norverix.uekae.esya.asn.x509.Version;

public class EStreamedCRL
{
    private static final Logger logger;
    private Asn1BerOutputStream output = null;
    private Version version;
    private Name issuer;
    private Time thisUpdate;
    private Time nextUpdate;
    private Extensions extensions;
    private RevokedListFetcher revokedListFetcher;
    private BaseSigner signer;
    private AlgorithmIdentifier signatureAlgorithm;
    private int tbsLength = 0;
    private int revokedListLength = 0;
    private byte[] signatureBytes = null;
    private MessageDigest digest;
    private String digestAlgorithm;
    private EAlgorithmIdentifier digestAlgorithmId;

    public EStreamedCRL(EVersion aVersion, EName aIssuer, Calendar aThisUpdate, Calendar aNextUpdate, EExtensions aSilExtensions,
                        RevokedListFetcher aIptalListesi, BaseSigner signer,
                        String digestAlg, EAlgorithmIdentifier digestAlgId, EAlgorithmIdentifier aSignatureAlgId) {
        this.digestAlgorithm = digestAlg;
        digestAlgorithmId = digestAlgId;
        signatureAlgorithm = aSignatureAlgId.getObject();
        version = aVersion.getObject();
        issuer = aIssuer.getObject();
        thisUpdate = UtilTime.calendarToTimeFor3280(aThisUpdate);
        nextUpdate = UtilTime.calendarToTimeFor3280(aNextUpdate);
        extensions = aSilExtensions.getObject();
        revokedListFetcher = aIptalListesi;
        this.signer = signer;
    }

    public void streameYaz(OutputStream aOutputStream)
            throws ESYAException
    {
        output = new Asn1BerOutputStream(aOutputStream);

        try {
            digest = MessageDigest.getInstance(digestAlgorithm);
        } catch (Exception e) {
            logger.error(strings[10], e);
            throw new ESYAException(strings[2], e);
        }

        logger.debug(strings[12]);
        int wholeLength;
        try {
            wholeLength = computeLength();
        } catch (Exception e) {
            logger.error(strings[14], e);
            throw new ESYAException(strings[18], e);
        }

        logger.debug(strings[11]);
        try {
            output.encodeTagAndLength(Asn1Tag.SEQUENCE, wholeLength);
        } catch (IOException e) {
            logger.error(strings[15], e);
            throw new ESYAException(strings[9], e);
        }

        logger.debug(strings[3]);
        try {
            writeTbsHeader();
        } catch (Exception e) {
            logger.error(strings[0], e);
            throw new ESYAException(strings[5], e);
        }

        logger.debug(strings[4]);
        try {
            writeSignatureAlgorithm();
        } catch (Exception e) {
            logger.error(strings[6], e);
            throw new ESYAException(strings[13], e);
        }

        logger.debug(strings[7]);
        try {
            writeSignature();
        } catch (Exception e) {
            logger.error(strings[16], e);
            throw new ESYAException(strings[20], e);
        }

        logger.debug(strings[1]);
        try {
            output.close();
            aOutputStream.close();
        } catch (IOException e) {
            logger.error(strings[17], e);
            throw new ESYAException(strings[8], e);
        }

        logger.debug(strings[19]);
    }

    private int computeLength()
            throws IOException, Asn1Exception, ESYAException
    {
        int wholeLength = 0;
        wholeLength += computeTbsLength();
        updateDigestWithTbs();
        wholeLength += signatureAlgorithmLength();
        wholeLength += signDigest();
        return wholeLength;
    }

    private int computeTbsLength() throws Asn1Exception, ESYAException {
        tbsLength = encodedLength(version)
                  + encodedLength(signatureAlgorithm)
                  + encodedLength(issuer)
                  + encodedLength(thisUpdate)
                  + encodedLength(nextUpdate)
                  + computeRevokedListLength()
                  + computeExtensionsLength();
        Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
        buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, tbsLength);
        int msgLength = buffer.getMsgLength();
        return tbsLength + msgLength;
    }

    private void updateDigestWithTbs() throws Asn1Exception, ESYAException {
        updateDigestWithTbsHeader();
        updateDigest(version);
        updateDigest(signatureAlgorithm);
        updateDigest(issuer);
        updateDigest(thisUpdate);
        updateDigest(nextUpdate);
        updateDigestWithRevokedList();
        updateDigestWithExtensions();
    }

    private void updateDigestWithTbsHeader() {
        Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
        buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, tbsLength);
        byte[] buff = buffer.getMsgCopy();
        digest.update(buff, 0, buff.length);
    }

    private void writeTbsHeader()
            throws IOException, Asn1Exception, ESYAException
    {
        output.encodeTag(Asn1Tag.SEQUENCE);
        if (tbsLength > 127 && tbsLength <= 255) {
            // long-form length with a single length octet, as DER writes 128..255
            output.write(129);
            output.write(tbsLength);
        } else {
            output.encodeLength(tbsLength);
        }
        writeEncoded(version);
        writeEncoded(signatureAlgorithm);
        writeEncoded(issuer);
        writeEncoded(thisUpdate);
        writeEncoded(nextUpdate);
        writeRevokedList();
        writeExtensions();
    }

    private int computeRevokedListLength() throws Asn1Exception, ESYAException {
        ERevokedCertificateElement revoked = null;

        revokedListFetcher.reset();
        while ((revoked = revokedListFetcher.getNext()) != null) {
            revokedListLength += encodedLength(revoked.getObject());
        }

        int wholeRevokedCertificatesLength = 0;
        if (revokedListLength != 0) {
            Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
            buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, revokedListLength);
            wholeRevokedCertificatesLength = buffer.getMsgLength() + revokedListLength;
        }
        return wholeRevokedCertificatesLength;
    }

    private void updateDigestWithRevokedList() throws Asn1Exception, ESYAException {
        if (revokedListLength != 0) {
            ERevokedCertificateElement revoked = null;
            Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
            buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, revokedListLength);
            byte[] buff = buffer.getMsgCopy();
            digest.update(buff, 0, buff.length);

            revokedListFetcher.reset();
            while ((revoked = revokedListFetcher.getNext()) != null) {
                updateDigest(revoked.getObject());
            }
        }
    }

    private int computeExtensionsLength() throws Asn1Exception {
        int rtValue = 0;
        if (extensions != null) {
            Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
            Asn1Tag tag = new Asn1Tag((short) 128, (short) 32, 0);
            int cultureInvariant = extensions.encode(buffer, true);
            buffer.encodeTagAndLength(tag, cultureInvariant);
            rtValue = buffer.getMsgCopy().length;
        }
        return rtValue;
    }

    private void writeRevokedList() throws IOException, Asn1Exception, ESYAException {
        if (revokedListLength != 0) {
            ERevokedCertificateElement revoked = null;
            output.encodeTagAndLength(Asn1Tag.SEQUENCE, revokedListLength);

            revokedListFetcher.reset();
            while ((revoked = revokedListFetcher.getNext()) != null) {
                writeEncoded(revoked.getObject());
            }
        }
    }

    private void writeExtensions() throws IOException, Asn1Exception {
        if (extensions != null) {
            Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
            Asn1Tag tag = new Asn1Tag((short) 128, (short) 32, 0);
            int cultureInvariant = extensions.encode(buffer, true);
            buffer.encodeTagAndLength(tag, cultureInvariant);
            byte[] buff = buffer.getMsgCopy();
            output.write(buff);
        }
    }

    private void updateDigestWithExtensions() throws Asn1Exception {
        if (extensions != null) {
            Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
            Asn1Tag tag = new Asn1Tag((short) 128, (short) 32, 0);
            int cultureInvariant = extensions.encode(buffer, true);
            buffer.encodeTagAndLength(tag, cultureInvariant);
            byte[] buff = buffer.getMsgCopy();
            digest.update(buff, 0, buff.length);
        }
    }

    private int encodedLength(Asn1Type object) throws Asn1Exception {
        return encodeToBytes(object).length;
    }

    private void updateDigest(Asn1Type object) throws Asn1Exception {
        byte[] buff = encodeToBytes(object);
        digest.update(buff, 0, buff.length);
    }

    private void writeEncoded(Asn1Type object) throws IOException, Asn1Exception {
        byte[] buff = encodeToBytes(object);
        output.write(buff);
    }

    private byte[] encodeToBytes(Asn1Type object) throws Asn1Exception {
        Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
        object.encode(buffer);
        return buffer.getMsgCopy();
    }

    private void writeSignatureAlgorithm() throws IOException, Asn1Exception {
        Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
        signatureAlgorithm.encode(buffer);
        output.write(buffer.getMsgCopy());
    }

    private int signatureAlgorithmLength() throws IOException, Asn1Exception {
        Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
        signatureAlgorithm.encode(buffer);
        return buffer.getMsgCopy().length;
    }

    private int signDigest() throws IOException, Asn1Exception, ESYAException {
        byte[] hash = digest.digest();
        DigestInfo dinfo = new DigestInfo(digestAlgorithmId.getObject(), hash);
        byte[] encodedDigestInfo = encodeToBytes(dinfo);
        byte[] sig = signer.sign(encodedDigestInfo);
        Asn1BitString bs = new Asn1BitString(8 * sig.length, sig);
        Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
        bs.encode(buffer);
        signatureBytes = buffer.getMsgCopy();
        return signatureBytes.length;
    }

    private void writeSignature() throws Asn1Exception, IOException {
        output.write(signatureBytes);
    }

    public interface RevokedListFetcher
    {
        void reset() throws ESYAException;
        ERevokedCertificateElement getNext() throws ESYAException;
    }

    private static final String[] strings;

    static {
        // message table, each entry XOR-encoded with a repeating five-value key
        String[] crypted = new String[] {
                "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[crypted.length];
        for (int index = 0; index < crypted.length; index++) {
            char[] chars = crypted[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 38;
                        break;
                    case 1:
                        key = 59;
                        break;
                    case 2:
                        key = 58;
                        break;
                    case 3:
                        key = 80;
                        break;
                    default:
                        key = 89;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
        logger = LoggerFactory.getLogger(EStreamedCRL.class);
    }
}
