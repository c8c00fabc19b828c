// Stands in for RevenueCat's SDK (PurchasesError).
package com.revenuecat.purchases;

public final class PurchasesError {
}
