/*
 * Forwards Yandex rewarded events to the RewardManager in the same way as the AdMob callback.
 * Display clears the ad and the pending flag, a reward credits currency, and dismissal shows the
 * toast if a reward was earned and then reloads.
 */
package app.ads;

import android.util.Log;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

public final class YandexRewardedListener implements RewardedAdEventListener {
    public final YandexRewarded owner;

    public YandexRewardedListener(YandexRewarded owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissed() {
        owner.owner.onAdClosed();
    }

    @Override
    public final void onAdLoaded() {
        Log.d("FCOW", "RewardedAd was loaded.");
    }

    @Override
    public final void onAdShown() {
        // Clearing the ad makes isLoaded false until onAdClosed reloads it, which blocks a second
        // show of the same ad.
        owner.rewardedAd = null;
        owner.owner.rewardPending = false;
        Log.d("FCOW", "Ad was shown.");
    }

    @Override
    public final void onRewarded(Reward reward) {
        owner.owner.grantReward();
        Log.d("FCOW", "The user earned the reward.");
    }

    // Do not need to implement.
    @Override
    public final void onAdClicked() {}
    /**
     * A failed load is ignored, so nothing retries until load is called again.
     */
    @Override
    public final void onAdFailedToLoad(AdRequestError error) {}
    @Override
    public final void onImpression(ImpressionData impressionData) {}
    @Override
    public final void onLeftApplication() {}
    @Override
    public final void onReturnedToApplication() {}
}
