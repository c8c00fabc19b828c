package app.ads;

import android.app.Activity;

/**
 * Base for the network-specific rewarded ads; owner is linked by RewardManager before the first
 * load.
 */
public abstract class RewardedAdBase {
    public Activity activity;
    public String adUnitId;
    public RewardManager owner;

    public RewardedAdBase(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public abstract void load();

    public abstract void show();

    public abstract boolean isLoaded();
}
