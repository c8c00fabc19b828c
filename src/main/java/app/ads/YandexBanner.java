/*
 * Creates a Yandex banner, gives it a sticky size for the container width in dp, adds it to the
 * container and loads it, all in one call.
 */
package app.ads;

import android.widget.LinearLayout;

import com.yandex.mobile.ads.banner.AdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;

import net.prirenia.fourcluesoneword.MainActivity;

public final class YandexBanner extends BannerAd {
    public YandexBanner(MainActivity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public BannerAdView bannerView = null;

    @Override
    public final void addBanner(float adWidth, LinearLayout bannerContainer) {
        bannerView = new BannerAdView(activity);
        bannerView.setAdUnitId(adUnitId);
        // stickySize takes an int width, so the dp value is truncated, for example 392.7 to 392.
        bannerView.setAdSize(AdSize.stickySize(activity, (int) adWidth));
        bannerContainer.addView(bannerView);

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerView.loadAd(adRequest);
    }
}
