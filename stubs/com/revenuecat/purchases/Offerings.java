// Stands in for RevenueCat's SDK (Offerings).
package com.revenuecat.purchases;

import java.util.Map;

/**
 * Only lookup by identifier here; RevenueCat's Offerings also gives the current offering.
 */
public final class Offerings {
    private final Map<String, Offering> all;

    public Offerings(Map<String, Offering> all) {
        this.all = all;
    }

    public Offering get(String identifier) {
        return all.get(identifier);
    }
}
