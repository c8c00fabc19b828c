/*
 * Handles full-screen events of one AdMob interstitial: reloads after dismissal or a failed show,
 * and on display clears the ad and writes 0 under the levels-without-ads preference key through
 * billing.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdMobInterstitialCallback extends FullScreenContentCallback {
    public final AdMobInterstitial owner;

    public AdMobInterstitialCallback(AdMobInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Goes through holder, which AdHolder's constructor sets, so the owner must be wrapped in
        // an AdHolder before any event fires.
        owner.holder.ad.load();
        Log.d("FCOW", "The ad was dismissed.");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.holder.ad.load();
        Log.d("FCOW", "The ad failed to show.");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        owner.interstitialAd = null;
        owner.holder.billing.saveInt(0, "numberLevelsWithoutAds_SHARED_PREFERENCES_KEY");
        Log.d("FCOW", "The ad was shown.");
    }
}
