package com.pelnovia.api;

import com.pelnovia.asn1.Any;
import com.pelnovia.asn1.ObjectID;
import com.pelnovia.asn1.SetOf;
import com.pelnovia.cms.CertificateRevocationLists;
import com.pelnovia.cms.SignedData;
import com.pelnovia.cms.SignerInfo;
import com.pelnovia.cms.UnsignedAttributes;
import com.pelnovia.pkcs7.ContentInfo;
import com.pelnovia.smyy.utils.SertifikaFabrikasi;
import com.pelnovia.smyy.utils.TimestampFabrikasi;
import com.pelnovia.timestamp.MessageImprint;
import com.pelnovia.timestamp.PKIFailureInfo;
import com.pelnovia.timestamp.PKIStatusInfo;
import com.pelnovia.timestamp.TimeStampReq;
import com.pelnovia.timestamp.TimeStampResp;
import com.pelnovia.x509.Attribute;
import com.pelnovia.x509.AttributeType;
import com.pelnovia.x509.Certificate;
import com.pelnovia.x509.CertificateList;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Vector;

 
public class UzunDonemliIslemler {

    private boolean zdHatalarindaExceptionKullan = false;
    private boolean zamanDamgasinaCRLEkle = false;
    private String zamanDamgasiHashAlgoritmasi = "2.16.840.1.101.3.4.2.1";
    private int baglantiZamanAsimiSaniyesi;
    private int zdHataDurumu;
    private int zdSunucuRedBilgisi;

    public byte[] zamanDamgasiOlustur (byte[] veri, 
            String zamanDamgasiSunucuAdresi, 
            boolean httpSSL, boolean tcpKullan, int tcpPort,
            String servisKullaniciAdi, String servisParolasi) throws TimestampException {
        try {
			
            if (veri == null || veri.length == 0) {
                zdHataDurumu = 34;
                return null;
            }


            MessageImprint mesImp = TimestampFabrikasi.formMessageImprint(veri, this.zamanDamgasiHashAlgoritmasi);
            SecureRandom srand = new SecureRandom();
            long nonceLong = srand.nextLong();
            if (nonceLong < 0)
                    nonceLong *= -1;

            BigInteger nonceBigInt = new BigInteger(Long.toString(nonceLong));
            TimeStampReq tsreq = TimestampFabrikasi.formTimeStampReq(mesImp, null, nonceBigInt, true);
            
            byte[] tsreqBytes = tsreq.getEncoded();

            byte[] tsRespBytes = null;
            if (tcpKullan) {
                tsRespBytes = TimestampFabrikasi.getTSARespViaDirectTCP(tsreqBytes, zamanDamgasiSunucuAdresi, tcpPort, this.baglantiZamanAsimiSaniyesi);
            } else {
                tsRespBytes = TimestampFabrikasi.getTSARespViaHTTP(tsreqBytes, zamanDamgasiSunucuAdresi, httpSSL, servisKullaniciAdi, servisParolasi, 2, this.baglantiZamanAsimiSaniyesi);
            }

            if (tsRespBytes.length == 1 && tsRespBytes[0] == (byte)0xFF) {
                
                zdHataDurumu = 31;
                if (this.zdHatalarindaExceptionKullan)
                    throw new TimestampException(31);
                
                return null;
            }

            TimeStampResp tsResp = new TimeStampResp("tsResp");
            tsResp.decode(tsRespBytes);
            PKIStatusInfo pkiStinfo = tsResp.getStatus();
            int statusIntVal = ((BigInteger)pkiStinfo.getStatus().getValue()).intValue();
            if (statusIntVal == 0 || statusIntVal == 1) {

                ContentInfo tsToken = tsResp.getTimeStampToken();

                return tsToken.getEncoded();
                
            } else {
				
                zdHataDurumu = 32;
                PKIFailureInfo failInfo = pkiStinfo.getFailInfo();
                int failReason = failInfo.getFailingReason();
                
                switch (failReason) {

                    case 0 : zdSunucuRedBilgisi = 40; break;
                    case 2 : zdSunucuRedBilgisi = 41; break;
                    case 5 : zdSunucuRedBilgisi = 42; break;
                    case 14 : zdSunucuRedBilgisi = 43; break;
                    case 15 : zdSunucuRedBilgisi = 44; break;
                    case 16 : zdSunucuRedBilgisi = 45; break;
                    case 17 : zdSunucuRedBilgisi = 46; break;
                    case 25 : zdSunucuRedBilgisi = 47; break;
				
                }

                if (this.zdHatalarindaExceptionKullan) {

                    throw new TimestampException(32);
                    
                }

            }

        } catch (TimestampException tsexc) {
            
            throw tsexc;
            
        } catch (Exception exc) {
            
            
            exc.printStackTrace();
            zdHataDurumu = 31;
            return null;

        }

        return null;
    
    }


