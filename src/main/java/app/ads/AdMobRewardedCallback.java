package app.ads;

import android.util.Log;

public final class AdMobRewardedCallback extends d4.k_2 {
    public final AdMobRewarded owner;

    public AdMobRewardedCallback(AdMobRewarded owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        // RewardManager shows the toast if a reward was earned, then loads the next ad.
        owner.owner.onAdClosed();
    }

    @Override
    public final void b() {
        owner.owner.ad.load();
        Log.d("FCOW", "Ad failed to show.");
    }

    @Override
    public final void c() {
        owner.rewardedAd = null;
        // Cleared on show so only a reward earned during this showing triggers the toast.
        owner.owner.rewardPending = false;
        Log.d("FCOW", "Ad was shown.");
    }
}
