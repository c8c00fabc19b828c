/*
 * Base for network banners that stores the activity and ad unit id; subclasses build and load a
 * banner of a given dp width inside a container.
 */
package app.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import net.prirenia.fourcluesoneword.MainActivity;

public abstract class BannerAd {
    public Activity activity;
    public String adUnitId;

    public BannerAd(MainActivity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public abstract void addBanner(float adWidth, LinearLayout bannerContainer);
}
