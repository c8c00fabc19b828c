// Stand-in for Google Mobile Ads' AdView: a banner view that loads a blank ad of its size.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // An unset size or unit ID only logs a warning here, while Google Mobile Ads
                // throws IllegalStateException.
                if (adSize == null || adUnitId == null || adUnitId.isEmpty()) {
                    Log.w("Ads", "The ad size and ad unit ID must be set before loadAd is called.");
                    return;
                }
                float density = getResources().getDisplayMetrics().density;
                View blankAd = new View(getContext());
                removeAllViews();
                addView(blankAd, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
                Log.i("Ads", "Banner ad loaded: " + adUnitId);
            }
        });
    }
}
