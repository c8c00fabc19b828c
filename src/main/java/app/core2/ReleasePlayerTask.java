/*
 * Releases the given MediaPlayer when run; the player cannot be used again after that.
 */
package app.core2;

import android.media.MediaPlayer;

public final class ReleasePlayerTask implements Runnable {
    public final MediaPlayer player;
    public ReleasePlayerTask(MediaPlayer player){
        this.player = player;
    }

    @Override
    public void run() {
        player.release();
    }

}
