/*
 * Holds one of three certificate forms as a BER-encoded ASN.1 CHOICE and picks the form on
 * decoding from the first tag it reads. A universal SEQUENCE becomes an X.509 Certificate,
 * application tag 33 a PassportCVCerticate, and application tag 34 a NonSelfDescCVCwithHeader.
 * Encoding switches on choiceID and writes the chosen element with its own tag, adding no wrapper.
 * Element names used by getElemName and print come from the names array, which the static
 * initializer fills once; that initializer also calls setKey with KeyConstants.AsnKeyStore.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.cvc.NonSelfDescCVCwithHeader;
import tr.gov.norverix.uekae.esya.asn.cvc.SelfDescCVC;
import tr.gov.norverix.uekae.esya.asn.passport.PassportCVCerticate;
import tr.gov.norverix.uekae.esya.asn.x509.Certificate;

/**
 * The choice ids below are the values setElement stores in choiceID; decode, encode and
 * getElemName all switch on the same numbers 1 to 3.
 */
public class CMPCertificate extends Asn1Choice {
    private static final long serialVersionUID = 55L;
    public static final byte _X509V3PKCERT = 1;
    public static final byte _SELFDESCCVC = 2;
    public static final byte _NONSELFDESCCVCWITHHEADER = 3;
    /**
     * Filled once by the static block; getElemName and print index it directly, so its size and
     * slot order must match those switches.
     */
    private static final String[] names;

    // decodes the XOR-masked name strings, then registers the runtime key
    static  {
        // Five slots, one for each pass of the loop below.
        String[] strings = new String[5] ;
        String encoded = "" ;
        // state picks the slot for the current pass: -1 fills slot 0, then states 0 to 3 fill
        // slots 1 to 4 in turn, and state 3 leaves the loop through the labelled break.
        int state = -1 ;
        decoding:
        for (;;) {
            char[] cs = encoded.toCharArray() ;
            int length = cs.length ;
            int pos = 0 ;
            // The guard lets an empty input skip the do-while body, which would otherwise index
            // cs[0] on an empty array.
            if (cs.length > 0) do {
                char key;
                // The key repeats every five characters, so position 7 uses 7 % 5 = 2, the same
                // key as position 2.
                switch (pos % 5) {
                    case 0:
                        key = 'n';
                        break;
                    case 1:
                        key = '>';
                        break;
                    case 2:
                        key = '9';
                        break;
                    case 3:
                        key = 'l';
                        break;
                    default:
                        key = '\032';
                        break;
                }
                cs[pos] = (char) (cs[pos] ^ key);
                pos++ ;
            } while (pos < length);
            String decoded = new String(cs).intern();
            switch (state) {
                // Each case except the last loads the next input and moves state on; the last case
                // only stores its result and exits.
                case 0:
                    strings[1] = decoded;
                    encoded = "";
                    state = 1;
                    break;
                case 1:
                    strings[2] = decoded;
                    encoded = "";
                    state = 2;
                    break;
                case 2:
                    strings[3] = decoded;
                    encoded = "";
                    state = 3;
                    break;
                case 3:
                    strings[4] = decoded;
                    break decoding;
                default:
                    strings[0] = decoded;
                    encoded = "";
                    state = 0;
                    break;
            }
        }
        names = strings;
        setKey(KeyConstants.AsnKeyStore);
    }

    public CMPCertificate() {
    }

    /**
     * choiceId should be one of the three constants, since encode rejects any other id with
     * Asn1InvalidChoiceOptionException.
     */
    public CMPCertificate(byte choiceId, Asn1Type value) {
        setElement(choiceId, value);
    }

    public String getElemName() {
        String string;
        try {
            // Slots are not in choice order: id 1 maps to names[4], 2 to names[3] and 3 to
            // names[1], and any other id falls back to names[2] instead of throwing.
            switch (choiceID) {
                case 1:
                    string = names[4];
                    break;
                case 2:
                    string = names[3];
                    break;
                case 3:
                    string = names[1];
                    break;
                default:
                    string = names[2];
                    break;
            }
            return string;
        }
        catch (Asn1InvalidChoiceOptionException overflow) {
            throw overflow;
        }

    }

    public void set_x509v3PKCert(Certificate certificate) {
        setElement(CMPCertificate._X509V3PKCERT, certificate);
    }

    public void set_selfDescCVC(SelfDescCVC selfdesccvc) {
        setElement(CMPCertificate._SELFDESCCVC, selfdesccvc);
    }

