/*
 * Starts MainActivity under Robolectric and checks the main menu's first state, that balances and
 * the sound setting carry over to a later activity, when the menu's click sound plays, and moving
 * to level one and back. start() drains the main looper after setup so posted fragment work has
 * run before anything is read. Each test calls start() a second time within the same test to read
 * what the first activity saved.
 */
package net.prirenia.fourcluesoneword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.core2.GameFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Draining here lets the menu fragment and header finish loading before tests look up
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment mainFragment(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainerView);
    }

    @Test
    public void startShowsMenuAndSavedBalances() {
        MainActivity activity = start();
        assertTrue(mainFragment(activity) instanceof MainMenuFragment);
        // The header fragment exists on the menu but its container is hidden.
        assertEquals(View.GONE, activity.headerFragmentContainer.getVisibility());
        assertNotNull(activity.headerFragment);
        assertEquals("100", activity.headerFragment.diamondsBalance.getText().toString());
        assertEquals("100", activity.headerFragment.coinsBalance.getText().toString());

        activity.currencyManager.addDiamonds(25);
        activity.currencyManager.addCoins(-30);
        // The new activity shows the saved sums: 100 + 25 = 125 diamonds and 100 - 30 = 70 coins,
        // so negative amounts subtract.
        MainActivity later = start();
        assertEquals("125", later.headerFragment.diamondsBalance.getText().toString());
        assertEquals("70", later.headerFragment.coinsBalance.getText().toString());
    }

    @Test
    public void soundButtonFlipsIconAndSettingAndTheClickPlaysOnlyWithSoundOn() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Gives ShadowMediaPlayer a 100 ms, no-delay media entry for the click sound's resource
        // URI, so a player created for it can prepare and play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://net.prirenia.fourcluesoneword/" + R.raw.click),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        // Keeps each created player's shadow so the test can count plays and read their states.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MainActivity activity = start();
        MainMenuFragment menu = (MainMenuFragment) mainFragment(activity);
        assertTrue(activity.preferences.soundOn);
        assertEquals(R.drawable.ic_speaker, shadowOf(menu.soundButtonImage.getDrawable()).getCreatedFromResId());

        // The click sound is checked after the flip: turning sound off here creates no player, as
        // the empty list further down proves.
        activity.findViewById(R.id.soundButton).performClick();
        assertFalse(activity.preferences.soundOn);
        assertEquals(R.drawable.ic_speaker_off, shadowOf(menu.soundButtonImage.getDrawable()).getCreatedFromResId());

        MainActivity later = start();
        assertFalse(later.preferences.soundOn);
        MainMenuFragment laterMenu = (MainMenuFragment) mainFragment(later);
        assertEquals(R.drawable.ic_speaker_off, shadowOf(laterMenu.soundButtonImage.getDrawable()).getCreatedFromResId());
        assertTrue(players.isEmpty());

        later.findViewById(R.id.soundButton).performClick();
        // Turning sound back on plays the click once.
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // 400 ms is well past the 100 ms sound, and END shows the player was released after
        // playback.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void playOpensLevelOneAndBackReturnsToMenu() {
        MainActivity activity = start();
        activity.findViewById(R.id.playButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(mainFragment(activity) instanceof GameFragment);
        assertEquals(View.VISIBLE, activity.headerFragmentContainer.getVisibility());
        assertEquals(activity.getString(R.string.level, 1),
                ((TextView) activity.findViewById(R.id.levelNumberTextView)).getText().toString());

        // Back goes through the dispatcher, which removes the game fragment and hides the header
        // again.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mainFragment(activity) instanceof MainMenuFragment);
        assertEquals(View.GONE, activity.headerFragmentContainer.getVisibility());
    }
}
