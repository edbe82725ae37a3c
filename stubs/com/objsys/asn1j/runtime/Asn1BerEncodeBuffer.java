// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1BerEncodeBuffer {
    protected byte[] data;
    protected int offset;
    private Asn1Context context;

    public Asn1BerEncodeBuffer() { this(1024); }

    public Asn1BerEncodeBuffer(int size) {
        data = new byte[Math.max(size, 16)];
        offset = data.length;
    }

    private void ensure(int n) {
        if (offset >= n) return;
        int used = data.length - offset, size = Math.max(data.length * 2, used + n);
        byte[] d = new byte[size];
        System.arraycopy(data, offset, d, size - used, used);
        data = d;
        offset = size - used;
    }

    public void copy(byte b) {
        ensure(1);
        data[--offset] = b;
    }

    public void copy(byte[] b) { copy(b, 0, b.length); }

    public void copy(byte[] b, int off, int len) {
        ensure(len);
        offset -= len;
        System.arraycopy(b, off, data, offset, len);
    }

    public int encodeLength(int len) {
        if (len < 0) throw new Asn1InvalidLengthException();
        if (len < 0x80) {
            copy((byte) len);
            return 1;
        }
        int n = 0;
        for (; len != 0; len >>>= 8, n++) copy((byte) len);
        copy((byte) (0x80 | n));
        return n + 1;
    }

    public int encodeTag(Asn1Tag tag) {
        int id = tag.mIDCode, b0 = tag.mClass | tag.mForm;
        if (id < 31) {
            copy((byte) (b0 | id));
            return 1;
        }
        int n = 0;
        for (boolean last = true; id != 0 || last; id >>>= 7, last = false, n++) copy((byte) ((id & 0x7F) | (last ? 0 : 0x80)));
        copy((byte) (b0 | 0x1F));
        return n + 1;
    }

    public int encodeTagAndLength(Asn1Tag tag, int len) { return encodeLength(len) + encodeTag(tag); }

    public int encodeTagAndLength(short cls, short form, int id, int len) { return encodeTagAndLength(new Asn1Tag(cls, form, id), len); }

    public byte[] getMsgCopy() { return java.util.Arrays.copyOfRange(data, offset, data.length); }

    public int getMsgLength() { return data.length - offset; }

    public void reset() { offset = data.length; }

    public void write(java.io.OutputStream out) throws java.io.IOException { out.write(data, offset, data.length - offset); }

    public Asn1Context getContext() {
        if (context == null) context = new Asn1Context();
        return context;
    }
}
