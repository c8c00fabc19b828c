// Stands in for the SDK's counted wake lock: held while its count of holds is above zero.
package w5;

public final class a_2 {

    public final Object a = new Object();
    public int c;
    public final String j;

    public a_2(String j) {
        this.j = j;
    }

    public boolean b() {
        synchronized (this.a) {
            return this.c > 0;
        }
    }

    // Gives up one hold.
    public void d() {
        synchronized (this.a) {
            if (this.c > 0) {
                e();
            }
        }
    }

    public void e() {
        synchronized (this.a) {
            this.c--;
        }
    }
}
