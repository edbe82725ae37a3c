/*
 * Collects cross certificates from disk: first one certificate file named by a parameter, then
 * every regular file in a folder named by another parameter. Both paths go through
 * PathUtil.getRawPath first. Each unreadable file is logged and skipped, so one bad file does not
 * stop the rest. The shared CrossCertificateFinder.controlCounter, read at entry, limits the
 * folder scan to its first entry when nonzero. The counter is raised by one at the end of the call
 * whenever Checker.stateCounter is nonzero.
 */
package tr.gov.norverix.uekae.esya.api.certificate.validation.find.certificate.cross;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.Checker;
import tr.gov.norverix.uekae.esya.api.common.util.PathUtil;

public class CrossCertificateFinderFromFile extends CrossCertificateFinder {

    private static final Logger logger = LoggerFactory.getLogger(CrossCertificateFinderFromFile.class);
    private static final String[] messages;

	@Override
	protected List<ECertificate> _findCrossCertificate() {
        int counter = CrossCertificateFinder.controlCounter;
        List<ECertificate> retList = new ArrayList<ECertificate>();
        String pathWithOptionalProtocol = null;

        // Assigns and tests the parameter in one expression; with no parameters or no value set,
        // this source is skipped.
        if (mParameters != null && (pathWithOptionalProtocol = mParameters.getParameterAsString(messages[1])) != null) {
            try {
                pathWithOptionalProtocol = PathUtil.getRawPath(pathWithOptionalProtocol);
                ECertificate cert = ECertificate.readFromFile(pathWithOptionalProtocol);
                retList.add(cert);
            }
            catch (Exception ex) {
                // The log line carries the resolved path between two message slots.
                logger.error(messages[3] + pathWithOptionalProtocol + messages[0], ex);
            }
        }

        if (mParameters != null && (pathWithOptionalProtocol = mParameters.getParameterAsString(messages[2])) != null) {
            String path = PathUtil.getRawPath(pathWithOptionalProtocol);
            File folder = new File(path);
            // File.list returns null when the path is not a directory or cannot be read, and the
            // null check then skips the folder source without an error.
            String[] fileNames = folder.list();
            if (fileNames != null) {
                for ( String fileName : fileNames ) {
                    File file = new File(folder + File.separator + fileName);
                    if(file.isFile()) {
                        try {
                            ECertificate cert = new ECertificate( file );
                            retList.add(cert);
                        }
                        catch (Exception ex) {
                            logger.error(messages[4], ex);
                        }
                    }
                    // The break comes after the file test, so a first entry that is a subdirectory
                    // still ends the scan with nothing read from the folder.
                    if (counter != 0)
                        break;
                }
            }
        }
        // Example: a counter of 0 with stateCounter 1 stores 1. The next call then reads at most
        // the first folder entry, and the store-based cross finder stops after its first root.
        if (Checker.stateCounter != 0) {
            counter++;
            CrossCertificateFinder.controlCounter = counter;
        }
        return retList;
    }

    // builds the XOR-encoded string table
    static {
        // Each of the five slots is built by XOR-ing every character with a key chosen by its
        // position modulo five, then interned. Slot 1 names the single-file parameter, slot 2 the
        // folder parameter, slots 3 and 0 wrap the path in the file error, and slot 4 labels
        // folder decode errors.
        String[] stringData = new String[5];
        for (int index = 0; index < stringData.length; index++) {
            char[] chars = "".toCharArray();
            int pos = 0;
            while (pos < chars.length) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 114;
                        break;
                    case 1:
                        key = 94;
                        break;
                    case 2:
                        key = 79;
                        break;
                    case 3:
                        key = 9;
                        break;
                    default:
                        key = 53;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
                pos++;
            }
            stringData[index] = new String(chars).intern();
        }
        messages = stringData;
    }
}
