package com.pelnovia.api;

import com.pelnovia.asn1.Any;
import com.pelnovia.asn1.ObjectID;
import com.pelnovia.asn1.SetOf;
import com.pelnovia.cms.SignedData;
import com.pelnovia.cms.SignerInfo;
import com.pelnovia.cms.UnsignedAttributes;
import com.pelnovia.ltes.CertificateValues;
import com.pelnovia.ltes.RevocationValues;
import com.pelnovia.ocsp.BasicOCSPResponse;
import com.pelnovia.pkcs7.ContentInfo;
import com.pelnovia.x509.Attribute;
import com.pelnovia.x509.AttributeType;
import com.pelnovia.x509.Certificate;
import com.pelnovia.x509.CertificateList;
import java.util.Iterator;
import java.util.Vector;

public class UzunDonemliIslemler 
{
    private int escXLongHataBilgisi;

    public int escXLongOlusturmaHataBilgisiniAl()
    {
        return escXLongHataBilgisi;
    }

    /**
     * Takes a DER-encoded ContentInfo and returns it in ESC-X Long form, with every counter
     * signature converted as well. It returns null if the content type is not SignedData, or if
     * any step throws.
     */
    public byte[] seriImzalarIcinESCXLongYapisiOlustur(byte[] tumImzaBytes, Vector sertifikaByteDizileri)
    {
        try
        {
            new ImzaIslemNesnesi();
            ContentInfo ci = new ContentInfo("ci");
            ci.decode(tumImzaBytes);//...Decode ettik.
            
            //Ci - ContentType denetleme. Bu, Content Info'nun bir SignedData imzasý içeriyor olduðunu gösterir:
            if (!ci.getcontentType().getValue().equals("1.2.840.113549.1.7.2"))
            {
                return null;
            }
            else
            {
                byte[] sdBytes = (byte[])(byte[])ci.getcontent().getValue();
                SignedData sd = new SignedData("sd");
                // The SignedData sits inside the ContentInfo under an explicit context tag [0].
                // Tag class -128 is the byte 0x80, which is the context-specific class. Without
                // these settings the content would not decode against the expected tag.
                sd.setTaggingMethod(2);
                sd.setTagClass((byte) -128);
                sd.setTagNumber(0);
                sd.decode(sdBytes);
               
                //Imzadaki seri (counter) imza sayisini buluyoruz
                int numCounterSignatures = ImzaIslemNesnesi.countCounterSignatures(tumImzaBytes);
                
                if (numCounterSignatures > 0)
                {
                    AttributeType attTypeCounterSig = new AttributeType("attTypeCounterSig");
                    attTypeCounterSig.setValue("1.2.840.113549.1.9.6");//counter signature attribute type
                    boolean finished = false;
                    Vector updatedCinfoVec = new Vector();//Guncellenmis content infoleri tutmak icin.
                    byte[] workCopyImzaBytes = tumImzaBytes;
                    // Each pass removes the last counter signature from the working copy and turns
                    // it into its own ESC-X Long structure. The results collect innermost first in
                    // updatedCinfoVec.
                    while (!finished)
                    {
                        Vector lastSigStripped = ImzaIslemNesnesi.removeLastCounterSignature(workCopyImzaBytes);
                        //Soyulacak counter signature kalmadiysa donen vector tek elemanlidir.
                        if (lastSigStripped.size() == 1)
                        {
                            break;
                        }
                        // Element 0 is the signature with this counter signature removed. The next
                        // pass strips from it.
                        workCopyImzaBytes = (byte[])(byte[])lastSigStripped.elementAt(0);
                        //Soyulan son counter signature
                        byte[] lastSinfoBytes = (byte[]) (byte[]) lastSigStripped.elementAt(1); 
                        SignerInfo lastSinfo = new SignerInfo("lastSinfo");
                        lastSinfo.decode(lastSinfoBytes);
                        //Soyulan counter signature'in ust (parent) signerInfo'su
                        byte[] parentSinfoBytesForLast = (byte[])(byte[])lastSigStripped.elementAt(2);
                        SignerInfo parentSinfo = new SignerInfo("parentSinfo");
                        parentSinfo.decode(parentSinfoBytesForLast);
                        
                        //Soyulan counter signature'i ayri bir content info icine koyup ESC-X Long yapisina ceviriyoruz.
                       byte[] newCinfoBytes = ImzaIslemNesnesi.putCounterSigInSeparateContentInfo(lastSinfo, 
                                (byte[])(byte[])parentSinfo.getSignature().getValue(),sd.getCertificates());
                       byte[] updatedCinfoBytes = this.escXLongYapisiOlustur(newCinfoBytes, sertifikaByteDizileri);
                       updatedCinfoVec.add(updatedCinfoBytes);
                    }
                    
                    System.out.println("Güncellenmis counter sig. sayisi = " + updatedCinfoVec.size());
                    
                    byte[] childCinfoBytes = (byte[])(byte[])updatedCinfoVec.elementAt(0);
                    ContentInfo childCinfo = new ContentInfo("ci");
                    childCinfo.decode(childCinfoBytes);
                    
                    byte[] childSdataBytes = (byte[])(byte[])childCinfo.getcontent().getValue();
                    // Same [0] context tag settings as the outer SignedData. Each updated
                    // ContentInfo is decoded the same way.
                    SignedData childSdata = new SignedData("sd");
                    childSdata.setTaggingMethod(2);
                    childSdata.setTagClass((byte) -128);
                    childSdata.setTagNumber(0);
                    childSdata.decode(childSdataBytes);
                    // The updated counter signatures were stored deepest first, so element 0 is
                    // the innermost one. Its first signer info starts the chain that the loop
                    // below nests upward.
                    SignerInfo childSinfo = (SignerInfo)(SignerInfo)((Vector)childSdata.getSignerInfos().getValue()).elementAt(0);
                    
                    //Her guncellenmis signerInfo'yu bir ustteki signerInfo'ya counter signature olarak ekliyoruz
                    for (int i = 0; i < updatedCinfoVec.size() - 1; i++)
                    {
                        byte[] parentCinfoBytes = (byte[]) (byte[]) updatedCinfoVec.elementAt(i + 1);
                        ContentInfo parentCinfo = new ContentInfo("ci");
                        parentCinfo.decode(parentCinfoBytes);
                        
                        byte[] parentSdataBytes = (byte[])(byte[])parentCinfo.getcontent().getValue();
                        // Same [0] context tag settings, applied to each parent in turn.
                        SignedData parentSdata = new SignedData("sd");
                        parentSdata.setTaggingMethod(2);
                        parentSdata.setTagClass((byte) -128);
                        parentSdata.setTagNumber(0);
                        parentSdata.decode(parentSdataBytes);
                        SignerInfo parentSinfo = (SignerInfo) (SignerInfo) ((Vector)parentSdata.getSignerInfos().getValue()).elementAt(0);
                      
                        Attribute attCounterSigParent = new Attribute("attCounterSig"); 
                        SetOf attValsCounterSigParent = new SetOf("attValsSigCert", new SignerInfo());
                        attValsCounterSigParent.addElement(childSinfo);//Guncellenen child signerInfo
                        attCounterSigParent.settype(attTypeCounterSig);
                        attCounterSigParent.setvalues(attValsCounterSigParent);
                        attCounterSigParent.commitElementUpdate();
                        
                        // The attribute is appended to the existing unsigned attributes if there
                        // are any. Otherwise a new set is created holding only this attribute.
                        if ((parentSinfo.getUnsignedAttributes() != null) && (parentSinfo.getUnsignedAttributes().getValue() != null))
                        {
                            ((Vector)parentSinfo.getUnsignedAttributes().getValue()).add(attCounterSigParent);
                        }
                        else
                        {
                            UnsignedAttributes unsignedAttrs = new UnsignedAttributes("unsignedAttrs");
                            unsignedAttrs.addElement(attCounterSigParent);
                            parentSinfo.setUnsignedAttributes(unsignedAttrs);
                        }
                        // The parent, now carrying its child, becomes the child for the next level
                        // up.
                        childSinfo = parentSinfo;
                    }
                    
                    //Olusan zinciri ana imzanin ilk signerInfo'suna ekliyoruz
                    SignerInfo topSinfo = (SignerInfo) (SignerInfo) ((Vector) sd.getSignerInfos().getValue()).elementAt(0);
                    Attribute attCounterSigParent = new Attribute("attCounterSig");
                    SetOf attValsCounterSigParent = new SetOf("attValsSigCert", new SignerInfo());
                    attValsCounterSigParent.addElement(childSinfo);
                    attCounterSigParent.settype(attTypeCounterSig);
                    attCounterSigParent.setvalues(attValsCounterSigParent);
                    attCounterSigParent.commitElementUpdate();
                    
                    // The outer signer may already have a counter signature attribute. Replacing
                    // its values keeps a single attribute of that type instead of adding a
                    // duplicate.
                    if ((topSinfo.getUnsignedAttributes() != null) && (topSinfo.getUnsignedAttributes().getValue() != null))
                    {
                        //Var olan counter signature attribute'unun degerleri degistiriliyor, yoksa yenisi ekleniyor.
                        Vector topUnsignedAttsVec = (Vector)topSinfo.getUnsignedAttributes().getValue();
                        boolean updated = false;
                        // The loop does not stop at the first match. Every attribute with the
                        // counter signature type gets the same rebuilt value set. A new attribute
                        // is added only when none matched.
                        for (int k = 0; k < topUnsignedAttsVec.size(); k++)
                        {
                            Attribute tempAtt = (Attribute)topUnsignedAttsVec.elementAt(k);
                            AttributeType tempType = tempAtt.gettype();
                            if (((String)tempType.getValue()).equals("1.2.840.113549.1.9.6"))
                            {
                                tempAtt.setvalues(attValsCounterSigParent);
                                tempAtt.commitElementUpdate();
                                updated = true;
                            }
                        }//for k
                        if (!updated)
                        {
                            topUnsignedAttsVec.addElement(attCounterSigParent);
                        }
            	    }//if
                    else
                    {
                        UnsignedAttributes unsignedAttrs = new UnsignedAttributes("unsignedAttrs");
                    	unsignedAttrs.addElement(attCounterSigParent);
                    	topSinfo.setUnsignedAttributes(unsignedAttrs);
                    }
                    
                    //Guncellenen SignedData'yi yeni bir content info icine koyuyoruz
                    ContentInfo ciTop = new ContentInfo("ci");
                    ObjectID conTypeSignedDataObjId = new ObjectID("signedData", "1.2.840.113549.1.7.2");
                    ciTop.setcontentType(conTypeSignedDataObjId);

                    Any contSignedData = new Any("contSignedData", sd);
                    ciTop.setcontent(contSignedData);
                    ciTop.commitElementUpdate();
                    
                    // After the nested counter signatures are rebuilt, the whole outer signature
                    // is converted once more, so its own signer also gets ESC-X Long data.
                    return this.escXLongYapisiOlustur(ciTop.getEncoded(), sertifikaByteDizileri);
                }//numCounterSignatures > 0
                else
                {
                    //Counter signature yok; imza dogrudan ESC-X Long yapisina donusturuluyor.
                    return this.escXLongYapisiOlustur(tumImzaBytes, sertifikaByteDizileri);
                }//numCounterSignatures <= 0
            }
        }//Try
        catch (Exception exc)
        {
            // Every failure in parsing or rebuilding is reduced to a null return. Callers cannot
            // tell the cause from the result.
            exc.printStackTrace();
            return null;
        }        
    }
    
    
    /**************************************/
    //*** ESC - X Long yapýsýndan sertifikalarý oku ***
    /**************************************/
    
