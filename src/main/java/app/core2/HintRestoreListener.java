/*
 * Animation end listener that puts a letter button back: it shows the button, makes the button and
 * its cell clickable again and can optionally save the game's progress.
 */
package app.core2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public final class HintRestoreListener extends AnimatorListenerAdapter {

    public final Button button;
    /**
     * Set only by the caller; this class never changes it.
     */
    public final boolean saveProgress;
    public final GameFragment game;
    public final TextView textView;

    /**
     * The button and text view are not checked for null; a null one fails in onAnimationEnd and is
     * swallowed there.
     */
    public HintRestoreListener(Button button2, TextView textView2, GameFragment gameFragment, boolean saveProgress) {
        this.button = button2;
        this.textView = textView2;
        this.game = gameFragment;
        this.saveProgress = saveProgress;
    }

    /**
     * The button becomes visible again and both views clickable. Progress is saved only when
     * saveProgress is true; otherwise nothing is persisted here.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        // Any exception, including one from save, is swallowed, and the steps after the failing
        // one are skipped.
        try {
            super.onAnimationEnd(animator);
            this.button.setVisibility(View.VISIBLE);
            this.textView.setClickable(true);
            this.button.setClickable(true);
            if (this.saveProgress) {
                this.game.progress.save();
            }
        } catch (Exception unused) {
        }
    }
}
