/*
 * Wraps one private SharedPreferences file that every subclass here shares, so their keys live in
 * one namespace. Each save opens an editor and calls apply, which updates memory at once and
 * writes to disk in the background.
 */
package app.core2;

import android.app.Activity;
import android.content.SharedPreferences;

public class AppPreferences {
    public SharedPreferences preferences;
    public AppPreferences(Activity activity){
        preferences = activity.getSharedPreferences("app_sharedpreferences", Activity.MODE_PRIVATE);

    }
    public final void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
    public final void saveString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }
    /**
     * The value comes first and the key second, the reverse of the other two savers.
     */
    public final void saveInt(int i, String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, i);
        editor.apply();
    }
}
