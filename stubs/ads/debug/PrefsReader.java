// Stands in for the ad SDK's preference reader: reads one key of the default preferences.
package ads.debug;

import android.content.Context;
import android.preference.PreferenceManager;

public final class PrefsReader {

    public static Object read(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getAll().get(key);
    }
}
