/*
 * Google interstitial that keeps at most one loaded ad. load clears the current ad and requests a
 * new one, and the load callback stores the result and attaches AdMobInterstitialCallback. That
 * callback reloads after the ad closes or fails to show, and clears it once it is shown. show does
 * nothing until an ad has arrived.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import base.InterstitialAdBase;

public final class AdMobInterstitial extends InterstitialAdBase {
    public AdMobInterstitial(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public InterstitialAd interstitialAd = null;

    @Override
    public final void load() {
        // Cleared first so isLoaded reports false while the request is in flight.
        interstitialAd = null;

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(activity, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError adError) {
                AdMobInterstitial.this.interstitialAd = null;
                Log.i("FCOW", adError.getMessage());
            }

            @Override
            public final void onAdLoaded(InterstitialAd ad) {
                AdMobInterstitial.this.interstitialAd = ad;
                // The full-screen callback is attached to each loaded ad, since every load returns
                // a new InterstitialAd.
                ad.setFullScreenContentCallback(new AdMobInterstitialCallback(AdMobInterstitial.this));
                Log.i("FCOW", "onAdLoaded");
            }
        });
    }

    @Override
    public final void show() {
        if (isLoaded()) interstitialAd.show(activity);
    }

    @Override
    public final boolean isLoaded() {
        return interstitialAd != null;
    }
}
