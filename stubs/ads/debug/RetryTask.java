// Stands in for the ad SDK's debug "refresh" task: logs the debug query it is run for.
package ads.debug;

import com.google.android.gms.internal.ads.zzcbn;

public final class RetryTask implements Runnable {

    public final AdDebugContext host;
    public final int kind;

    public RetryTask(AdDebugContext host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        zzcbn.zze("Debug signals refreshed for " + this.host.debugQuery);
    }
}
