/*
 * Ties a rewarded ad to the player's currency. grantReward credits 20 diamonds or 50 coins
 * depending on rewardType, logs the balance to analytics under eventName and sets rewardPending.
 * onAdClosed shows a thank-you toast only when that flag is set, then reloads the ad. The ad
 * callbacks reset the flag when a showing starts, so an ad dismissed without an earned reward
 * shows no toast.
 */
package app.ads;

import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.core2.CurrencyBalance;
import app.core2.RewardToast;

import events.Analytics;
import events.EventParam;

import net.prirenia.fourcluesoneword.MainActivity;
import net.prirenia.fourcluesoneword.R;

import util.EnumUtil;

public final class RewardManager {

    public MainActivity activity;
    public CurrencyBalance balance;
    public RewardedAdBase ad;
    public FirebaseAnalytics analytics;

    public boolean rewardPending = false;
    // Reward kind; its ordinal 0 gives diamonds, 1 gives coins.
    public int rewardType = 1;
    public String eventName = "";

    public RewardManager(MainActivity activity, CurrencyBalance balance, RewardedAdBase ad, FirebaseAnalytics analytics) {
        this.activity = activity;
        this.balance = balance;
        this.ad = ad;
        this.analytics = analytics;
        // Links the ad back to this manager before loading, since its callbacks reach grantReward
        // and onAdClosed through owner.
        this.ad.owner = this;

        try { ad.load(); } catch (Exception ignored) {}
    }

    public final void onAdClosed() {
        if (rewardPending) {
            String reward = "+";
            int image = R.drawable.ic_diamond;
            // For an ordinal outside 0 and 1, the toast keeps a plain "+" with the diamond icon.
            switch (EnumUtil.ordinal(rewardType)) {
                case 0: reward = "+20"; break;
                case 1: reward = "+50"; image = R.drawable.ic_coin; break;
            }
            new RewardToast(activity, R.string.thanks_for_watching_the_video, reward, image, 2);
        }
        ad.load();
        Log.d("FCOW", "Ad was dismissed.");
    }

    public final void grantReward() {
        int count = 0;
        // Rewardtype 1 calls addCoins(50) and logs balance.coins as read afterwards; other
        // ordinals add nothing and log 0.
        switch (EnumUtil.ordinal(rewardType)) {
            case 0: balance.addDiamonds(20); count = balance.diamonds; break;
            case 1: balance.addCoins(50); count = balance.coins; break;
        }
        rewardPending = true;

        Analytics.logEvent(analytics, eventName, new EventParam(count, "currency_balance_after_reward"));
    }
}
