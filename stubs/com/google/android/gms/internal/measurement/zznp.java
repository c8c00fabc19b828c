// Stands in for the measurement SDK's feature switch for the scheduled deep-link fetch.
package com.google.android.gms.internal.measurement;

public final class zznp {

    public static boolean enabled;

    public static boolean zza() {
        return enabled;
    }
}
