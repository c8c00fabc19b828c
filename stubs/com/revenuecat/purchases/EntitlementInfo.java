// Stands in for RevenueCat's SDK (EntitlementInfo).
package com.revenuecat.purchases;

public final class EntitlementInfo {
}
