/*
 * Provides java.util Set and Collection views over any map that can address its entries by index.
 * Subclasses supply size, key and value lookup, and index-based reads, writes and removals.
 * EntrySet, KeySet and ValuesCollection route size, contains, remove and clear to those methods,
 * and they iterate through ArrayIterator, which walks indexes from 0 up to getSize(). Every view
 * calls the backing methods on each use, so a change made through one view or to the map shows at
 * once in all of them.
 */
package support.collections;

import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Entry, key and value views over an array-backed map or set. Subclasses give index access to the
 * entries; each view is created once by its owner and kept in the fields below.
 */
public abstract class MapCollections<K, V> {
    public EntrySet entrySet;
    public KeySet keySet;
    public ValuesCollection values;

    public abstract int getSize();

    public abstract Object getEntry(int index, int offset);

    public abstract int indexOfKey(Object key);

    public abstract int indexOfValue(Object value);

    public abstract Map<K, V> getMap();

    public abstract void putEntry(K key, V value);

    public abstract V setValueAt(int index, V value);

    public abstract void removeEntryAt(int index);

    public abstract void clearEntries();

    /**
     * Walks the entries by index; offset 0 gives keys, 1 values. remove deletes the entry last
     * returned and steps back, so the next one is not skipped.
     */
    final class ArrayIterator<T> implements Iterator<T> {
        final int offset;
        /**
         * Index of the next entry to return; after next() it is one past the entry just returned.
         */
        int index;
        /**
         * Set by next and cleared by remove, so remove is allowed once per next; a second call
         * throws IllegalStateException.
         */
        boolean canRemove;

        ArrayIterator(int offset) {
            this.offset = offset;
        }

        @Override
        public boolean hasNext() {
            return index < getSize();
        }

        @Override
        public T next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            canRemove = true;
            return (T) getEntry(index++, offset);
        }

        @Override
        public void remove() {
            if (!canRemove) {
                throw new IllegalStateException();
            }
            // The pre-decrement targets the entry just returned and moves the cursor back onto the
            // entry that slides into its place: with A, B, C and index 1 after returning A, index
            // 0 is removed and the cursor stays at 0, so B comes next.
            removeEntryAt(--index);
            canRemove = false;
        }
    }

    /** Entry of the map at one index; setValue writes through to the map. */
    final class MapEntry implements Map.Entry<K, V> {
        /**
         * Fixed at creation, so the getters and setValue act on whatever entry sits at this index
         * when they are called.
         */
        final int index;

        MapEntry(int index) {
            this.index = index;
        }

        @Override
        public K getKey() {
            return (K) getEntry(index, 0);
        }

        @Override
        public V getValue() {
            return (V) getEntry(index, 1);
        }

        @Override
        public V setValue(V value) {
            return setValueAt(index, value);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Map.Entry)) {
                return false;
            }
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
            return equal(getKey(), e.getKey()) && equal(getValue(), e.getValue());
        }

        @Override
        public int hashCode() {
            K key = getKey();
            V value = getValue();
            // XOR of the key and value hash codes, with null counted as 0, as Map.Entry requires,
            // so these entries hash like the entries of other maps.
            return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
        }

        @Override
        public String toString() {
            return getKey() + "=" + getValue();
        }
    }

    static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public final class EntrySet extends AbstractSet<Map.Entry<K, V>> {
        @Override
        public Iterator<Map.Entry<K, V>> iterator() {
            return new Iterator<Map.Entry<K, V>>() {
                final ArrayIterator<Object> keys = new ArrayIterator<>(0);

                @Override
                public boolean hasNext() {
                    return keys.hasNext();
                }

                @Override
                public Map.Entry<K, V> next() {
                    keys.next();
                    // The key iterator has already advanced, so index - 1 is the entry it just
                    // passed; remove goes through that same iterator, which keeps its index in
                    // step.
                    return new MapEntry(keys.index - 1);
                }

                @Override
                public void remove() {
                    keys.remove();
                }
            };
        }

        @Override
        public boolean contains(Object o) {
            if (!(o instanceof Map.Entry)) {
                return false;
            }
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
            int index = indexOfKey(e.getKey());
            // Finds the entry by key and then compares the value, so an entry whose key is present
            // but whose value differs is not contained.
            return index >= 0 && equal(getEntry(index, 1), e.getValue());
        }

        @Override
        public int size() {
            return getSize();
        }

        @Override
        public void clear() {
            clearEntries();
        }
    }

    public final class KeySet extends AbstractSet<K> {
        @Override
        public Iterator<K> iterator() {
            return new ArrayIterator<>(0);
        }

        @Override
        public boolean contains(Object o) {
            return indexOfKey(o) >= 0;
        }

        @Override
        public boolean remove(Object o) {
            int index = indexOfKey(o);
            if (index < 0) {
                return false;
            }
            removeEntryAt(index);
            return true;
        }

        @Override
        public int size() {
            return getSize();
        }

        @Override
        public void clear() {
            clearEntries();
        }
    }

    public final class ValuesCollection extends AbstractCollection<V> {
        @Override
        public Iterator<V> iterator() {
            return new ArrayIterator<>(1);
        }

        @Override
        public boolean contains(Object o) {
            return indexOfValue(o) >= 0;
        }

        @Override
        public boolean remove(Object o) {
            // Only the first matching value in index order is removed, even when several keys
            // share it.
            int index = indexOfValue(o);
            if (index < 0) {
                return false;
            }
            removeEntryAt(index);
            return true;
        }

        @Override
        public int size() {
            return getSize();
        }

        @Override
        public void clear() {
            clearEntries();
        }
    }
}
