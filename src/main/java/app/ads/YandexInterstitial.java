/*
 * Yandex interstitial that rebuilds its ad object on every load, destroying the previous one. Each
 * load attaches a fresh YandexInterstitialListener, which reloads after dismissal.
 */
package app.ads;

import android.app.Activity;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.interstitial.InterstitialAd;

import base.InterstitialAdBase;

public final class YandexInterstitial extends InterstitialAdBase {
    public YandexInterstitial(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public InterstitialAd interstitialAd = null;

    @Override
    public final void load() {
        if (interstitialAd != null) interstitialAd.destroy();
        interstitialAd = null;

        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(adUnitId);

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.setInterstitialAdEventListener(new YandexInterstitialListener(this));
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public final void show() {
        if (isLoaded()) interstitialAd.show();
    }

    @Override
    public final boolean isLoaded() {
        // A non-null object is not enough here, because it exists from the start of load; the SDK
        // must also report the ad as loaded.
        return interstitialAd != null && interstitialAd.isLoaded();
    }
}
