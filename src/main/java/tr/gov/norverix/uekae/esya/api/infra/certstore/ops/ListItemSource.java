package tr.gov.norverix.uekae.esya.api.infra.certstore.ops;

import java.util.Iterator;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.common.util.ItemSource;

class ListItemSource<T> implements ItemSource<T> {
    private final Iterator<T> mIterator;

    ListItemSource(List<T> aItems) {
        mIterator = aItems.iterator();
    }

    public T nextItem() {
        return mIterator.hasNext() ? mIterator.next() : null;
    }

    public void close() {
    }
}
