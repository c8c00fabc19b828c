package app.ads;

import android.app.Activity;
import android.util.Log;

import base.InterstitialAdBase;

public final class AdMobInterstitial extends InterstitialAdBase {
    public AdMobInterstitial(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public o4.a_2 interstitialAd = null;

    @Override
    public final void load() {
        // Cleared first so isLoaded reports false until the new ad arrives.
        interstitialAd = null;

        d4.f_2.a_2 builder = new d4.f_2.a_2();
        d4.f_2 adRequest = new d4.f_2(builder);

        o4.a_2.load((Activity) activity, (String) adUnitId, adRequest, new o4.b_2() {
            @Override
            public final void onAdFailedToLoad(d4.l_2 adError) {
                // Nothing here retries; the slot stays empty until load is called again.
                AdMobInterstitial.this.interstitialAd = null;
                Log.i("FCOW", adError.b);
            }

            @Override
            public final void onAdLoaded(Object ad) {
                o4.a_2 loadedAd = (o4.a_2) ad;
                AdMobInterstitial.this.interstitialAd = loadedAd;
                // The callback reloads after dismissal or a failed show, keeping one ad ready.
                loadedAd.setFullScreenContentCallback(new AdMobInterstitialCallback(AdMobInterstitial.this));
                Log.i("FCOW", "onAdLoaded");
            }
        });
    }

    @Override
    public final void show() {
        // Does nothing when no ad is ready, so callers need not check first.
        if (isLoaded()) interstitialAd.show((Activity) activity);
    }

    @Override
    public final boolean isLoaded() {
        return interstitialAd != null;
    }
}
