// Stands in for RevenueCat's SDK (CustomerInfo).
package com.revenuecat.purchases;

/**
 * Only the entitlements are kept here; RevenueCat's CustomerInfo also carries active subscriptions
 * and other purchase data.
 */
public final class CustomerInfo {
    private final EntitlementInfos entitlements;

    public CustomerInfo(EntitlementInfos entitlements) {
        this.entitlements = entitlements;
    }

    public EntitlementInfos getEntitlements() {
        return entitlements;
    }
}
