// Stands in for the ad SDK's internal logger: writes to the Android log under the tag "Ads".
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzcbn {

    public static void zze(String message) {
        Log.d("Ads", message);
    }

    public static void zzi(String message) {
        Log.i("Ads", message);
    }

    public static void zzj(String message) {
        Log.w("Ads", message);
    }
}
