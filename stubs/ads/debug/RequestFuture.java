// Stands in for the ad SDK's request future: hands the response on to Volley's RequestFuture.
package ads.debug;

import com.android.volley.Response;

public final class RequestFuture implements Response.Listener<String> {

    public final com.android.volley.toolbox.RequestFuture<String> result =
            com.android.volley.toolbox.RequestFuture.newFuture();

    @Override
    public void onResponse(String response) {
        this.result.onResponse(response);
    }
}
