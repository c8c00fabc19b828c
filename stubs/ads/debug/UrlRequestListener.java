// Stands in for the ad SDK's request error listener: logs the failed URL and fails the future.
package ads.debug;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.internal.ads.zzcbn;

public final class UrlRequestListener implements Response.ErrorListener {

    public final String url;
    public final RequestFuture future;

    public UrlRequestListener(String url, RequestFuture future) {
        this.url = url;
        this.future = future;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        zzcbn.zzj("Failed to load URL: " + this.url + "\n" + error);
        this.future.result.onErrorResponse(error);
    }
}
