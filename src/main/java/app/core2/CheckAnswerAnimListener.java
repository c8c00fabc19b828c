/*
 * Animation end listener that calls clearScreenFlag on the activity reached through the given
 * AnimationHelper once the animation finishes.
 */
package app.core2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CheckAnswerAnimListener extends AnimatorListenerAdapter {

    public final AnimationHelper controller;

    public CheckAnswerAnimListener(AnimationHelper animationHelper) {
        this.controller = animationHelper;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Any exception from the superclass call or from clearScreenFlag is swallowed, so the
        // animator callback never throws.
        try {
            super.onAnimationEnd(animator);
            this.controller.activity.clearScreenFlag();
        } catch (Exception unused) {
        }
    }
}
