package com.pelnovia.smyy.utils;

/**
 * Akilli kartta bulunan RSA acik anahtar, id ve etiket bilgisiyle birlikte
 */
public class AkilliKarttakiAcikAnahtar {

    private byte[] modulus;
    private byte[] publicExponent;
    private byte[] idBytes;
    private byte[] labelBytes;

    public AkilliKarttakiAcikAnahtar(byte[] modulus, byte[] publicExponent, byte[] idBytes, byte[] labelBytes) {
        this.modulus = modulus;
        this.publicExponent = publicExponent;
        this.idBytes = idBytes;
        this.labelBytes = labelBytes;
    }

    public byte[] getModulus() {
        return modulus;
    }

    public byte[] getPublicExponent() {
        return publicExponent;
    }

    public byte[] getIdBytes() {
        return idBytes;
    }

    public byte[] getLabelBytes() {
        return labelBytes;
    }
}
