// Stands in for the ad SDK's debug "copy" task: logs the debug query it is run for.
package ads.debug;

import com.google.android.gms.internal.ads.zzcbn;

public final class ConsentTask implements Runnable {

    public final AdDebugContext host;
    public final int kind;

    public ConsentTask(AdDebugContext host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        zzcbn.zze("Debug information copied for " + this.host.debugQuery);
    }
}
