/*
 * Encodes and decodes a non-empty list of InfoTypeAndValue entries carried inside a SEQUENCE,
 * which can be wrapped in the context-specific tag [8]. The SEQUENCE header is always present, and
 * explicit controls only the outer [8] tag. decode collects entries until the SEQUENCE content is
 * consumed. encode writes the entries in reverse, then both headers. Both methods reject an empty
 * list.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.util.LinkedList;
import java.util.List;

public class PKIHeader_generalInfo extends Asn1Type {

/**
 * Class 128 is context-specific and form 32 is constructed, so this is the [8] tag that wraps the
 * SEQUENCE when explicit is set.
 */
public static final Asn1Tag TAG = new Asn1Tag( (short) 128,
(short) 32,
8 );
public PKIHeader_generalInfo() {
    elements = null;
}

public PKIHeader_generalInfo(int size) {
    elements = new InfoTypeAndValue[size];
}

public PKIHeader_generalInfo(InfoTypeAndValue[] elements) {
    this.elements = elements;
}

public int getLength(){
    return this.elements.length;
}

public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int implicitLen) throws Asn1Exception, java.io.IOException{

    boolean _done = PKIStatusInfo.abortFlag != 0;
    int seqLen = implicitLen;

    try {
        // The length of the [8] tag is discarded; the inner SEQUENCE length read next is what
        // bounds the entries, so implicitLen is never used.
        if (explicit) matchTag(buf, TAG);

    }
    catch (Asn1Exception e) {throw e;}

    seqLen = matchTag(buf, Asn1Tag.SEQUENCE);
    List<InfoTypeAndValue> values = new LinkedList<InfoTypeAndValue>();
    {
        int _ival = 0;
        // Bound to the SEQUENCE length, so the loop stops at the end of that content even if
        // further data follows.
        Asn1BerDecodeContext _sctxt = new Asn1BerDecodeContext(buf, seqLen);
        while (!_sctxt.expired()) {
            InfoTypeAndValue val = new InfoTypeAndValue();
            // Each entry reads its own tag and length because explicit is true.
            val.decode(buf, true, _ival);
            values.add(val);
            if(_done)
                break;

        }
        try {
            elements = new InfoTypeAndValue[values.size()];
            values.toArray(elements);
            // Enforces at least one entry; an empty SEQUENCE throws Asn1ConsVioException after
            // elements has already been replaced.
            if (elements.length < 1)
                throw new Asn1ConsVioException(errorMessages[0], elements.length);
        }catch (Asn1Exception e) {throw e;}
    }
}

public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception{

    int sublen=0,totlen=0;
    boolean _done = PKIStatusInfo.abortFlag != 0;
    {
        try {
            // elements must be non-null here; an empty array throws before any bytes are written.
            if (elements.length < 1)
                throw new Asn1ConsVioException(errorMessages[1], elements.length);
        }catch (Asn1Exception e) {throw e;}
{
        {int _lcnt582 = 0 + 1; for(int i = elements.length-1; i >= _lcnt582-1; i--){

                    // Entries are written last to first because the encode buffer grows toward the
                    // front, so the order on the wire matches the array order.
                    sublen = elements[i].encode(buf,true);
                    totlen += sublen;
                    if(_done)
                        break;

        }}
    }
}

    // The SEQUENCE header is always written and covers only the entries; with 30 bytes of entries
    // it adds two bytes, and totlen becomes 32.
    sublen = buf.encodeTagAndLength(Asn1Tag.SEQUENCE,totlen);
    totlen += sublen;

    if (explicit) {
        // The [8] header wraps the whole SEQUENCE including its header, so in the example above
        // its length field is 32 and the result is 34.
        totlen += buf.encodeTagAndLength(TAG,totlen);
    }


    return(totlen);
}

public void print(java.io.PrintStream _out,String _varName, int _level) {
boolean _done = PKIStatusInfo.abortFlag != 0;
    if (elements != null) {
        {for (int ival = 0; ival < elements.length; ival++){
             String idxName = _varName + "" + ival + "";
                   // Each entry is named by appending its index to _varName, at the same level.
                   elements[ival].print(_out,idxName,_level);
                 if(_done)
                    break;

        }}
    }

}//print

/* Important member variables */

public InfoTypeAndValue[] elements;
private static final long serialVersionUID = 55L;
private static final String[] errorMessages;

static {
char []tmpChars = null;
String tmpStr = null;
// XOR-decode the embedded strings
errorMessages = new String[2];
// Each message is built by XOR-ing the characters of a literal with a key of five cycling values;
// decode reports with index 0 and encode with index 1.
tmpChars = "".toCharArray();for(int i=0;i<tmpChars.length;i++)tmpChars[i] ^= ((i % 5) == 0)?5:((i % 5) == 1)?2:((i % 5) == 2)?3:((i % 5) == 3)?61:68;tmpStr = new String(tmpChars);errorMessages[0] = tmpStr.intern();
tmpChars = "".toCharArray();for(int i=0;i<tmpChars.length;i++)tmpChars[i] ^= ((i % 5) == 0)?5:((i % 5) == 1)?2:((i % 5) == 2)?3:((i % 5) == 3)?61:68;tmpStr = new String(tmpChars);errorMessages[1] = tmpStr.intern();
setKey(RuntimeKey.VALUE);
}

}
