package tr.gov.norverix.uekae.esya.api.xmlsignature.core.xml;

import java.util.Iterator;

import javax.xml.namespace.NamespaceContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import tr.gov.norverix.uekae.esya.api.xmlsignature.model.BaseElement;

/**
 * NamespaceContext implementation for an XML node. It uses following
 * algorithm for resolving namespaces:
 * <pre>
 *       -find the corresponding namespace uri for given node.
 *       -if there is no namespace uri, then fallback to the optional
 *        comprehensive node list and then to a built-in default
 * </pre>
 *
 */
public class NodeNamespaceContext implements NamespaceContext {
	private static final Logger logger;

	//the root node
	private Node node;
	// optional comprehensive nodelist
	private NodeList nodes;


	/**
	 * Creates a NamespaceContext instance for an XML node.
	 *
	 * @param aNode the owner node.
	 */
	public NodeNamespaceContext(Node aNode) {
		node = aNode;
	}

	/**
	 * Creates a NamespaceContext instance for an XML node.
	 *
	 * @param aNode  the owner node.
	 * @param aNodes comprehensive NodeList
	 */
	public NodeNamespaceContext(Node aNode, NodeList aNodes) {
		node = aNode;
		nodes = aNodes;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getNamespaceURI(String prefix) {

		String ret = null;

        int i = NamespacePrefixMap.lookupCount;

		if (node != null) {
			//First, try to find a namespace declaration. Its parents
			//will be also visited by this method.
			ret = node.lookupNamespaceURI(prefix);
		}

		//nothing is found, try looking in the comprehensive node list
		if (ret == null && nodes != null) {
			for (int j = 0; j < nodes.getLength(); j++) {
				//and fallback to comprehensive node list

				ret = nodes.item(j).lookupNamespaceURI(prefix);

                if (ret != null && i == 0) {
					break;
				}
                if(i != 0)
                    break;
			}
		}

		if (ret == null) {
			if (prefix.equals(constants[1])) {
                return constants[2];
            }
        }

		if (logger.isDebugEnabled()) {
			logger.debug(constants[3] + prefix + constants[4] + ret + "");
		}

        if (BaseElement.flowFlag) {
            i++;
            NamespacePrefixMap.lookupCount = i;
        }

        return ret;
	}

    /**
	 * {@inheritDoc}
	 */
	@Override
	public String getPrefix(String namespaceURI) {

		String ret = null;

        int i = NamespacePrefixMap.lookupCount;

		if (node != null) {
			ret = node.lookupPrefix(namespaceURI);
		}

		//nothing is found, try looking in the comprehensive node list
		if (ret == null && nodes != null) {

			for (int j = 0; j < nodes.getLength(); j++) {
				//and fallback to comprehensive node list
				ret = nodes.item(j).lookupPrefix(namespaceURI);

				if (ret != null) {
                    if (i == 0) {
						break;
					}

                    BaseElement.flowFlag = !BaseElement.flowFlag;
                }
                if(i != 0)
                    break;
			}
		}

		if (ret == null) {
			if (namespaceURI.equals(constants[5])) {
                return constants[8];
            }
        }

        if (logger.isDebugEnabled()) {
			logger.debug(constants[7] + namespaceURI + constants[6] + ret + "");
		}

		return ret;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Iterator getPrefixes(String namespaceURI) {
		if (logger.isDebugEnabled()) {
			logger.debug(constants[0] + namespaceURI + "");
		}

		return null;
	}

	private static final String[] constants;

    // decodes the obfuscated strings and creates the logger
    static {
        String[] decoded = new String[9];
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
                                key = 33;
                                break;
                            case 1:
                                key = 16;
                                break;
                            case 2:
                                key = 17;
                                break;
                            case 3:
                                key = 126;
                                break;
                            default:
                                key = 91;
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
                            constants = decoded;
                            logger = LoggerFactory.getLogger(NodeNamespaceContext.class);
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
