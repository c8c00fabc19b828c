// Stands in for the ad SDK's internal executors: a background pool and a serial executor.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class zzcca {

    public static final Executor zza = Executors.newCachedThreadPool();
    public static final Executor zze = Executors.newSingleThreadExecutor();
}
