package support.collections;

import androidx.collection.SimpleArrayMap;

/**
 * The array storage behind ArrayMap, kept by androidx.collection's SimpleArrayMap.
 */
public class BaseArrayMap<K, V> extends SimpleArrayMap<K, V> {

    public BaseArrayMap() {
        super();
    }

    public BaseArrayMap(int capacity) {
        super(capacity);
    }

    public BaseArrayMap(SimpleArrayMap<K, V> map) {
        super(map);
    }
}
