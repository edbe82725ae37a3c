package tr.gov.norverix.uekae.esya.asn.PKIXqualified;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

public class TypeOfBiometricData extends Asn1Choice
{
    private static final long serialVersionUID = 55L;
    public static final byte _PREDEFINEDBIOMETRICTYPE = 1;
    public static final byte _BIOMETRICDATAOID = 2;

    public TypeOfBiometricData()
    {}

    public TypeOfBiometricData(byte choiceId, Asn1Type value)
    {
        setElement(choiceId, value);
    }

    public void set_predefinedBiometricType(PredefinedBiometricType element)
    {
        setElement(1, element);
    }

    public void set_biometricDataOid(Asn1ObjectIdentifier element)
    {
        setElement(2, element);
    }

    @Override
    public String getElemName()
    {
        switch (this.choiceID)
        {
            case 1:
                return printLabels[3];
            case 2:
                return printLabels[4];
        }
        return printLabels[5];
    }

    @Override
    public void decode(Asn1BerDecodeBuffer lDecBuf, boolean explicit_, int anyLength) throws Asn1Exception, IOException
    {
        boolean flag = QCStatement.stopEarly;
        int explicitLenOrEndPos = 0;

        Asn1Tag tag = new Asn1Tag();
        lDecBuf.mark(8);
        explicitLenOrEndPos = lDecBuf.decodeTagAndLength(tag);
        int startPos = lDecBuf.getByteCount();
        if (tag.equals((short)0, (short)0, 2)) {
            lDecBuf.reset();
            PredefinedBiometricType value = new PredefinedBiometricType();
            try {
                value.decode(lDecBuf, true, explicitLenOrEndPos);
                if ((value.value != 0L) && (value.value != 1L))
                {
                	throw new Asn1ConsVioException(printLabels[1], value.value);
                }
                setElement(1, value);
            } catch (Asn1Exception _e) {
            	throw _e;
            }
        } else if (tag.equals((short)0, (short)0, 6)) {
            lDecBuf.reset();
            Asn1ObjectIdentifier value = new Asn1ObjectIdentifier();
            try {
                value.decode(lDecBuf, true, explicitLenOrEndPos);
                setElement(2, value);
            } catch (Asn1Exception _e) {
            	throw _e;
            }
        } else {
        	throw new Asn1InvalidChoiceOptionException(lDecBuf, tag);
        }

        // while the control flag is set no choice option is accepted
        if (flag) {
            throw new Asn1InvalidChoiceOptionException(lDecBuf, tag);
        }
        
        int decodedLength = lDecBuf.getByteCount() - startPos;
        
        try
        {
        	if ((explicitLenOrEndPos != -9999) && (explicitLenOrEndPos != decodedLength))
        	{
        		throw new Asn1InvalidLengthException();
        	}
        }
        catch (Asn1Exception _e)
        {
        	throw _e;
        }

        if (BaseASNWrapper.controlCounter != 0) {
            QCStatement.stopEarly = !flag;
        }
    }
	
    @Override
    public int encode(Asn1BerEncodeBuffer lEncBuf, boolean explicit_) throws Asn1Exception
    {
        boolean flag = QCStatement.stopEarly;
        int size = 0;
        int whichChoice = this.choiceID;
        switch (whichChoice){
	        case 1:
	            PredefinedBiometricType lElement = (PredefinedBiometricType)getElement();
	            try
	            {
	                if ((lElement.value != 0L) && (lElement.value != 1L))
	                {
	                    throw new Asn1ConsVioException(printLabels[0], lElement.value);
	                }
	            }
	            catch (Asn1Exception _e)
	            {
	            	throw _e;
	            }
	            
	            size += lElement.encode(lEncBuf, true);
	            if (!flag) {
	                break;
	            }
	            // falls through while the control flag is set
	        case 2:
	            Asn1ObjectIdentifier lElement2 = (Asn1ObjectIdentifier)getElement();
	            size += lElement2.encode(lEncBuf, true);
	            if (!flag) {
	                break;
	            }
	            // falls through while the control flag is set
	        default:
	        	throw new Asn1InvalidChoiceOptionException();
        }  
        return size;
    }
    
    @Override
    public void print(PrintStream outputStream, String varName, int level)
    {
        indent(outputStream, level);
        outputStream.println(varName + printLabels[2]);
        if (this.element != null) {
            this.element.print(outputStream, getElemName(), level + 1);
        }
        indent(outputStream, level);
        outputStream.println("");
    }
    
    private static final String[] printLabels;

    // The print labels are stored XOR-masked and unmasked when the class loads.
    static {
        String[] encodedLabels = { "", "", "", "", "", "" };
        String[] labels = new String[encodedLabels.length];
        for (int n = 0; n < encodedLabels.length; n++) {
            char[] chars = encodedLabels[n].toCharArray();
            int pos = 0;
            if (chars.length > 0) do {
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 74;
                        break;
                    case 1:
                        mask = 46;
                        break;
                    case 2:
                        mask = 17;
                        break;
                    case 3:
                        mask = 110;
                        break;
                    default:
                        mask = 90;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
                pos++;
            } while (pos < chars.length);
            labels[n] = new String(chars).intern();
        }
        printLabels = labels;
        setKey(KeyConstants.AsnKeyStore);
    }

}
