/*
 * Adapts an ArrayMap to the index operations of MapCollections, so the entry, key and value views
 * read and write straight through to that map.
 */
package support.collections;

import java.util.Map;

/**
 * Lets an ArrayMap reuse the MapCollections views over its keys and values.
 */
public final class ArrayMapCollections extends MapCollections<Object, Object> {

    public final ArrayMap<Object, Object> map;

    public ArrayMapCollections(ArrayMap map) {
        this.map = map;
    }

    @Override
    public final int getSize() {
        return this.map.size();
    }

    @Override
    public final Object getEntry(int index, int offset) {
        // Offset 0 is the key, 1 the value.
        return offset == 0 ? this.map.keyAt(index) : this.map.valueAt(index);
    }

    @Override
    public final int indexOfKey(Object key) {
        return this.map.indexOfKey(key);
    }

    @Override
    public final int indexOfValue(Object value) {
        // Linear scan comparing with equals, where null matches only null; with duplicate values
        // the lowest index wins, and -1 means absent, which the value view's contains and remove
        // treat as not found.
        for (int i = 0; i < this.map.size(); i++) {
            Object current = this.map.valueAt(i);
            if (value == null ? current == null : value.equals(current)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Map<Object, Object> getMap() {
        return this.map;
    }

    @Override
    public final void putEntry(Object key, Object value) {
        this.map.put(key, value);
    }

    /**
     * Returns whatever the map's setValueAt returns, which MapEntry.setValue passes on to its
     * caller.
     */
    @Override
    public final Object setValueAt(int index, Object value) {
        return this.map.setValueAt(index, value);
    }

    @Override
    public final void removeEntryAt(int index) {
        this.map.removeAt(index);
    }

    @Override
    public final void clearEntries() {
        this.map.clear();
    }
}
