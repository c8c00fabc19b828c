// Stands in for the ad SDK's HTTP stack: Volley's HurlStack.
package com.google.android.gms.internal.ads;

import com.android.volley.toolbox.HurlStack;

public final class zzaoa extends HurlStack {
}
