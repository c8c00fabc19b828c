/*
 * A Callable whose result depends on kind: 0 parses the query parameters of a Uri input, and any
 * other value wraps field l of a q4_2 input in a new zzr. An input of the wrong type for the kind
 * throws ClassCastException.
 */
package ads.debug;

import android.net.Uri;

import com.google.android.gms.internal.measurement.zzr;

import java.util.concurrent.Callable;

import t5.q4_2;

public final class ResultCallable implements Callable<Object> {

    public final int kind;
    public Object input;

    public ResultCallable(Object input, int kind) {
        this.kind = kind;
        this.input = input;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0: {
                return DebugUtils.getQueryParameters((Uri) this.input);
            }
            default: {
                q4_2 response = (q4_2) this.input;
                return new zzr(response.l);
            }
        }
    }
}
