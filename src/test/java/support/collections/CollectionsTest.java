/*
 * Exercises the package's ArraySet, ArrayMap and IntCircularQueue through their collection methods
 * and a few package-visible fields (mHashes, mArray, elements, head, tail). The tests check set
 * rules with null, growing and shrinking, keys that share a hash code, the reuse of small arrays
 * after clear, map views that write through to the map, and queue order after the queue grows.
 */
package support.collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

public class CollectionsTest {

    @Test
    public void arraySetBehavesAsSet() {
        ArraySet<String> set = new ArraySet<>();
        assertTrue(set.add("b"));
        assertTrue(set.add("a"));
        // null is a valid element, and a second add of an equal element returns false.
        assertTrue(set.add(null));
        assertFalse(set.add("a"));
        assertTrue(set.contains("a") && set.contains(null) && !set.contains("c"));
        assertTrue(set.remove("b"));
        assertFalse(set.remove("b"));
        set.addAll(Arrays.asList("c", "d", "e"));
        for (Iterator<String> it = set.iterator(); it.hasNext(); ) {
            if ("c".equals(it.next())) {
                it.remove();
            }
        }
        // b was removed, then c was removed through the iterator, which leaves {a, null, d, e}.
        assertEquals(4, set.size());
        // This returns true because e is dropped.
        assertTrue(set.retainAll(Arrays.asList("a", "d", null)));
        HashSet<String> expected = new HashSet<>(Arrays.asList("a", "d", null));
        assertEquals(expected, set);
        assertTrue(set.equals(expected));
        // Equal hash codes follow the Set rule of summing element hashes, with null counting as 0.
        assertEquals(expected.hashCode(), set.hashCode());
        assertEquals("{}", new ArraySet<String>().toString());
        ArraySet<String> one = new ArraySet<>();
        one.add("x");
        assertEquals("{x}", one.toString());
    }

    @Test
    public void arraySetGrowsShrinksAndKeepsCollidingHashes() {
        ArraySet<Object> set = new ArraySet<>();
        for (int i = 0; i < 40; i++) {
            set.add(i);
        }
        // "Aa" and "BB" share a hash code
        set.add("Aa");
        set.add("BB");
        // Forty Integers plus the two colliding strings make 42 entries.
        assertEquals(42, set.size());
        for (int i = 0; i < 36; i++) {
            assertTrue(set.remove(i));
        }
        // Removing 36 of the 42 entries makes the hash array shrink below its earlier size.
        assertTrue(set.mHashes.length < 40);
        assertEquals(new HashSet<Object>(Arrays.asList(36, 37, 38, 39, "Aa", "BB")), set);
        // Removing one of two entries with the same hash leaves the other one findable.
        assertTrue(set.remove("BB") && set.contains("Aa") && !set.contains("BB"));
        set.clear();
        assertTrue(set.isEmpty() && !set.contains(36));
        // arrays of 4 go back to the cache on clear and come out of it empty
        ArraySet<Object> small = new ArraySet<>();
        small.add("p");
        small.add("q");
        small.add("r");
        Object[] cached = small.mArray;
        small.clear();
        // A capacity of 4 matches the size that went back to the cache.
        ArraySet<Object> reused = new ArraySet<>(4);
        assertSame(cached, reused.mArray);
        assertArrayEquals(new Object[4], reused.mArray);
    }

    @Test
    public void arrayMapAndItsViews() {
        ArrayMap<String, Integer> map = new ArrayMap<>();
        map.put("a", 1);
        map.put("b", 2);
        HashMap<String, Integer> more = new HashMap<>();
        more.put("c", 3);
        more.put("d", 4);
        more.put("e", 5);
        map.putAll(more);
        assertEquals(Integer.valueOf(2), map.get("b"));
        assertEquals(Integer.valueOf(1), map.remove("a"));
        assertEquals(4, map.size());
        // Removals through keySet and values change the map: after a, b and 3 (key c) are gone,
        // {d, e} is left.
        assertTrue(map.keySet().remove("b"));
        assertTrue(map.values().remove(3));
        for (Iterator<Map.Entry<String, Integer>> it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Integer> entry = it.next();
            if (entry.getKey().equals("d")) {
                it.remove();
            } else {
                // setValue on an entry writes through to the map, so e maps to 50.
                entry.setValue(50);
            }
        }
        assertEquals(new HashSet<>(Arrays.asList("e")), map.keySet());
        assertEquals(Integer.valueOf(50), map.get("e"));
        assertTrue(map.values().contains(50));
        assertTrue(map.entrySet().contains(new HashMap.SimpleEntry<>("e", 50)));
        // Clearing the key view empties the map.
        map.keySet().clear();
        assertTrue(map.isEmpty());
    }

    @Test
    public void intCircularQueueKeepsOrderWhileGrowing() {
        IntCircularQueue queue = new IntCircularQueue();
        for (int i = 0; i < 20; i++) {
            queue.addLast(i);
        }
        // After 20 adds the backing array has 32 slots. head + i giving i for every element shows
        // the queue keeps its entries in order in one run of slots after growing.
        assertEquals(32, queue.elements.length);
        assertEquals(20, queue.tail);
        for (int i = 0; i < 20; i++) {
            assertEquals(i, queue.elements[queue.head + i]);
        }
    }
}
