package tr.gov.norverix.uekae.esya.api.infra.tsclient;

import com.objsys.asn1j.runtime.Asn1Exception;

import java.io.IOException;

import tr.gov.norverix.uekae.esya.api.asn.cms.ESignedData;
import tr.gov.norverix.uekae.esya.api.asn.pkixtsp.ETSTInfo;
import tr.gov.norverix.uekae.esya.api.asn.pkixtsp.ETimeStampResponse;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class TSCms
{

  /**
   * ESignedData icindeki EContentInfo nun icindeki OCTET STRING parse edilerek
   * ETSTInfo nesnesi olusturulur. 
   */
  private ETSTInfo tstInfo;
  /**
   * TSCms nesnesi olusturulurken verilen degeri tutan degiskendir
   */
  private ESignedData signedData;
  
  /**
   * TSCms nesneleri aldigi ETimeStampResponse nesnesini kendi icinde
   * EContentInfo nesnesine asne parse etmektedir, EContentInfo nesnesi ise
   * TSCms SignedData nesnesini icermektedir. TSCms SignedData nesnesi ise 
   * kendi icinde encapContentInfo olarak ETSTInfo nesnesini icerir.
   */
  public TSCms(ETimeStampResponse aCevap) throws Asn1Exception, IOException, ESYAException
  {
      if (aCevap == null || aCevap.getContentInfo() == null)
        throw new ESYAException(strings[1]);
      //asn1 parser.
      signedData = new ESignedData(aCevap.getContentInfo().getContent());
      // extract and save the tstInfo
      tstInfo = new ETSTInfo(signedData.getEncapsulatedContentInfo().getContent());
  }
	
	public TSCms(byte[] aCevap) throws Asn1Exception, IOException, ESYAException
	{

   ETimeStampResponse time_stamp_response = new ETimeStampResponse(aCevap);
    if (aCevap == null || time_stamp_response.getContentInfo() == null)    
       throw new ESYAException(strings[0]);
    // asn1 parser. 
    signedData = new ESignedData(time_stamp_response.getContentInfo().getContent());
    // extract and save the tstInfo
    tstInfo = new ETSTInfo(signedData.getEncapsulatedContentInfo().getContent());	  
  }

  public TSCms(ESignedData aSignedData) throws Asn1Exception, IOException, ESYAException{
    this.signedData = aSignedData;
    // extract and save the tstInfo
    tstInfo = new ETSTInfo(signedData.getEncapsulatedContentInfo().getContent());
  }
	/**
	 * 
	 * @return ETSTInfo nesnesini dondurur
	 */
  public ETSTInfo getTSTInfo(){
	 return tstInfo;
  }

	/**
	 * 
	 * @return timestamplenen hash mesaj
	 */
	public byte[] getTimestampedHashedMessage(){
      return tstInfo.getHashedMessage();
  }
  
  /**
   * 
   * @return TSCms nesnesi olusturulurken verilen SignedData nesnesini dondurur
   */
  public ESignedData getSignedData()
  {
    return signedData;
  }

  private static final String[] strings = {"", ""};
}
