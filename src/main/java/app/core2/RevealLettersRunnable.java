/*
 * Delayed step of a letter hint. It plays sound 5 and hands its buttons, cells and reward flag to
 * AnimationHelper.hideButtonsAndFlipLetters. If either step throws, clearScreenFlag is called so
 * the state HintDialog set is not left in place.
 */
package app.core2;

import android.widget.Button;
import android.widget.TextView;

/**
 * Runs after the 450 ms delay posted by HintDialog. giveReward is true for a single letter and false for
 * the whole answer.
 */
public final class RevealLettersRunnable implements Runnable {

    /**
     * From HintDialog this is one button for a letter hint. For the whole answer there is one
     * button per empty cell that found a free matching button, so it can be shorter than views.
     */
    public final Button[] buttons;
    public final boolean giveReward;
    public final GameFragment game;
    public final AnimationHelper controller;
    public final TextView[] views;

    public RevealLettersRunnable(AnimationHelper hintController, GameFragment gameFragment, Button[] buttonArr, TextView[] textViewArr, boolean giveReward) {
        this.controller = hintController;
        this.game = gameFragment;
        this.buttons = buttonArr;
        this.views = textViewArr;
        this.giveReward = giveReward;
    }

    @Override
    public final void run() {
        try {
            // Sound starts before the animation, and a failure in either one reaches the catch.
            this.controller.activity.soundPlayer.playSound(5);
            AnimationHelper.hideButtonsAndFlipLetters(this.controller, this.game, this.buttons, this.views, this.giveReward);
        } catch (Exception unused) {
            this.controller.activity.clearScreenFlag();
        }
    }
}
