// Stands in for the ad SDK's network: Volley's BasicNetwork over the given HTTP stack.
package ads.debug;

import android.content.Context;

import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;

public final class AdHttpStack extends BasicNetwork {

    public final Context context;

    public AdHttpStack(Context context, BaseHttpStack stack) {
        super(stack);
        this.context = context;
    }
}
