/*
 * When playback completes, schedules the player's release 300 ms later on a Handler created on the
 * current thread.
 */
package app.core2;

import android.media.MediaPlayer;
import android.os.Handler;

public final class ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        new Handler().postDelayed(new ReleasePlayerTask(mediaPlayer), 300);
    }
}
