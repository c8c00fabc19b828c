// Stands in for the ad SDK's debug "troubleshooting" task: logs the debug query it is run for.
package l4;

import com.google.android.gms.internal.ads.zzcbn;

import ads.debug.AdDebugContext;

public final class z2_2 implements Runnable {

    public final AdDebugContext host;
    public final int kind;

    public z2_2(AdDebugContext host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        zzcbn.zze("Troubleshooting for " + this.host.debugQuery);
    }
}
