// Stands in for the ad SDK's request queue: Volley's RequestQueue.
package com.google.android.gms.internal.ads;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

public final class zzand extends RequestQueue {

    public zzand(Cache cache, Network network, int threadPoolSize) {
        super(cache, network, threadPoolSize);
    }

    public void zzd() {
        start();
    }

    public Request zza(Request request) {
        return add(request);
    }
}
