package app.ads;

import app.core2.BillingManager;

import base.InterstitialAdBase;

public final class AdHolder {
    public BillingManager levelCounter;
    public InterstitialAdBase ad;

    public AdHolder(BillingManager levelCounter, InterstitialAdBase ad) {
        this.levelCounter = levelCounter;
        this.ad = ad;
        // Linked before the first load so the ad's callbacks can reach levelCounter and reload
        // through this holder.
        ad.holder = this;
        ad.load();
    }
}
