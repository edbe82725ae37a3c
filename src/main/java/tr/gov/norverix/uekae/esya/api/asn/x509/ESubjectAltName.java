package tr.gov.norverix.uekae.esya.api.asn.x509;

import tr.gov.norverix.uekae.esya.asn.util.UtilName;
import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;
import tr.gov.norverix.uekae.esya.asn.x509.GeneralNames;
import tr.gov.norverix.uekae.esya.asn.x509.Name;
import tr.gov.norverix.uekae.esya.asn.x509.SubjectAltName;

public class ESubjectAltName extends EGeneralNames
{
    public ESubjectAltName(GeneralNames aName) {
        super(aName);
    }

    public ESubjectAltName(SubjectAltName aSubjectAltName) {
        super(aSubjectAltName);
    }

    @Override
    public String toString()
    {
        String rtValue = "";
        for (int i = 0; i < ((GeneralNames) mObject).elements.length; i++)
        {
            GeneralName generalName = ((GeneralNames) mObject).elements[i];
            if (generalName.getElement() instanceof Name)
            {
                rtValue += UtilName.name2String((Name) generalName.getElement()) + "\n";
            }
            else {
                rtValue += generalName.getElement().toString() + "\n";
            }
        }
        return rtValue;
    }
}
