/*
 * Contract shared by the signers: sign takes the request, the BaseSigner, the chosen certificate
 * and a timestamp flag, and returns a Response.
 */
package tr.com.zalbevo.service.signers;

import tr.com.zalbevo.entity.EsyaCertificateWrapper;
import tr.com.zalbevo.entity.Request;
import tr.com.zalbevo.entity.Response;
import tr.com.zalbevo.utils.ServiceException;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;

public interface IServiceSigner {

    Response sign(Request requestJson, BaseSigner signer, EsyaCertificateWrapper selectedSignatureCert, boolean tsActive) throws ServiceException, Exception;

}
