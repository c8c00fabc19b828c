// Stands in for the ad SDK's request-queue factory: a started Volley queue with a disk cache.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public final class zzaog {

    public static zzand zza(Context context, BaseHttpStack stack) {
        zzand queue = new zzand(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(stack == null ? new HurlStack() : stack), 4);
        queue.start();
        return queue;
    }
}
