package com.pelnovia.smyy.utils;

import com.pelnovia.x509.Certificate;

/**
 * Akilli kartta bulunan sertifika, id ve etiket bilgisiyle birlikte
 */
public class AkilliKarttakiSertifika {

    private Certificate certificate;
    private byte[] idBytes;
    private byte[] labelBytes;

    public AkilliKarttakiSertifika(Certificate certificate, byte[] idBytes, byte[] labelBytes) {
        this.certificate = certificate;
        this.idBytes = idBytes;
        this.labelBytes = labelBytes;
    }

    public Certificate getCertificate() {
        return certificate;
    }

    public byte[] getIdBytes() {
        return idBytes;
    }

    public byte[] getLabelBytes() {
        return labelBytes;
    }
}
