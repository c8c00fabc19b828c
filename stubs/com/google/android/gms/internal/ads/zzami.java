// Stands in for the ad SDK's authentication failure: Volley's AuthFailureError.
package com.google.android.gms.internal.ads;

import com.android.volley.AuthFailureError;

public final class zzami extends AuthFailureError {

    public zzami(String message) {
        super(message);
    }
}
