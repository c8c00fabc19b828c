// Stands in for the ad SDK's internal debug settings: says whether the debug signals are ready.
package com.google.android.gms.internal.ads;

public final class zzdwn {

    public boolean ready;

    public boolean zzp() {
        return this.ready;
    }
}
