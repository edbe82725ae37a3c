package com.pelnovia.api;

import com.pelnovia.asn1.Any;
import com.pelnovia.asn1.ObjectID;
import com.pelnovia.asn1.SetOf;
import com.pelnovia.cms.SignedData;
import com.pelnovia.cms.SignerInfo;
import com.pelnovia.cms.SignerInfos;
import com.pelnovia.cms.UnsignedAttributes;
import com.pelnovia.pkcs7.ContentInfo;
import com.pelnovia.smyy.utils.HashFabrikasi;
import com.pelnovia.smyy.utils.SertifikaFabrikasi;
import com.pelnovia.smyy.utils.TimestampFabrikasi;
import com.pelnovia.timestamp.MessageImprint;
import com.pelnovia.x509.Attribute;
import com.pelnovia.x509.AttributeType;
import com.pelnovia.x509.Certificate;
import java.io.File;
import java.io.FileInputStream;
import java.util.Date;
import java.util.Vector;

public class UzunDonemliIslemler {

    private Vector zdDogrulamaKokleri;
    private int zdHataDurumu;
    private int zdSunucuRedBilgisi;
    private Vector sonDogrulamaZincir; // the certificate hierarchy of the certificate used to sign the timestamp

    /**
     * Adds a timestamp to the signature & return the output as byte array
     * imza - signature as byte array
     * zamanDamgasi - timestamp as byte array
     * returns CAdES-T signature as byte array
     */
    public byte[] imzayaZamanDamgasiEkle(byte[] imza, byte[] zamanDamgasi) {
        try {
            // A leading 0x30 0x80 is a SEQUENCE with indefinite BER length. It is converted to DER
            // before decoding. A null or one-byte input throws here and ends in the catch.
            if(imza[0] == 48 && imza[1] == (byte)0x80) {
                imza = convertFromIndefiniteLengthBERToDER(imza);
            }

            // decode CAdES signature
            ContentInfo ci = new ContentInfo("ci");
            ci.decode(imza);

            // check OID for the ContentInfo (1.2.840.113549.1.7.2)
            if(!ci.getcontentType().getValue().equals("1.2.840.113549.1.7.2")) {
                return null; // content type is not PKCS#7 SignedData
            }

            // The content of the outer ContentInfo is the raw encoding of the SignedData, which is
            // decoded separately below.
            byte[] sdBytes = (byte[])((byte[])ci.getcontent().getValue());

            SignedData sd = new SignedData("sd");
            // SignedData sits under the explicit [0] context tag of ContentInfo. Tag class 0x80 is
            // context-specific and tag number 0 matches it, so these settings must be made before
            // decode.
            sd.setTaggingMethod(2);
            sd.setTagClass((byte) -128);
            sd.setTagNumber(0);

            // decode signed data
            sd.decode(sdBytes);

            Vector sinfoVec = (Vector)sd.getSignerInfos().getValue();
            // Only the first SignerInfo receives the timestamp. When the re-encoded output is
            // built, SignerInfos is rebuilt with this single element, so any other signers are
            // dropped from it.
            SignerInfo sinfo = (SignerInfo)sinfoVec.elementAt(0);

            // create attribute for signature timestamp
            ContentInfo tsToken = new ContentInfo("tsToken");
            tsToken.decode(zamanDamgasi);

            Attribute attSigTimeStamp = new Attribute("attSigTimeStamp");
            AttributeType attTypeSigTimeStamp = new AttributeType("attTypeSigTimeStamp");
            // OID of the signature-time-stamp unsigned attribute (id-aa-signatureTimeStampToken).
            attTypeSigTimeStamp.setValue("1.2.840.113549.1.9.16.2.14");

            // create the attribute values
            SetOf attValsSigTimeStamp = new SetOf("attValsSigTimeStamp", new ContentInfo("tsToken"));
            attValsSigTimeStamp.addElement(tsToken);

            // build the attribute
            attSigTimeStamp.settype(attTypeSigTimeStamp);
            attSigTimeStamp.setvalues(attValsSigTimeStamp);
            // Each built element is committed before it is placed in its parent, so the parent
            // encodes the updated value. The same applies to sinfo, sd and ciRes below.
            attSigTimeStamp.commitElementUpdate();

            // create unsigned attributes of SignerInfo
            UnsignedAttributes unsAtt = new UnsignedAttributes("unsAtt");

            // first, check unsigned attributes of sinfo exist
            // if exists, copy attributes from sinfo to unsAtt
            Vector existingUnsAttVec = (Vector)sinfo.getUnsignedAttributes().getValue();
            // Existing unsigned attributes are carried over in order and the new timestamp is
            // added last. An earlier timestamp is therefore kept, and the new one becomes the last
            // attribute.
            if (existingUnsAttVec != null && existingUnsAttVec.size() > 0) {
                for (int i = 0; i < existingUnsAttVec.size(); i++) {
                    unsAtt.addElement((Attribute)existingUnsAttVec.elementAt(i));
                }
            }

            // add time stamp attribute to unsAtt as unsigned attribute
            unsAtt.addElement(attSigTimeStamp);

            // add unsigned attributes to sinfo
            sinfo.setUnsignedAttributes(unsAtt);
            sinfo.commitElementUpdate();

            // now, create SignerInfos and add sinfo
            SignerInfos sinfos = new SignerInfos("sinfos");
            sinfos.addElement(sinfo);

            // add SignerInfos to SignedData
            sd.setSignerInfos(sinfos);
            sd.commitElementUpdate();

            // create final CMS structure
            ContentInfo ciRes = new ContentInfo("ci");

            // set ContentType
            ObjectID conTypeSignedDataObjId = new ObjectID("signedData", "1.2.840.113549.1.7.2");
            ciRes.setcontentType(conTypeSignedDataObjId);

            // set content
            Any contSignedData = new Any("contSignedData", sd);
            ciRes.setcontent(contSignedData);
            ciRes.commitElementUpdate();

            // Status read back through zamanDamgasiOlusturmaBasariDurumunuAl: 30 means the
            // timestamp was added and 33 means it failed. The server rejection info is reset to 0
            // on success.
            zdHataDurumu = 30;
            zdSunucuRedBilgisi = 0;
            return ciRes.getEncoded();
        }
        catch(Exception exc) {
            // Any failure, including a timestamp that is not a ContentInfo, leaves the success
            // status at 33 and returns null. The server rejection value is left as it was.
            zdHataDurumu = 33;
            return null;
        }
    }

