// Stands in for RevenueCat's SDK (EntitlementInfos).
package com.revenuecat.purchases;

import java.util.Map;

public final class EntitlementInfos {
    private final Map<String, EntitlementInfo> active;

    public EntitlementInfos(Map<String, EntitlementInfo> active) {
        this.active = active;
    }

    /**
     * Gives the map as passed, while RevenueCat filters the active entitlements out of all of
     * them.
     */
    public Map<String, EntitlementInfo> getActive() {
        return active;
    }
}
