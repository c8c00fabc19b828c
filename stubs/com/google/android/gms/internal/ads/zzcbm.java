// Stands in for the ad SDK's network logger: logs requests when "Ads" is loggable at VERBOSE.
package com.google.android.gms.internal.ads;

import android.util.Log;

import java.util.Map;

public final class zzcbm {

    public final String tag;

    public zzcbm(String tag) {
        this.tag = tag;
    }

    public static boolean zzk() {
        return Log.isLoggable("Ads", Log.VERBOSE);
    }

    public void zzd(String url, String method, Map headers, byte[] body) {
        Log.v("Ads", method + " " + url + " headers " + headers + " body "
                + (body == null ? 0 : body.length) + " bytes");
    }
}
