// Stand-in for Yandex Mobile Ads' Reward: the reward a rewarded ad grants.
package com.yandex.mobile.ads.rewarded;

public interface Reward {
}
