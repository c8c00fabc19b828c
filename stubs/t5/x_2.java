// Stands in for the measurement SDK's flag table: each flag holds whether it is on.
package t5;

public final class x_2 {

    // Whether the deferred deep link is fetched through the scheduled task.
    public static final x_2 L0 = new x_2(false);

    public boolean value;

    public x_2(boolean value) {
        this.value = value;
    }
}
