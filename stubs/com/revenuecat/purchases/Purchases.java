// Stands in for RevenueCat's SDK (Purchases): it answers unpaid unless a test's own call put offerings, paid purchases or entitlements here.
package com.revenuecat.purchases;

import android.os.Handler;
import android.os.Looper;

import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.Price;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.StoreTransaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Purchases {
    private static Purchases sharedInstance;

    private static final Map<String, List<Package>> offerings = new LinkedHashMap<>();
    private static final Set<String> paidProductIds = new HashSet<>();
    private static final Map<String, EntitlementInfo> entitlements = new LinkedHashMap<>();
    private static boolean restoreFails;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Ignores the level, while RevenueCat applies it to its own logging.
     */
    public static void setLogLevel(LogLevel level) {
    }

    /**
     * Ignores the configuration and replaces the shared instance; the static products, purchases
     * and entitlements survive it.
     */
    public static Purchases configure(PurchasesConfiguration configuration) {
        sharedInstance = new Purchases();
        return sharedInstance;
    }

    /**
     * Gives null before configure is called, where RevenueCat throws.
     */
    public static Purchases getSharedInstance() {
        return sharedInstance;
    }

    public void getOfferings(final ReceiveOfferingsCallback callback) {
        if (offerings.isEmpty()) {
            post(() -> callback.onError(new PurchasesError()));
            return;
        }
        Map<String, Offering> all = new LinkedHashMap<>();
        for (Map.Entry<String, List<Package>> entry : offerings.entrySet()) {
            all.put(entry.getKey(), new Offering(new ArrayList<>(entry.getValue())));
        }
        final Offerings result = new Offerings(all);
        post(() -> callback.onReceived(result));
    }

    public void purchase(PurchaseParams params, final PurchaseCallback callback) {
        final String productId = params.pkg.getProduct().getSku();
        // Each putPaidPurchase allows one purchase of that product; any other attempt fails
        // without user cancellation, where RevenueCat would open the store's purchase flow.
        if (!paidProductIds.remove(productId)) {
            post(() -> callback.onError(new PurchasesError(), false));
            return;
        }
        final StoreTransaction transaction = new StoreTransaction(Collections.singletonList(productId));
        final CustomerInfo customerInfo = customerInfo();
        post(() -> callback.onCompleted(transaction, customerInfo));
    }

    public void restorePurchases(final ReceiveCustomerInfoCallback callback) {
        if (restoreFails) {
            post(() -> callback.onError(new PurchasesError()));
            return;
        }
        final CustomerInfo customerInfo = customerInfo();
        post(() -> callback.onReceived(customerInfo));
    }

    private static CustomerInfo customerInfo() {
        return new CustomerInfo(new EntitlementInfos(new LinkedHashMap<>(entitlements)));
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Lists a product with its price in an offering, as the store would after it is set up. */
    public static void putProduct(String offeringId, String productId, String formattedPrice) {
        if (!offerings.containsKey(offeringId)) offerings.put(offeringId, new ArrayList<Package>());
        offerings.get(offeringId).add(new Package(new StoreProduct(productId, new Price(formattedPrice))));
    }

    /** Marks one purchase of the product as paid. */
    public static void putPaidPurchase(String productId) {
        paidProductIds.add(productId);
    }

    /** Grants an active entitlement under the given id. */
    public static void putEntitlement(String identifier) {
        entitlements.put(identifier, new EntitlementInfo());
    }

    /** Makes restoring fail, as when the store cannot be reached. */
    public static void putRestoreError() {
        restoreFails = true;
    }

    /** Forgets everything put in, so the store answers unpaid again. */
    public static void reset() {
        offerings.clear();
        paidProductIds.clear();
        entitlements.clear();
        restoreFails = false;
    }
}