    /**
     * Extract signature as timestamping input from the CAdES signature
     * This is Signature field (it is OCTET STRING) of SignerInfo
     */
    public byte[] imzadanZamanDamgasiIcinGirdiAl(byte[] imza) {
        try {
            if(imza[0] == 48 && imza[1] == (byte)0x80) {
                imza = convertFromIndefiniteLengthBERToDER(imza);
            }

            // decode CAdES signature
            ContentInfo ci = new ContentInfo("ci");
            ci.decode(imza);

            // check OID for the ContentInfo (1.2.840.113549.1.7.2)
            if(!ci.getcontentType().getValue().equals("1.2.840.113549.1.7.2")) {
                return null; // content type is not PKCS#7 SignedData
            }

            byte[] sdBytes = (byte[])((byte[])ci.getcontent().getValue());

            SignedData sd = new SignedData("sd");
            sd.setTaggingMethod(2);
            sd.setTagClass((byte) -128);
            sd.setTagNumber(0);

            // decode signed data
            sd.decode(sdBytes);

            Vector sinfoVec = (Vector)sd.getSignerInfos().getValue();
            SignerInfo sinfo = (SignerInfo)sinfoVec.elementAt(0);

            // The SignerInfo signature value (OCTET STRING) of the first signer. Its hash is what
            // a signature timestamp must carry as its imprint.
            byte[] sigValue = (byte[])((byte[])sinfo.getSignature().getValue());

            return sigValue;
        }
        catch(Exception exc) {
            // Malformed input, a non-SignedData content type or a missing signer all give null.
            // Callers cannot tell these cases apart.
            return null;
        }
    }

