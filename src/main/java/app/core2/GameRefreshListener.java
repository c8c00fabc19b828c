/*
 * Animation end listener that calls showHints on the game fragment with the index fixed at
 * construction. It swallows any exception so nothing escapes the animator callback.
 */
package app.core2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class GameRefreshListener extends AnimatorListenerAdapter {

    public final int index;
    public final GameFragment game;

    public GameRefreshListener(GameFragment gameFragment, int i) {
        this.game = gameFragment;
        this.index = i;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        try {
            super.onAnimationEnd(animator);
            this.game.showHints(this.index);
        } catch (Exception unused) {
        }
    }
}
