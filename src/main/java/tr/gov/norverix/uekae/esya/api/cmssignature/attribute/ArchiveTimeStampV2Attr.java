package tr.gov.norverix.uekae.esya.api.cmssignature.attribute;

/** Arsiv zaman damgasi v2 (id-aa-ets-archiveTimestampV2). */
public class ArchiveTimeStampV2Attr extends ArchiveTimeStampAttr {
}
