package tr.gov.norverix.uekae.esya.api.xmlsignature.core.xml;

import java.util.HashMap;
import java.util.Map;

/**
 * This class defines namespace to prefix map and
 * it has default mapping for namespaces.
 */
public class NamespacePrefixMap {

	private Map<String, String> namespaceToPrefix = new HashMap<String, String>();

    public static int lookupCount = 0;

	public NamespacePrefixMap() {
		initDefaultPrefixes();
	}

	private void initDefaultPrefixes() {
        namespaceToPrefix.put(defaultNames[4], defaultNames[1]);
        namespaceToPrefix.put(defaultNames[7], defaultNames[8]);
        namespaceToPrefix.put(defaultNames[3], defaultNames[6]);
        namespaceToPrefix.put(defaultNames[9], defaultNames[5]);
        namespaceToPrefix.put(defaultNames[0], defaultNames[2]);
	}

	/**
	 * Given a namespace, get a prefix name for that namespace
	 *
	 * @param aNamespaceURI namespace uri
	 * @return associated prefix name
	 */
	public String getPrefix(String aNamespaceURI) {
		return namespaceToPrefix.containsKey(aNamespaceURI) ?
				namespaceToPrefix.get(aNamespaceURI) : null;
	}

	/**
	 * Set a prefix name for namespace or override default definitions
	 *
	 * @param aNamespaceURI namespace uri
	 * @param prefix        prefix name
	 */
	public void setPrefix(String aNamespaceURI, String prefix) {
		namespaceToPrefix.put(aNamespaceURI, prefix);
	}

    private static final String[] defaultNames;

    // decodes the obfuscated namespace and prefix strings
    static {
        String[] decoded = new String[10];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        int nextState = -1;
        decode: while (true) {
            int state = nextState;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int phase;
            if (length == 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    char[] work = buffer;
                    int at = pos;
                    while (true) {
                        char ch = work[at];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 27;
                                break;
                            case 1:
                                key = 32;
                                break;
                            case 2:
                                key = 35;
                                break;
                            case 3:
                                key = 121;
                                break;
                            default:
                                key = 74;
                                break;
                        }
                        work[at] = (char) (ch ^ key);
                        pos++;
                        if (limit != 0) {
                            break;
                        }
                        work = buffer;
                        at = limit;
                    }
                    phase = 1;
                    continue;
                }
                if (limit <= pos) {
                    String value = new String(buffer).intern();
                    switch (state) {
                        case 0:
                            target[index] = value;
                            target = decoded;
                            index = 2;
                            encoded = "";
                            nextState = 1;
                            continue decode;
                        case 1:
                            target[index] = value;
                            target = decoded;
                            index = 3;
                            encoded = "";
                            nextState = 2;
                            continue decode;
                        case 2:
                            target[index] = value;
                            target = decoded;
                            index = 4;
                            encoded = "";
                            nextState = 3;
                            continue decode;
                        case 3:
                            target[index] = value;
                            target = decoded;
                            index = 5;
                            encoded = "";
                            nextState = 4;
                            continue decode;
                        case 4:
                            target[index] = value;
                            target = decoded;
                            index = 6;
                            encoded = "";
                            nextState = 5;
                            continue decode;
                        case 5:
                            target[index] = value;
                            target = decoded;
                            index = 7;
                            encoded = "";
                            nextState = 6;
                            continue decode;
                        case 6:
                            target[index] = value;
                            target = decoded;
                            index = 8;
                            encoded = "";
                            nextState = 7;
                            continue decode;
                        case 7:
                            target[index] = value;
                            target = decoded;
                            index = 9;
                            encoded = "";
                            nextState = 8;
                            continue decode;
                        case 8:
                            target[index] = value;
                            defaultNames = decoded;
                            break decode;
                        default:
                            target[index] = value;
                            target = decoded;
                            index = 1;
                            encoded = "";
                            nextState = 0;
                            continue decode;
                    }
                }
                phase = 0;
            }
        }
    }
}
