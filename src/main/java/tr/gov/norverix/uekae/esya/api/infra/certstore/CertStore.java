package tr.gov.norverix.uekae.esya.api.infra.certstore;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Sertifika deposu: gomulu H2 veritabani; sema certstore.sql ile ilk acilista kurulur.
 * Varsayilan yol esya.certstore.path sistem ozelligi, yoksa ~/.esya/certstore.
 */
public class CertStore {
    private final Connection mConnection;

    public CertStore() throws CertStoreException {
        this(getDefaultStorePath());
    }

    public CertStore(String aPath) throws CertStoreException {
        try (InputStream in = CertStore.class.getResourceAsStream("certstore.sql")) {
            mConnection = DriverManager.getConnection("jdbc:h2:" + new File(aPath).getAbsolutePath());
            try (Statement st = mConnection.createStatement()) {
                for (String sql : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";"))
                    if (!sql.isBlank())
                        st.execute(sql);
            }
        } catch (Exception e) {
            throw new CertStoreException("Certificate store could not be opened: " + aPath, e);
        }
    }

    public static String getDefaultStorePath() {
        return System.getProperty("esya.certstore.path", System.getProperty("user.home") + "/.esya/certstore");
    }

    public Connection getConnection() {
        return mConnection;
    }

    public void closeConnection() throws CertStoreException {
        try {
            mConnection.close();
        } catch (SQLException e) {
            throw new CertStoreException("Certificate store could not be closed", e);
        }
    }
}
