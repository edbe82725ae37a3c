package tr.gov.norverix.uekae.esya.api.infra.cache;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * En fazla aSize ogeli, ogeleri aLifetime sonra dusen onbellek; dolunca en eski oge atilir.
 */
public class FixedSizedCache<K, V> {
    private final long mLifetime;
    private final Map<K, Object[]> mItems;

    public FixedSizedCache(int aSize, Duration aLifetime) {
        mLifetime = aLifetime.toMillis();
        mItems = new LinkedHashMap<K, Object[]>() {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, Object[]> aEldest) {
                return size() > aSize;
            }
        };
    }

    @SuppressWarnings("unchecked")
    public synchronized V getItem(K aKey) {
        Object[] item = mItems.get(aKey);
        if (item == null || System.currentTimeMillis() - (Long) item[1] > mLifetime) {
            mItems.remove(aKey);
            return null;
        }
        return (V) item[0];
    }

    public synchronized void put(K aKey, V aValue) {
        mItems.put(aKey, new Object[]{aValue, System.currentTimeMillis()});
    }
}
