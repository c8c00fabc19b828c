/*
 * Animation end listener that sets every button in the given array to INVISIBLE. The buttons keep
 * their layout space, unlike with GONE.
 */
package app.core2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.Button;

public final class HideButtonsListener extends AnimatorListenerAdapter {

    public final Button[] buttons;

    public HideButtonsListener(Button[] buttonArr) {
        this.buttons = buttonArr;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // If the loop throws partway, for example on a null entry, the catch ends it and the
        // remaining buttons keep their visibility.
        try {
            super.onAnimationEnd(animator);
            for (Button button : this.buttons) {
                button.setVisibility(View.INVISIBLE);
            }
        } catch (Exception unused) {
        }
    }
}
