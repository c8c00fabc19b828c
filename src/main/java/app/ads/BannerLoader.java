/*
 * Picks the Yandex or AdMob banner by locale country, as AdManager does. It shows the banner, or
 * halves the container height when ads were removed through billing.
 */
package app.ads;

import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import app.core2.BillingManager;

import net.prirenia.fourcluesoneword.MainActivity;

public final class BannerLoader {

    public BannerAd banner;

    public BannerLoader(MainActivity activity, BillingManager billingManager, LinearLayout bannerContainer, String admobId, String yandexId) {

        if (activity.getResources().getConfiguration().locale.getCountry().equals("RU")) {
            banner = new YandexBanner(activity, yandexId);
        }
        else {
            banner = new AdMobBanner(activity, admobId);
        }

        if (!billingManager.isAdsRemoved()) {
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            // Converts pixels to dp, so 1080 px at density 2.75 gives about 392.7 dp.
            float adWidth = displayMetrics.widthPixels / displayMetrics.density;

            banner.addBanner(adWidth, bannerContainer);
        }
        else {
            // The compound assignment casts back to int, so an odd height such as 101 becomes 50.
            bannerContainer.getLayoutParams().height *= 0.5;
        }
    }

}
