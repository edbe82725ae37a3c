package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;
import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;

public class PKIHeader extends Asn1Type {
    private static final long serialVersionUID = 55L;

    public PKIHeader_pvno pvno;
    public GeneralName sender;
    public GeneralName recipient;
    public Asn1GeneralizedTime messageTime;
    public AlgorithmIdentifier protectionAlg;
    public Asn1OctetString senderKID;
    public Asn1OctetString recipKID;
    public Asn1OctetString transactionID;
    public Asn1OctetString senderNonce;
    public Asn1OctetString recipNonce;
    public PKIFreeText freeText;
    public PKIHeader_generalInfo generalInfo;

    public PKIHeader(PKIHeader_pvno pvno_, GeneralName sender_, GeneralName recipient_, Asn1GeneralizedTime messageTime_, AlgorithmIdentifier protectionAlg_, Asn1OctetString senderKID_, Asn1OctetString recipKID_, Asn1OctetString transactionID_, Asn1OctetString senderNonce_, Asn1OctetString recipNonce_, PKIFreeText freeText_, PKIHeader_generalInfo generalInfo_)
    {
        this.pvno = pvno_;
        this.sender = sender_;
        this.recipient = recipient_;
        this.messageTime = messageTime_;
        this.protectionAlg = protectionAlg_;
        this.senderKID = senderKID_;
        this.recipKID = recipKID_;
        this.transactionID = transactionID_;
        this.senderNonce = senderNonce_;
        this.recipNonce = recipNonce_;
        this.freeText = freeText_;
        this.generalInfo = generalInfo_;
    }

    public PKIHeader(PKIHeader_pvno pvno_, GeneralName sender_, GeneralName recipient_)
    {
        this.pvno = pvno_;
        this.sender = sender_;
        this.recipient = recipient_;
    }

    public PKIHeader(long pvno_, GeneralName sender_, GeneralName recipient_, String messageTime_, AlgorithmIdentifier protectionAlg_, byte[] senderKID_, byte[] recipKID_, byte[] transactionID_, byte[] senderNonce_, byte[] recipNonce_, PKIFreeText freeText_, PKIHeader_generalInfo generalInfo_)
    {
        this.pvno = new PKIHeader_pvno(pvno_);
        this.sender = sender_;
        this.recipient = recipient_;
        this.messageTime = new Asn1GeneralizedTime(messageTime_);
        this.protectionAlg = protectionAlg_;
        this.senderKID = new Asn1OctetString(senderKID_);
        this.recipKID = new Asn1OctetString(recipKID_);
        this.transactionID = new Asn1OctetString(transactionID_);
        this.senderNonce = new Asn1OctetString(senderNonce_);
        this.recipNonce = new Asn1OctetString(recipNonce_);
        this.freeText = freeText_;
        this.generalInfo = generalInfo_;

    }
    public PKIHeader(long pvno_, GeneralName sender_, GeneralName recipient_)
    {
        this.pvno = new PKIHeader_pvno(pvno_);
        this.sender = sender_;
        this.recipient = recipient_;
    }
    public PKIHeader()
    {
        init();
    }

