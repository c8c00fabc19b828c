/*
 * Plays the level screen of MainActivity under Robolectric by clicking the menu's Play button and
 * driving the GameFragment's letter buttons, answer slots, clue rows and action buttons. Helpers
 * turn the screen into strings, slots with "_" for empty ones and buttons as "V" or "I", so whole
 * states can be compared in one assertion. Each press is followed by idling the main looper so
 * delayed work finishes first. Shared preferences are written before play to seed balances, levels
 * and saved input, and are read back to check what the game stored.
 */
package app.core2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import net.prirenia.fourcluesoneword.MainActivity;
import net.prirenia.fourcluesoneword.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {
    private MainActivity activity;

    /**
     * Opens the same preferences file the game uses, in private mode, so tests can seed or read
     * its keys directly.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_sharedpreferences", 0);
    }

    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts the app once, clicks Play on the menu and returns the game screen. */
    private GameFragment play() {
        // The activity is built once per test; later calls reuse it and reopen the game from the
        // menu, which is how tests check what a revisit restores.
        if (activity == null) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        activity.findViewById(R.id.playButton).performClick();
        idle(100);
        return (GameFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainerView);
    }

    private void back() {
        // Going back leaves the game for the menu, so play() can open the level again.
        activity.onBackPressed();
        idle(100);
    }

    /** Clicks a shown letter button holding the letter. */
    private static void press(GameFragment game, char letter) {
        // Takes the first shown, clickable button with that letter; if none matches, nothing is
        // clicked and no error is raised.
        for (Button button : game.answerButtons) {
            if (button.getVisibility() == View.VISIBLE && button.isClickable()
                    && button.getText().toString().equals(String.valueOf(letter))) {
                button.performClick();
                return;
            }
        }
    }

    private static void type(GameFragment game, String word) {
        for (char c : word.toCharArray()) {
            press(game, c);
            // 400 ms of looper time after each letter lets the move settle before the next press.
            idle(400);
        }
    }

    /** The answer slots, "_" for an empty one. */
    private static String slots(GameFragment game) {
        StringBuilder slots = new StringBuilder();
        for (TextView letter : game.letterViews) {
            slots.append(letter.getText().length() == 0 ? "_" : letter.getText());
        }
        return slots.toString();
    }

    /** The letter buttons, "V" for a shown one and "I" for a hidden one. */
    private static String shown(GameFragment game) {
        StringBuilder shown = new StringBuilder();
        for (Button button : game.answerButtons) {
            shown.append(button.getVisibility() == View.VISIBLE ? "V" : "I");
        }
        return shown.toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View actionButton(ViewGroup row) {
        // The last child of each button row is its action button; in row one a click deletes the
        // last letter and a long click clears all, and row two's opens the hint dialog.
        return row.getChildAt(row.getChildCount() - 1).findViewById(R.id.iconImageView);
    }

    @Test
    public void levelShowsNumberCluesSlotsAndButtons() {
        GameFragment game = play();
        assertEquals("Level 1", game.levelNumberView.getText().toString());
        // Level 1 shows four clues: only the first is open, the second is masked and priced at 20
        // diamonds with a buy button, and the last two have no buy button yet.
        assertEquals(4, game.hintsLayout.getChildCount());
        assertEquals("Grows on a tree", text(game.hintsLayout.getChildAt(0), R.id.hintTextView));
        View clue2 = game.hintsLayout.getChildAt(1);
        assertEquals("•••••••••••••••••••••••••••", text(clue2, R.id.hintTextView));
        assertEquals("20", text(clue2, R.id.diamondPriceTextView));
        assertTrue(clue2.findViewById(R.id.buttonConstraintLayout).hasOnClickListeners());
        for (int i = 2; i < 4; i++) {
            assertNull(game.hintsLayout.getChildAt(i).findViewById(R.id.buttonConstraintLayout));
            assertTrue(text(game.hintsLayout.getChildAt(i), R.id.hintTextView).startsWith("•"));
        }
        assertEquals(5, game.answerFieldLayout.getChildCount());
        assertEquals("_____", slots(game));
        // The 14 buttons must hold each letter of APPLE counted with repeats: each found letter is
        // deleted before the next search, so the two Ps need two buttons.
        StringBuilder letters = new StringBuilder();
        for (Button button : game.answerButtons) {
            letters.append(button.getText());
        }
        assertEquals(14, letters.length());
        for (char c : "APPLE".toCharArray()) {
            int at = letters.indexOf(String.valueOf(c));
            assertTrue(at >= 0);
            letters.deleteCharAt(at);
        }
        // Each row holds seven letter buttons plus its action button, 8 children, for the 14
        // letters.
        assertEquals(8, game.answerButtonsRow1.getChildCount());
        assertEquals(8, game.answerButtonsRow2.getChildCount());
        assertTrue(actionButton(game.answerButtonsRow1).hasOnClickListeners());
        assertTrue(actionButton(game.answerButtonsRow2).hasOnClickListeners());
    }

    @Test
    public void typingDeletingAndHintLetters() {
        GameFragment game = play();
        type(game, "P");
        assertEquals("P____", slots(game));
        // Typing P fills the first slot and hides its button, leaving 13 of 14 shown; clicking
        // that slot sends the letter back.
        assertEquals(13, shown(game).replace("I", "").length());
        game.letterViews[0].performClick();
        idle(400);
        assertEquals("_____", slots(game));
        assertEquals(14, shown(game).replace("I", "").length());
        // After P and L, the delete click removes only the L, giving P____.
        type(game, "PL");
        actionButton(game.answerButtonsRow1).performClick();
        idle(400);
        assertEquals("P____", slots(game));
        type(game, "P");
        assertEquals("PP___", slots(game));
        actionButton(game.answerButtonsRow1).performLongClick();
        idle(400);
        assertEquals("_____", slots(game));
        assertEquals(14, shown(game).replace("I", "").length());
    }

    @Test
    public void typedInputIsRestoredOnTheNextVisitOnlyWhenItFitsTheLevel() {
        GameFragment game = play();
        type(game, "AP");
        String shown = shown(game);
        assertEquals(12, shown.replace("I", "").length());
        // Leaving and reopening the level restores the typed AP and the same hidden buttons.
        back();
        game = play();
        assertEquals("AP___", slots(game));
        assertEquals(shown, shown(game));
        back();
        // Input saved for a longer word does not fit this level and is left out.
        prefs().edit().putString("currentSavedUserAnswerInput_SHARED_PREFERENCES_KEY",
                "A#1#0#0#_#1#-1#0#_#1#-1#0#_#1#-1#0#_#1#-1#0#_#1#-1#0###IVVVVVVVVVVVVV").commit();
        // With that input rejected, no slot is filled and all 14 buttons are shown.
        game = play();
        assertEquals("_____", slots(game));
        assertEquals("VVVVVVVVVVVVVV", shown(game));
    }

    @Test
    public void solvingRewardsAndNextLoadsTheNextLevel() {
        GameFragment game = play();
        assertFalse(game.animations.shakeAnimation.hasStarted());
        // A wrong arrangement of the right letters fills every slot, starts the shake and pays
        // nothing: diamonds stay 100 and no Next button appears.
        type(game, "ELPPA");
        assertTrue(game.animations.shakeAnimation.hasStarted());
        assertEquals(View.GONE, game.nextButton.getVisibility());
        assertEquals(100, game.stats.diamonds);
        // Long-pressing delete empties the slots so the right word can be typed.
        actionButton(game.answerButtonsRow1).performLongClick();
        idle(400);
        type(game, "APPLE");
        // Solving marks row w_id 1 of Word_en as guessed and pays 20 diamonds and 10 coins: 100 to
        // 120 and 100 to 110.
        Cursor cursor = game.progress.db.rawQuery("select w_is_guessed from Word_en where w_id = 1", null);
        cursor.moveToFirst();
        assertEquals(1, cursor.getInt(0));
        cursor.close();
        assertEquals(120, game.stats.diamonds);
        assertEquals(110, game.stats.coins);
        assertEquals(View.VISIBLE, game.congratulationLayout.getVisibility());
        assertEquals("+20", game.diamondsGottenView.getText().toString());
        assertEquals("+10", game.coinsGottenView.getText().toString());
        assertTrue(activity.konfettiHelper.effectView.isActive());
        assertEquals(View.VISIBLE, game.nextButton.getVisibility());
        // Next loads level 2 in the same fragment, with its first clue open and empty slots.
        game.nextButton.performClick();
        idle(100);
        assertEquals("Level 2", game.levelNumberView.getText().toString());
        assertEquals("Very large and very deep", text(game.hintsLayout.getChildAt(0), R.id.hintTextView));
        assertEquals("_____", slots(game));
    }

    @Test
    public void buyingAClueOrBeingOfferedTheShop() {
        // A balance of 30 covers the 20-diamond second clue and leaves 10, too few for the third;
        // the rating-offer flag is stored as already shown.
        prefs().edit().putInt("diamondsBalance_SHARED_PREFERENCES_KEY", 30)
                .putBoolean("hasOfferWithRatingBeenShown_SHARED_PREFERENCES_KEY", true).commit();
        GameFragment game = play();
        game.hintsLayout.getChildAt(1).findViewById(R.id.buttonConstraintLayout).performClick();
        idle(1000);
        assertEquals(10, game.stats.diamonds);
        assertEquals("Can be red, green or yellow", text(game.hintsLayout.getChildAt(1), R.id.hintTextView));
        // Reopening the level shows the bought clue still open, so the purchase is saved.
        back();
        game = play();
        assertEquals("Can be red, green or yellow", text(game.hintsLayout.getChildAt(1), R.id.hintTextView));
        View clue3 = game.hintsLayout.getChildAt(2);
        clue3.findViewById(R.id.buttonConstraintLayout).performClick();
        // The shake is checked right after the click, before idling, on both the clue and the
        // header's diamond balance.
        assertSame(game.animations.shakeAnimation, clue3.getAnimation());
        assertSame(game.animations.shakeAnimation, activity.headerFragment.diamondsBalance.getAnimation());
        idle(100);
        // No diamonds are taken and the clue stays masked; the snackbar's action switches the
        // screen to the shop.
        assertEquals(10, game.stats.diamonds);
        assertTrue(text(clue3, R.id.hintTextView).startsWith("•"));
        assertEquals(activity.getString(R.string.not_enough_crystals),
                text(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text));
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle(100);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainerView)
                instanceof ShopFragment);
    }

    @Test
    public void afterTheLastLevelComesLevelOne() {
        // Starting at level 20 and solving it stores level 1 at once, before Next is pressed, so
        // the level after 20 is 1.
        prefs().edit().putInt("currentLevelNumber_SHARED_PREFERENCES_KEY", 20).commit();
        GameFragment game = play();
        assertEquals("Level 20", game.levelNumberView.getText().toString());
        assertNotNull(game.progress.answer);
        type(game, game.progress.answer);
        assertEquals(1, prefs().getInt("currentLevelNumber_SHARED_PREFERENCES_KEY", 0));
        game.nextButton.performClick();
        idle(100);
        assertEquals("Level 1", game.levelNumberView.getText().toString());
        assertEquals("_____", slots(game));
    }
}
