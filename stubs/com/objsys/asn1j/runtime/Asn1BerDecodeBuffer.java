// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

public class Asn1BerDecodeBuffer {
    protected byte[] data;
    protected int pos, markPos;
    Asn1Tag lastTag = new Asn1Tag();
    private Asn1Context context;

    public Asn1BerDecodeBuffer(byte[] data) { this.data = data; }

    public Asn1BerDecodeBuffer(java.io.InputStream in) {
        try { data = in.readAllBytes(); } catch (java.io.IOException e) { throw new Asn1Exception(e.toString()); }
    }

    public int getByteCount() { return pos; }

    public void mark(int readLimit) { markPos = pos; }

    public void reset() { pos = markPos; }

    void seek(int p) { pos = p; }

    boolean atEnd() { return pos >= data.length; }

    boolean atEOC() { return pos + 1 < data.length && data[pos] == 0 && data[pos + 1] == 0; }

    public Asn1Context getContext() {
        if (context == null) context = new Asn1Context();
        return context;
    }

    public int read() {
        if (pos >= data.length) throw new Asn1EndOfBufferException(this);
        return data[pos++] & 0xFF;
    }

    public byte[] readBytes(int len) {
        if (len < 0) throw new Asn1InvalidLengthException();
        if (len > data.length - pos) throw new Asn1EndOfBufferException(this);
        byte[] b = java.util.Arrays.copyOfRange(data, pos, pos + len);
        pos += len;
        return b;
    }

    public Asn1Tag peekTag() {
        int p = pos;
        Asn1Tag tag = new Asn1Tag();
        decodeTag(tag);
        pos = p;
        return tag;
    }

    public void decodeTag(Asn1Tag tag) {
        int b = read();
        tag.mClass = (short) (b & 0xC0);
        tag.mForm = (short) (b & 0x20);
        int id = b & 0x1F;
        if (id == 0x1F) {
            id = 0;
            do {
                b = read();
                id = (id << 7) | (b & 0x7F);
            } while ((b & 0x80) != 0);
        }
        tag.mIDCode = id;
    }

    public int decodeLength() {
        int b = read();
        if (b < 0x80) return b;
        if (b == 0x80) return Asn1Status.INDEFLEN;
        int n = b & 0x7F, len = 0;
        if (n > 4) throw new Asn1InvalidLengthException();
        while (n-- > 0) len = (len << 8) | read();
        if (len < 0) throw new Asn1InvalidLengthException();
        if (len > data.length - pos) throw new Asn1EndOfBufferException(this);
        return len;
    }

    public int decodeTagAndLength(Asn1Tag tag) {
        decodeTag(tag);
        lastTag = new Asn1Tag(tag.mClass, tag.mForm, tag.mIDCode);
        int len = decodeLength();
        if (len == Asn1Status.INDEFLEN && tag.mForm == Asn1Tag.PRIM) throw new Asn1InvalidLengthException();
        return len;
    }

    /** Skips one whole TLV and returns its bytes. */
    public byte[] readTLV() {
        int start = pos;
        skipTLV();
        return java.util.Arrays.copyOfRange(data, start, pos);
    }

    private void skipTLV() {
        Asn1Tag tag = new Asn1Tag();
        int len = decodeTagAndLength(tag);
        if (len != Asn1Status.INDEFLEN) {
            pos += len;
            return;
        }
        while (!atEOC()) skipTLV();
        pos += 2;
    }

    /** Reads string contents, joining the segments of a constructed (BER) encoding; bits: drop the unused-bits octet of each segment. */
    byte[] readString(int len, boolean bits, IntHolder unused) {
        if (lastTag.mForm == Asn1Tag.PRIM) {
            byte[] b = readBytes(len);
            if (!bits) return b;
            if (b.length == 0 || b[0] < 0 || b[0] > 7 || (b.length == 1 && b[0] != 0)) throw new Asn1InvalidLengthException();
            unused.value = b[0];
            return java.util.Arrays.copyOfRange(b, 1, b.length);
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        Asn1BerDecodeContext cx = new Asn1BerDecodeContext(this, len);
        while (!cx.expired()) {
            Asn1Tag tag = new Asn1Tag();
            int l = decodeTagAndLength(tag);
            out.writeBytes(readString(l, bits, unused));
        }
        if (len == Asn1Status.INDEFLEN) pos += 2;
        return out.toByteArray();
    }

    public int decodeEnumValue(Asn1Tag tag, boolean explicit, int implicitLength) {
        int len = implicitLength;
        if (explicit) {
            Asn1Tag t = new Asn1Tag();
            len = decodeTagAndLength(t);
            if (t.mClass != tag.mClass || t.mIDCode != tag.mIDCode) throw new Asn1TagMatchFailedException(this, tag, t);
        }
        return (int) Asn1Integer.toLong(readBytes(len));
    }

    public int decodeEnumValue(boolean explicit, int implicitLength) { return decodeEnumValue(Asn1Enumerated.TAG, explicit, implicitLength); }
}