    public void init () {
        pvno = null;
        sender = null;
        recipient = null;
        messageTime = null;
        protectionAlg = null;
        senderKID = null;
        recipKID = null;
        transactionID = null;
        senderNonce = null;
        recipNonce = null;
        freeText = null;
        generalInfo = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer asn1BerDecodeBuffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        Asn1BerDecodeContext ctxt;
        int decodedBytes;
        int bytesDecoded, seqLength;


        if (explicit)
        {
            seqLength = matchTag (asn1BerDecodeBuffer,Asn1Tag.SEQUENCE);
        } else
            seqLength = implicitLength;

        init();
        ctxt = new Asn1BerDecodeContext(asn1BerDecodeBuffer, seqLength);
        IntHolder holder = new IntHolder();

        try { if (ctxt.matchElemTag((short)0,(short)0,2,holder,false)) {
            pvno = new PKIHeader_pvno ();
            pvno.decode (asn1BerDecodeBuffer, true,holder.value);
        }
        else throw new Asn1MissingRequiredException (
                    asn1BerDecodeBuffer, decodedStrings[3]);
        } catch (Asn1Exception e)
        { throw e; }
        if (ctxt.expired())
            throw new Asn1MissingRequiredException (
                    asn1BerDecodeBuffer, decodedStrings[4]);
        Asn1Tag tag = asn1BerDecodeBuffer.peekTag();
        try { if (tag.equals((short)128,(short)32,0)
                || tag.equals((short)128,(short)0,1)
                || tag.equals((short)128,(short)0,2)
                || tag.equals((short)128,(short)32,3)
                || tag.equals((short)128,(short)32,4)
                || tag.equals((short)128,(short)32,5)
                || tag.equals((short)128,(short)0,6)
                || tag.equals((short)128,(short)0,7)
                || tag.equals((short)128,(short)0,8)
           ) {
            sender = new GeneralName ();
            sender.decode (asn1BerDecodeBuffer, true,holder.value);
        }
        else throw new Asn1MissingRequiredException (
                    asn1BerDecodeBuffer, decodedStrings[1]);
        } catch (Asn1Exception e)
        { throw e; }
        if (ctxt.expired())
            throw new Asn1MissingRequiredException (
                    asn1BerDecodeBuffer, decodedStrings[0]);
        tag = asn1BerDecodeBuffer.peekTag();
        try { if (tag.equals((short)128,(short)32,0)
                || tag.equals((short)128,(short)0,1)
                || tag.equals((short)128,(short)0,2)
                || tag.equals((short)128,(short)32,3)
                || tag.equals((short)128,(short)32,4)
                || tag.equals((short)128,(short)32,5)
                || tag.equals((short)128,(short)0,6)
                || tag.equals((short)128,(short)0,7)
                || tag.equals((short)128,(short)0,8)
           ) {
            recipient = new GeneralName ();
            recipient.decode (asn1BerDecodeBuffer, true,holder.value);
        }
        else throw new Asn1MissingRequiredException (
                    asn1BerDecodeBuffer, decodedStrings[2]);
        } catch (Asn1Exception e)
        { throw e; }

        try { if (ctxt.matchElemTag((short)128,(short)32,0,holder,true)) {
            bytesDecoded = asn1BerDecodeBuffer.getByteCount();
            messageTime = new Asn1GeneralizedTime (true);
            messageTime.decode (asn1BerDecodeBuffer, true,holder.value);
            decodedBytes = asn1BerDecodeBuffer.getByteCount() - bytesDecoded;
            if (decodedBytes != holder.value &&
                    holder.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        } catch (Asn1Exception e)
        { throw e; }

        try { if (ctxt.matchElemTag((short)128,(short)32,1,holder,true)) {
            bytesDecoded = asn1BerDecodeBuffer.getByteCount();
            protectionAlg = new AlgorithmIdentifier ();
            protectionAlg.decode(asn1BerDecodeBuffer, true,holder.value);
            decodedBytes = asn1BerDecodeBuffer.getByteCount() - bytesDecoded;
            if (decodedBytes != holder.value &&
                    holder.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        } catch (Asn1Exception e)
        { throw e; }
        try { if (ctxt.matchElemTag((short)128,(short)32,2,holder,true)) {
            senderKID = new Asn1OctetString ();
            senderKID.decode (asn1BerDecodeBuffer, true,holder.value);
        }
        } catch (Asn1Exception e)
        { throw e; }
        try { if (ctxt.matchElemTag((short)128,(short)32,3,holder,true)) {
            recipKID = new Asn1OctetString ();
            recipKID.decode (asn1BerDecodeBuffer, true,holder.value);
        }
        } catch (Asn1Exception e)
        { throw e; }
        try { if (ctxt.matchElemTag((short)128,(short)32,4,holder,true)) {
            bytesDecoded = asn1BerDecodeBuffer.getByteCount();
            transactionID = new Asn1OctetString ();
            transactionID.decode (asn1BerDecodeBuffer, true,holder.value);
            decodedBytes = asn1BerDecodeBuffer.getByteCount() - bytesDecoded;
            if (decodedBytes != holder.value &&
                    holder.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        } catch (Asn1Exception e)
        { throw e; }

        try { if (ctxt.matchElemTag((short)128,(short)32,5,holder,true)) {
            bytesDecoded = asn1BerDecodeBuffer.getByteCount();
            senderNonce = new Asn1OctetString ();
            senderNonce.decode (asn1BerDecodeBuffer, true,holder.value);
            decodedBytes = asn1BerDecodeBuffer.getByteCount() - bytesDecoded;
            if (decodedBytes != holder.value &&
                    holder.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        } catch (Asn1Exception e)
        { throw e; }

        try { if (ctxt.matchElemTag((short)128,(short)32,6,holder,true)) {
            bytesDecoded = asn1BerDecodeBuffer.getByteCount();
            recipNonce = new Asn1OctetString ();
            recipNonce.decode (asn1BerDecodeBuffer, true,holder.value);
            decodedBytes = asn1BerDecodeBuffer.getByteCount() - bytesDecoded;
            if (decodedBytes != holder.value &&
                    holder.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        } catch (Asn1Exception e)
        { throw e; }

        try { if (ctxt.matchElemTag((short)128,(short)32,7,holder,true)) {
            bytesDecoded = asn1BerDecodeBuffer.getByteCount();
            freeText = new PKIFreeText ();
            freeText.decode (asn1BerDecodeBuffer, true,holder.value);
            decodedBytes = asn1BerDecodeBuffer.getByteCount() - bytesDecoded;
            if (decodedBytes != holder.value &&
                    holder.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        } catch (Asn1Exception e)
        { throw e; }
        try { if (ctxt.matchElemTag((short)128,(short)32,8,holder,false)) {
            generalInfo = new PKIHeader_generalInfo ();
            generalInfo.decode (asn1BerDecodeBuffer, true,holder.value);
        }
        } catch (Asn1Exception e)
        { throw e; }
        if (!ctxt.expired())
        {
            // a known element after the last one is out of order
            tag = asn1BerDecodeBuffer.peekTag();
            try { if (tag.equals((short)0,(short)0,2)
                    || tag.equals((short)128,(short)32,0)
                    || tag.equals((short)128,(short)32,1)
                    || tag.equals((short)128,(short)32,2)
                    || tag.equals((short)128,(short)32,3)
                    || tag.equals((short)128,(short)32,4)
                    || tag.equals((short)128,(short)32,5)
                    || tag.equals((short)128,(short)32,6)
                    || tag.equals((short)128,(short)32,7)
                    || tag.equals((short)128,(short)32,8)
               )
                throw new Asn1SeqOrderException();
            } catch (Asn1Exception e)
            { throw e; }
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer asn1BerEncodeBuffer, boolean explicit)
            throws Asn1Exception {
        int encodedLen = 0;
        int totLen = 0;

        if (generalInfo != null) {
            encodedLen = generalInfo.encode(asn1BerEncodeBuffer, true);
            totLen += encodedLen;
        }
        if (freeText != null) {
            encodedLen = freeText.encode(asn1BerEncodeBuffer, true);
            totLen += encodedLen + asn1BerEncodeBuffer.encodeTagAndLength((short)128,(short)32,7,encodedLen);
        }
        if (recipNonce != null) {
            encodedLen = recipNonce.encode(asn1BerEncodeBuffer, true);
            totLen += encodedLen + asn1BerEncodeBuffer.encodeTagAndLength((short)128,(short)32,6,encodedLen);
        }
        if (senderNonce != null) {
            encodedLen = senderNonce.encode(asn1BerEncodeBuffer, true);
            totLen += encodedLen + asn1BerEncodeBuffer.encodeTagAndLength((short)128,(short)32,5,encodedLen);
        }
        if (transactionID != null) {
            encodedLen = transactionID.encode(asn1BerEncodeBuffer, true);
            totLen += encodedLen + asn1BerEncodeBuffer.encodeTagAndLength((short)128,(short)32,4,encodedLen);
        }
        if (recipKID != null) {
            encodedLen = recipKID.encode(asn1BerEncodeBuffer, true);
            totLen += encodedLen + asn1BerEncodeBuffer.encodeTagAndLength((short)128,(short)32,3,encodedLen);
        }
        if (senderKID != null) {
            encodedLen = senderKID.encode(asn1BerEncodeBuffer, true);
            totLen += encodedLen + asn1BerEncodeBuffer.encodeTagAndLength((short)128,(short)32,2,encodedLen);
        }
        if (protectionAlg != null) {
            encodedLen = protectionAlg.encode(asn1BerEncodeBuffer, true);
            totLen += encodedLen + asn1BerEncodeBuffer.encodeTagAndLength((short)128,(short)32,1,encodedLen);
        }
        if (messageTime != null) {
            encodedLen = messageTime.encode(asn1BerEncodeBuffer, true);
            totLen += encodedLen + asn1BerEncodeBuffer.encodeTagAndLength((short)128,(short)32,0,encodedLen);
        }
        if (recipient != null) {
            totLen += recipient.encode(asn1BerEncodeBuffer, true);
        }
        else
            throw new Asn1MissingRequiredException (
                    decodedStrings[5]);
        if (sender != null) {
            totLen += sender.encode(asn1BerEncodeBuffer, true);
        }
        else
            throw new Asn1MissingRequiredException (
                    decodedStrings[6]);
        if (pvno != null) {
            totLen += pvno.encode(asn1BerEncodeBuffer, true);
        }
        else
            throw new Asn1MissingRequiredException (
                    decodedStrings[7]);

        if (explicit) {
            totLen += asn1BerEncodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE,totLen);
        }

        return totLen;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + decodedStrings[15]);
        if (pvno != null)
            pvno.print(_out, decodedStrings[12], _level+1);

        if (sender != null)
            sender.print(_out, decodedStrings[9], _level+1);

        if (recipient != null)
            recipient.print(_out, decodedStrings[14], _level+1);

        if (messageTime != null)
            messageTime.print(_out, decodedStrings[18], _level+1);

        if (protectionAlg != null)
            protectionAlg.print(_out, decodedStrings[16], _level+1);

        if (senderKID != null)
            senderKID.print(_out, decodedStrings[8], _level+1);

        if (recipKID != null)
            recipKID.print(_out, decodedStrings[17], _level+1);

        if (transactionID != null)
            transactionID.print(_out, decodedStrings[20], _level+1);

        if (senderNonce != null)
            senderNonce.print(_out, decodedStrings[10], _level+1);

        if (recipNonce != null)
            recipNonce.print(_out, decodedStrings[13], _level+1);

        if (freeText != null)
            freeText.print(_out, decodedStrings[19], _level+1);

        if (generalInfo != null)
            generalInfo.print(_out, decodedStrings[11], _level+1);


        indent(_out, _level);
        _out.println("");
    }

    private static final String[] decodedStrings;


static {
    String[] strs = new String[21];
    {
        char[] t0 = "".toCharArray();
        for (int i = 0; i < t0.length; i++) {
            switch(i%5){
                case 0: t0[i] = (char) (t0[i] ^ 'm');break;
                case 1: t0[i] = (char) (t0[i] ^ '9');break;
                case 2: t0[i] = (char) (t0[i] ^ '@');break;
                case 3: t0[i] = (char) (t0[i] ^ '(');break;
                default: t0[i] = (char) (t0[i] ^ 'm');
            }
        }
        strs[0] = new String(t0).intern();
    }
    {
        char[] t1 = "".toCharArray();
        for (int i = 0; i < t1.length; i++) {
            switch(i%5){
                case 0: t1[i] = (char) (t1[i] ^ 'm');break;
                case 1: t1[i] = (char) (t1[i] ^ '9');break;
                case 2: t1[i] = (char) (t1[i] ^ '@');break;
                case 3: t1[i] = (char) (t1[i] ^ '(');break;
                default: t1[i] = (char) (t1[i] ^ 'm');
            }
        }
        strs[1] = new String(t1).intern();
    }
    {
        char[] t2 = "".toCharArray();
        for (int i = 0; i < t2.length; i++) {
            switch(i%5){
                case 0: t2[i] = (char) (t2[i] ^ 'm');break;
                case 1: t2[i] = (char) (t2[i] ^ '9');break;
                case 2: t2[i] = (char) (t2[i] ^ '@');break;
                case 3: t2[i] = (char) (t2[i] ^ '(');break;
                default: t2[i] = (char) (t2[i] ^ 'm');
            }
        }
        strs[2] = new String(t2).intern();
    }
    {
        char[] t3 = "".toCharArray();
        for (int i = 0; i < t3.length; i++) {
            switch(i%5){
                case 0: t3[i] = (char) (t3[i] ^ 'm');break;
                case 1: t3[i] = (char) (t3[i] ^ '9');break;
                case 2: t3[i] = (char) (t3[i] ^ '@');break;
                case 3: t3[i] = (char) (t3[i] ^ '(');break;
                default: t3[i] = (char) (t3[i] ^ 'm');
            }
        }
        strs[3] = new String(t3).intern();
    }
    {
        char[] t4 = "".toCharArray();
        for (int i = 0; i < t4.length; i++) {
            switch(i%5){
                case 0: t4[i] = (char) (t4[i] ^ 'm');break;
                case 1: t4[i] = (char) (t4[i] ^ '9');break;
                case 2: t4[i] = (char) (t4[i] ^ '@');break;
                case 3: t4[i] = (char) (t4[i] ^ '(');break;
                default: t4[i] = (char) (t4[i] ^ 'm');
            }
        }
        strs[4] = new String(t4).intern();
    }
    {
        char[] t5 = "".toCharArray();
        for (int i = 0; i < t5.length; i++) {
            switch(i%5){
                case 0: t5[i] = (char) (t5[i] ^ 'm');break;
                case 1: t5[i] = (char) (t5[i] ^ '9');break;
                case 2: t5[i] = (char) (t5[i] ^ '@');break;
                case 3: t5[i] = (char) (t5[i] ^ '(');break;
                default: t5[i] = (char) (t5[i] ^ 'm');
            }
        }
        strs[5] = new String(t5).intern();
    }
    {
        char[] t6 = "".toCharArray();
        for (int i = 0; i < t6.length; i++) {
            switch(i%5){
                case 0: t6[i] = (char) (t6[i] ^ 'm');break;
                case 1: t6[i] = (char) (t6[i] ^ '9');break;
                case 2: t6[i] = (char) (t6[i] ^ '@');break;
                case 3: t6[i] = (char) (t6[i] ^ '(');break;
                default: t6[i] = (char) (t6[i] ^ 'm');
            }
        }
        strs[6] = new String(t6).intern();
    }
    {
        char[] t7 = "".toCharArray();
        for (int i = 0; i < t7.length; i++) {
            switch(i%5){
                case 0: t7[i] = (char) (t7[i] ^ 'm');break;
                case 1: t7[i] = (char) (t7[i] ^ '9');break;
                case 2: t7[i] = (char) (t7[i] ^ '@');break;
                case 3: t7[i] = (char) (t7[i] ^ '(');break;
                default: t7[i] = (char) (t7[i] ^ 'm');
            }
        }
        strs[7] = new String(t7).intern();
    }
    {
        char[] t8 = "".toCharArray();
        for (int i = 0; i < t8.length; i++) {
            switch(i%5){
                case 0: t8[i] = (char) (t8[i] ^ 'm');break;
                case 1: t8[i] = (char) (t8[i] ^ '9');break;
                case 2: t8[i] = (char) (t8[i] ^ '@');break;
                case 3: t8[i] = (char) (t8[i] ^ '(');break;
                default: t8[i] = (char) (t8[i] ^ 'm');
            }
        }
        strs[8] = new String(t8).intern();
    }
    {
        char[] t9 = "".toCharArray();
        for (int i = 0; i < t9.length; i++) {
            switch(i%5){
                case 0: t9[i] = (char) (t9[i] ^ 'm');break;
                case 1: t9[i] = (char) (t9[i] ^ '9');break;
                case 2: t9[i] = (char) (t9[i] ^ '@');break;
                case 3: t9[i] = (char) (t9[i] ^ '(');break;
                default: t9[i] = (char) (t9[i] ^ 'm');
            }
        }
        strs[9] = new String(t9).intern();
    }
    {
        char[] t10 = "".toCharArray();
        for (int i = 0; i < t10.length; i++) {
            switch(i%5){
                case 0: t10[i] = (char) (t10[i] ^ 'm');break;
                case 1: t10[i] = (char) (t10[i] ^ '9');break;
                case 2: t10[i] = (char) (t10[i] ^ '@');break;
                case 3: t10[i] = (char) (t10[i] ^ '(');break;
                default: t10[i] = (char) (t10[i] ^ 'm');
            }
        }
        strs[10] = new String(t10).intern();
    }
    {
        char[] t11 = "".toCharArray();
        for (int i = 0; i < t11.length; i++) {
            switch(i%5){
                case 0: t11[i] = (char) (t11[i] ^ 'm');break;
                case 1: t11[i] = (char) (t11[i] ^ '9');break;
                case 2: t11[i] = (char) (t11[i] ^ '@');break;
                case 3: t11[i] = (char) (t11[i] ^ '(');break;
                default: t11[i] = (char) (t11[i] ^ 'm');
            }
        }
        strs[11] = new String(t11).intern();
    }
    {
        char[] t12 = "".toCharArray();
        for (int i = 0; i < t12.length; i++) {
            switch(i%5){
                case 0: t12[i] = (char) (t12[i] ^ 'm');break;
                case 1: t12[i] = (char) (t12[i] ^ '9');break;
                case 2: t12[i] = (char) (t12[i] ^ '@');break;
                case 3: t12[i] = (char) (t12[i] ^ '(');break;
                default: t12[i] = (char) (t12[i] ^ 'm');
            }
        }
        strs[12] = new String(t12).intern();
    }
    {
        char[] t13 = "".toCharArray();
        for (int i = 0; i < t13.length; i++) {
            switch(i%5){
                case 0: t13[i] = (char) (t13[i] ^ 'm');break;
                case 1: t13[i] = (char) (t13[i] ^ '9');break;
                case 2: t13[i] = (char) (t13[i] ^ '@');break;
                case 3: t13[i] = (char) (t13[i] ^ '(');break;
                default: t13[i] = (char) (t13[i] ^ 'm');
            }
        }
        strs[13] = new String(t13).intern();
    }
    {
        char[] t14 = "".toCharArray();
        for (int i = 0; i < t14.length; i++) {
            switch(i%5){
                case 0: t14[i] = (char) (t14[i] ^ 'm');break;
                case 1: t14[i] = (char) (t14[i] ^ '9');break;
                case 2: t14[i] = (char) (t14[i] ^ '@');break;
                case 3: t14[i] = (char) (t14[i] ^ '(');break;
                default: t14[i] = (char) (t14[i] ^ 'm');
            }
        }
        strs[14] = new String(t14).intern();
    }
    {
        char[] t15 = "".toCharArray();
        for (int i = 0; i < t15.length; i++) {
            switch(i%5){
                case 0: t15[i] = (char) (t15[i] ^ 'm');break;
                case 1: t15[i] = (char) (t15[i] ^ '9');break;
                case 2: t15[i] = (char) (t15[i] ^ '@');break;
                case 3: t15[i] = (char) (t15[i] ^ '(');break;
                default: t15[i] = (char) (t15[i] ^ 'm');
            }
        }
        strs[15] = new String(t15).intern();
    }
    {
        char[] t16 = "".toCharArray();
        for (int i = 0; i < t16.length; i++) {
            switch(i%5){
                case 0: t16[i] = (char) (t16[i] ^ 'm');break;
                case 1: t16[i] = (char) (t16[i] ^ '9');break;
                case 2: t16[i] = (char) (t16[i] ^ '@');break;
                case 3: t16[i] = (char) (t16[i] ^ '(');break;
                default: t16[i] = (char) (t16[i] ^ 'm');
            }
        }
        strs[16] = new String(t16).intern();
    }
    {
        char[] t17 = "".toCharArray();
        for (int i = 0; i < t17.length; i++) {
            switch(i%5){
                case 0: t17[i] = (char) (t17[i] ^ 'm');break;
                case 1: t17[i] = (char) (t17[i] ^ '9');break;
                case 2: t17[i] = (char) (t17[i] ^ '@');break;
                case 3: t17[i] = (char) (t17[i] ^ '(');break;
                default: t17[i] = (char) (t17[i] ^ 'm');
            }
        }
        strs[17] = new String(t17).intern();
    }
    {
        char[] t18 = "".toCharArray();
        for (int i = 0; i < t18.length; i++) {
            switch(i%5){
                case 0: t18[i] = (char) (t18[i] ^ 'm');break;
                case 1: t18[i] = (char) (t18[i] ^ '9');break;
                case 2: t18[i] = (char) (t18[i] ^ '@');break;
                case 3: t18[i] = (char) (t18[i] ^ '(');break;
                default: t18[i] = (char) (t18[i] ^ 'm');
            }
        }
        strs[18] = new String(t18).intern();
    }
    {
        char[] t19 = "".toCharArray();
        for (int i = 0; i < t19.length; i++) {
            switch(i%5){
                case 0: t19[i] = (char) (t19[i] ^ 'm');break;
                case 1: t19[i] = (char) (t19[i] ^ '9');break;
                case 2: t19[i] = (char) (t19[i] ^ '@');break;
                case 3: t19[i] = (char) (t19[i] ^ '(');break;
                default: t19[i] = (char) (t19[i] ^ 'm');
            }
        }
        strs[19] = new String(t19).intern();
    }
    {
        char[] t20 = "".toCharArray();
        for (int i = 0; i < t20.length; i++) {
            switch(i%5){
                case 0: t20[i] = (char) (t20[i] ^ 'm');break;
                case 1: t20[i] = (char) (t20[i] ^ '9');break;
                case 2: t20[i] = (char) (t20[i] ^ '@');break;
                case 3: t20[i] = (char) (t20[i] ^ '(');break;
                default: t20[i] = (char) (t20[i] ^ 'm');
            }
        }
        strs[20] = new String(t20).intern();
    }
    decodedStrings = strs;
    setKey(KeyConstants.AsnKeyStore);
}
}
