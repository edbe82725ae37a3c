package tr.gov.norverix.uekae.esya.api.infra.certstore.ops;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStore;
import tr.gov.norverix.uekae.esya.api.infra.certstore.CertStoreException;

/**
 * Kosullari parametreli SQL'e ekleyip calistirir; satirlari dizi olarak dondurur.
 */
class Query {
    private final StringBuilder mSql;
    private final List<Object> mValues = new ArrayList<Object>();

    Query(String aSql) {
        mSql = new StringBuilder(aSql);
    }

    Query and(String aCondition, Object aValue) {
        if (aValue != null) {
            mSql.append(" AND ").append(aCondition);
            mValues.add(aValue);
        }
        return this;
    }

    Query in(String aColumn, List<?> aValues) {
        if (aValues != null) {
            mSql.append(" AND ").append(aColumn).append(" IN (").append(aValues.isEmpty() ? "NULL" : "?" + ",?".repeat(aValues.size() - 1)).append(')');
            mValues.addAll(aValues);
        }
        return this;
    }

    static void update(CertStore aStore, String aSql, Object... aValues) throws CertStoreException {
        try (PreparedStatement ps = aStore.getConnection().prepareStatement(aSql)) {
            for (int i = 0; i < aValues.length; i++)
                ps.setObject(i + 1, aValues[i]);
            ps.executeUpdate();
        } catch (Exception e) {
            throw new CertStoreException("Certificate store could not be written", e);
        }
    }

    List<Object[]> list(CertStore aStore, String aSuffix) throws CertStoreException {
        List<Object[]> rows = new ArrayList<Object[]>();
        try (PreparedStatement ps = aStore.getConnection().prepareStatement(mSql + aSuffix)) {
            for (int i = 0; i < mValues.size(); i++)
                ps.setObject(i + 1, mValues.get(i));
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    Object[] row = new Object[rs.getMetaData().getColumnCount()];
                    for (int i = 0; i < row.length; i++)
                        row[i] = rs.getObject(i + 1);
                    rows.add(row);
                }
            }
        } catch (Exception e) {
            throw new CertStoreException("Certificate store could not be searched", e);
        }
        return rows;
    }
}
