// Stand-in for Yandex Mobile Ads' AdRequest: a request for one ad, made by its Builder.
package com.yandex.mobile.ads.common;

public final class AdRequest {

    private AdRequest(Builder builder) {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
