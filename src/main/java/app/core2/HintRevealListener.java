/*
 * Finishes a letter reveal animation. It hides the letter's button, makes the button and the cell
 * clickable again, saves progress and then asks the game to check the answer.
 */
package app.core2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public final class HintRevealListener extends AnimatorListenerAdapter {

    public final Button button;
    public final boolean giveReward;
    public final GameFragment game;
    public final TextView textView;

    /**
     * giveReward is always true for this listener.
     */
    public HintRevealListener(Button button2, TextView textView2, GameFragment gameFragment) {
        this.button = button2;
        this.textView = textView2;
        this.game = gameFragment;
        this.giveReward = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        try {
            super.onAnimationEnd(animator);
            // INVISIBLE rather than GONE, so the button keeps its place in the layout.
            this.button.setVisibility(View.INVISIBLE);
            this.button.setClickable(true);
            this.textView.setClickable(true);
            // Saving comes before checkAnswer, so the placed letter is stored even if the check
            // then throws; the catch swallows that exception.
            this.game.progress.save();
            this.game.checkAnswer(this.giveReward);
        } catch (Exception unused) {
        }
    }
}
