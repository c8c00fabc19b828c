/*
 * Animation end listener that passes its buttons, cells and giveReward flag unchanged to
 * AnimationHelper.revealLetters, swallowing any exception.
 */
package app.core2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.Button;
import android.widget.TextView;

public final class RevealLettersListener extends AnimatorListenerAdapter {

    public final Button[] buttons;
    /**
     * Passed through as given; this class never reads it for its own logic.
     */
    public final boolean giveReward;
    public final GameFragment game;
    public final AnimationHelper controller;
    public final TextView[] views;

    public RevealLettersListener(AnimationHelper animationHelper, GameFragment gameFragment, Button[] buttonArr, TextView[] textViewArr, boolean giveReward) {
        this.controller = animationHelper;
        this.game = gameFragment;
        this.buttons = buttonArr;
        this.views = textViewArr;
        this.giveReward = giveReward;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        try {
            super.onAnimationEnd(animator);
            // Unlike RevealLettersRunnable, this catch does not call clearScreenFlag.
            AnimationHelper.revealLetters(this.controller, this.game, this.buttons, this.views, this.giveReward);
        } catch (Exception unused) {
        }
    }
}