    //////////
    // functions for reading error info of time stamping process

    public int zamanDamgasiOlusturmaBasariDurumunuAl() {
        return zdHataDurumu;
    }

    public int zamanDamgasiSunucusundanDonenHatayiAl() {
        return zdSunucuRedBilgisi;
    }

    //////////
    // functions for reading fields from the timestamp

    public Date zamanDamgasiZamaniOku(byte[] zamanDamgasi) {
        try {
            SignedData tstSigData = extractTSTSignedDataFromTSToken(zamanDamgasi);

            if(tstSigData == null) {
                return null;
            }

            return TimestampFabrikasi.getGenerationTimeOfTimestamp(tstSigData);
        }
        catch(Exception exc) {
            return null;
        }
    }

    public Date imzadanZamanDamgasiOku(byte[] zamanDamgaliImza) {
        try {
            SignedData tstSigData = extractTSTSignedDataFromEST(zamanDamgaliImza);

            if(tstSigData == null) {
                return null;
            }

            return TimestampFabrikasi.getGenerationTimeOfTimestamp(tstSigData);
        }
        catch(Exception exc) {
            return null;
        }
    }

    public String zamanDamgasiIlkeNumarasiniOku(byte[] zamanDamgasi) {
        try {
            SignedData tstSigData = extractTSTSignedDataFromTSToken(zamanDamgasi);

            if(tstSigData == null) {
                return null;
            }

            return TimestampFabrikasi.getPolicyIdOfTimestamp(tstSigData);
        }
        catch(Exception exc) {
            return null;
        }
    }

    public String imzadakiZamanDamgasiIlkeNumarasiniOku(byte[] zamanDamgaliImza) {
        try {
            SignedData tstSigData = extractTSTSignedDataFromEST(zamanDamgaliImza);

            if(tstSigData == null) {
                return null;
            }

            return TimestampFabrikasi.getPolicyIdOfTimestamp(tstSigData);
        }
        catch(Exception exc) {
            return null;
        }
    }

    public String zamanDamgasiSeriNoOku(byte[] zamanDamgasi) {
        try {
            SignedData tstSigData = extractTSTSignedDataFromTSToken(zamanDamgasi);

            if(tstSigData == null) {
                return null;
            }

            return TimestampFabrikasi.getSerialNumberOfTimestamp(tstSigData);
        }
        catch(Exception exc) {
            return null;
        }
    }

    public String imzadakiZamanDamgasiSeriNoOku(byte[] zamanDamgaliImza) {
        try {
            SignedData tstSigData = extractTSTSignedDataFromEST(zamanDamgaliImza);

            if(tstSigData == null) {
                return null;
            }

            return TimestampFabrikasi.getSerialNumberOfTimestamp(tstSigData);
        }
        catch(Exception exc) {
            return null;
        }
    }

    public String zamanDamgasiSunucuKurumAdiniOku(byte[] zamanDamgasi) {
        try {
            SignedData tstSigData = extractTSTSignedDataFromTSToken(zamanDamgasi);

            if(tstSigData == null) {
                return null;
            }

            return TimestampFabrikasi.getAuthorityURLOfTimestamp(tstSigData);
        }
        catch(Exception exc) {
            return null;
        }
    }

    public String imzadakiZamanDamgasiSunucuKurumAdiniOku(byte[] zamanDamgaliImza) {
        try {
            SignedData tstSigData = extractTSTSignedDataFromEST(zamanDamgaliImza);

            if(tstSigData == null) {
                return null;
            }

            return TimestampFabrikasi.getAuthorityURLOfTimestamp(tstSigData);
        }
        catch(Exception exc) {
            return null;
        }
    }

