/*
 * Plays short sound effects only while SoundSettings has sound on, creating a new MediaPlayer on
 * each call. ReleaseOnCompletionListener releases each player after it finishes.
 */
package app.core2;

import android.app.Activity;
import android.media.MediaPlayer;

import net.prirenia.fourcluesoneword.R;

public final class SoundEffectPlayer {
    public final Activity activity;
    public final SoundSettings settings;
    public SoundEffectPlayer(Activity activity, SoundSettings settings){
        this.activity = activity;
        this.settings = settings;
    }
    // type: 1 click, 2 right, 3 wrong, 4 coins, 5 notification; 0 means no type
    public void playSound(int type) {
        if (settings.soundOn){
            MediaPlayer mediaPlayer = null;
            try {
                // Type 0 throws on purpose. Any type outside 1 to 5 leaves the player null, so the
                // next call throws. In both cases the catch prints the stack trace and nothing
                // plays.
                switch (type) {
                    case 0:
                        throw new NullPointerException();
                    case 1:
                        // MediaPlayer.create returns null when it cannot build a player, and that
                        // also ends in the catch.
                        mediaPlayer = MediaPlayer.create(activity, R.raw.click);
                        break;
                    case 2:
                        mediaPlayer = MediaPlayer.create(activity, R.raw.right);
                        break;
                    case 3:
                        mediaPlayer = MediaPlayer.create(activity, R.raw.wrong);
                        break;
                    case 4:
                        mediaPlayer = MediaPlayer.create(activity, R.raw.coins);
                        break;
                    case 5:
                        mediaPlayer = MediaPlayer.create(activity, R.raw.notification);
                        break;
                }
                mediaPlayer.setLooping(false);
                mediaPlayer.setOnPreparedListener(new StartOnPreparedListener());
                mediaPlayer.setOnCompletionListener(new ReleaseOnCompletionListener());
                // create() returns the player already prepared, so it is started here.
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();}
        }
    }
}
