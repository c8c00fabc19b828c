/*
 * Runs the remove-wrong-letters hint after HintDialog's delay. It shrinks every listed button to
 * zero scale at the same time over 400 ms, then hides them, saves progress and records in
 * preferences that the hint was used. A null or empty list skips the animation but does the same
 * saving and flagging. clearScreenFlag is called on the empty path, in the catch of run, and as
 * the last step after the animation.
 */
package app.core2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

public final class RemoveWrongLettersRunnable implements Runnable {

    public final List buttons;
    public final GameFragment game;
    public final AnimationHelper controller;

    public RemoveWrongLettersRunnable(AnimationHelper hintController, ArrayList arrayList, GameFragment gameFragment) {
        this.controller = hintController;
        this.buttons = arrayList;
        this.game = gameFragment;
    }

    @Override
    public final void run() {
        try {
            List list = this.buttons;
            // Nothing is left to remove, but the hint still counts as used, so the option
            // disappears from later HintDialogs.
            if (list == null || list.isEmpty()) {
                this.game.progress.save();
                this.game.progress.saveBoolean("removeWrongLettersHintWasUsed_SHARED_PREFERENCES_KEY", true);
                this.controller.activity.clearScreenFlag();
                return;
            }
            // Sound 5 plays only when there is at least one button to animate.
            this.controller.activity.soundPlayer.playSound(5);
            ArrayList arrayList = new ArrayList();
            for (Button button : (List<Button>) this.buttons) {
                // Three keyframes spread evenly over the duration: full size, half size at the
                // midpoint, then zero. Scale stays at zero afterwards, so anything that shows
                // these buttons again must reset scaleX and scaleY.
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(button, "scaleX", new float[]{1.0f, 0.5f, 0.0f});
                ofFloat.setInterpolator(new AccelerateDecelerateInterpolator());
                ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(button, "scaleY", new float[]{1.0f, 0.5f, 0.0f});
                ofFloat2.setInterpolator(new AccelerateDecelerateInterpolator());
                arrayList.add(ofFloat);
                arrayList.add(ofFloat2);
            }
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(arrayList);
            // An AnimatorSet duration overrides each child's own duration, so all shrinks take 400
            // ms together.
            animatorSet.setDuration(400);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animator) {
                    try {
                        super.onAnimationEnd(animator);
                        for (Button button : (List<Button>) RemoveWrongLettersRunnable.this.buttons) {
                            button.setVisibility(View.INVISIBLE);
                        }
                        // Progress is saved after the buttons are hidden, so the stored state
                        // reflects the removal.
                        RemoveWrongLettersRunnable.this.game.progress.save();
                        RemoveWrongLettersRunnable.this.game.progress.saveBoolean("removeWrongLettersHintWasUsed_SHARED_PREFERENCES_KEY", true);
                        RemoveWrongLettersRunnable.this.controller.activity.clearScreenFlag();
                    } catch (Exception unused) {
                    }
                }
            });
            animatorSet.start();
        } catch (Exception unused) {
            // Failure before the animation starts still releases the screen flag set by
            // HintDialog.
            this.controller.activity.clearScreenFlag();
        }
    }
}
