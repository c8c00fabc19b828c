package app.ads;

import android.widget.LinearLayout;

import net.prirenia.fourcluesoneword.MainActivity;
import net.prirenia.fourcluesoneword.R;

public final class AdMobBanner extends BannerAd {
    public AdMobBanner(MainActivity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public d4.h_2 adView = null;

    @Override
    public final void addBanner(float adWidth, LinearLayout bannerContainer) {
        adView = new d4.h_2(activity);
        //noinspection SuspiciousNameCombination
        int adHeight = activity.getResources().getInteger(R.integer.banner_bottom_ads_height);
        // Width arrives in dp from BannerLoader and is truncated, e.g. 411.4 becomes 411; height
        // is a fixed resource integer.
        adView.setAdSize(new d4.g_2((int) adWidth, adHeight));
        adView.setAdUnitId(adUnitId);
        bannerContainer.addView(adView);

        d4.f_2.a_2 builder = new d4.f_2.a_2();
        d4.f_2 adRequest = new d4.f_2(builder);
        adView.a(adRequest);
    }
}
