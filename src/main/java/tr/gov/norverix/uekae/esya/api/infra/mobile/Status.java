package tr.gov.norverix.uekae.esya.api.infra.mobile;

/**
 * Status of a mobile signature transaction: the MSSP's status code and message.
 */
public class Status {

    private final String statusCode;
    private final String statusMessage;

    public Status(String aStatusCode, String aStatusMessage) {
        statusCode = aStatusCode;
        statusMessage = aStatusMessage;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
