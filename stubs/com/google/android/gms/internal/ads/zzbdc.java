// Stands in for the ad SDK's internal flag table: each flag holds a value, read after zza(context).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzbdc {

    // Whether the ad request queue uses its own HTTP stack and disk cache.
    public static final zzbdc zzeo = new zzbdc(Boolean.FALSE);
    public static Context context;

    public Object value;

    public zzbdc(Object value) {
        this.value = value;
    }

    public static void zza(Context context) {
        zzbdc.context = context;
    }
}
