// Stands in for RevenueCat's SDK (StoreProduct).
package com.revenuecat.purchases.models;

/**
 * Holds only a SKU and a price, unlike RevenueCat's StoreProduct, which also has a title.
 */
public final class StoreProduct {
    private final String sku;
    private final Price price;

    public StoreProduct(String sku, Price price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public Price getPrice() {
        return price;
    }
}
