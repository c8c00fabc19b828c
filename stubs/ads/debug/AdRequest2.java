// Stands in for the ad SDK's string request: Volley's StringRequest with given body and headers.
package ads.debug;

import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.internal.ads.zzami;
import com.google.android.gms.internal.ads.zzcbm;

import java.util.HashMap;
import java.util.Map;

public final class AdRequest2 extends StringRequest {

    public final byte[] body;
    public final HashMap<String, String> headers;
    public final zzcbm logger;

    public AdRequest2(int method, String url, RequestFuture future, UrlRequestListener listener,
            byte[] body, HashMap<String, String> headers, zzcbm logger) {
        super(method, url, future, listener);
        this.body = body;
        this.headers = headers;
        this.logger = logger;
    }

    @Override
    public Map<String, String> getHeaders() {
        return this.headers;
    }

    @Override
    public byte[] getBody() {
        return this.body;
    }

    public Map<String, String> zzl() throws zzami {
        return getHeaders();
    }
}
