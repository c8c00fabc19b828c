package app.ads;

import app.core2.BillingManager;

import base.InterstitialAdBase;

public final class AdHolder {
    public BillingManager billing;
    public InterstitialAdBase ad;

    public AdHolder(BillingManager billing, InterstitialAdBase ad) {
        this.billing = billing;
        this.ad = ad;
        // Linked before the first load so the ad's callbacks can reach billing and reload
        // through this holder.
        ad.holder = this;
        ad.load();
    }
}
