package tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper;

/**
 * Parameters shared with MSSP (AP id, password, dns name of MSSP), the service urls and timeouts.
 */
public class MSSParams {

    private String _apId;
    private String _pwd;
    private String _dnsName;
    private String _majorVersion = "1";
    private String _minorVersion = "1";
    private String msspSignatureQueryUrl;
    private String msspStatusQueryUrl;
    private Integer connectionTimeoutMs = 0;
    private int msspRequestTimeout = 120;

    public MSSParams(String aApId, String aPwd, String aDnsName) {
        _apId = aApId;
        _pwd = aPwd;
        _dnsName = aDnsName;
    }

    public String get_apId() {
        return _apId;
    }

    public String get_pwd() {
        return _pwd;
    }

    public String get_dnsName() {
        return _dnsName;
    }

    public String get_majorVersion() {
        return _majorVersion;
    }

    public String get_minorVersion() {
        return _minorVersion;
    }

    public String getMsspSignatureQueryUrl() {
        return msspSignatureQueryUrl;
    }

    public void setMsspSignatureQueryUrl(String aUrl) {
        msspSignatureQueryUrl = aUrl;
    }

    public String getMsspStatusQueryUrl() {
        return msspStatusQueryUrl;
    }

    public void setMsspStatusQueryUrl(String aUrl) {
        msspStatusQueryUrl = aUrl;
    }

    public Integer getConnectionTimeoutMs() {
        return connectionTimeoutMs;
    }

    public int getMsspRequestTimeout() {
        return msspRequestTimeout;
    }
}