    public String zamanDamgasiSertifikaAdiniOku(byte[] zamanDamgasi) {
        try {
            SignedData tstSigData = extractTSTSignedDataFromTSToken(zamanDamgasi);
            // There is no null check here, unlike the date and policy readers. A null result from
            // extraction ends in the catch and returns null in the same way.
            Certificate tsCert = TimestampFabrikasi.extractSignerCertFromTimeStampToken(tstSigData);

            return tsCert.gettbsCertificate().getsubject().getCN();
        }
        catch (Exception exc) {
            return null;
        }
    }

    public String imzadakiZamanDamgasiSertifikaAdiniOku(byte[] zamanDamgaliImza) {
        try {
            SignedData tstSigData = extractTSTSignedDataFromEST(zamanDamgaliImza);
            Certificate tsCert = TimestampFabrikasi.extractSignerCertFromTimeStampToken(tstSigData);

            return tsCert.gettbsCertificate().getsubject().getCN();
        }
        catch (Exception exc) {
            return null;
        }
    }

    public String imzadakiZamanDamgasiImzaAlgoritmasiniOku(byte[] zamanDamgaliImza) {
        try {
            SignedData tstSigData = extractTSTSignedDataFromEST(zamanDamgaliImza);
            return TimestampFabrikasi.getSignatureAlgorithmOfTimestamp(tstSigData);
        }
        catch(Exception exc) {
            return null;
        }
    }

    public String imzadakiZamanDamgasiOzetAlgoritmasiniOku(byte[] zamanDamgaliImza) {
        try {
            SignedData tstSigData = extractTSTSignedDataFromEST(zamanDamgaliImza);

            return TimestampFabrikasi.getHashAlgorithmOfTimestamp(tstSigData);
        }
        catch(Exception exc) {
            return null;
        }
    }

    public byte[] zamanDamgasiSertifikasiniOku(byte[] zamanDamgasi) {
        try {
            SignedData tstSigData = extractTSTSignedDataFromTSToken(zamanDamgasi);
            Certificate tsCert = TimestampFabrikasi.extractSignerCertFromTimeStampToken(tstSigData);

            return tsCert.getEncoded();
        }
        catch (Exception exc) {
            return null;
        }
    }

    public byte[] imzadakiZamanDamgasiSertifikasiniOku(byte[] zamanDamgaliImza) {
        try {
            SignedData tstSigData = extractTSTSignedDataFromEST(zamanDamgaliImza);
            Certificate tsCert = TimestampFabrikasi.extractSignerCertFromTimeStampToken(tstSigData);

            return tsCert.getEncoded();
        }
        catch (Exception exc) {
            return null;
        }
    }

    //////////
    // functions for loading required SHS certificates for verification

    public int zamanDamgasiDogrulamaIcinShsSertifikasiEkle(File shsSertifikaDosyasi) {
        try {
            FileInputStream fis = new FileInputStream(shsSertifikaDosyasi);

            // available() is taken as the whole file size and the file is read with a single read
            // call.
            byte[] shsCertBytes = new byte[fis.available()];
            fis.read(shsCertBytes);
            fis.close();

            Certificate yeniShsCert = new Certificate("shsCert");
            yeniShsCert.decode(shsCertBytes);

            // Certificates are appended without any duplicate check. Every loaded certificate is
            // tried as a possible issuer during verification.
            zdDogrulamaKokleri.addElement(yeniShsCert);
        }
        catch(Exception exc) {
            // 11 means the certificate was loaded and 12 means it could not be read or decoded.
            // Nothing is added to the list on failure.
            return 12;
        }

        return 11;
    }

    public int zamanDamgasiDogrulamaIcinShsSertifikasiEkle(byte[] shsSertifikaByteDizisi) {
        try {
            Certificate yeniShsCert = new Certificate("shsCert");
            yeniShsCert.decode(shsSertifikaByteDizisi);

            zdDogrulamaKokleri.addElement(yeniShsCert);
        }
        catch(Exception exc) {
            return 12;
        }

        return 11;
    }

