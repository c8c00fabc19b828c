// Stand-in for Yandex Mobile Ads' ImpressionData: handed to the listener when an ad makes an impression.
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
