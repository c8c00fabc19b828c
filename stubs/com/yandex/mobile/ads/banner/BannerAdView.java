// Stand-in for Yandex Mobile Ads' BannerAdView: a banner view that loads a blank ad of its size.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;

public final class BannerAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adSize == null || adUnitId == null || adUnitId.isEmpty()) {
                    Log.w("Yandex Mobile Ads", "The ad size and ad unit ID must be set before loadAd is called.");
                    return;
                }
                float density = getResources().getDisplayMetrics().density;
                removeAllViews();
                // Adds a blank view sized in pixels, so 320 by 50 dp at density 2 gives 640 by
                // 100, where Yandex's view loads a real ad instead.
                addView(new View(getContext()), new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
                Log.i("Yandex Mobile Ads", "Banner ad loaded: " + adUnitId);
            }
        });
    }
}
