/*
 * Runs the letter-reveal and hint animations of the game screen with property animators on the
 * views passed in. hideButtonsAndFlipLetters shrinks a set of buttons away while turning the
 * letter slots edge-on, then passes both arrays and the reward flag to RevealLettersListener when
 * the turn ends. revealLetters copies each button's text and tag into its slot and turns the slot
 * back into view, ending in FlipAnimationListener. popInHint stands apart: it pulses a hint label
 * and pops its button back in.
 */
package app.core2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import net.prirenia.fourcluesoneword.MainActivity;
import net.prirenia.fourcluesoneword.R;

public final class AnimationHelper {
    public MainActivity activity;
    public Animation shakeAnimation;
    /**
     * The shake animation is loaded from resources once, when the helper is built; the activity is
     * kept for resource lookups in revealLetters.
     */
    public AnimationHelper(MainActivity activity){
        this.activity = activity;
        shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
    }
    public static void hideButtonsAndFlipLetters(final AnimationHelper helper, final GameFragment screen, Button[] buttonArray
            , TextView[] availableLettersArrayToUse, boolean giveReward) {

        ArrayList<Animator> animatorList = new ArrayList<>();
        for (Button button: buttonArray) {
            //SCALING
            ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(button, "scaleX", 1f, 0.5f, 0f);
            scaleDownX.setInterpolator(new AccelerateDecelerateInterpolator());
            ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(button, "scaleY", 1f, 0.5f, 0f);
            scaleDownY.setInterpolator(new AccelerateDecelerateInterpolator());

            animatorList.add(scaleDownX);
            animatorList.add(scaleDownY);
        }
        AnimatorSet scaleHideButtonsAnimation = new AnimatorSet();
        scaleHideButtonsAnimation.playTogether(animatorList);
        // A duration set on the AnimatorSet applies to every child, so all buttons shrink together
        // over 400 ms.
        scaleHideButtonsAnimation.setDuration(400);
        scaleHideButtonsAnimation.addListener(new HideButtonsListener(buttonArray));
        scaleHideButtonsAnimation.start();

        ArrayList<Animator> flipAnimatorList = new ArrayList<>();
        for(TextView availableLetterToFlip : availableLettersArrayToUse) {
            // Each slot is made unclickable, then turned from 0 to 90 degrees about its vertical
            // axis, which leaves it edge-on with its face hidden.
            availableLetterToFlip.setClickable(false);
            ObjectAnimator flipObjectAnimator = ObjectAnimator.ofFloat(availableLetterToFlip, "rotationY", 0f, 90f);
            flipObjectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            flipAnimatorList.add(flipObjectAnimator);
        }
        Animator flipAnimation = new AnimatorSet();
        ((AnimatorSet) flipAnimation).playTogether(flipAnimatorList);
        // This 300 ms turn starts alongside the 400 ms shrink, so it ends first and
        // RevealLettersListener fires while the buttons are still shrinking.
        flipAnimation.setDuration(300);
        flipAnimation.addListener(new RevealLettersListener(helper, screen, buttonArray, availableLettersArrayToUse, giveReward));
        flipAnimation.start();
    }

    /**
     * Slot i takes button i's text and tag, so buttonArray needs at least as many entries as the
     * slot array or the loop throws ArrayIndexOutOfBoundsException. Example: three slots and
     * buttons A, B, C, D copy A, B and C.
     */
    public static void revealLetters(AnimationHelper helper, GameFragment screen, Button[] buttonArray,
                                     TextView[] availableLettersArrayToFlip, boolean giveReward) {
        ArrayList<Animator> flipAnimatorList = new ArrayList<>();
        for(int i = 0; i < availableLettersArrayToFlip.length; i++) {
            availableLettersArrayToFlip[i].setText(buttonArray[i].getText());
            availableLettersArrayToFlip[i].setTag(buttonArray[i].getTag());
            availableLettersArrayToFlip[i].setTextColor(helper.activity.getResources().getColor(R.color.letter_opened_with_hint_color, null));

            // Starting at 270 rather than 90 keeps the face from showing mirrored: 270 is also
            // edge-on, and turning on to 360 brings the front side to the viewer.
            ObjectAnimator flipObjectAnimator = ObjectAnimator.ofFloat(availableLettersArrayToFlip[i], "rotationY", 270f, 360f);
            flipObjectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            flipAnimatorList.add(flipObjectAnimator);
        }
        Animator flipAnimation = new AnimatorSet();
        ((AnimatorSet) flipAnimation).playTogether(flipAnimatorList);
        flipAnimation.setDuration(300);
        flipAnimation.addListener(new FlipAnimationListener(helper, screen, giveReward));
        flipAnimation.start();
    }

    /**
     * Both views stop taking clicks. The cleared label pulses from 94 % through 106 % to full size
     * over 300 ms, while the button becomes visible and springs from 60 % through 120 % to full
     * size over 150 ms. The button's shorter set ends first and passes both views, the screen and
     * saveProgress to HintRestoreListener.
     */
    public static void popInHint(Button originalHintButton, TextView displayHintTextView, final GameFragment screen, final boolean saveProgress){
        displayHintTextView.setClickable(false);
        originalHintButton.setClickable(false);

        displayHintTextView.setText("");
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(displayHintTextView, "scaleX", 0.94f, 1.06f, 1f);
        scaleUpX.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(displayHintTextView, "scaleY", 0.94f, 1.06f, 1f);
        scaleUpY.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet scaleUpAnimation = new AnimatorSet();
        scaleUpAnimation.playTogether(scaleUpX, scaleUpY);
        scaleUpAnimation.setDuration(300);
        scaleUpAnimation.start();

        originalHintButton.setVisibility(View.VISIBLE);
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(originalHintButton, "scaleX", 0.6f, 1.2f, 1f);
        scaleDownX.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(originalHintButton, "scaleY", 0.6f, 1.2f, 1f);
        scaleDownY.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet scaleHintButtonAnimation = new AnimatorSet();
        scaleHintButtonAnimation.playTogether(scaleDownX, scaleDownY);
        scaleHintButtonAnimation.setDuration(150);
        scaleHintButtonAnimation.addListener(new HintRestoreListener(originalHintButton, displayHintTextView, screen, saveProgress));
        scaleHintButtonAnimation.start();
    }


}
