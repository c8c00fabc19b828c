/*
 * Forwards full-screen events of an AdMob rewarded ad to the owning RewardManager through
 * owner.owner.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdMobRewardedCallback extends FullScreenContentCallback {
    public final AdMobRewarded owner;

    public AdMobRewardedCallback(AdMobRewarded owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        owner.owner.onAdClosed();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // owner.owner.ad is this same ad, since RewardManager links both ways, so this reloads it
        // without showing a toast.
        owner.owner.ad.load();
        Log.d("FCOW", "Ad failed to show.");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Clearing the ad here blocks a second show. Resetting the flag before the reward event
        // means only this showing can trigger the toast.
        owner.rewardedAd = null;
        owner.owner.rewardPending = false;
        Log.d("FCOW", "Ad was shown.");
    }
}