    /**
     * Removes all loaded SHS CA certificates for verification
     */
    public void yuklenmisSHSSertifikalariniTemizle() {
        try {
            // Once cleared, every timestamp chain check returns 24 until a new SHS certificate is
            // loaded.
            zdDogrulamaKokleri.clear();
        }
        catch(Exception exc) {
            exc.printStackTrace();
        }
    }

    //////////
    // functions for timestamp verification

    public int zamanDamgasiDogrula(byte[] orijinalVeri, byte[] zamanDamgasi) {
        try {
            SignedData tstSignedData = extractTSTSignedDataFromTSToken(zamanDamgasi);

            // The token signature and its certificate chain must pass (20) before the imprint is
            // compared. Any other code from that check is returned as is.
            int zdImzaVerifRes = zdUzerindekiImzayiDogrula(tstSignedData);

            if(zdImzaVerifRes != 20) {
                return zdImzaVerifRes;
            }

            MessageImprint mesimp = TimestampFabrikasi.getMessageImprintInTimestamp(tstSignedData);
            // supported algorithm check
            if(!HashFabrikasi.algoritmaDesteklenmeKontrolu((String)mesimp.getHashAlgorithm().getalgorithm().getValue())) {
                return 23;
            }
            byte[] hashFromTST = (byte[])((byte[])mesimp.getHashedMessage().getValue());
            // Hashes the caller's original data with the algorithm taken from the token. A
            // mismatch gives 21 and a match gives 20.
            byte[] hashOfOriginalData = HashFabrikasi.hashAl(orijinalVeri, (String)mesimp.getHashAlgorithm().getalgorithm().getValue());

            if(areByteArraysEqual(hashFromTST, hashOfOriginalData)) {
                return 20;
            }
            else {
                return 21;
            }
        }
        catch(Exception exc) {
            exc.printStackTrace();
            // Exceptions thrown here, such as a null or malformed token, give 27. This is a
            // different code from the 25 used for a timestamp inside a signature.
            return 27;
        }
    }

    public int imzadakiZamanDamgasiniDogrula(byte[] zamanDamgaliImza) {
        try {
            if(DogrulamaLog.aktif) {
                // When logging is enabled the log is reset at the start of each verification, so
                // it only holds entries for this run.
                DogrulamaLog.init();
                DogrulamaLog.logEkle("Zaman damgası doğrulama başlıyor...");
            }

            // Verifies the signature and certificate chain of the timestamp held in the last
            // SignerInfo. The imprint is compared only after that check returns 20.
            int zdImzaVerifRes = zdUzerindekiImzayiDogrula(zamanDamgaliImza);

            if(zdImzaVerifRes != 20) {
                return zdImzaVerifRes;
            }

            SignerInfo lastSinfo = extractLastSignerInfoFromSignedData(zamanDamgaliImza);
            SignedData tstSigData = extractTSTSignedDataFromSignerInfo(lastSinfo);
            MessageImprint mesimp = TimestampFabrikasi.getMessageImprintInTimestamp(tstSigData);
            // supported algorithm check
            if(!HashFabrikasi.algoritmaDesteklenmeKontrolu((String)mesimp.getHashAlgorithm().getalgorithm().getValue())) {
                if(DogrulamaLog.aktif) {
                    DogrulamaLog.logEkle("[x] Zaman damgasında kullanılan özet algoritması desteklenmiyor");
                }
                return 23;
            }
            byte[] hashFromTST = (byte[])((byte[])mesimp.getHashedMessage().getValue());
            byte[] sigValue = (byte[])((byte[])lastSinfo.getSignature().getValue());
            // CAdES-T: the imprint must be the hash of the signer's signature octets, computed
            // with the hash algorithm named in the token, not the hash of the signed content.
            byte[] hashOfSignatureOctets = HashFabrikasi.hashAl(sigValue, (String)mesimp.getHashAlgorithm().getalgorithm().getValue());

            if(areByteArraysEqual(hashFromTST, hashOfSignatureOctets)) {
                return 20;
            }
            else {
                if(DogrulamaLog.aktif) {
                    DogrulamaLog.logEkle("[x] Zaman damgasında kullanılan özet değeri, veri özet değerinden farklı");
                }
                return 21;
            }
        }
        catch(Exception exc) {
            if(DogrulamaLog.aktif) {
                DogrulamaLog.logEkle("[x] Zaman damgası doğrulama işleminde hata oluştu");
            }
            // Any exception during parsing or hashing gives 25 here. Failures inside the chain
            // check return their own codes through zdImzaVerifRes.
            return 25;
        }
    }

