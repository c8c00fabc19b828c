/*
 * Keeps mSize elements in mArray with their hash codes in mHashes, sorted ascending, at the same
 * index. add, remove and contains find positions by binary search over the hashes, then scan the
 * run of equal hashes for an equal element. Growing and shrinking go through allocArrays and
 * recycle, which share static free lists of 4- and 8-slot array pairs across all instances under
 * the class lock. Iteration goes through an ArraySetMapCollections view created on first use.
 */
package support.collections;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Set backed by an array of sorted hash codes and a parallel array of values.
 * Lookups use a binary search over the hashes; small arrays are cached for reuse.
 */
public final class ArraySet<T> implements Collection<T>, Set<T> {
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    /**
     * Free list of 4-slot object arrays: slot 0 links to the next cached array and slot 1 holds
     * its int[] of hashes. mBaseCacheSize counts the entries, capped at 10; the twice-base fields
     * do the same for 8 slots.
     */
    public static Object[] mBaseCache;
    public static int mBaseCacheSize;
    public static Object[] mTwiceBaseCache;
    public static int mTwiceBaseCacheSize;
    /**
     * Only indexes below mSize are valid. mHashes[i] is the hash of mArray[i], and null is stored
     * with hash 0.
     */
    public Object[] mArray;
    public int[] mHashes;
    public ArraySetMapCollections mapCollections;
    public int mSize;

    public ArraySet() {
        this(0);
    }

    /**
     * Capacity 0 shares the empty static arrays. Other sizes go through allocArrays, which can
     * reuse a cached pair for 4 or 8.
     */
    public ArraySet(int InitialCapacity) {
        if (InitialCapacity == 0) {
            this.mHashes = EMPTY_INTS;
            this.mArray = EMPTY_OBJECTS;
        } else {
            allocArrays(InitialCapacity);
        }
        this.mSize = 0;
    }

    // keeps arrays of size 4 and 8 in small caches for later reuse
    public static void recycle(int[] hashes, Object[] array, int size) {
        // Only arrays of length 4 or 8 are cached; once a list holds 10, extra arrays are left to
        // the garbage collector. Slots from size-1 down to 2 are cleared, and slots 0 and 1 are
        // overwritten with the list link and the hashes array.
        if (hashes.length == 8) {
            synchronized (ArraySet.class) {
                if (mTwiceBaseCacheSize < 10) {
                    array[0] = mTwiceBaseCache;
                    array[1] = hashes;
                    for (int i = size - 1; i >= 2; i--) {
                        array[i] = null;
                    }
                    mTwiceBaseCache = array;
                    mTwiceBaseCacheSize++;
                }
            }
        } else if (hashes.length == 4) {
            synchronized (ArraySet.class) {
                if (mBaseCacheSize < 10) {
                    array[0] = mBaseCache;
                    array[1] = hashes;
                    for (int i = size - 1; i >= 2; i--) {
                        array[i] = null;
                    }
                    mBaseCache = array;
                    mBaseCacheSize++;
                }
            }
        }
    }

    /**
     * Pops the head of the matching free list when the size is 4 or 8. Any other size, or an empty
     * list, gets fresh arrays.
     */
    public final void allocArrays(int size) {
        if (size == 8) {
            synchronized (ArraySet.class) {
                if (mTwiceBaseCache != null) {
                    Object[] array = mTwiceBaseCache;
                    this.mArray = array;
                    mTwiceBaseCache = (Object[]) array[0];
                    this.mHashes = (int[]) array[1];
                    // Slots 0 and 1 held the list link and the hashes, so clearing them gives the
                    // reused array empty contents.
                    array[1] = null;
                    array[0] = null;
                    mTwiceBaseCacheSize--;
                    return;
                }
            }
        } else if (size == 4) {
            synchronized (ArraySet.class) {
                if (mBaseCache != null) {
                    Object[] array2 = mBaseCache;
                    this.mArray = array2;
                    mBaseCache = (Object[]) array2[0];
                    this.mHashes = (int[]) array2[1];
                    array2[1] = null;
                    array2[0] = null;
                    mBaseCacheSize--;
                    return;
                }
            }
        }
        this.mHashes = new int[size];
        this.mArray = new Object[size];
    }

