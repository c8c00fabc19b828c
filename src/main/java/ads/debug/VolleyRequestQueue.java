/*
 * Holds one process-wide request queue and sends requests through it. The constructor creates the
 * queue only on its first call, under queueLock. It uses the zzbdc.zzeo flag to choose between a
 * queue built here and one from zzaog. sendRequest then wraps each request with a RequestFuture,
 * which the caller gets back at once.
 */
package ads.debug;

import android.content.Context;

import com.google.android.gms.internal.ads.zzami;
import com.google.android.gms.internal.ads.zzand;
import com.google.android.gms.internal.ads.zzanw;
import com.google.android.gms.internal.ads.zzaoa;
import com.google.android.gms.internal.ads.zzaog;
import com.google.android.gms.internal.ads.zzbdc;
import com.google.android.gms.internal.ads.zzcbm;
import com.google.android.gms.internal.ads.zzcbn;

import java.io.File;
import java.util.HashMap;

public final class VolleyRequestQueue {
    public static final Object queueLock = new Object();
    public static zzand requestQueue;

    public VolleyRequestQueue(Context context) {
        // The application context is preferred, so the static queue does not hold on to a
        // shorter-lived context.
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        Object obj = queueLock;
        synchronized (obj) {
            // Later constructions find the queue already set and change nothing, even when given
            // another context.
            if (requestQueue == null) {
                zzbdc.zza(context);
                zzand zza;
                if (((Boolean) l4.v_2.d.c.zza(zzbdc.zzeo)).booleanValue()) {
                    // Own queue with a 20 MB disk cache, started right away
                    AdHttpStack ownHttpStack = new AdHttpStack(context, new zzaoa());
                    File file = new File(context.getCacheDir(), "admob_volley");
                    zza = new zzand(new zzanw(file, 20971520), ownHttpStack, 4);
                    zza.zzd();
                } else {
                    zza = zzaog.zza(context, null);
                }
                requestQueue = zza;
            }
        }
    }

    /**
     * Needs a constructor call first: while requestQueue is still null, the final enqueue throws
     * NullPointerException.
     */
    public static RequestFuture sendRequest(int method, String url, HashMap headers, byte[] body) {
        RequestFuture future = new RequestFuture();
        UrlRequestListener listener = new UrlRequestListener(url, future);
        zzcbm originalLogger = new zzcbm(null);
        AdRequest2 request = new AdRequest2(
                method, url, future, listener, body, headers, originalLogger);

        if (zzcbm.zzk()) {
            try {
                originalLogger.zzd(url, "GET", request.zzl(), body);
            } catch (zzami authFailure) {
                zzcbn.zzj(authFailure.getMessage());
            }
        }

        requestQueue.zza(request);
        return future;
    }
}
