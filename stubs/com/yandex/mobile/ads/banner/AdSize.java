// Stand-in for Yandex Mobile Ads' banner AdSize: a sticky banner of the given width in dp.
package com.yandex.mobile.ads.banner;

import android.content.Context;

public final class AdSize {
    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize stickySize(Context context, int width) {
        return new AdSize(width, width >= 728 ? 90 : 50);
    }
}
