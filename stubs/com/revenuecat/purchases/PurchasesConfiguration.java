// Stands in for RevenueCat's SDK (PurchasesConfiguration).
package com.revenuecat.purchases;

import android.content.Context;

public final class PurchasesConfiguration {

    public static final class Builder {
        /**
         * Ignores both arguments, unlike RevenueCat.
         */
        public Builder(Context context, String apiKey) {
        }

        public PurchasesConfiguration build() {
            return new PurchasesConfiguration();
        }
    }
}
