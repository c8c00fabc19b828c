/*
 * Handles a tap on a hint card. With at least 20 diamonds it charges 20, opens that hint, saves
 * the hint flags and flips the card, handing completion to GameRefreshListener. Otherwise it
 * shakes the card and balance and shows a snackbar.
 */
package app.core2;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import net.prirenia.fourcluesoneword.R;

public final class HintButtonListener implements View.OnClickListener {
    public final GameFragment screen;
    public final int hintIndex;
    public final View view;

    @Override
    public final void onClick(View view) {

        // Exactly 20 diamonds is enough, so the balance never goes below zero here.
        if (screen.stats.diamonds >= 20) {
            // buy hint
            screen.activity.soundPlayer.playSound(5);
            screen.stats.addDiamonds(-20);
            // hintIndex must be 2 to 4: hint 2 maps to openHints[0], and other values throw
            // ArrayIndexOutOfBoundsException.
            screen.progress.openHints[hintIndex - 2] = true;
            // All three flags are rewritten so the stored keys mirror the whole array.
            screen.progress.saveBoolean("isHint2open_SHARED_PREFERENCES_KEY", screen.progress.openHints[0]);
            screen.progress.saveBoolean("isHint3open_SHARED_PREFERENCES_KEY", screen.progress.openHints[1]);
            screen.progress.saveBoolean("isHint4open_SHARED_PREFERENCES_KEY", screen.progress.openHints[2]);
            // block touches while the hint card flips
            screen.animations.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // Turning 0 to 90 degrees leaves the card edge-on when the listener runs.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.view, "rotationX", 0.0F, 90.0F);
            animator.setDuration(300L);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addListener(new GameRefreshListener(screen, hintIndex));
            animator.start();

        } else {
            // display message that there's not enough crystals
            screen.activity.soundPlayer.playSound(3);
            // Both views share one shakeAnimation instance, so they shake in step.
            this.view.startAnimation(screen.animations.shakeAnimation);
            screen.animations.activity.headerFragment.diamondsBalance.startAnimation(screen.animations.shakeAnimation);
            // The constructor shows the snackbar itself, so the instance is not kept.
            new SnackbarHelper(
                    screen.activity,
                    screen.activity.containerView,
                    screen.getString(R.string.not_enough_crystals),
                    1,
                    null);
        }
    }

    public HintButtonListener(int i, View view, GameFragment gameFragment) {
        screen = gameFragment;
        hintIndex = i;
        this.view = view;
    }
}
