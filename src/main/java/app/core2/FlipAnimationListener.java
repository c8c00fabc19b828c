/*
 * Finishes the letter reveal by saving the screen's progress, then checking the answer with the
 * reward flag, then calling clearScreenFlag on the activity. Any exception drops the remaining
 * steps silently, so a failure while saving also skips the answer check.
 */
package app.core2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class FlipAnimationListener extends AnimatorListenerAdapter {
    public final AnimationHelper helper;
    public final GameFragment screen;
    public final boolean giveReward;

    public FlipAnimationListener(AnimationHelper helper, GameFragment screen, boolean giveReward) {
        this.helper = helper;
        this.screen = screen;
        this.giveReward = giveReward;
    }
    @Override
    public void onAnimationEnd(Animator animation) {

        try {
            super.onAnimationEnd(animation);
            screen.progress.save();
            screen.checkAnswer(giveReward);
            helper.activity.clearScreenFlag();
        } catch (Exception e){
            return;
        }
    }
}
