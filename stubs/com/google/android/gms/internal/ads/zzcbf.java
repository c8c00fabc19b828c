// Stands in for the ad SDK's internal callback that handles a raw string.
package com.google.android.gms.internal.ads;

public interface zzcbf {

    boolean zza(String raw);
}
