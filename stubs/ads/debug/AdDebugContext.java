// Stands in for the ad SDK's debug-gesture host: context, debug query and debug settings.
package ads.debug;

import android.content.Context;

import com.google.android.gms.internal.ads.zzdwn;

public final class AdDebugContext {

    public final Context context;
    public final String debugQuery;
    public final zzdwn debugConfig;

    public AdDebugContext(Context context, String debugQuery, zzdwn debugConfig) {
        this.context = context;
        this.debugQuery = debugQuery;
        this.debugConfig = debugConfig;
    }
}
