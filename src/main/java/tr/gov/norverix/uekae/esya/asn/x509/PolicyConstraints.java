package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class PolicyConstraints extends Asn1Type {
	private static final long serialVersionUID = 55L;

    public Asn1Integer requireExplicitPolicy;

    public Asn1Integer inhibitPolicyMapping;
    // Constructor
    public PolicyConstraints ()
    {
        init ();
    }

    public PolicyConstraints (
        Asn1Integer requireExplicitPolicy_,
        Asn1Integer inhibitPolicyMapping_)
    {
        requireExplicitPolicy = requireExplicitPolicy_;
        inhibitPolicyMapping = inhibitPolicyMapping_;
    }

    public PolicyConstraints (
        long requireExplicitPolicy_,
        long inhibitPolicyMapping_)
    {
        requireExplicitPolicy = new Asn1Integer (requireExplicitPolicy_);
        inhibitPolicyMapping = new Asn1Integer (inhibitPolicyMapping_);
    }
    public void init ()
    {
        requireExplicitPolicy = null;
        inhibitPolicyMapping = null;
    }
    
    @Override
    public boolean equals(Object obj) {
    	if(this == obj)
    		return true;
    	if(!(obj instanceof PolicyConstraints))
    		return false;
    	
    	PolicyConstraints o = (PolicyConstraints)obj;
    	
    	if(requireExplicitPolicy == null){
    		if(o.requireExplicitPolicy != null)
    			return false;
    	}else if(!requireExplicitPolicy.equals(o.requireExplicitPolicy))
    		return false;
    	
    	if(inhibitPolicyMapping == null){
    		if(o.inhibitPolicyMapping != null)
    			return false;
    	}else if(!inhibitPolicyMapping.equals(o.inhibitPolicyMapping))
    		return false;
    	
    	return true;
    }
    
    @Override
    public int hashCode() {
    	int result = 1;
    	if(requireExplicitPolicy != null)
    		result = 31 * result + requireExplicitPolicy.hashCode();
    	if(inhibitPolicyMapping != null)
    		result = 31 * result + inhibitPolicyMapping.hashCode();
    	
    	return result;
    }
    
    public void decode (
        Asn1BerDecodeBuffer decodeBuffer,
        boolean explicit,
        int implicitLength)
        throws Asn1Exception, IOException
    {
        int length;

        if (explicit) {
            length = matchTag (decodeBuffer, Asn1Tag.SEQUENCE);
        }
        else {
            length = implicitLength;
        }
        init ();

        // Decode elements.
        {
            Asn1BerDecodeContext context = new Asn1BerDecodeContext (decodeBuffer, length);
            // Decode requireExplicitPolicy
            IntHolder lengthHolder = new IntHolder();
            if (context.matchElemTag ((short) 0x80, (short) 0x00, 0, lengthHolder, true)) {
                requireExplicitPolicy = new Asn1Integer ();
                requireExplicitPolicy.decode (decodeBuffer, false, lengthHolder.value);

                if(requireExplicitPolicy.value < 0)
                    throw new Asn1ConsVioException(messages[0], requireExplicitPolicy.value);
            }

            // Decode inhibitPolicyMapping
            if (context.matchElemTag ((short) 0x80, (short) 0x00, 1, lengthHolder, true)) {
                inhibitPolicyMapping = new Asn1Integer ();
                inhibitPolicyMapping.decode (decodeBuffer, false, lengthHolder.value);

                if(inhibitPolicyMapping.value < 0)
                    throw new Asn1ConsVioException(messages[1], inhibitPolicyMapping.value);
            }

            if (!context.expired()) {
                Asn1Tag tag = decodeBuffer.peekTag ();
                if (tag.equals((short) 0x80, (short) 0x00, 0) ||
                    tag.equals((short) 0x80, (short) 0x00, 1))
                    throw new Asn1SeqOrderException();
            }
        }
    }

    public int encode (
        Asn1BerEncodeBuffer encodeBuffer,
        boolean explicit)
        throws Asn1Exception
    {
        int realEncodingLength = 0;
        int encodingLength;
        int totalCount = 0;

        // Encode elements.
        {
            // Encode inhibitPolicyMapping
            if(inhibitPolicyMapping != null){
                if(inhibitPolicyMapping.value < 0)
                    throw new Asn1ConsVioException(messages[5], inhibitPolicyMapping.value);

                encodingLength = inhibitPolicyMapping.encode (encodeBuffer, false);
                realEncodingLength += encodingLength;
                realEncodingLength += encodeBuffer.encodeTagAndLength((short) 0x80, (short) 0x00, 1, encodingLength);
            }
            
            
            // Encode requireExplicitPolicy
            if(requireExplicitPolicy != null){
                if(requireExplicitPolicy.value < 0)
                    throw new Asn1ConsVioException(messages[6], requireExplicitPolicy.value);

                encodingLength = requireExplicitPolicy.encode (encodeBuffer, false);
                realEncodingLength += encodingLength;
                realEncodingLength += encodeBuffer.encodeTagAndLength((short) 0x80, (short) 0x00, 0, encodingLength);
            }
            
        }

        if (explicit) {
            realEncodingLength += encodeBuffer.encodeTagAndLength (
                Asn1Tag.SEQUENCE,
                realEncodingLength);
        }
        totalCount += realEncodingLength;
        return totalCount;
    }

    public void print (PrintStream _out, String _varName, int _level)
    {
        indent (_out, _level);
        _out.println (_varName + messages[2]);

         if(requireExplicitPolicy != null)
            requireExplicitPolicy.print (_out, messages[3], _level + 1);
        
         if(inhibitPolicyMapping != null)
            inhibitPolicyMapping.print (_out, messages[4], _level + 1);
        

        indent(_out, _level);
        _out.println("");
    }

    private static final String[] messages;
    // Strings are stored XOR-masked and unmasked when the class loads.
    static {
        String[] temp = new String[] {
            "", "", "", "", "", "", ""
        };

        for (int j = 0; j < temp.length; j++)
        {
            char ac[] = temp[j].toCharArray();
            for (int k = 0; k < ac.length; k++)
            {
                int mask;
                switch (k % 5) {
                    case 0:
                        mask = 124;
                        break;
                    case 1:
                        mask = 62;
                        break;
                    case 2:
                        mask = 92;
                        break;
                    case 3:
                        mask = 107;
                        break;
                    default:
                        mask = 24;
                        break;
                }
                ac[k] = (char) (ac[k] ^ mask);
            }
            temp[j] = new String(ac).intern();
        }

        messages = temp;
        setKey(CipherKeys.KEY);
    }
}
