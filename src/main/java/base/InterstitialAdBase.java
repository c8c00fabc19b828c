package base;

import android.app.Activity;

import app.ads.AdHolder;

/**
 * Base for the network-specific interstitial ads; holder is linked by AdHolder before the first
 * load.
 */
public abstract class InterstitialAdBase {
    public Activity activity;
    public String adUnitId;
    public AdHolder holder;

    public InterstitialAdBase(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public abstract void load();

    public abstract void show();

    public abstract boolean isLoaded();
}
