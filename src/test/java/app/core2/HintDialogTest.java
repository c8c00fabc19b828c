/*
 * Checks the hint dialog opened from the second button row's action button: opening a letter,
 * removing wrong letters, opening the answer, watching an ad, and the close and store buttons.
 * Each test builds a new activity, opens the game and sets the coin balance directly, then finds
 * dialog options by title text and clicks their buy buttons. Costs show in balances starting at
 * 1000: 50 for a letter, 150 for removing wrong letters and 250 for the answer, with 50 added for
 * an ad. Visible letters are compared as sorted strings, so button order does not matter.
 */
package app.core2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ads.AdManager;

import java.time.Duration;
import java.util.Arrays;

import net.prirenia.fourcluesoneword.MainActivity;
import net.prirenia.fourcluesoneword.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HintDialogTest {
    private MainActivity activity;
    private GameFragment game;
    private String answer;

    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void startGame(int coins) {
        // ads are set up once per process
        AdManager.initStarted.set(false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.playButton).performClick();
        idle(100);
        game = (GameFragment) shownFragment();
        // The answer is read from the game's progress, so the tests work on whatever word the
        // level holds.
        answer = game.progress.answer;
        // Coins are set after the activity starts, so this is the balance the hint costs are taken
        // from.
        activity.currencyManager.coins = coins;
    }

    private Fragment shownFragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainerView);
    }

    private Dialog openDialog() {
        // Child 7 of row two is its action button, after the seven letter buttons, and opens the
        // hint dialog.
        game.answerButtonsRow2.getChildAt(7).findViewById(R.id.iconImageView).performClick();
        idle(100);
        return ShadowDialog.getLatestDialog();
    }

    private View option(Dialog dialog, int title) {
        LinearLayout list = dialog.findViewById(R.id.containerForButtonsLinearLayout);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows are matched by title text; null comes back when the option is not listed, which
            // the remove test uses to see it gone.
            if (((TextView) row.findViewById(R.id.mainTitleTextView)).getText().equals(activity.getString(title))) {
                return row.findViewById(R.id.buttonConstraintLayout);
            }
        }
        return null;
    }

    private void use(int title) {
        option(openDialog(), title).performClick();
        // Three seconds of idling let the hint's effects and delays finish before the assertions.
        idle(3000);
    }

    /** Types the first visible button whose letter is (or is not) the given one. */
    private Button type(String letter, boolean same) {
        // When same is true a button holding the letter is picked, when false one holding any
        // other letter, which is how a wrong letter reaches the first slot.
        for (Button button : game.answerButtons) {
            if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals(letter) == same) {
                button.performClick();
                idle(500);
                return button;
            }
        }
        // Throwing when no button fits stops a test from passing after typing nothing.
        throw new AssertionError("no button " + letter);
    }

    private String visibleLetters() {
        StringBuilder letters = new StringBuilder();
        for (Button button : game.answerButtons) {
            if (button.getVisibility() == View.VISIBLE) letters.append(button.getText());
        }
        return sorted(letters.toString());
    }

    private static String sorted(String s) {
        char[] chars = s.toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }

    /**
     * Letters placed by a hint take this color; tests compare a slot's text color against it.
     */
    private int hintColor() {
        return activity.getResources().getColor(R.color.letter_opened_with_hint_color, null);
    }

    private void assertShopOnCoins(Dialog dialog) {
        idle(100);
        assertFalse(dialog.isShowing());
        assertTrue(shownFragment() instanceof ShopFragment);
        // The shop must open on its coins page, given by the fragment's type_of_currency argument.
        assertEquals("COINS", shownFragment().getArguments().getString("type_of_currency"));
    }

    @Test
    public void openALetterSendsAWrongLetterBackAndFixesTheRightOne() {
        startGame(1000);
        String first = answer.substring(0, 1);
        // A wrong letter goes into the first slot so the hint has to replace it.
        Button wrong = type(first, false);
        TextView slot = game.letterViews[0];
        assertEquals(wrong.getText().toString(), slot.getText().toString());

        use(R.string.open_a_letter);

        // Opening a letter costs 50 coins, 1000 to 950; the slot gets the right letter in the hint
        // color, the wrong letter's button is shown again, and clicking the slot afterwards does
        // not remove the hinted letter.
        assertEquals(950, activity.currencyManager.coins);
        assertEquals(first, slot.getText().toString());
        assertEquals(hintColor(), slot.getCurrentTextColor());
        assertEquals(View.VISIBLE, wrong.getVisibility());
        slot.performClick();
        idle(500);
        assertEquals(first, slot.getText().toString());
    }

    @Test
    public void removeWrongLettersKeepsOnlyTheAnswersLettersOnce() {
        startGame(1000);
        type(answer.substring(0, 1), false);

        use(R.string.remove_wrong_letters);

        // Removing letters costs 150, 1000 to 850; the typed wrong letter returns and every
        // non-answer button hides, so the shown letters equal the answer's letters with repeats,
        // and the option is no longer offered.
        assertEquals(850, activity.currencyManager.coins);
        assertEquals(sorted(answer), visibleLetters());
        assertNull(option(openDialog(), R.string.remove_wrong_letters));
    }

    @Test
    public void openTheAnswerSolvesTheLevelWithoutReward() {
        startGame(1000);
        int diamonds = activity.currencyManager.diamonds;
        type(answer.substring(0, 1), false);

        use(R.string.open_the_answer);

        // Every slot holds the answer and Next is shown, but the reward layout is hidden and
        // diamonds do not change; the answer costs 250 coins, 1000 to 750.
        for (int i = 0; i < answer.length(); i++) {
            assertEquals(answer.substring(i, i + 1), game.letterViews[i].getText().toString());
        }
        assertEquals(View.VISIBLE, game.nextButton.getVisibility());
        assertEquals(View.GONE, game.currencyLayout.getVisibility());
        assertEquals(750, activity.currencyManager.coins);
        assertEquals(diamonds, activity.currencyManager.diamonds);
    }

    @Test
    public void watchingTheAdGivesFiftyCoins() {
        startGame(1000);
        Dialog dialog = openDialog();
        option(dialog, R.string.watch_the_ad).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
        Dialog ad = ShadowDialog.getLatestDialog();
        // The ad opens in its own dialog after the hint dialog closes; dismissing it credits 50
        // coins, 1000 to 1050.
        assertNotSame(dialog, ad);

        ad.dismiss();
        idle(100);

        assertEquals(1050, activity.currencyManager.coins);
    }

    @Test
    public void tooFewCoinsChargeNothingShakeAndOfferTheShop() {
        startGame(30);
        Dialog dialog = openDialog();
        View openLetter = option(dialog, R.string.open_a_letter);

        // At 30 coins the 50-coin letter cannot be bought: the option and the header's coin
        // balance both shake, nothing is charged or typed, the dialog stays open and the snackbar
        // offers the shop.
        openLetter.performClick();
        assertSame(activity.animations.shakeAnimation, openLetter.getAnimation());
        assertSame(activity.animations.shakeAnimation, activity.headerFragment.coinsBalance.getAnimation());
        idle(1000);

        assertEquals(30, activity.currencyManager.coins);
        assertEquals("", game.letterViews[0].getText().toString());
        assertTrue(dialog.isShowing());
        dialog.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertShopOnCoins(dialog);
    }

    @Test
    public void closeAndStoreButtonsCloseTheDialog() {
        startGame(1000);
        Dialog dialog = openDialog();
        dialog.findViewById(R.id.closeImageButton).performClick();
        assertFalse(dialog.isShowing());

        dialog = openDialog();
        dialog.findViewById(R.id.goToStoreButtonConstraintLayout).performClick();
        assertShopOnCoins(dialog);
    }

    @Test
    public void openALetterTakesTheRightLetterBackFromAnotherSlot() {
        startGame(1000);
        String first = answer.substring(0, 1);
        // After the wrong first letter, the right one is typed into the next slots until no shown
        // button holds it or the slots run out, so the hint must take it back from slot last.
        type(first, false);
        int last = 0;
        while (visibleLetters().contains(first) && last + 1 < answer.length()) {
            type(first, true);
            last++;
        }
        assertFalse(visibleLetters().contains(first));
        assertEquals(first, game.letterViews[last].getText().toString());

        use(R.string.open_a_letter);

        // The hint moves that letter into the first slot in the hint color and empties slot last;
        // for example, with one shown copy left, last is 1.
        assertEquals(first, game.letterViews[0].getText().toString());
        assertEquals(hintColor(), game.letterViews[0].getCurrentTextColor());
        assertEquals("", game.letterViews[last].getText().toString());
    }

    @Test
    public void removeWrongLettersLeavesLettersOpenedByHintsOut() {
        startGame(1000);
        use(R.string.open_a_letter);

        use(R.string.remove_wrong_letters);

        // The hinted first letter stays in its slot, so only the rest of the answer stays shown,
        // and coins fall 1000 - 50 - 150 = 800.
        assertEquals(sorted(answer.substring(1)), visibleLetters());
        assertEquals(800, activity.currencyManager.coins);
    }
}