    public byte[] imzayaZamanDamgasiEkle (byte[] imza, String zamanDamgasiSunucuAdresi, 
                                          boolean httpSSL, boolean tcpKullan, int tcpPort) throws TimestampException {


        return addTimestampToSignature(imza, zamanDamgasiSunucuAdresi, httpSSL, tcpKullan, tcpPort, null, null);
        
    }
			

    public byte[] imzayaZamanDamgasiEkle (byte[] imza, String zamanDamgasiSunucuAdresi, 
                                          boolean httpSSL, boolean tcpKullan, int tcpPort,
                                          String servisKullaniciAdi, String servisParolasi) throws TimestampException {
        return addTimestampToSignature(imza, zamanDamgasiSunucuAdresi, httpSSL, tcpKullan, tcpPort, servisKullaniciAdi, servisParolasi);
    }
			
    
    private byte[] addTimestampToSignature (byte[] imza, String zamanDamgasiSunucuAdresi, 
                                            boolean httpSSL, boolean tcpKullan, int tcpPort,
                                            String servisKullaniciAdi, String servisParolasi) throws TimestampException {

        int phase = 0;
        
        try {
			
            // Indefinite-length BER encoding (0x30 0x80) is converted to DER first
            if (imza[0] == (byte)0x30 && imza[1] == (byte)0x80) {
                
                imza = convertFromIndefiniteLengthBERToDER(imza); 
                
            }

            ContentInfo ci = new ContentInfo("ci");
            ci.decode(imza);
            
            if (!ci.getcontentType().getValue().equals("1.2.840.113549.1.7.2"))
                return null;
                

            byte[] sdBytes = (byte[])((byte[])ci.getcontent().getValue());
            
            SignedData sd = new SignedData("sd");
            sd.setTaggingMethod(2);
            sd.setTagClass((byte)0x80);
            sd.setTagNumber(0);

            sd.decode(sdBytes);
            
            
            SignerInfo sinfo = null;


            int numCounterSignatures = ImzaIslemNesnesi.countCounterSignatures(imza);
            
			
            if (numCounterSignatures > 0) {

                Vector lastSigStripped = ImzaIslemNesnesi.removeLastCounterSignature(imza);
                byte[] lastSinfoBytes = (byte[])lastSigStripped.elementAt(1);
                sinfo = new SignerInfo("lastSinfo");
                sinfo.decode(lastSinfoBytes);
                
            } else {
				
                sinfo = (SignerInfo)(((Vector)(sd.getSignerInfos().getValue())).elementAt(0));
                
            }
			
			
            
            byte[] sigValue = (byte[])((byte[])sinfo.getSignature().getValue());
            phase = 1;
            
            

            MessageImprint mesImp = TimestampFabrikasi.formMessageImprint(sigValue, zamanDamgasiHashAlgoritmasi);
            
            SecureRandom srand = new SecureRandom();
            long nonceLong = srand.nextLong();
            if (nonceLong < 0)
                    nonceLong *= -1;
			
            BigInteger nonceBigInt = new BigInteger(Long.toString(nonceLong));
            TimeStampReq tsreq = TimestampFabrikasi.formTimeStampReq(mesImp, null, nonceBigInt, true);
            
            byte[] tsreqBytes = tsreq.getEncoded();
			
            byte[] tsRespBytes = null;
            if (tcpKullan) {
                
                
                tsRespBytes = TimestampFabrikasi.getTSARespViaDirectTCP(tsreqBytes, zamanDamgasiSunucuAdresi, tcpPort, this.baglantiZamanAsimiSaniyesi);
                
            } else {

                if (servisKullaniciAdi == null || servisParolasi == null)
                    tsRespBytes = TimestampFabrikasi.getTSARespViaHTTP(tsreqBytes, zamanDamgasiSunucuAdresi, httpSSL, this.baglantiZamanAsimiSaniyesi); 
                else
                    tsRespBytes = TimestampFabrikasi.getTSARespViaHTTP(tsreqBytes, zamanDamgasiSunucuAdresi, httpSSL, servisKullaniciAdi, servisParolasi, 2, this.baglantiZamanAsimiSaniyesi);
                
            }

            if (tsRespBytes.length == 1 && tsRespBytes[0] == (byte)0xFF) {
                
                zdHataDurumu = 31;
                if (this.zdHatalarindaExceptionKullan)
                    throw new TimestampException(31);
                
                return null;
            }
            
            TimeStampResp tsResp = new TimeStampResp("tsResp");
            tsResp.decode(tsRespBytes);
			
            phase = 2;
            
            
            PKIStatusInfo pkiStinfo = tsResp.getStatus();
            int statusIntVal = ((BigInteger)pkiStinfo.getStatus().getValue()).intValue();
            
            if (statusIntVal == 0 || statusIntVal == 1) {

                ContentInfo tsToken = tsResp.getTimeStampToken();

                if (this.zamanDamgasinaCRLEkle) {
                    byte[] tstSignedDataBytes = (byte[])((byte[])tsToken.getcontent().getValue());
                    SignedData tstSignedData = new SignedData("tstSignedData");
                    tstSignedData.setTaggingMethod(2);
                    tstSignedData.setTagClass((byte)0x80);
                    tstSignedData.setTagNumber(0);
                    tstSignedData.decode(tstSignedDataBytes);
                    CertificateRevocationLists crls = new CertificateRevocationLists();
                    Vector certsvec = (Vector)tstSignedData.getCertificates().getValue();
                    Iterator iter = certsvec.iterator();
                    while (iter.hasNext()) {
                        Certificate tempCert = (Certificate)iter.next();
                        if (!SertifikaFabrikasi.verifyCertificate(tempCert, tempCert)) {
                            SertifikaBilgiNesnesi sbn = new SertifikaBilgiNesnesi();
                            sbn.sertifikaYukle(tempCert.getEncoded());
                            String crlAdresi = sbn.sertifikaCRLDagitimNoktalariListesiAl()[0];
                            System.out.println("CRL indir: " + crlAdresi);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            URL crlUrl = new URL(crlAdresi);
                            crlUrl.openConnection();
                            InputStream reader = crlUrl.openStream();
                            byte[] buffer = new byte[150 * 1024];
                            int bytesRead = 0;
                            while ((bytesRead = reader.read(buffer)) > 0) {
                                baos.write(buffer, 0, bytesRead);
                            }
                            reader.close();
                            baos.close();
                            byte[] crlBytes = baos.toByteArray();
                            CertificateList crl = new CertificateList("crl");
                            crl.decode(crlBytes);
                            crls.addElement(crl);
                        }
                    }
					
                    tstSignedData.setCRLs(crls);
                    tstSignedData.commitElementUpdate();
                    
                    ContentInfo updatedTsToken = new ContentInfo("updatedTsToken");
                    updatedTsToken.setcontentType(tsToken.getcontentType());
                    Any anyTstSignedData = new Any("anyTstSignedData", (SignedData)tstSignedData);
                    updatedTsToken.setcontent(anyTstSignedData);
                    updatedTsToken.commitElementUpdate();
                    
                    tsToken = updatedTsToken;
                }

                Attribute attSigTimeStamp = new Attribute("attSigTimeStamp");
                AttributeType attTypeSigTimeStamp = new AttributeType("attTypeSigTimeStamp");
                attTypeSigTimeStamp.setValue("1.2.840.113549.1.9.16.2.14");
                SetOf attValsSigTimeStamp = new SetOf("attValsSigTimeStamp", new ContentInfo("tsToken"));
                attValsSigTimeStamp.addElement(tsToken);
                attSigTimeStamp.settype(attTypeSigTimeStamp);
                attSigTimeStamp.setvalues(attValsSigTimeStamp);
                attSigTimeStamp.commitElementUpdate();

                UnsignedAttributes unsAtt = new UnsignedAttributes("unsAtt");
                Vector existingUnsAttVec = (Vector)sinfo.getUnsignedAttributes().getValue();
				
                if (existingUnsAttVec != null && existingUnsAttVec.size() > 0) {
                    for (int i = 0; i < existingUnsAttVec.size(); i++) {
                        unsAtt.addElement((Attribute)existingUnsAttVec.elementAt(i));
                    }
                }
				
                unsAtt.addElement(attSigTimeStamp);
                sinfo.setUnsignedAttributes(unsAtt);
                sinfo.commitElementUpdate();



                if (numCounterSignatures > 0) {
                    Vector previousCounterSigs = ImzaIslemNesnesi.getCounterSignaturesList(imza);
                    AttributeType attTypeCounterSig = new AttributeType("attTypeCounterSig");
                    attTypeCounterSig.setValue("1.2.840.113549.1.9.6");

                    if (previousCounterSigs.size() > 0) {

                        SignerInfo childSinfo = sinfo; 
						
						
                        for (int i = 0; i < previousCounterSigs.size() - 1; i++) {
                            byte[] parentCinfoBytes = (byte[])previousCounterSigs.elementAt(i);
                            ContentInfo parentCinfo = new ContentInfo("ci");
                            parentCinfo.decode(parentCinfoBytes);
                            byte[] parentSdataBytes = (byte[])((byte[])parentCinfo.getcontent().getValue());
                            SignedData parentSdata = new SignedData("sd");
                            parentSdata.setTaggingMethod(2);
                            parentSdata.setTagClass((byte)0x80);
                            parentSdata.setTagNumber(0);
                            parentSdata.decode(parentSdataBytes);
                            SignerInfo parentSinfo = (SignerInfo)(((Vector)(parentSdata.getSignerInfos().getValue())).elementAt(0));

                            Attribute attCounterSigParent = new Attribute("attCounterSig");
                            SetOf attValsCounterSigParent = new SetOf("attValsSigCert", new SignerInfo());
                            attValsCounterSigParent.addElement(childSinfo);

                            attCounterSigParent.settype(attTypeCounterSig);
                            attCounterSigParent.setvalues(attValsCounterSigParent);
                            attCounterSigParent.commitElementUpdate();

                            if (parentSinfo.getUnsignedAttributes() != null && parentSinfo.getUnsignedAttributes().getValue() != null)
                                ((Vector)parentSinfo.getUnsignedAttributes().getValue()).add(attCounterSigParent);

                            else {

                                UnsignedAttributes unsignedAttrs = new UnsignedAttributes("unsignedAttrs");
                                unsignedAttrs.addElement(attCounterSigParent);
                                parentSinfo.setUnsignedAttributes(unsignedAttrs);
                            }

                            childSinfo = parentSinfo;
                        }
						
                        SignerInfo topSinfo = (SignerInfo)(((Vector)(sd.getSignerInfos().getValue())).elementAt(0));

                        Attribute attCounterSigParent = new Attribute("attCounterSig");
                        SetOf attValsCounterSigParent = new SetOf("attValsSigCert", new SignerInfo());
                        attValsCounterSigParent.addElement(childSinfo);

                        attCounterSigParent.settype(attTypeCounterSig);
                        attCounterSigParent.setvalues(attValsCounterSigParent);
                        attCounterSigParent.commitElementUpdate();

                        if (topSinfo.getUnsignedAttributes() != null && topSinfo.getUnsignedAttributes().getValue() != null) {
							
                            Vector topUnsignedAttsVec = (Vector)topSinfo.getUnsignedAttributes().getValue();
							
                            boolean updated = false;
                            for (int k = 0; k < topUnsignedAttsVec.size(); k++) {
                                Attribute tempAtt = (Attribute)topUnsignedAttsVec.elementAt(k);
                                AttributeType tempType = (AttributeType)tempAtt.gettype();
                                if (((String)tempType.getValue()).equals("1.2.840.113549.1.9.6")) {
                                    tempAtt.setvalues(attValsCounterSigParent);
                                    tempAtt.commitElementUpdate();
                                    updated = true;
                                }
                            }
							
                            if (!updated) {
                                topUnsignedAttsVec.addElement(attCounterSigParent);
                            }
							
                        } else {
							
                            UnsignedAttributes unsignedAttrs = new UnsignedAttributes("unsignedAttrs");
                            unsignedAttrs.addElement(attCounterSigParent);
                            topSinfo.setUnsignedAttributes(unsignedAttrs);
                        }
                    }

                } else {
                    
					
                    ((Vector)sd.getSignerInfos().getValue()).removeElementAt(0);
                    ((Vector)sd.getSignerInfos().getValue()).add(0, sinfo);
                }
				
                ContentInfo ciRes = new ContentInfo("ci");

                ObjectID conTypeSignedDataObjId = new ObjectID("signedData", "1.2.840.113549.1.7.2");

                ciRes.setcontentType(conTypeSignedDataObjId);
                Any contSignedData = new Any("contSignedData", (SignedData)sd);
                ciRes.setcontent(contSignedData);
                ciRes.commitElementUpdate();

                this.zdHataDurumu = 30;
                this.zdSunucuRedBilgisi = 0;
            
                return ciRes.getEncoded();
				
            } else {
				
                zdHataDurumu = 32;
                PKIFailureInfo failInfo = pkiStinfo.getFailInfo();
                int failReason = failInfo.getFailingReason();
				
                switch (failReason) {

                case 0 : zdSunucuRedBilgisi = 40; break;
                case 2 : zdSunucuRedBilgisi = 41; break;
                case 5 : zdSunucuRedBilgisi = 42; break;
                case 14 : zdSunucuRedBilgisi = 43; break;
                case 15 : zdSunucuRedBilgisi = 44; break;
                case 16 : zdSunucuRedBilgisi = 45; break;
                case 17 : zdSunucuRedBilgisi = 46; break;
                case 25 : zdSunucuRedBilgisi = 47; break;
				
                }
				
                if (this.zdHatalarindaExceptionKullan)
                    throw new TimestampException(32);
                
            }
            
        } catch (TimestampException tsexc) {
            
            throw tsexc;

            
        } catch (Exception exc) {
            
            exc.printStackTrace();

            if (phase == 1)
                zdHataDurumu = 31;
			
            else
                zdHataDurumu = 33;
            
            return null;

        }
        
        return null;

    }

 

}
