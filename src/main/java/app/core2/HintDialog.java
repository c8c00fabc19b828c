/*
 * Builds and immediately shows a full-screen hint dialog over the game, with buttons to open one
 * letter, remove wrong letters, open the whole answer or watch a rewarded ad. Each paid button
 * calls useHint with a kind from 1 to 3. useHint charges the matching price from the game's coin
 * balance and works out which letter buttons and answer cells the hint touches. It then blocks
 * touches on the activity window and posts a runnable that animates the change 450 ms later. When
 * coins are short, the dialog stays open and the player gets feedback instead.
 */
package app.core2;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;

import net.prirenia.fourcluesoneword.MainActivity;
import net.prirenia.fourcluesoneword.R;

public final class HintDialog {

    /**
     * Created and shown by the constructor; useHint dismisses it after a successful purchase.
     */
    public Dialog dialog;
    public final MainActivity activity;
    public final GameFragment game;

    public HintDialog(MainActivity mainActivity, GameFragment gameFragment) {
        this.activity = mainActivity;
        this.game = gameFragment;
        // Full-screen light theme with a transparent window background, so only the layout's own
        // drawables are visible.
        Dialog dialog2 = new Dialog(mainActivity, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        this.dialog = dialog2;
        dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.dialog.setContentView(R.layout.letter_hints_dialog);
        this.dialog.findViewById(R.id.closeImageButton).setOnClickListener(new CloseButtonListener(this));
        LinearLayout linearLayout = (LinearLayout) this.dialog.findViewById(R.id.containerForButtonsLinearLayout);
        // The price text 50 must stay in step with the cost of kind 1 in useHint, which is the
        // amount actually charged.
        linearLayout.addView(ProductButtonFactory.createButton(mainActivity, 12, R.drawable.rear_background_of_double_background_button, R.drawable.front_background_of_double_background_button, null, null, mainActivity.getString(R.string.open_a_letter), null, AppCompatResources.getDrawable(mainActivity, R.drawable.ic_coin_shape), String.valueOf(50), null, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HintDialog.useHint(HintDialog.this, 1, view);
            }
        }, false));
        // This option is added only while the flag under this key is false.
        // RemoveWrongLettersRunnable writes the same key as true after the hint runs, so later
        // dialogs leave the button out.
        if (!gameFragment.progress.preferences.getBoolean("removeWrongLettersHintWasUsed_SHARED_PREFERENCES_KEY", false)) {
            linearLayout.addView(ProductButtonFactory.createButton(mainActivity, 12, R.drawable.rear_background_of_double_background_button, R.drawable.front_background_of_double_background_button, null, null, mainActivity.getString(R.string.remove_wrong_letters), null, AppCompatResources.getDrawable(mainActivity, R.drawable.ic_coin_shape), String.valueOf(150), null, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    HintDialog.useHint(HintDialog.this, 2, view);
                }
            }, false));
        }
        // The price text 250 matches the cost of kind 3 in useHint.
        linearLayout.addView(ProductButtonFactory.createButton(mainActivity, 32, R.drawable.rear_background_of_double_background_button, R.drawable.front_background_of_double_background_button, null, null, mainActivity.getString(R.string.open_the_answer), null, AppCompatResources.getDrawable(mainActivity, R.drawable.ic_coin_shape), String.valueOf(250), null, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HintDialog.useHint(HintDialog.this, 3, view);
            }
        }, false));
        linearLayout.addView(ProductButtonFactory.createButton(mainActivity, 0, R.drawable.rear_green_background_of_double_background_button, R.drawable.front_green_background_of_double_background_button, null, null, mainActivity.getString(R.string.watch_the_ad), "+50", AppCompatResources.getDrawable(mainActivity, R.drawable.ic_coin_shape), null, null, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HintDialog.this.activity.soundPlayer.playSound(1);
                // The dialog closes only when showRewardedAd returns true; otherwise it stays open
                // for another choice.
                if (HintDialog.this.activity.showRewardedAd(2, "ad_reward_COINS_LetterHintsDialog")) {
                    HintDialog.this.dialog.dismiss();
                }
            }
        }, false));
        this.dialog.findViewById(R.id.goToStoreButtonConstraintLayout).setOnClickListener(new DialogDismissClickListener(mainActivity, 2, this.dialog));
        // Set before show() so the slide animation applies when the window first appears.
        this.dialog.getWindow().getAttributes().windowAnimations = R.style.DialogThemeSlideUpAndDownAnimation;
        this.dialog.show();
    }

    /**
     * Kind 1 opens one letter, 2 removes wrong letters and 3 opens the whole answer. The view is
     * the tapped button and is used only for the shake on failure.
     */
    public static void useHint(HintDialog hintDialog, int i, View view) {
        GameFragment gameFragment = hintDialog.game;
        int i2 = 0;
        // The zero-based kind selects the price: 0 costs 50, 1 costs 150 and 2 costs 250. Any
        // other kind keeps price 0 and matches no hint branch, so with a balance of zero or more
        // the dialog simply closes.
        int i3 = i - 1;
        if (i3 == 0) {
            i2 = 50;
        } else if (i3 == 1) {
            i2 = 150;
        } else if (i3 == 2) {
            i2 = 250;
        }
        boolean z = false;
        // Coins are deducted before any hint work, and the branches below never check the balance
        // again. Example: a balance of 120 with kind 2 at 150 takes the failure path and charges
        // nothing.
        if (gameFragment.stats.coins >= i2) {
            gameFragment.stats.addCoins(-i2);
            if (i3 == 0) {
                HintSolver hintSolver = gameFragment.helper;
                String str = hintSolver.game.progress.answer;
                TextView[] textViewArr = hintSolver.game.letterViews;
                Button[] buttonArr = hintSolver.game.answerButtons;
                // Scans cells left to right for the first clickable cell whose text differs from
                // the answer letter at the same index, so the answer must be at least as long as
                // letterViews. Cells that are not clickable are passed over. Example: answer CAT
                // with cells C, O and empty stops at index 1. The O is sent back first, then a
                // visible A button is sought.
                int length = textViewArr.length;
                int i4 = 0;
                while (true) {
                    if (i4 >= length) {
                        break;
                    }
                    TextView textView = textViewArr[i4];
                    String valueOf = String.valueOf(str.charAt(i4));
                    if (textView.isClickable() && !textView.getText().equals(valueOf)) {
                        if (!textView.getText().equals("")) {
                            // The cell's tag holds the index of the button its letter came from;
                            // popInHint sends that letter back before the correct one is placed.
                            Button button = buttonArr[Integer.parseInt(String.valueOf(textView.getTag()))];
                            AnimationHelper.popInHint(button, textView, hintSolver.game, false);
                        }
                        Button button;
                        int length2 = buttonArr.length;
                        int i5 = 0;
                        while (true) {
                            if (i5 >= length2) {
                                button = null;
                                break;
                            }
                            // The first visible button showing the needed letter is taken.
                            button = buttonArr[i5];
                            if (button.getVisibility() == View.VISIBLE && button.getText().equals(valueOf)) {
                                break;
                            }
                            i5++;
                        }
                        if (button == null) {
                            // The right letter is already placed in another cell, take it back from there
                            int length3 = textViewArr.length - 1;
                            // Searches from the last cell backwards, so the rightmost clickable
                            // cell holding the letter gives up its button.
                            while (true) {
                                if (length3 < 0) {
                                    break;
                                } else if (textViewArr[length3].isClickable() && textViewArr[length3].getText().equals(valueOf)) {
                                    button = buttonArr[Integer.parseInt(String.valueOf(textViewArr[length3].getTag()))];
                                    TextView textView2 = textViewArr[length3];
                                    AnimationHelper.popInHint(button, textView2, hintSolver.game, false);
                                    break;
                                } else {
                                    length3--;
                                }
                            }
                        }
                        AnimationHelper hintController3 = hintSolver.game.animations;
                        // Single-element arrays: one button and one cell per letter hint.
                        Button[] buttonArr2 = {button};
                        TextView[] textViewArr2 = {textView};
                        // Block touches until the hint animation has run
                        hintController3.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        new Handler().postDelayed(new RevealLettersRunnable(hintController3, hintSolver.game, buttonArr2, textViewArr2, true), 450);
                        // Only one cell is fixed per purchase. If every cell already matches,
                        // nothing is posted and the purchase still counts as done.
                        break;
                    } else {
                        i4++;
                    }
                }
            } else if (i3 == 2) {
                HintSolver hintSolver2 = gameFragment.helper;
                // clearLetters(false) runs first. The scan below then takes only cells that are
                // empty and not coloured as opened by a hint.
                hintSolver2.game.clearLetters(false);
                GameFragment gameFragment2 = hintSolver2.game;
                String str2 = gameFragment2.progress.answer;
                TextView[] textViewArr3 = gameFragment2.letterViews;
                Button[] buttonArr3 = gameFragment2.answerButtons;
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                // For each such cell, the first visible button with its letter that has not been
                // picked yet is taken, so repeated letters get separate buttons. Example: answer
                // BOOK with all cells empty picks B, the first O, the second O, then K. A cell
                // with no free button is still listed, so the button list can be shorter than the
                // cell list.
                for (int i6 = 0; i6 < textViewArr3.length; i6++) {
                    if (textViewArr3[i6].getText().equals("") && textViewArr3[i6].getCurrentTextColor() != hintSolver2.game.getResources().getColor(R.color.letter_opened_with_hint_color, null)) {
                        arrayList.add(textViewArr3[i6]);
                        String valueOf2 = String.valueOf(str2.charAt(i6));
                        int length4 = buttonArr3.length;
                        int i7 = 0;
                        while (true) {
                            if (i7 < length4) {
                                Button button3 = buttonArr3[i7];
                                if (button3.getVisibility() == View.VISIBLE && button3.getText().equals(valueOf2) && !arrayList2.contains(button3)) {
                                    arrayList2.add(button3);
                                    break;
                                }
                                i7++;
                            } else {
                                break;
                            }
                        }
                    }
                }
                AnimationHelper hintController4 = hintSolver2.game.animations;
                Button[] buttonArr4 = (Button[]) arrayList2.toArray(new Button[0]);
                TextView[] textViewArr4 = (TextView[]) arrayList.toArray(new TextView[0]);
                // Block touches until the hint animation has run
                hintController4.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                new Handler().postDelayed(new RevealLettersRunnable(hintController4, hintSolver2.game, buttonArr4, textViewArr4, false), 450);
            } else if (i3 == 1) {
                HintSolver hintSolver3 = gameFragment.helper;
                hintSolver3.game.clearLetters(false);
                // Working copy of the answer; letters are struck out of it one occurrence at a
                // time.
                String str3 = new String(hintSolver3.game.progress.answer);
                for (TextView textView3 : hintSolver3.game.letterViews) {
                    // Letters already opened by a hint, identified by the hint colour and being
                    // not clickable, are struck out first, since those cells need no button.
                    if (textView3.getCurrentTextColor() == hintSolver3.game.getResources().getColor(R.color.letter_opened_with_hint_color, null) && !textView3.isClickable()) {
                        str3 = str3.replaceFirst(String.valueOf(textView3.getText()), "");
                    }
                }
                ArrayList arrayList3 = new ArrayList();
                // Each visible button either uses up one remaining occurrence of its letter or, if
                // none is left, is marked for removal, so buttons earlier in the array are the
                // ones kept. Example: answer TOOL with one cell opened as O leaves TOL. Buttons T,
                // O, O, X, L then keep T, the first O and L, and remove the second O and X.
                for (Button button4 : hintSolver3.game.answerButtons) {
                    if (button4.getVisibility() == View.VISIBLE) {
                        if (str3.contains(String.valueOf(button4.getText()))) {
                            str3 = str3.replaceFirst(String.valueOf(button4.getText()), "");
                        } else {
                            arrayList3.add(button4);
                        }
                    }
                }
                AnimationHelper hintController5 = hintSolver3.game.animations;
                // Block touches until the hint animation has run
                hintController5.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // The list may be empty; RemoveWrongLettersRunnable then only saves, sets the used
                // flag and clears the screen flag.
                new Handler().postDelayed(new RemoveWrongLettersRunnable(hintController5, arrayList3, hintSolver3.game), 450);
            }
            z = true;
        }
        if (z) {
            hintDialog.dialog.dismiss();
            return;
        }
        // Failure feedback: sound 3, the activity's shared shake animation on both the header coin
        // balance and the tapped button, and a snackbar.
        hintDialog.activity.soundPlayer.playSound(3);
        AnimationHelper hintController6 = hintDialog.activity.animations;
        hintController6.activity.headerFragment.coinsBalance.startAnimation(hintController6.shakeAnimation);
        view.startAnimation(hintDialog.activity.animations.shakeAnimation);
        MainActivity mainActivity = hintDialog.activity;
        // The snackbar is attached to a view inside the dialog, so it appears within the dialog
        // window rather than behind it.
        new SnackbarHelper(mainActivity, hintDialog.dialog.findViewById(R.id.parentFrameLayout), mainActivity.getString(R.string.not_enough_coins), 2, hintDialog.dialog);
    }
}
