/*
 * Checks two small core types with JUnit: that UShortCollection wraps a short array as a read-only
 * collection of unsigned values, and that LazyValue runs its supplier only on the first getValue
 * call and caches the result.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CoreTest {

    @Test
    public void uShortCollectionIsReadOnlyView() {
        short[] storage = {1, 2, -1};
        UShortCollection values = new UShortCollection(storage);
        assertTrue(values.contains(new UShortValue((short) 2)));
        // A plain Integer is not a UShortValue, so contains answers false even though 2 is stored.
        assertFalse(values.contains(2));
        assertTrue(values.containsAll(Arrays.asList(new UShortValue((short) 1), new UShortValue((short) -1))));
        assertFalse(values.containsAll(Arrays.asList(new UShortValue((short) 3))));
        List<String> seen = new ArrayList<>();
        for (Object value : values) {
            seen.add(value.toString());
        }
        // The stored -1 is read as unsigned, so iteration yields 65535 while toString below still
        // shows the raw signed storage.
        assertEquals(Arrays.asList("1", "2", "65535"), seen);
        assertEquals(3, values.toArray().length);
        assertEquals(new UShortCollection(storage), values);
        assertFalse(values.equals(new UShortCollection(new short[]{1})));
        assertEquals(Arrays.hashCode(storage), values.hashCode());
        assertEquals("UShortArray(storage=[1, 2, -1])", values.toString());
        try {
            values.add(new UShortValue((short) 5));
            throw new AssertionError("added");
        } catch (UnsupportedOperationException expected) {
            assertEquals(3, values.size());
        }
    }

    @Test
    public void lazyValueComputesOnce() {
        // A one-element array lets the lambda count supplier runs, since a captured local must be
        // effectively final.
        int[] runs = {0};
        LazyValue<String> lazy = new LazyValue<>(() -> "v" + (++runs[0]));
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertFalse(lazy.isInitialized());
        assertEquals("v1", lazy.getValue());
        assertEquals("v1", lazy.getValue());
        assertEquals("v1", lazy.toString());
        assertEquals(1, runs[0]);
        assertTrue(lazy.isInitialized());
    }
}
