// Stands in for the ad SDK's debug "creative preview" task: logs the debug query it is run for.
package ads.debug;

import com.google.android.gms.internal.ads.zzcbn;

public final class PreviewTask implements Runnable {

    public final AdDebugContext host;
    public final int kind;

    public PreviewTask(AdDebugContext host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        zzcbn.zze("Creative preview for " + this.host.debugQuery);
    }
}
