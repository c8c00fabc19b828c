// Stands in for the ad SDK's disk cache: Volley's DiskBasedCache.
package com.google.android.gms.internal.ads;

import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

public final class zzanw extends DiskBasedCache {

    public zzanw(File rootDirectory, int maxCacheSizeInBytes) {
        super(rootDirectory, maxCacheSizeInBytes);
    }
}
