package tr.gov.norverix.uekae.esya.asn.cmp;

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

public class PKIStatusInfo
    extends Asn1Type
{
    private static final long serialVersionUID = 0x37L;
    public PKIStatus        status;
    public PKIFreeText      statusString;
    public PKIFailureInfo   failInfo;
    public static int abortFlag;

    public PKIStatusInfo ()
    {
        init ();
    }

    public PKIStatusInfo (


        PKIStatus status_,

        PKIFreeText statusString_,

        PKIFailureInfo failInfo_
    )
    {
        status = status_;
        statusString = statusString_;
        failInfo = failInfo_;
    }

    public PKIStatusInfo (


        PKIStatus status_
    )
    {
        status = status_;
    }

    public PKIStatusInfo (


        long status_,

        PKIFreeText statusString_,

        PKIFailureInfo failInfo_
    )
    {
        status = new PKIStatus (status_);
        statusString = statusString_;
        failInfo = failInfo_;
    }

    public PKIStatusInfo (


        long status_
    )
    {
        status = new PKIStatus (status_);
    }

    public void init ()
    {
        status = null;
        statusString = null;
        failInfo = null;
    }

      public void decode (Asn1BerDecodeBuffer __b, boolean explicit,int reallen)
        throws Asn1Exception, IOException
    {

        int size =
           explicit ?
           matchTag (__b, Asn1Tag.SEQUENCE):
           reallen;


        init ();
        Asn1BerDecodeContext __c = new Asn1BerDecodeContext (__b, size);
        IntHolder __lh = new IntHolder ();

        try
        {
        if (__c.matchElemTag ((short)0, (short)0, 2, __lh, false))
        {
            status = new PKIStatus ();
            status.decode (__b, true, __lh.value);
        }
        else
            throw new Asn1MissingRequiredException
                (__b, labels[0]);
         }
         catch(Asn1Exception e)
         {
           throw e;
         }


        if(abortFlag != 0 ) throw new Asn1MissingRequiredException (__b, labels[0]);
     try
     {
        if (__c.matchElemTag ((short)0, (short)32, 16, __lh, false))
        {
            statusString = new PKIFreeText ();
            statusString.decode (__b, true, __lh.value);
        }
      }
      catch(Asn1Exception e)
      {
          throw e;
      }
     try
     {
        if (__c.matchElemTag ((short)0, (short)0, 3, __lh, false))
        {
            failInfo = new PKIFailureInfo ();
            failInfo.decode (__b, true, __lh.value);
        }
      }
     catch(Asn1Exception e)
     {
          throw e;
     }


        if (!__c.expired()) {
            Asn1Tag __t = __b.peekTag();

      try
      {
            if (__t.equals ((short)0, (short)0, 2) ||


                __t.equals ((short)0, (short)32, 16) ||


                __t.equals ((short)0, (short)0, 3))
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

        if (failInfo != null)
            size += failInfo.encode (__b, true);

        if (statusString != null)
            size += statusString.encode (__b, true);

        try
        {


        if (status == null)
            throw new Asn1MissingRequiredException(labels[1]);
        size += status.encode (__b, true);

        if(abortFlag != 0 ) throw new Asn1MissingRequiredException(labels[1]);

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
        _out.println (_varName + labels[5]);

        if (status != null)
            status.print (_out, labels[2], _level + 1);
       }
       catch(Asn1MissingRequiredException e)
       {
          throw e;
       }


       try
       {
        if (statusString != null)
            statusString.print (_out, labels[3], _level + 1);
       }
      catch(Asn1MissingRequiredException e)
      {
          throw e;
      }

      try
      {
        if (failInfo != null)
            failInfo.print (_out, labels[4], _level + 1);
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
        String heval[] = new String [6];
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
            case 3:seval = "";break;
            case 4:seval = "";break;
            }
            baval = seval.toCharArray();
            for(length = baval.length, i = 0, ind = i, vval = i; vval < length; vval++)
            {
                cdval = (char)baval[ind];
                switch(i%5)
                {
                case 0:baval[ind] = (char)(cdval^ 88);break;
                case 1:baval[ind] = (char)(cdval^ 86);break;
                case 2:baval[ind] = (char)(cdval^ 80);break;
                case 3:baval[ind] = (char)(cdval^ 52);break;
                default:baval[ind] = (char)(cdval^ 86);
                }
                ++i;
                ind = ind + 1;

            }
            heval[iter + 1]= (new String(baval)).intern();
            if(flow)
                iter++;
            else
                break;
            if(iter == 4)
               flow = false;
        }
        labels = heval;

        setKey(KeyConstants.AsnKeyStore);


    }
}
