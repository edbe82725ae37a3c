package tr.gov.norverix.uekae.esya.api.common.util;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

/** Sirayla okunan kayitlar; kayit bitince nextItem null doner. */
public interface ItemSource<T> {

    T nextItem() throws ESYAException;

    void close();
}
