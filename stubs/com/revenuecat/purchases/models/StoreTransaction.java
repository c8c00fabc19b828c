// Stands in for RevenueCat's SDK (StoreTransaction).
package com.revenuecat.purchases.models;

import java.util.List;

/**
 * Holds only product IDs, unlike RevenueCat's StoreTransaction, which also carries the purchase
 * token and time.
 */
public final class StoreTransaction {
    private final List<String> productIds;

    public StoreTransaction(List<String> productIds) {
        this.productIds = productIds;
    }

    public List<String> getProductIds() {
        return productIds;
    }
}
