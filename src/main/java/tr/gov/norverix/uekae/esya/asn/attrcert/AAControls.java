/*
 * Holds a BER SEQUENCE of four optional fields: an integer path length limit, permitted and
 * excluded attribute specs under context tags [0] and [1], and a boolean permitUnSpecified that
 * defaults to true. decode reads the fields in declaration order and skips any that are absent. It
 * checks that the path length is not negative and that each tagged spec consumed exactly its
 * declared length, and it rejects a trailing element whose tag belongs to one of the fields.
 * encode writes the fields in reverse for the back-filling buffer, leaves out permitUnSpecified
 * when it equals the default, and adds the SEQUENCE header last. print dumps each present field
 * one level below a header line.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Boolean;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class AAControls extends Asn1Type {
    private static final long serialVersionUID = 55L;
    public Asn1Integer pathLenConstraint;
    public AttrSpec permittedAttrs;
    public AttrSpec excludedAttrs;
    public Asn1Boolean permitUnSpecified;
    /**
     * Going through init means permitUnSpecified starts as true rather than null.
     */
    public AAControls () {
        init();
    }
    public AAControls (Asn1Integer pathLenConstraint_, AttrSpec permittedAttrs_, AttrSpec excludedAttrs_, Asn1Boolean permitUnSpecified_) {
        pathLenConstraint = pathLenConstraint_;
        permittedAttrs = permittedAttrs_;
        excludedAttrs = excludedAttrs_;
        permitUnSpecified = permitUnSpecified_;
    }
    /**
     * Wraps the two primitive values in runtime objects and stores the AttrSpec references as
     * given.
     */
    public AAControls (long pathLenConstraint_, AttrSpec permittedAttrs_, AttrSpec excludedAttrs_, boolean permitUnSpecified_) {
        pathLenConstraint = new Asn1Integer(pathLenConstraint_);
        permittedAttrs = permittedAttrs_;
        excludedAttrs = excludedAttrs_;
        permitUnSpecified = new Asn1Boolean(permitUnSpecified_);
    }
    // default values, if any, are set up
    public void init () {
        pathLenConstraint = null; 

        permittedAttrs = null; 

        excludedAttrs = null; 

        // Because decode calls init before reading, an input without the boolean ends up with true
        // here. The other three fields stay null when absent.
        permitUnSpecified = new Asn1Boolean(true); 

    }
    public void decode(Asn1BerDecodeBuffer decodeBuffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int len;
        try {
            len =  explicit ? matchTag(decodeBuffer, Asn1Tag.SEQUENCE) : implicitLength;
        }
        catch (Asn1Exception ae) {
            throw ae;
        }
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(decodeBuffer, len);
        IntHolder lenHolder = new IntHolder();
        // match elements
        try {
            // Tag number 2 is INTEGER. A negative value is a constraint violation, so 0 is the
            // smallest accepted limit.
            if (context.matchElemTag ((short)0, (short)0, 2, lenHolder, false)) {
                pathLenConstraint = new Asn1Integer();
                pathLenConstraint.decode(decodeBuffer, true, lenHolder.value);
                if (pathLenConstraint.value < 0) {
                    throw new Asn1ConsVioException(elementNames[6], pathLenConstraint.value);
                }
            }
        }
        catch (Asn1Exception ae) {
            throw ae;
        }
        try {
            // Class 128 with form 32 is a constructed context-specific tag, here [0]. The tag
            // replaces AttrSpec's own, so AttrSpec is decoded with explicit false and with the
            // length taken from this tag.
            if (context.matchElemTag ((short)128, (short)32, 0, lenHolder, true)) {
                int start = decodeBuffer.getByteCount();
                permittedAttrs = new AttrSpec();
                permittedAttrs.decode(decodeBuffer, false, lenHolder.value);
                int end = decodeBuffer.getByteCount();
                // Compares the bytes AttrSpec actually read, measured by getByteCount before and
                // after, with the tag's length. A 12-byte length with 10 bytes used throws; when
                // lenHolder holds -9999, the check is skipped.
                if (end - start != lenHolder.value && lenHolder.value != -9999) {
                     throw new Asn1InvalidLengthException();
                }
            }
        }
        catch (Asn1Exception ae) {
            throw ae;
        }
        try {
            // Same pattern for the [1] tag. A missing spec simply leaves excludedAttrs null.
            if (context.matchElemTag ((short)128, (short)32, 1, lenHolder, true)) {
                int start = decodeBuffer.getByteCount();
                excludedAttrs = new AttrSpec();
                excludedAttrs.decode(decodeBuffer, false, lenHolder.value);
                int end = decodeBuffer.getByteCount();
                if (end - start != lenHolder.value && lenHolder.value != -9999) {
                     throw new Asn1InvalidLengthException();
                }
            }
        }
        catch (Asn1Exception ae) {
            throw ae;
        }
        try {
            // Universal tag 1 is BOOLEAN. When present, it replaces the true set by init.
            if (context.matchElemTag ((short)0, (short)0, 1, lenHolder, false)) {
                permitUnSpecified = new Asn1Boolean();
                permitUnSpecified.decode(decodeBuffer, true, lenHolder.value);
            }
        }
        catch (Asn1Exception ae) {
            throw ae;
        }
        // make sure we didn't find an unexpected element
        try {
            if (context.expired()) {
                return;
            }
            Asn1Tag tag = decodeBuffer.peekTag();
            // Any known field tag at this point means a field was repeated or out of order. An
            // unrecognised tag is not read, and decode returns normally.
            if ((tag.equals((short)0, (short)0, 2))||(tag.equals((short)128, (short)32, 0))||(tag.equals((short)128, (short)32, 1))||(tag.equals((short)0, (short)0, 1))) {
                throw new Asn1SeqOrderException();
            }
        }
        catch (Asn1Exception ae) {
            throw ae;
        }
    }
    public int encode(Asn1BerEncodeBuffer encodeBuffer, boolean explicit) throws Asn1Exception {
        int totallen = 0;
        try {
            // The boolean is written only when it is non-null and not true. A false value reaches
            // the output, while the default does not, so decoding an input without the boolean and
            // re-encoding it again yields no boolean.
            if (null != permitUnSpecified) {
                if (!permitUnSpecified.equals(true)) {
                    totallen += permitUnSpecified.encode(encodeBuffer, true);
                }
            }
        }
        catch (Asn1Exception ae) {
            throw ae;
        }
        if (null != excludedAttrs) {
            int len = excludedAttrs.encode(encodeBuffer, false);
            // The content goes into the buffer first and the [1] tag and length are then placed in
            // front of it. Both count toward totallen: 10 content bytes plus the header A1 0A add
            // 12.
            totallen += len + encodeBuffer.encodeTagAndLength((short)128, (short)32, 1, len);
        }
        // Encoded after excludedAttrs so that it comes before it in the output, matching the order
        // decode expects.
        if (null != permittedAttrs) {
            int len = permittedAttrs.encode(encodeBuffer, false);
            totallen += len + encodeBuffer.encodeTagAndLength((short)128, (short)32, 0, len);
        }
        try {
            if (null != pathLenConstraint) {
                // Applies the same non-negative rule as decode before writing, so a value such as
                // -1 throws.
                if (pathLenConstraint.value < 0) {
                    throw new Asn1ConsVioException(elementNames[5], pathLenConstraint.value);
                }
                totallen += pathLenConstraint.encode(encodeBuffer, true);
            }
        }
        catch (Asn1Exception ae) {
            throw ae;
        }
        // explicit
        if (explicit) {
            // With explicit false, only the content length is returned, and the caller must supply
            // its own tag around it.
            totallen += encodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, totallen);
        }

        return totallen;
    }
    private static final String[] elementNames;
    static {
        // Built once at class load into a final array. print and the constraint errors index into
        // it by fixed position.
        String[] scrambled = {"", "", "", "", "", "", ""};
        String[] names = new String[scrambled.length];
        for (int i = 0; i < scrambled.length; i++) {
            names[i] = unscramble(scrambled[i]);
        }
        elementNames = names;
        setKey(AttrCertRuntimeKey.KEY);
    }
    // element names are stored XOR-scrambled with a five-value key
    private static String unscramble(String s) {
        // The key is chosen by i % 5: 0 gives 116, 1 gives 34, 2 gives 37, 3 gives 21, and any
        // other index gives 121. For example, i = 5 reuses 116.
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int k;
            switch (i % 5) {
                case 0:
                    k = 116;
                    break;
                case 1:
                    k = 34;
                    break;
                case 2:
                    k = 37;
                    break;
                case 3:
                    k = 21;
                    break;
                default:
                    k = 121;
                    break;
            }
            cs[i] = (char) (cs[i] ^ k);
        }
        return new String(cs).intern();
    }
    /**
     * Only non-null fields are printed. After a decode or the no-argument constructor,
     * permitUnSpecified always prints, since init sets it to true.
     */
    public void print(PrintStream _out, String _varName, int _level) {
        try {
            indent(_out, _level);
            _out.println(_varName + elementNames[4]);
            if (null != pathLenConstraint) {
                pathLenConstraint.print(_out, elementNames[0], _level +1);
            }
        }
        catch (Asn1ConsVioException cve) {
            throw cve;
        }
        try {
            if (null != permittedAttrs) {
                permittedAttrs.print(_out, elementNames[1], _level +1);
            }
        }
        catch (Asn1ConsVioException cve) {
            throw cve;
        }
        try {
            if (null != excludedAttrs) {
                excludedAttrs.print(_out, elementNames[2], _level +1);
            }
        }
        catch (Asn1ConsVioException cve) {
            throw cve;
        }
        try {
            if (null != permitUnSpecified) {
                permitUnSpecified.print(_out, elementNames[3], _level +1);
            }
        }
        catch (Asn1ConsVioException cve) {
            throw cve;
        }
        indent(_out, _level);
        _out.println("");
    }}
