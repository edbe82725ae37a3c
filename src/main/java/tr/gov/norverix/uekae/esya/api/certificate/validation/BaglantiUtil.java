package tr.gov.norverix.uekae.esya.api.certificate.validation;

import java.net.URI;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.directory.Attribute;
import javax.naming.directory.InitialDirContext;

/**
 * LDAP adresinden (ldap://sunucu/dn?nitelik) nitelik degerini okur.
 */
public class BaglantiUtil {

    public static byte[] dizindenVeriOku(String aLdapUrl, String aTimeout) {
        try {
            URI uri = new URI(aLdapUrl);
            String attr = uri.getQuery() == null ? "cACertificate;binary" : uri.getQuery().split("\\?")[0];
            Hashtable<String, String> env = new Hashtable<String, String>();
            env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
            env.put(Context.PROVIDER_URL, uri.getScheme() + "://" + uri.getAuthority());
            env.put("java.naming.ldap.attributes.binary", attr);
            env.put("com.sun.jndi.ldap.connect.timeout", aTimeout == null ? "30000" : aTimeout);
            InitialDirContext ctx = new InitialDirContext(env);
            try {
                Attribute a = ctx.getAttributes(uri.getPath().substring(1), new String[]{attr}).get(attr);
                return a == null ? null : (byte[]) a.get();
            } finally {
                ctx.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
