// Stands in for RevenueCat's SDK (PurchaseParams).
package com.revenuecat.purchases;

import android.app.Activity;

public final class PurchaseParams {
    final Package pkg;

    PurchaseParams(Package pkg) {
        this.pkg = pkg;
    }

    public static final class Builder {
        private final Package pkg;

        /**
         * Ignores the activity, unlike RevenueCat.
         */
        public Builder(Activity activity, Package pkg) {
            this.pkg = pkg;
        }

        public PurchaseParams build() {
            return new PurchaseParams(pkg);
        }
    }
}
