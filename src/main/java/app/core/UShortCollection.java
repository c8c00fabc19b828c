/*
 * Read-only Collection over a short array whose elements are presented as UShortValue boxes.
 * contains and containsAll unwrap the box and scan the array linearly for an equal short.
 * Iteration goes through ShortArrayIterator, which boxes each element on the way out, and both
 * toArray forms are built from that iterator by the Kotlin helper. Every mutating method, the
 * iterator's remove included, throws UnsupportedOperationException, so contents can only change
 * through the storage array itself.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Raw Collection type, so add, contains and remove take plain Object and must check the element
 * type themselves.
 */
public final class UShortCollection implements Collection, KMappedMarker {

    /**
     * Kept exactly as the constructor received it; writes to this array show through every method
     * here, and hashCode follows its current contents.
     */
    public final short[] storage;

    /**
     * Only elements of type UShortValue can match; anything else, including null, gives false. This is a
     * linear scan over storage.
     */
    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof UShortValue)) {
            return false;
        }
        // b is a short widened to int, and each array element is widened the same way, so equal
        // 16-bit values compare equal.
        int i = ((UShortValue) obj).b;
        short[] sArr = this.storage;
        // Throws before any scanning if storage is null.
        Intrinsics.checkNotNullParameter(sArr, "<this>");
        boolean z = false;
        int length = sArr.length;
        int i2 = 0;
        // Inline indexOf: i2 ends at the first matching index, or at -1 when the scan runs off the
        // end. An empty array gives -1 and so false. Example: storage {5, 7} and a box holding 7
        // fail at index 0, match at index 1, and return true.
        while (true) {
            if (i2 >= length) {
                i2 = -1;
                break;
            } else if (i == sArr[i2]) {
                break;
            } else {
                i2++;
            }
        }
        if (i2 >= 0) {
            z = true;
        }
        return z;
    }

    /**
     * An empty argument is always contained. The first element that is not an UShortValue, or is not
     * found, ends the check with false. Cost grows with both sizes.
     */
    @Override
    public final boolean containsAll(Collection collection) {
        boolean z;
        Intrinsics.checkNotNullParameter(collection, "elements");
        short[] sArr = this.storage;
        if (collection.isEmpty()) {
            return true;
        }
        Iterator it = collection.iterator();
        while (true) {
            if (!it.hasNext()) {
                return true;
            }
            Object next = it.next();
            if (next instanceof UShortValue) {
                short s = ((UShortValue) next).b;
                Intrinsics.checkNotNullParameter(sArr, "<this>");
                int length = sArr.length;
                int i = 0;
                // Same indexOf scan as contains, repeated for each element, so 3 elements against
                // 4 stored values take up to 12 comparisons. Example: {1, 2} against storage {2,
                // 1} finds 1 at index 1 and 2 at index 0, giving true. Repeated elements such as
                // {3, 3} against {3} also give true, because counts are not compared.
                while (true) {
                    if (i >= length) {
                        i = -1;
                        break;
                    } else if (s == sArr[i]) {
                        break;
                    } else {
                        i++;
                    }
                }
                if (i >= 0) {
                    z = true;
                } else {
                    z = false;
                }
            } else {
                z = false;
            }
            // Every element of the given collection has to be present
            if (!z) {
                return false;
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        short[] sArr = this.storage;
        // Only another UShortCollection can be equal; any other type, and null, gives false.
        return (obj instanceof UShortCollection) && Intrinsics.areEqual(sArr, ((UShortCollection) obj).storage);
    }

    @Override
    public final int size() {
        // Counts every stored short, duplicates included.
        return this.storage.length;
    }

    @Override
    public final String toString() {
        short[] sArr = this.storage;
        StringBuilder builder = new StringBuilder("UShortArray(storage=");
        builder.append(Arrays.toString(sArr));
        builder.append(')');
        return builder.toString();
    }

    /**
     * No copy and no null check are made here. A null array fails later, in whichever method
     * touches it first.
     */
    public UShortCollection(short[] sArr) {
        this.storage = sArr;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int hashCode() {
        short[] sArr = this.storage;
        // Based on contents, so two wrappers around arrays with the same elements in the same
        // order hash alike.
        return Arrays.hashCode(sArr);
    }

    @Override
    public final boolean isEmpty() {
        return this.storage.length == 0;
    }

    @Override
    public final Iterator<UShortValue> iterator() {
        short[] sArr = this.storage;
        // Each call returns a fresh iterator at index 0 over the same live array.
        return new ShortArrayIterator(sArr);
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object[] toArray() {
        // The helper sizes and fills the result from size() and iterator(), so it holds
        // UShortValue objects, not shorts.
        return CollectionToArray.toArray(this);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        // Follows the Collection.toArray contract: a large enough array is filled, otherwise a new
        // array of its component type is returned.
        return CollectionToArray.toArray(this, array);
    }

    /**
     * Each call to next boxes a new UShortValue. Past the end it throws NoSuchElementException with the
     * current index as its message.
     */
    public static final class ShortArrayIterator implements Iterator, KMappedMarker {

        public final short[] storage;
        /**
         * Index of the next element to return. It starts at 0 by field default and only grows.
         */
        public int index;

        @Override
        public final Object next() {
            int i = this.index;
            short[] sArr = this.storage;
            // Example: storage {4} returns a box of 4 and moves index to 1; the next call throws
            // with message "1".
            if (i < sArr.length) {
                this.index = i + 1;
                short s = sArr[i];
                return new UShortValue(s);
            }
            throw new NoSuchElementException(String.valueOf(this.index));
        }

        public ShortArrayIterator(short[] sArr) {
            Intrinsics.checkNotNullParameter(sArr, "array");
            this.storage = sArr;
        }

        @Override
        public final boolean hasNext() {
            return this.index < this.storage.length;
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