    private Vector escXLongYapisindanESHSSertifikalariniOku(byte[] escXLongImza)
    {
        try
        {
            // A null result from the extraction is passed on as null. Each certificate is
            // re-encoded, so the caller gets byte arrays rather than parsed objects.
            CertificateValues certVals = this.extractCertificatesFromESCXLong(escXLongImza);
            
            if (certVals == null)
            {
                return null;
            }
            
            Vector certsVec = (Vector) certVals.getValue();
            Iterator certsIter = certsVec.iterator();
            Vector encodedCertsVec = new Vector();
            
            while (certsIter.hasNext())
            {
                Certificate tempCert = (Certificate) certsIter.next();
                encodedCertsVec.addElement(tempCert.getEncoded());
            }
            
            return encodedCertsVec;
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
            return null;
        }       
    }
    
    /*********************************************/
    // *** ESC-X Long içerisinden CRL Okuma
    /********************************************/
    private Vector escXLongYapisindanSertifikaIptalListeleriniOku(byte[] escXLongImza)
    {
    	try
        {
    		//Bu sefer revvals sýnýfý, revocation values
        	RevocationValues revvals = this.extractRevocationValuesFromESCXLong(escXLongImza);
        	
        	if (revvals == null)
        	{
        		return null;
        	}
        	
        	Vector crlsVec = revvals.getCRLVals();
        	Iterator crlsIter = crlsVec.iterator();
        	Vector encodedcrlsvec = new Vector();
        	
        	while (crlsIter.hasNext())
        	{
        		CertificateList tempcrl = (CertificateList) crlsIter.next();
        		encodedcrlsvec.addElement(tempcrl.getEncoded());
        	}
        	
        	return encodedcrlsvec;
        } 
    	catch (Exception exc)
        {
            exc.printStackTrace();
            return null;
        }          
    }
    
    /****************************************************/
    //*** ESC-X Long yapýsýndan OCSP cevaplarýný Oku ***
    /****************************************************/
    private Vector escXLongYapisindanOCSPCevaplariniOku(byte[] escXLongImza)
    {
        try
        { 
        	// The revocation values are read again. Only the OCSP responses are returned, each
        	// re-encoded to bytes. The result is null if there are no revocation values or if
        	// decoding fails.
        	RevocationValues revvals = this.extractRevocationValuesFromESCXLong(escXLongImza);
        	
        	if (revvals == null)
        	{
        		return null;
        	}
        	
        	Vector ocspVec = revvals.getOCSPVals();
        	Iterator ocspIter = ocspVec.iterator();
        	Vector encodedocspvec = new Vector();
        	
        	while (ocspIter.hasNext())
        	{
        		BasicOCSPResponse tempresp = (BasicOCSPResponse) ocspIter.next();
        		encodedocspvec.addElement(tempresp.getEncoded());
        	}
        	
        	return encodedocspvec;     
        } 
    	catch (Exception exc)
        {
        	exc.printStackTrace();
        	return null;
        }          
    }

}
