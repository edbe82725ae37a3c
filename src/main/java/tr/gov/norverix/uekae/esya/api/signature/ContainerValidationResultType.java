package tr.gov.norverix.uekae.esya.api.signature;

public enum ContainerValidationResultType {
    ALL_VALID, CONTAINS_INVALID
}
