// Stands in for the measurement SDK's result wrapper around a response's payload.
package com.google.android.gms.internal.measurement;

public final class zzr {

    public final Object payload;

    public zzr(Object payload) {
        this.payload = payload;
    }
}
