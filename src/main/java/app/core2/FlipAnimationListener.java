package app.core2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs after the second half of the letter flip. It refreshes progress, then grades the answer,
 * then clears the screen flag.
 */
public final class FlipAnimationListener extends AnimatorListenerAdapter {
    public final AnimationHelper helper;
    public final GameFragment screen;
    public final boolean wasCorrect;

    public FlipAnimationListener(AnimationHelper helper, GameFragment screen, boolean wasCorrect) {
        this.helper = helper;
        this.screen = screen;
        this.wasCorrect = wasCorrect;
    }
    @Override
    public void onAnimationEnd(Animator animation) {

        try {
            super.onAnimationEnd(animation);
            screen.progress.save();
            screen.checkAnswer(wasCorrect);
            helper.activity.clearScreenFlag();
        } catch (Exception e){
            return;
        }
    }
}
