package com.pelnovia.smyy.utils;

/**
 * Akilli kartta bulunan gizli anahtarin id ve etiket bilgisi
 */
public class AkilliKarttakiGizliAnahtar {

    private byte[] idBytes;
    private byte[] labelBytes;

    public AkilliKarttakiGizliAnahtar(byte[] idBytes, byte[] labelBytes) {
        this.idBytes = idBytes;
        this.labelBytes = labelBytes;
    }

    public byte[] getIdBytes() {
        return idBytes;
    }

    public byte[] getLabelBytes() {
        return labelBytes;
    }
}
