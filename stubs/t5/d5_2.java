// Stands in for the measurement SDK's deferred deep link fetcher: counts the fetches it starts.
package t5;

import android.util.Log;

public class d5_2 {

    public int fetches;

    public void f() {
        this.fetches++;
        Log.d("Measurement", "Fetching Deferred Deep Link, attempt " + this.fetches);
    }
}
