// Stands in for the measurement SDK's scheduled task: runs the fetcher after a delay.
package t5;

import android.os.Handler;
import android.os.Looper;

public final class f6_2 {

    public final x5_2 service;
    public final d5_2 fetcher;

    public f6_2(x5_2 service, d5_2 fetcher) {
        this.service = service;
        this.fetcher = fetcher;
    }

    public void b(long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(this.fetcher::f, delayMillis);
    }
}
