package app.ads;

import android.app.Activity;
import android.util.Log;

public final class AdMobRewarded extends RewardedAdBase {
    public AdMobRewarded(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public v4.c_2 rewardedAd = null;

    @Override
    public final void load() {
        // Cleared first so isLoaded stays false while a request is out.
        rewardedAd = null;

        // Any exception while building or sending the request is dropped, leaving no ad loaded.
        try {
        d4.f_2.a_2 builder = new d4.f_2.a_2();
        d4.f_2 adRequest = new d4.f_2(builder);

            v4.c_2.load(activity, adUnitId, adRequest, new v4.d_2() {
            @Override
                public final void onAdFailedToLoad(d4.l_2 adError) {
                AdMobRewarded.this.rewardedAd = null;
                    Log.d("FCOW", adError.b);
            }

            @Override
                public final void onAdLoaded(Object ad) {
                    v4.c_2 loadedAd = (v4.c_2) ad;
                    AdMobRewarded.this.rewardedAd = loadedAd;
                    // The callback passes dismissal, failed show and shown events on to
                    // RewardManager.
                    loadedAd.setFullScreenContentCallback(new AdMobRewardedCallback(AdMobRewarded.this));
                Log.d("FCOW", "Rewarded Ad was loaded.");
            }
        });
        } catch (Exception ignored) {}
    }

    @Override
    public final void show() {
        // The reward is granted only from onUserEarnedReward; owner is the RewardManager linked in
        // its constructor.
        if (isLoaded()) rewardedAd.show(activity, new d4.q_2() {
            @Override
            public final void onUserEarnedReward(v4.b_2 rewardItem) {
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
