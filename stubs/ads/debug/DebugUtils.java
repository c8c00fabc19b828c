// Stands in for the ad SDK's debug utilities: query pairs, dialogs, intents, cached preference.
package ads.debug;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.internal.ads.zzcbn;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class DebugUtils {

    public final AtomicReference<Object> cachedPreference = new AtomicReference<>();

    public static HashMap<String, String> getQueryParameters(Uri uri) {
        HashMap<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    public static AlertDialog.Builder createDialogBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    public static void launchIntent(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void handleCallback(Context context, String config, String raw) {
        zzcbn.zze(config + ": " + raw);
    }
}
