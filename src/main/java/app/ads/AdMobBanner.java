/*
 * Creates an AdMob banner, sizes it, adds it to the given container and asks it to load one ad
 * request, all in the same call.
 */
package app.ads;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import net.prirenia.fourcluesoneword.MainActivity;
import net.prirenia.fourcluesoneword.R;

public final class AdMobBanner extends BannerAd {
    public AdMobBanner(MainActivity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public AdView adView = null;

    @Override
    public final void addBanner(float adWidth, LinearLayout bannerContainer) {
        adView = new AdView(activity);
        //noinspection SuspiciousNameCombination
        int adHeight = activity.getResources().getInteger(R.integer.banner_bottom_ads_height);
        // Width arrives in dp and is truncated, so 392.7 becomes 392; height comes from an integer
        // resource, and AdSize also treats it as dp.
        adView.setAdSize(new AdSize((int) adWidth, adHeight));
        adView.setAdUnitId(adUnitId);
        bannerContainer.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
