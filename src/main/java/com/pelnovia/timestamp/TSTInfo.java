package com.pelnovia.timestamp;

import com.pelnovia.asn1.ASN1Integer;
import com.pelnovia.asn1.Any;
import com.pelnovia.asn1.Boolean;
import com.pelnovia.asn1.DecodeException;
import com.pelnovia.asn1.GeneralizedTime;
import com.pelnovia.asn1.ObjectID;
import com.pelnovia.asn1.Sequence;
import com.pelnovia.asn1.TagInfo;
import com.pelnovia.x509.Extensions;
import com.pelnovia.x509.GeneralName;
import java.util.Arrays;

/**
 * <pre>
 * TSTInfo ::= SEQUENCE {
 *     version         INTEGER { v1(1) },
 *     policy          TSAPolicyId,
 *     messageImprint  MessageImprint,
 *     serialNumber    INTEGER,
 *     genTime         GeneralizedTime,
 *     accuracy        Accuracy OPTIONAL,
 *     ordering        BOOLEAN DEFAULT FALSE,
 *     nonce           INTEGER OPTIONAL,
 *     tsa             [0] GeneralName OPTIONAL,
 *     extensions      [1] IMPLICIT Extensions OPTIONAL
 * }
 * </pre>
 */
public class TSTInfo extends Sequence {
    private ASN1Integer version = new ASN1Integer("version");
    private ObjectID policy = new ObjectID("policy");
    private MessageImprint messageImprint = new MessageImprint("messageImprint");
    private ASN1Integer serialNumber = new ASN1Integer("serialNumber");
    private GeneralizedTime genTime = new GeneralizedTime("genTime");
    private Accuracy accuracy = new Accuracy("accuracy");
    private Boolean ordering = new Boolean("ordering");
    private ASN1Integer nonce = new ASN1Integer("nonce");
    private Any tsa = new Any("tsa");
    private Extensions extensions = new Extensions("extensions");

    public TSTInfo() {
        this("default_TSTInfo");
    }

    public TSTInfo(String name) {
        super(name);
        ordering.setDefaultValue(java.lang.Boolean.FALSE);
        setUpElements();
    }

    private void setUpElements() {
        super.addElement(version);
        super.addElement(policy);
        super.addElement(messageImprint);
        super.addElement(serialNumber);
        super.addElement(genTime);
        accuracy.setOptional(true);
        super.addElement(accuracy);
        ordering.setOptional(true);
        super.addElement(ordering);
        nonce.setOptional(true);
        super.addElement(nonce);
        tsa.setTagClass((byte)0x80);
        tsa.setTaggingMethod(2);
        tsa.setTagNumber(0);
        tsa.setOptional(true);
        super.addElement(tsa);
        extensions.setTagClass((byte)0x80);
        extensions.setTaggingMethod(1);
        extensions.setTagNumber(1);
        extensions.setForcedTagMethod(1);
        extensions.setOptional(true);
        super.addElement(extensions);
    }

    public ObjectID getPolicy() {
        return this.policy;
    }

    public MessageImprint getMessageImprint() {
        return this.messageImprint;
    }

    public ASN1Integer getSerialNumber() {
        return this.serialNumber;
    }

    public GeneralizedTime getGenTime() {
        return this.genTime;
    }

    /** The GeneralName inside the [0] wrapper, or null when the token names no TSA. */
    public GeneralName getTsa() throws DecodeException {
        byte[] enc = (byte[])this.tsa.getValue();
        if (enc == null)
            return null;
        TagInfo ti = this.tsa.getTagInfo(enc, 0);
        GeneralName gn = new GeneralName("tsa");
        gn.decode(Arrays.copyOfRange(enc, ti.internalTagIndex, enc.length));
        return gn;
    }

    public void commitElementUpdate() {
        super.clearElements();
        setUpElements();
    }
}