    @Override
    public final boolean add(T value) {
        int index;
        int hash;
        if (value == null) {
            index = indexOfNull();
            hash = 0;
        } else {
            hash = value.hashCode();
            index = indexOfHashed(hash, value);
        }
        // A non-negative index means an equal element is present. A negative one is the complement
        // of the insertion point: for hashes [3,7,9], adding hash 8 gives -3, and ~(-3) = 2.
        if (index >= 0) {
            return false;
        }
        int index2 = ~index;
        int i = this.mSize;
        int[] iArr = this.mHashes;
        // Full arrays grow to 4 below size 4, to 8 for sizes 4 to 7, and to 1.5 times the size
        // from 8 on; size 8 becomes 12. The old arrays are copied over, then offered to the cache.
        if (i >= iArr.length) {
            int n = 4;
            if (i >= 8) {
                n = (i >> 1) + i;
            } else if (i >= 4) {
                n = 8;
            }
            Object[] oldarray = this.mArray;
            allocArrays(n);
            int[] iArr2 = this.mHashes;
            if (iArr2.length > 0) {
                System.arraycopy(iArr, 0, iArr2, 0, iArr.length);
                System.arraycopy(oldarray, 0, this.mArray, 0, oldarray.length);
            }
            recycle(iArr, oldarray, this.mSize);
        }
        int i2 = this.mSize;
        // Shifts the tail right by one in both arrays to open the slot, keeping hashes sorted and
        // parallel.
        if (index2 < i2) {
            int[] iArr3 = this.mHashes;
            int i3 = index2 + 1;
            System.arraycopy(iArr3, index2, iArr3, i3, i2 - index2);
            Object[] objArr = this.mArray;
            System.arraycopy(objArr, index2, objArr, i3, this.mSize - index2);
        }
        this.mHashes[index2] = hash;
        this.mArray[index2] = value;
        this.mSize++;
        return true;
    }

    /**
     * Presizes to the current size plus the incoming count, then adds each element. The result is
     * true if at least one add changed the set.
     */
    @Override
    public final boolean addAll(Collection<? extends T> collection) {
        boolean added = false;
        int length = collection.size() + this.mSize;
        int[] hashes = this.mHashes;
        int size = hashes.length;
        if (size < length) {
            Object[] array = this.mArray;
            allocArrays(length);
            int size2 = this.mSize;
            if (size2 > 0) {
                System.arraycopy(hashes, 0, this.mHashes, 0, size2);
                System.arraycopy(array, 0, this.mArray, 0, this.mSize);
            }
            recycle((int[])hashes,array, this.mSize);
        }
        Iterator<? extends T> it = collection.iterator();
        while (it.hasNext()) {
            added |= add(it.next());
        }
        return added;
    }

    /**
     * An already empty set is left as is. Otherwise the arrays go to recycle and the shared empty
     * arrays take their place.
     */
    public final void clear() {
        int size = this.mSize;
        if (size != 0) {
            recycle(this.mHashes, this.mArray, size);
            this.mHashes = EMPTY_INTS;
            this.mArray = EMPTY_OBJECTS;
            this.mSize = 0;
        }
    }

    public final boolean contains(Object key) {
        return indexOf(key) >= 0;
    }

    @Override
    public final boolean containsAll(Collection<?> collection) {
        for (Object containsKey : collection) {
            if (!contains(containsKey)) {
                return false;
            }
        }
        return true;
    }

    /**
     * binarySearch may land anywhere inside a run of equal hashes, so the run is scanned forward
     * and then backward for an equal key.
     */
    public final int indexOfHashed(int hash, Object key) {
        int size = this.mSize;
        if (size == 0) {
            return -1;
        }
        // binary search over the sorted hashes
        int index = Arrays.binarySearch(this.mHashes, 0, size, hash);
        if (index < 0) {
            return index;
        }
        if (key.equals(this.mArray[index])) {
            return index;
        }
        int nindex = index + 1;
        while (nindex < size && this.mHashes[nindex] == hash) {
            if (key.equals(this.mArray[nindex])) {
                return nindex;
            }
            nindex++;
        }
        int index2 = index - 1;
        while (index2 >= 0 && this.mHashes[index2] == hash) {
            if (key.equals(this.mArray[index2])) {
                return index2;
            }
            index2--;
        }
        // No equal key in the run: the complement of the slot just past the run is returned, so a
        // new element goes after others with the same hash.
        return ~nindex;
    }

    /**
     * The same search as indexOfHashed, with hash 0 and an identity check for null. Non-null
     * elements whose hash is 0 share the run.
     */
    public final int indexOfNull() {
        int size = this.mSize;
        if (size == 0) {
            return -1;
        }
        int index = Arrays.binarySearch(this.mHashes, 0, size, 0);
        if (index < 0) {
            return index;
        }
        if (this.mArray[index] == null) {
            return index;
        }
        int nindex = index + 1;
        while (nindex < size && this.mHashes[nindex] == 0) {
            if (this.mArray[nindex] == null) {
                return nindex;
            }
            nindex++;
        }
        int index2 = index - 1;
        while (index2 >= 0 && this.mHashes[index2] == 0) {
            if (this.mArray[index2] == null) {
                return index2;
            }
            index2--;
        }
        return ~nindex;
    }

    public final boolean isEmpty() {
        return this.mSize <= 0;
    }

    @Override
    public final Iterator<T> iterator() {
        // The set is exposed through the key-set view of MapCollections, whose keys are this set's
        // elements.
        if (this.mapCollections == null) {
            this.mapCollections = new ArraySetMapCollections(this);
        }
        MapCollections views = this.mapCollections;
        if (views.keySet == null) {
            views.keySet = views.new KeySet();
        }
        return views.keySet.iterator();
    }

