/*
 * Append-only ring buffer of ints. Capacity is kept a power of two, so (index + 1) & mask wraps
 * indices without division.
 */
package support.collections;

public final class IntCircularQueue {

    public int head,tail,mask;

    public int[] elements;

    public IntCircularQueue() {
        int initialSize = 8;
        // 8 is already a power of two, so the rounding is skipped; any other start size would
        // round up to the next power.
        if(Integer.bitCount(initialSize) != 1)
            initialSize = Integer.highestOneBit(initialSize - 1) << 1;
        this.mask = initialSize - 1;
        this.elements = new int[initialSize];
    }

    public void addLast(int e) {
        elements[tail] = e;
        // double the capacity when the queue is full
        if ( (tail = (tail + 1) & mask) == head) {
            // tail meeting head after the advance means every slot is full. The buffer doubles,
            // copying head..end first and then 0..head-1. With capacity 8 and head 3, that is 5
            // then 3 elements, and tail becomes 8. A negative doubled length means the shift
            // overflowed.
            int[] a = elements;
            int headPortionLen = a.length - head;
            int newCapacity = a.length << 1;
            if (newCapacity < 0)
                throw new RuntimeException("Max array capacity exceeded");
            int[] newarray = new int[newCapacity];
            System.arraycopy(a, head, newarray, 0, headPortionLen);
            System.arraycopy(this.elements, 0, newarray, headPortionLen, head);
            elements = newarray;
            head = 0;
            tail = a.length;
            mask = elements.length - 1;
        }
    }

}
