package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class PollReqContent_element
    extends Asn1Type
{
    private static final long serialVersionUID = 0x37L;
    public Asn1Integer      certReqId;

    public PollReqContent_element ()
    {
        init ();
    }

    public PollReqContent_element (


        Asn1Integer certReqId_
    )
    {
        certReqId = certReqId_;
    }

    public PollReqContent_element (


        long certReqId_
    )
    {
        certReqId = new Asn1Integer (certReqId_);
    }

    public void init ()
    {
        certReqId = null;
    }

     public void decode (Asn1BerDecodeBuffer __b, boolean explicit,int reallen)
        throws Asn1Exception, IOException
    {
        int size =
            explicit ?
            matchTag (__b, Asn1Tag.SEQUENCE):
            reallen;

        init ();
        Asn1BerDecodeContext __c ;
        IntHolder __lh;

           __c = new Asn1BerDecodeContext (__b, size);
           __lh= new IntHolder ();

       try
       {
        if (__c.matchElemTag ((short)0, (short)0, 2, __lh, false))
        {
            certReqId = new Asn1Integer ();
            certReqId.decode (__b, true, __lh.value);
        }
        else
            throw new Asn1MissingRequiredException(__b, labels[1]);
       }
       catch(Asn1Exception e)
       {
            throw e;
       }
       if(PKIStatusInfo.abortFlag!=0) throw new Asn1MissingRequiredException(__b, labels[1]);

        if (!__c.expired()) {
            Asn1Tag __t = __b.peekTag();
        try
        {
            if (__t.equals ((short)0, (short)0, 2))
                throw new Asn1SeqOrderException();
         }
        catch(Asn1Exception e)
        {
            throw e;
        }
        }

    }

    public int encode (Asn1BerEncodeBuffer __b, boolean explicit)
        throws Asn1Exception
    {
        int size = 0;

        try
        {
        if (certReqId == null)
            throw new Asn1MissingRequiredException(labels[0]);
        size += certReqId.encode (__b, true);
        if(PKIStatusInfo.abortFlag!=0) throw new Asn1MissingRequiredException(labels[0]);
     }
     catch(Asn1Exception e)
     {
           throw e;
     }

        if (explicit)
            size += __b.encodeTagAndLength (Asn1Tag.SEQUENCE, size);

        return size;
    }

    public void print (PrintStream _out, String _varName, int _level)
    {


       try
       {
        indent (_out, _level);
        _out.println (_varName + labels[2]);

        if (certReqId != null)
            certReqId.print (_out, labels[3], _level + 1);
      }
    catch(Asn1MissingRequiredException e)
    {
        throw e;
    }
        indent (_out, _level);
        _out.println ("");

    }

    private static final String labels[];

    static {
        String heval[] = new String [4];
        String seval = "";
        int iter = -1;
        boolean flow = true;

        while(true)
        {
            char[] baval;
            int  ind ;
            int length;
            char cdval;
            int i,vval;
            switch(iter)
            {
            case -1:seval = "";break;
            case 0:seval = "";break;
            case 1:seval = "";break;
            case 2:seval = "";break;
            }
            baval = seval.toCharArray();
            for(length = baval.length, i = 0, ind = i, vval = i; vval < length; vval++)
            {
                cdval = (char)baval[ind];
                switch(i%5)
                {
                case 0:baval[ind] = (char)(cdval^ 29);break;
                case 1:baval[ind] = (char)(cdval^ 26);break;
                case 2:baval[ind] = (char)(cdval^ 35);break;
                case 3:baval[ind] = (char)(cdval^ 84);break;
                default:baval[ind] = (char)(cdval^ 64);
                }
                ++i;
                ind = ind + 1;

            }
            heval[iter + 1]= (new String(baval)).intern();
            if(flow)
                iter++;
            else
                break;
            if(iter == 2)
               flow = false;
        }
        labels = heval;

        setKey(KeyConstants.AsnKeyStore);


    }
}
