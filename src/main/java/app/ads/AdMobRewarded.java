/*
 * Google rewarded ad driven by a RewardManager, which sets itself as owner when it is constructed.
 * load drops the current ad and requests a new one, attaching AdMobRewardedCallback when it
 * arrives. show plays the ad only if it is loaded and forwards the earned reward to the manager's
 * grantReward. The callback class handles closing, failed shows and the display event.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class AdMobRewarded extends RewardedAdBase {
    public AdMobRewarded(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public RewardedAd rewardedAd = null;

    @Override
    public final void load() {
        rewardedAd = null;

        // Any exception while building or sending the request is swallowed, leaving rewardedAd
        // null and isLoaded false until the next load.
        try {
        AdRequest adRequest = new AdRequest.Builder().build();

            RewardedAd.load(activity, adUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
                public final void onAdFailedToLoad(LoadAdError adError) {
                AdMobRewarded.this.rewardedAd = null;
                    Log.d("FCOW", adError.getMessage());
            }

            @Override
                public final void onAdLoaded(RewardedAd ad) {
                    AdMobRewarded.this.rewardedAd = ad;
                    ad.setFullScreenContentCallback(new AdMobRewardedCallback(AdMobRewarded.this));
                Log.d("FCOW", "Rewarded Ad was loaded.");
            }
        });
        } catch (Exception ignored) {}
    }

    @Override
    public final void show() {
        if (isLoaded()) rewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public final void onUserEarnedReward(RewardItem rewardItem) {
                // This sets rewardPending and credits the balance; the toast comes later, when the
                // callback reports dismissal.
                owner.grantReward();
            Log.d("FCOW", "The user earned the reward.");
            }
        });
    }

    @Override
    public final boolean isLoaded() {
        return rewardedAd != null;
    }
}
