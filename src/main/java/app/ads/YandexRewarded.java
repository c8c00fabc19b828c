/*
 * Yandex rewarded ad driven by a RewardManager owner. load replaces the ad object with a new one
 * carrying a YandexRewardedListener, and show plays it only when the SDK reports it loaded.
 */
package app.ads;

import android.app.Activity;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.rewarded.RewardedAd;

public final class YandexRewarded extends RewardedAdBase {
    public YandexRewarded(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public RewardedAd rewardedAd;

    @Override
    public final void load() {
        rewardedAd = null;

        rewardedAd = new RewardedAd(activity);
        rewardedAd.setAdUnitId(adUnitId);

        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedAd.setRewardedAdEventListener(new YandexRewardedListener(this));
        rewardedAd.loadAd(adRequest);
    }

    @Override
    public final void show() {
        if (isLoaded()) rewardedAd.show();
    }

    @Override
    public final boolean isLoaded() {
        // Also asks the SDK, because the object exists as soon as load starts.
        return rewardedAd != null && rewardedAd.isLoaded();
    }
}
