// Stands in for the ad SDK's registry of shared components.
package k4;

import android.content.Context;

public final class q_2 {

    public static final q_2 B = new q_2();

    public final Component m = new Component();

    // Keeps the application context the SDK's components work with.
    public static final class Component {
        public Context context;

        public void a(Context context) {
            this.context = context.getApplicationContext();
        }
    }
}
