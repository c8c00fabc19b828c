/*
 * Reads the sound switch from shared preferences once, at construction; sound is on when nothing
 * is stored.
 */
package app.core2;

import android.app.Activity;

public final class SoundSettings extends AppPreferences{
    public boolean soundOn;
    public SoundSettings(Activity activity) {
        super(activity);
        soundOn = preferences.getBoolean("soundOn_SHARED_PREFERENCES_KEY",  true);
    }
}
