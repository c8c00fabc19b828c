/*
 * Storage, lookup and growth come from SimpleArrayMap. This class only adds the java.util.Map view
 * methods and a presizing putAll. Each view method creates one ArrayMapCollections bound to this
 * map if none exists yet, then asks it for its inner EntrySet, KeySet or ValuesCollection. The
 * three view methods share that one helper.
 */
package support.collections;

import androidx.collection.SimpleArrayMap;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Map built on SimpleArrayMap. The entry, key and value views are created on first request and
 * cached, so repeated calls return the same view objects.
 */
public class ArrayMap<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {
    /**
     * Null until the first view request. After that it is reused by entrySet, keySet and values.
     */
    public ArrayMapCollections collections;

    public ArrayMap() {
        super();
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }

    public ArrayMap(ArrayMap<K, V> map) {
        super(map);
    }

    @Override
    public final Set<Entry<K, V>> entrySet() {
        if (collections == null) {
            collections = new ArrayMapCollections(this);
        }
        MapCollections views = collections;
        if (views.entrySet == null) {
            views.entrySet = views.new EntrySet();
        }
        return views.entrySet;
    }

    @Override
    public final Set<K> keySet() {
        if (collections == null) {
            collections = new ArrayMapCollections(this);
        }
        MapCollections views = collections;
        if (views.keySet == null) {
            views.keySet = views.new KeySet();
        }
        return views.keySet;
    }

    @Override
    public final Collection<V> values() {
        if (collections == null) {
            collections = new ArrayMapCollections(this);
        }
        MapCollections views = collections;
        if (views.values == null) {
            views.values = views.new ValuesCollection();
        }
        return views.values;
    }

    @Override
    public final void putAll(Map<? extends K, ? extends V> map) {
        // Reserves room for both sizes at once so the loop does not regrow repeatedly. Keys
        // already present make this an overestimate: 3 entries plus 5 incoming reserves 8 even if
        // all 5 keys exist.
        ensureCapacity(map.size() + size());
        for (Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }
}
