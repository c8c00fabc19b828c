/*
 * Robolectric tests that start MainActivity and drive it as a user would. They check which ad
 * network is chosen by locale, how rewarded ads credit currency and reload, when interstitials
 * appear after solved levels, how the game banner reacts to the ad-removal purchase, and the
 * analytics event for each twentieth level. The helpers advance the main looper in fake time,
 * solve the current level by clicking answer buttons, buy ad removal through the shop, and treat
 * the latest dialog as the ad being shown.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.revenuecat.purchases.Purchases;
import com.yandex.mobile.ads.banner.BannerAdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.core2.GameFragment;
import app.core2.ShopFragment;
import net.prirenia.fourcluesoneword.MainActivity;
import net.prirenia.fourcluesoneword.R;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Preference key holding the count of levels solved since the last interstitial; tests preset
     * it so that the next ad is close.
     */
    private static final String COUNT = "numberLevelsWithoutAds_SHARED_PREFERENCES_KEY";

    @Before
    public void resetStartedAdsAndStore() {
        // Clears the ad start-up flag and the fake store before each test, so one test's start-up
        // or purchases do not carry into the next.
        AdManager.initStarted.set(false);
        Purchases.reset();
    }

    private static void idle(long ms) {
        // Runs the main-looper tasks that fall due within ms of fake time; idle(0) runs only what
        // is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        return activity;
    }

    private static GameFragment openGame(MainActivity activity) {
        activity.findViewById(R.id.playButton).performClick();
        idle(0);
        return (GameFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainerView);
    }

    private static void solve(GameFragment game) {
        // Types the answer letter by letter, clicking for each letter the first visible, clickable
        // button that shows it and skipping null entries; the 400 ms idle lets the delayed work
        // after a solved level run.
        for (char c : game.progress.answer.toCharArray()) {
            for (Button button : game.answerButtons) {
                if (button != null && button.isClickable() && button.getVisibility() == View.VISIBLE
                        && button.getText().toString().equals(String.valueOf(c))) {
                    button.performClick();
                    break;
                }
            }
        }
        idle(400);
    }

    /** Buys ad removal in the shop from the menu, as a user does, and goes back to the menu. */
    private static void buyRemoveAds(MainActivity activity) {
        // Registers a remove_ads product in the fake store and marks its purchase as paid, so the
        // shop click completes the purchase.
        Purchases.putProduct("ads", "remove_ads", "$2.99");
        Purchases.putPaidPurchase("remove_ads");
        activity.findViewById(R.id.shopButton).performClick();
        idle(0);
        ShopFragment shop = (ShopFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainerView);
        shop.productsLayout.findViewWithTag("remove_ads").performClick();
        idle(0);
        assertTrue(activity.billingHelper.isAdsRemoved());
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(0);
    }

    private static void closeAd() {
        // The latest dialog must be the ad and still showing; dismissing it and idling runs the
        // ad's close callbacks.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        idle(0);
    }

    private static int initCount() {
        // Counts the "Initializing" lines logged under the Ads tag, which the tests take as the
        // number of ad start-ups.
        return (int) ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.startsWith("Initializing")).count();
    }

    private static Bundle lastEvent(MainActivity activity, String name) {
        // Takes the last event logged under that name, so earlier events of the same name are
        // ignored; the name becomes the assertion message if none was logged.
        int i = activity.analytics.eventNames.lastIndexOf(name);
        assertTrue(name, i >= 0);
        return activity.analytics.eventParams.get(i);
    }

    @Test
    public void outsideRussiaConsentStartsAdMobOncePerActivity() {
        MainActivity activity = start();
        assertTrue(AdManager.consentInformation.canRequestAds());
        assertTrue(activity.adHolder.ad instanceof AdMobInterstitial);
        assertTrue(activity.rewardedAd.ad instanceof AdMobRewarded);
        assertTrue(activity.adHolder.ad.isLoaded() && activity.rewardedAd.ad.isLoaded());
        AdHolder holder = activity.adHolder;

        // A second initAds on the same activity must keep the same holder and log no new start-up.
        AdManager.initAds(activity);
        idle(0);
        assertSame(holder, activity.adHolder);
        assertEquals(1, initCount());

        MainActivity relaunched = start();
        assertTrue(relaunched.adHolder.ad instanceof AdMobInterstitial);
        assertTrue(relaunched.adHolder.ad.isLoaded() && relaunched.rewardedAd.ad.isLoaded());
    }

    @Test
    @Config(qualifiers = "ru-rRU")
    public void inRussiaYandexAdsAndBannerWork() {
        MainActivity activity = start();
        assertTrue(activity.adHolder.ad instanceof YandexInterstitial);
        assertTrue(activity.rewardedAd.ad instanceof YandexRewarded);
        assertEquals(0, initCount());
        LinearLayout banner = openGame(activity).getView().findViewById(R.id.adsBannerBottomLinearLayout);
        assertTrue(banner.getChildAt(0) instanceof BannerAdView);

        activity.billingHelper.saveInt(7, COUNT);
        activity.adHolder.ad.show();
        // Showing the interstitial resets the solved-level count from 7 to 0 at once, before the
        // ad is closed.
        assertEquals(0, activity.billingHelper.preferences.getInt(COUNT, -1));
        closeAd();
        assertTrue(activity.adHolder.ad.isLoaded());

        int coins = activity.currencyManager.coins;
        assertTrue(activity.showRewardedAd(2, "ad_reward_COINS_test"));
        closeAd();
        assertEquals(coins + 50, activity.currencyManager.coins);
        assertTrue(activity.rewardedAd.ad.isLoaded());
    }

    @Test
    public void rewardedAdCreditsOnRewardThanksOnCloseAndReloads() {
        MainActivity activity = start();
        int diamonds = activity.currencyManager.diamonds;
        assertTrue(activity.showRewardedAd(1, "ad_reward_DIAMONDS_test"));
        // Once shown, the rewarded ad counts as not loaded until it reloads after closing.
        assertFalse(activity.rewardedAd.ad.isLoaded());
        closeAd();
        assertEquals(diamonds + 20, activity.currencyManager.diamonds);
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals(activity.getString(R.string.thanks_for_watching_the_video),
                ((TextView) toast.findViewById(R.id.rewardToastMessageTextView)).getText().toString());
        assertEquals("+20", ((TextView) toast.findViewById(R.id.rewardToastAmountTextView)).getText().toString());
        // The balance logged in the event already includes the 20 credited diamonds.
        assertEquals(diamonds + 20, lastEvent(activity, "ad_reward_DIAMONDS_test").getInt("currency_balance_after_reward"));
        assertTrue(activity.rewardedAd.ad.isLoaded());

        int coins = activity.currencyManager.coins;
        assertTrue(activity.showRewardedAd(2, "ad_reward_COINS_test"));
        closeAd();
        assertEquals(coins + 50, activity.currencyManager.coins);

        activity.rewardedAd.ad.load();
        // A fresh load() leaves the ad not ready until the looper runs, so showing fails with the
        // loading-problem toast; idle(0) then finishes the load.
        assertFalse(activity.showRewardedAd(2, "ad_reward_COINS_test"));
        assertEquals(activity.getString(R.string.problem_with_loading_video_ad), ShadowToast.getTextOfLatestToast());
        idle(0);
        assertTrue(activity.rewardedAd.ad.isLoaded());
    }

    @Test
    public void interstitialShowsFromTheFifthSolvedLevelAndRestartsTheCount() {
        MainActivity activity = start();
        GameFragment game = openGame(activity);
        activity.billingHelper.saveInt(3, COUNT);
        solve(game);
        // The count goes from 3 to 4 after one solved level, and no ad appears within a second.
        assertEquals(4, activity.billingHelper.preferences.getInt(COUNT, 0));
        idle(1000);
        assertNull(ShadowDialog.getLatestDialog());

        game.nextButton.performClick();
        solve(game);
        // The fifth level brings no dialog at once; after another 500 ms the ad is showing and the
        // count is back to 0, so the ad comes with a delay.
        assertNull(ShadowDialog.getLatestDialog());
        idle(500);
        assertEquals(0, activity.billingHelper.preferences.getInt(COUNT, -1));
        closeAd();
        assertTrue(activity.adHolder.ad.isLoaded());
    }

    @Test
    public void interstitialNotReadyIsLoadedAndRemovedAdsAreNotCounted() {
        MainActivity activity = start();
        GameFragment game = openGame(activity);
        activity.billingHelper.saveInt(9, COUNT);
        ((AdMobInterstitial) activity.adHolder.ad).interstitialAd = null;
        solve(game);
        idle(1000);
        assertNull(ShadowDialog.getLatestDialog());
        // Without a ready ad the level still counts (9 to 10), no dialog shows, and a new ad has
        // been loaded within that second.
        assertEquals(10, activity.billingHelper.preferences.getInt(COUNT, 0));
        assertTrue(activity.adHolder.ad.isLoaded());

        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(0);
        buyRemoveAds(activity);
        solve(openGame(activity));
        idle(1000);
        assertNull(ShadowDialog.getLatestDialog());
        // After ad removal, solving leaves the count at 10, so levels are no longer counted.
        assertEquals(10, activity.billingHelper.preferences.getInt(COUNT, 0));
    }

    @Test
    public void bannerFillsTheBottomContainerUnlessAdsAreRemoved() {
        MainActivity activity = start();
        LinearLayout banner = openGame(activity).getView().findViewById(R.id.adsBannerBottomLinearLayout);
        AdView adView = (AdView) banner.getChildAt(0);
        assertEquals(1, adView.getChildCount());

        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(0);
        buyRemoveAds(activity);
        LinearLayout empty = openGame(activity).getView().findViewById(R.id.adsBannerBottomLinearLayout);
        assertEquals(0, empty.getChildCount());
        // With ads removed the container is empty, and its height is half that of the container
        // that held a banner.
        assertEquals(banner.getLayoutParams().height / 2, empty.getLayoutParams().height);
    }

    @Test
    public void analyticsGetsTheEveryTwentiethLevelEvent() {
        MainActivity activity = start();
        activity.billingHelper.saveInt(19, "currentLevelNumber_SHARED_PREFERENCES_KEY");
        GameFragment game = openGame(activity);
        int diamonds = activity.currencyManager.diamonds;
        solve(game);
        Bundle level = lastEvent(activity, "level_reached_number_20");
        assertEquals(diamonds, level.getInt("diamonds_balance"));
        // The event logs diamonds unchanged and coins 10 below the final balance, so it is logged
        // before the level adds its 10 coins.
        assertEquals(activity.currencyManager.coins - 10, level.getInt("coins_balance"));
    }
}