    public void set_nonSelfDescCVCwithHeader(NonSelfDescCVCwithHeader nonselfdesccvcwithheader) {
        setElement(CMPCertificate._NONSELFDESCCVCWITHHEADER, nonselfdesccvcwithheader);
    }

    public void decode(Asn1BerDecodeBuffer asn1berdecodebuffer,boolean b,int len) throws Asn1Exception, IOException {
        Asn1Tag asn1tag = new Asn1Tag() ;
        // The mark lets the tag and length be read ahead and then rewound, so the chosen element
        // decodes from its own tag with explicit set to true.
        asn1berdecodebuffer.mark(8) ;
        len = asn1berdecodebuffer.decodeTagAndLength(asn1tag);
        // Byte count just after the tag and length, the base for the length check at the end.
        int byteCount = asn1berdecodebuffer.getByteCount();
        try {
            // Class 0 with constructed form 32 and number 16 is a universal SEQUENCE, the outer
            // tag of an X.509 Certificate.
            if (asn1tag.equals((short) 0, (short) 32, 16)) {
                asn1berdecodebuffer.reset();
                Certificate certificate = new Certificate();
                certificate.decode(asn1berdecodebuffer, true, len);
                setElement(CMPCertificate._X509V3PKCERT, certificate);
            }
            else {
                // Class 64 is the application class; number 33 selects the CVC decoded as
                // PassportCVCerticate and stored under _SELFDESCCVC.
                if (asn1tag.equals((short) 64, (short) 32, 33)) {
                    asn1berdecodebuffer.reset();
                    PassportCVCerticate passportcvcerticate = new PassportCVCerticate();
                    passportcvcerticate.decode(asn1berdecodebuffer, true, len);
                    setElement(CMPCertificate._SELFDESCCVC, passportcvcerticate);
                }
                else {
                    // Application number 34 selects the CVC with header; any other tag ends
                    // decoding with Asn1InvalidChoiceOptionException.
                    if (asn1tag.equals((short) 64, (short) 32, 34)) {
                        asn1berdecodebuffer.reset();
                        NonSelfDescCVCwithHeader nonselfdesccvcwithheader = new NonSelfDescCVCwithHeader();
                        nonselfdesccvcwithheader.decode(asn1berdecodebuffer, true, len);
                        setElement(CMPCertificate._NONSELFDESCCVCWITHHEADER, nonselfdesccvcwithheader);
                    }
                    else
                        throw new Asn1InvalidChoiceOptionException(asn1berdecodebuffer, asn1tag);
                }
            }
        } catch (Asn1Exception exception) {
            throw exception;
        }
        byteCount = asn1berdecodebuffer.getByteCount() - byteCount;
        try {
            // A len of -9999 skips the check; otherwise the bytes consumed since the first tag
            // read must equal the length taken from the header.
            if (len != -9999 && len != byteCount)
                throw new Asn1InvalidLengthException();
        } catch (Asn1Exception exception) {
            throw exception;
        }
    }

    public int encode(Asn1BerEncodeBuffer asn1berencodebuffer,boolean bool) throws Asn1Exception {
        int i = 0;
        try {
            switch (choiceID) {
                case 1:
                    // Each branch casts the element to the type decode stores under that id; no
                    // outer tag is written because each element encodes its own.
                    i += ((Certificate) getElement()).encode(asn1berencodebuffer, true);
                    break;
                case 2:
                    i += ((PassportCVCerticate) getElement()).encode(asn1berencodebuffer, true);
                    break;
                case 3:
                    i += ((NonSelfDescCVCwithHeader) getElement()).encode(asn1berencodebuffer, true);
                    break;
                default:
                    throw new Asn1InvalidChoiceOptionException();
            }
        }
        catch (Asn1Exception e) {
            throw e;
        }
        return i;
    }

    public void print(PrintStream printstream,String varName,int level) {
        try {
            indent(printstream,level);
            // Prints a header line made of varName followed by names[0], then the element one
            // level deeper under the name from getElemName.
            printstream.println(varName+names[0]) ;
            if(element != null) {
                element.print(printstream,getElemName(),level+1);
            }
        }
        catch (Asn1InvalidChoiceOptionException e) {
            throw e;
        }

        // The closing empty line is printed at the caller's level even when no element is set.
        indent(printstream,level);
        printstream.println("");
    }
}
