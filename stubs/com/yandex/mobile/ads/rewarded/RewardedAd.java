// Stand-in for Yandex Mobile Ads' RewardedAd: loads on the main thread and shows a blank full-screen ad
// that grants its reward when closed.
package com.yandex.mobile.ads.rewarded;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public final class RewardedAd {
    private final Context context;
    private String adUnitId;
    private RewardedAdEventListener listener;
    private boolean loaded = false;

    public RewardedAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setRewardedAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                // Any non-empty ad unit ID loads without a network request, unlike Yandex's SDK,
                // which fetches an ad that may fail.
                if (adUnitId == null || adUnitId.isEmpty()) {
                    listener.onAdFailedToLoad(new AdRequestError(2, "Invalid ad unit ID."));
                } else {
                    loaded = true;
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Dialog blankAd = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        blankAd.setContentView(new View(context));
        blankAd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener == null) return;
                // Grants the reward on every close, however soon, where Yandex's SDK rewards only
                // a finished view.
                listener.onRewarded(new Reward() {
                });
                listener.onAdDismissed();
            }
        });
        blankAd.show();
        if (listener != null) {
            listener.onAdShown();
            listener.onImpression(new ImpressionData() {
            });
        }
    }
}