    public final boolean remove(Object object) {
        int indexOf = indexOf(object);
        if (indexOf >= 0) {
            removeAt(indexOf);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        Iterator<?> it = collection.iterator();
        boolean removed = false;
        while (it.hasNext()) {
            removed |= remove(it.next());
        }
        return removed;
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        boolean removed = false;
        // Walks from the end so that removeAt's left shift never moves an unchecked element into
        // an index already passed.
        for (int i = this.mSize - 1; i >= 0; i--) {
            if (!collection.contains(this.mArray[i])) {
                removeAt(i);
                removed = true;
            }
        }
        return removed;
    }

    public final void removeAt(int index) {
        Object old = this.mArray[index];
        int i = this.mSize;
        // Removing the last element releases the arrays and switches to the shared empty arrays.
        if (i <= 1) {
            recycle(this.mHashes, this.mArray, i);
            this.mHashes = EMPTY_INTS;
            this.mArray = EMPTY_OBJECTS;
            this.mSize = 0;
            return;
        }
        int[] iArr = this.mHashes;
        // Removes in place when capacity is at most 8 or at least a third is used, nulling the
        // freed last slot. Otherwise the arrays shrink.
        if (iArr.length <= 8 || i >= iArr.length / 3) {
            int i2 = i - 1;
            this.mSize = i2;
            if (index < i2) {
                int[] iArr2 = this.mHashes;
                int i3 = index + 1;
                System.arraycopy(iArr2, i3, iArr2, index, i2 - index);
                Object[] objArr = this.mArray;
                System.arraycopy(objArr, i3, objArr, index, this.mSize - index);
            }
            this.mArray[this.mSize] = null;
            return;
        }
        // shrink the arrays when they are mostly empty
        int n = 8;
        // The new size comes from the old size: capacity 30 with 9 elements is under a third, so n
        // = 9 + 4 = 13, and the elements before and after index are copied over.
        if (i > 8) {
            n = i + (i >> 1);
        }
        Object[] oldarray = this.mArray;
        allocArrays(n);
        this.mSize--;
        if (index > 0) {
            System.arraycopy(iArr, 0, this.mHashes, 0, index);
            System.arraycopy(oldarray, 0, this.mArray, 0, index);
        }
        int i4 = this.mSize;
        if (index < i4) {
            int i5 = index + 1;
            System.arraycopy(iArr, i5, this.mHashes, index, i4 - index);
            System.arraycopy(oldarray, i5, this.mArray, index, this.mSize - index);
        }
    }

    public final int size() {
        return this.mSize;
    }

    public final Object[] toArray() {
        int i = this.mSize;
        Object[] result = new Object[i];
        System.arraycopy(this.mArray, 0, result, 0, i);
        return result;
    }

    public final <T> T[] toArray(T[] tArr) {
        // A too-small array is replaced by a new one of the same component type. In a larger one,
        // the slot after the last element is set to null.
        if (tArr.length < this.mSize) {
            tArr = (T[]) Array.newInstance(tArr.getClass().getComponentType(), this.mSize);
        }
        System.arraycopy(this.mArray, 0, tArr, 0, this.mSize);
        int length = tArr.length;
        int i = this.mSize;
        if (length > i) {
            tArr[i] = null;
        }
        return tArr;
    }

    @Override
    public final boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        // Equal to any Set of the same size containing each element. NullPointerException or
        // ClassCastException from the other set's contains counts as not equal.
        if (object instanceof Set) {
            final Set<?> collection = (Set) object;
            if (this.mSize != collection.size()) {
                return false;
            }
            try {
                for (int i = 0; i < this.mSize; i++) {
                    if (!collection.contains(this.mArray[i])) {
                        return false;
                    }
                }
                return true;
            } catch (final NullPointerException ignored) {
                return false;
            } catch (final ClassCastException ignored) {
                return false;
            }
        }
        return false;
    }

    /**
     * Sums the stored hashes, with null counting as 0, which matches the Set rule that a set's
     * hash is the sum of its elements' hashes; overflow wraps.
     */
    public final int hashCode() {
        final int[] hashes = this.mHashes;
        int result = 0;
        for (int i = 0, v = this.mSize; i < v; i++)
            result += hashes[i];
        return result;
    }

    @Override
    public final String toString() {
        if (isEmpty()) {
            return "{}";
        }
        StringBuilder buffer = new StringBuilder(this.mSize * 14);
        buffer.append('{');
        for (int i = 0; i < this.mSize; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            Object value = this.mArray[i];
            // The set printing itself would recurse without end, so it appears as "(this Set)".
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Set)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

    public final int indexOf(Object key) {
        // Null needs its own search because it has no hashCode and is compared by identity.
        return key == null ? indexOfNull() : indexOfHashed(key.hashCode(), key);
    }
}
