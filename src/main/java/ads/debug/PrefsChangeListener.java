/*
 * Keeps a cached preference value current: on every change to the watched SharedPreferences it
 * re-reads the value for its own key and stores it in manager.cachedPreference.
 */
package ads.debug;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final DebugUtils manager;
    public final Context context;
    public final String key;

    public PrefsChangeListener(DebugUtils manager, Context context, String key) {
        this.manager = manager;
        this.context = context;
        this.key = key;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String changedKey) {
        DebugUtils manager = this.manager;
        Context context = this.context;
        String key = this.key;
        // changedKey is ignored, so a change to an unrelated key also triggers a re-read.
        manager.cachedPreference.set(PrefsReader.read(context, key));
    }
}