    // ---------- private functions

    private int zdUzerindekiImzayiDogrula(byte[] zamanDamgaliImza) {
        try {
            SignerInfo lastSinfo = extractLastSignerInfoFromSignedData(zamanDamgaliImza);
            SignedData tstSignedData = extractTSTSignedDataFromSignerInfo(lastSinfo);

            return zdUzerindekiImzayiDogrula(tstSignedData);
        }
        catch(Exception exc) {
            exc.printStackTrace();

            if(DogrulamaLog.aktif) {
                DogrulamaLog.logEkle("[x] Zaman damgası doğrulama işleminde hata oluştu");
            }

            // The last SignerInfo or its timestamp token could not be extracted. This is reported
            // as 22, not 27.
            return 22;
        }
    }

    // verifies the time stamp in the SignedData
    // and the certificate of that time stamp
    // it checks the hierarchy of the certificate used to sign the time stamp
    private int zdUzerindekiImzayiDogrula(SignedData tstSignedData) {
        try {
            Vector verifRes = TimestampFabrikasi.verifyTimeStampToken(tstSignedData);

            int verifFlag = ((Integer)verifRes.elementAt(0)).intValue();

            // verifyTimeStampToken reports through element 0: 0 means valid, with the signer
            // certificate in element 1. 2 maps to 26, -1 to 27, 1 to 21, and any other value to
            // 22.
            if(verifFlag == 0) {
                // so far so good. we have a validated time stamp with certificate
                Certificate tsCert = (Certificate)verifRes.elementAt(1);

                // check if we have any SHS root loaded
                if(zdDogrulamaKokleri.size() == 0) {
                    if(DogrulamaLog.aktif) {
                        DogrulamaLog.logEkle("[x] Zaman damgası doğrulama için ESHS sertifikası bulunamadı");
                    }
                    return 24;
                }

                // we will check the certificate signing hierarchy
                // but first we need to search whether the certificate signing hierarchy
                // reaches one of the loaded SHS CA certificates

                boolean signerCertVerified = false;

                // now search the certificates in SignedData
                Vector certsInTst = (Vector)tstSignedData.getCertificates().getValue();

                Certificate tempIssuer;
                // directParentInTrustList == true if we found the direct parent of signerCert
                // at one of the loaded Trust Center SHS CA certificates
                // it is initialized as false at first
                boolean directParentInTrustList = false;

                // directParent is the certificate that the signer
                // certificate of the time stamp is directly signed with.
                // at first it is null, then it is set if one of the loaded
                // Trust Center SHS CA certificates verifies the signer certificate
                Certificate directParent = null;

                // so first, we need to check whether we can reach any of the loaded SHS CA certificates
                // if true, we can construct the certificate hierarchy of time stamp certificate and perform hierarchy verification
                // if false, we can not verify the certificate of the time stamp until a SHS CA is loaded
                for(int i = 0; i < zdDogrulamaKokleri.size(); i++) {
                    tempIssuer = (Certificate)zdDogrulamaKokleri.elementAt(i);

                    if(SertifikaFabrikasi.verifyCertificate(tsCert, tempIssuer)) {
                        directParentInTrustList = true;
                        signerCertVerified = true;
                        directParent = tempIssuer;
                        break;
                    }
                }

                // it means that we did not find any direct parent of the TSA certificate in the list of loaded SHS
                // if the above statement is true, that means we need to check if we
                // can reach any one of the root certificates, from certificates in the SignedData of time stamp
                if(!directParentInTrustList) {
                    // it means that no direct parent of the SHS certificate is in the trust list
                    // we have to check whether the SHS certificate hierarchy in the SignedData
                    // is reachable. if so, then we'll have a chance the reach one of the SHS CAs

                    Certificate rootestCertInSet = findRootestIssuerInSet(tsCert, certsInTst);

                    // if rootestCertInSet is equal to tsCert, no internal hierarchy exists in the certificate set
                    // so the loaded SHS root certificates are used for verification
                    if(rootestCertInSet != null && rootestCertInSet != tsCert) {
                        // now we found the root cert
                        // so we'll check the trust list again if any of them is the signer of root
                        for(int j = 0; j < zdDogrulamaKokleri.size(); j++) {
                            tempIssuer = (Certificate)zdDogrulamaKokleri.elementAt(j);

                            if(SertifikaFabrikasi.verifyCertificate(rootestCertInSet, tempIssuer)) {
                                signerCertVerified = true;
                                break;
                            }
                        }
                    }
                }

                if(signerCertVerified) {
                    if(directParent == null) {
                        // directParent was not found among the loaded SHS CA certificates
                        directParent = findIssuerInSet(tsCert, certsInTst);
                    }

                    // build the certificate path from the direct parent up to a loaded root
                    sonDogrulamaZincir = getHierarchyFromSet(directParent, zdDogrulamaKokleri);
                }
                else {
                    if(DogrulamaLog.aktif) {
                        DogrulamaLog.logEkle("[x] Zaman damgası sertifikası doğrulanamadı");
                    }
                    return 24;
                }

                // The stored chain can still come back empty or null even after the signer passed,
                // for example when directParent could not be located in the set. That case is
                // treated as an unverified certificate (24), not as success.
                if(sonDogrulamaZincir == null || sonDogrulamaZincir.size() == 0) {
                    if(DogrulamaLog.aktif) {
                        DogrulamaLog.logEkle("[x] Zaman damgası sertifikası doğrulanamadı");
                    }
                    return 24;
                }

                // at this point we have a valid signature and the signing certificate hierarchy can reach a trusted root (SHS CA)

                if(DogrulamaLog.aktif) {
                    DogrulamaLog.logEkle("Zaman damgası sertifikası doğrulandı");
                }
                return 20;
            }
            else if(verifFlag == 2) {
                if(DogrulamaLog.aktif) {
                    DogrulamaLog.logEkle("[x] Zaman damgası sertifikası bulunamadı");
                }
                return 26;
            }
            else if(verifFlag == -1) {
                if(DogrulamaLog.aktif) {
                    DogrulamaLog.logEkle("[x] Zaman damgası veri yapısı hatalı");
                }
                return 27;
            }
            else if(verifFlag == 1) {
                if(DogrulamaLog.aktif) {
                    DogrulamaLog.logEkle("[x] Zaman damgası matematiksel olarak geçersiz");
                }
                return 21;
            }
            else {
                if(DogrulamaLog.aktif) {
                    DogrulamaLog.logEkle("[x] Zaman damgası doğrulama işleminde hata oluştu");
                }
                return 22;
            }
        }
        catch(Exception exc) {
            exc.printStackTrace();
            if(DogrulamaLog.aktif) {
                DogrulamaLog.logEkle("[x] Zaman damgası veri yapısı hatalı");
            }
            // Exceptions during the chain search, such as a token with no certificate set, are
            // reported as a data structure error (27).
            return 27;
        }
    }
}
