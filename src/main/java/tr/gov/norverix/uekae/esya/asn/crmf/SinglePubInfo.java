package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;

public class SinglePubInfo extends Asn1Type {

	private static final long serialVersionUID = 55;

    private static final String[] decodedStrings;

    /**
     *
     * Constructor. Note: all field variables are initialized to
     * their default values.
     */
    public SinglePubInfo () {
    	init ();
    }

    /**
     *
     * Constructor. Initialize all fields with values.
     */
    public SinglePubInfo (SinglePubInfo_pubMethod pubMethod, GeneralName pubLocation) {
        this.pubMethod = pubMethod;
        this.pubLocation = pubLocation;
    }

    /**
     *
     * Constructor. Initialize required fields with values.
     */
    public SinglePubInfo (SinglePubInfo_pubMethod pubMethod) {
        this.pubMethod = pubMethod;
    }

    /**
     *
     * Constructor. Initialize all fields with values.
     */
    public SinglePubInfo (long pubMethod, GeneralName pubLocation) {
        this.pubMethod = new SinglePubInfo_pubMethod(pubMethod);
        this.pubLocation = pubLocation;
    }

    /**
     *
     * Constructor. Initialize required fields with values.
     */
    public SinglePubInfo (long pubMethod) {
        this.pubMethod = new SinglePubInfo_pubMethod(pubMethod);
    }

    /**
     * Resets all fields to null.
     */
    public void init () {
    
        pubMethod = null;
        pubLocation = null;

    }

    @Override
    public void decode (Asn1BerDecodeBuffer _buf,
                        boolean explicit,
                        int implicitLength)
      throws Asn1Exception, IOException {

        int _origLen;
        try {
            _origLen = explicit ?
              matchTag (_buf, Asn1Tag.SEQUENCE) : implicitLength;
        } catch (Asn1Exception _e){
            throw _e;
        }

        init ();
        Asn1BerDecodeContext _ctxt = new Asn1BerDecodeContext (_buf, _origLen);        

        
        IntHolder _elemLen = new IntHolder();

      do {
          try {
             // pubMethod is a universal, primitive INTEGER (tag 2)
             if (_ctxt.matchElemTag ((short)0,
                                     (short)0,
                                     2,
                                     _elemLen,
                                      false)) {
                
                pubMethod = new SinglePubInfo_pubMethod ();
                pubMethod.decode (_buf, true, _elemLen.value);

                if (!CertId.codecDisabled)
                    break;
            }
            throw new Asn1MissingRequiredException
              (_buf, decodedStrings[4]);
          } catch (Asn1Exception _e) {
            throw _e;
          }
        } while(false);

        do {
            if (_ctxt.expired ())
                break;

            Asn1Tag _peekTag = _buf.peekTag ();
            
            try {
                // context-specific tags of the GeneralName alternatives
                if (_peekTag.equals ((short)128,
                                     (short)32,
                                     0) || 
                        _peekTag.equals ((short)128,
                                     (short)0,
                                     1) || 
                        _peekTag.equals ((short)128,
                                     (short)0,
                                     2) || 
                        _peekTag.equals ((short)128,
                                     (short)32,
                                     3) || 
                        _peekTag.equals ((short)128,
                                     (short)32,
                                     4) || 
                        _peekTag.equals ((short)128,
                                     (short)32,
                                     5) || 
                        _peekTag.equals ((short)128,
                                     (short)0,
                                     6) || 
                        _peekTag.equals ((short)128,
                                     (short)0,
                                     7) || 
                        _peekTag.equals ((short)128,
                                     (short)0,
                                     8)) {

                    pubLocation = new GeneralName ();
                    pubLocation.decode (_buf, true, _elemLen.value);

                    break;
                }

                break;
            } catch (Asn1Exception _e) {
                throw _e;
            }
        } while (false);

        do {
            if (_ctxt.expired ())
                break;

            Asn1Tag _peekTag = _buf.peekTag ();
            
            try {
                if (_peekTag.equals ((short)0,
                             (short)0,
                             2)) {
                    throw new Asn1SeqOrderException ();

                }
                break;
            } catch (Asn1Exception _e) {
                throw _e;
            }
        } while (false);

  }

  @Override
  public int encode (Asn1BerEncodeBuffer _buf,
		     boolean explicit) 
    throws Asn1Exception {
      
        int _bytesEncoded = 0;
        
        // pubLocation - OPTIONAL
        if (pubLocation != null) {
             _bytesEncoded += pubLocation.encode (_buf, true);

        } 
        // pubMethod - REQUIRED
        if (pubMethod != null) {
            _bytesEncoded += pubMethod.encode (_buf, true);
            if (CertId.codecDisabled) {
                throw new Asn1MissingRequiredException (decodedStrings[3]);
            }
        }
        else {
            throw new Asn1MissingRequiredException (decodedStrings[3]);
        }
        
        if (explicit) {
            _bytesEncoded += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE,  _bytesEncoded);
        }
        return _bytesEncoded;
    }
     
    @Override
    public void print (PrintStream _out, String _varName, int _level) {
      
        try {
            indent (_out, _level);
            _out.println (_varName + decodedStrings[0]);
            if (pubMethod != null) {
                pubMethod.print (_out, decodedStrings[2], _level + 1);
            }
        } catch (Asn1MissingRequiredException _e) {
            throw _e;
        }
        try {
            if (pubLocation != null) {
                pubLocation.print (_out, decodedStrings[1], _level + 1);
            }
        } catch (Asn1MissingRequiredException _e) {
            throw _e;
        }
        indent (_out, _level);
        _out.println ("");
    }

    // Reverses the XOR masking of the string constants
    private static String unmask (String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 61;
                    break;
                case 1:
                    key = 95;
                    break;
                case 2:
                    key = 98;
                    break;
                case 3:
                    key = 77;
                    break;
                default:
                    key = 100;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    static {
        String[] strings = new String[5];
        strings[0] = unmask("");
        strings[1] = unmask("");
        strings[2] = unmask("");
        strings[3] = unmask("");
        strings[4] = unmask("");
        decodedStrings = strings;
        setKey(KeyConstants.AsnKeyStore);
    }

    public SinglePubInfo_pubMethod pubMethod;
    public tr.gov.norverix.uekae.esya.asn.x509.GeneralName pubLocation;

}
