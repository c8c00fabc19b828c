/*
 * Lets MapCollections views run over an ArraySet by treating each element as both key and value.
 * The size, index lookups, lookup by index, removal and clear all delegate to the set. putEntry
 * adds only the key. getMap and setValueAt throw because there is no separate value to return or
 * replace.
 */
package support.collections;

import java.util.Map;

public final class ArraySetMapCollections extends MapCollections<Object,Object> {

    public final ArraySet set;

    public ArraySetMapCollections(ArraySet set) {
        this.set = set;
    }

    @Override
    public final int getSize() {
        return this.set.mSize;
    }

    @Override
    public final Object getEntry(int data1, int data2) {
        return this.set.mArray[data1];
    }

    @Override
    public final int indexOfKey(Object searchValue) {
        return this.set.indexOf(searchValue);
    }

    @Override
    public final int indexOfValue(Object searchValue) {
        return this.set.indexOf(searchValue);
    }

    @Override
    public final Map<Object,Object> getMap() {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public final void putEntry(Object value1, Object value2) {
        this.set.add(value1);
    }

    @Override
    public final Object setValueAt(int data1,Object data2) {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public final void removeEntryAt(int data1) {
        this.set.removeAt(data1);
    }

    @Override
    public final void clearEntries() {
        this.set.clear();
    }


}
