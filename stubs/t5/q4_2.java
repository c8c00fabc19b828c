// Stands in for the measurement SDK's response holding a payload.
package t5;

public final class q4_2 {

    public final Object l;

    public q4_2(Object l) {
        this.l = l;
    }
}
