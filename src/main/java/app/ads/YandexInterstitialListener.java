/*
 * Handles Yandex events for one YandexInterstitial. It reloads through the holder after dismissal
 * and writes 0 under the levels-without-ads key through billing when the ad is shown; load results
 * are only logged.
 */
package app.ads;

import android.util.Log;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

public final class YandexInterstitialListener implements InterstitialAdEventListener {
    public final YandexInterstitial owner;

    public YandexInterstitialListener(YandexInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissed() {
        // holder is set by AdHolder, which must wrap the owner before this event fires.
        owner.holder.ad.load();
        Log.d("FCOW", "The ad was dismissed.");
    }

    @Override
    public final void onAdFailedToLoad(AdRequestError error) {
        // No reload follows a failed load, so isLoaded stays false until load is called again.
        Log.i("FCOW", error.getDescription());
    }

    @Override
    public final void onAdLoaded() {
        Log.i("FCOW", "Interstitial Ad was loaded.");
    }

    @Override
    public final void onAdShown() {
        owner.holder.billing.saveInt(0, "numberLevelsWithoutAds_SHARED_PREFERENCES_KEY");
        Log.d("FCOW", "The ad was shown.");
    }

    // Do not need to implement.
    @Override
    public final void onAdClicked() {}
    @Override
    public final void onImpression(ImpressionData impressionData) {}
    @Override
    public final void onLeftApplication() {}
    @Override
    public final void onReturnedToApplication() {}
}
