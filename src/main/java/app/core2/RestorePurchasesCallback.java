/*
 * Handles the result of a purchase restore. Each active entitlement id is saved as true under its
 * own key, then a success toast shows and the shop reloads its offerings. With no active
 * entitlements only a nothing-to-restore toast appears, and a failed lookup shows an error toast.
 */
package app.core2;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfos;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

import net.prirenia.fourcluesoneword.R;

public final class RestorePurchasesCallback implements ReceiveCustomerInfoCallback {
    public final BillingManager billing;
    public final ShopFragment listener;
    public RestorePurchasesCallback(BillingManager billing, ShopFragment listener){
        this.billing = billing;
        this.listener = listener;
    }

    @Override
    public void onError(@NonNull PurchasesError error) {
        Toast.makeText(billing.activity, R.string.error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onReceived(@NonNull CustomerInfo customerInfo) {
        try {
            EntitlementInfos entitlements = customerInfo.getEntitlements();
            if (entitlements != null && entitlements.getActive() != null && entitlements.getActive().size() > 0) {
                for (String key : entitlements.getActive().keySet()) {
                    // The keys are entitlement ids, so they affect isAdsRemoved only when an id
                    // equals the remove-ads product id.
                    billing.saveBoolean(key, true);
                }
                Toast.makeText(billing.activity, R.string.successfully, Toast.LENGTH_LONG).show();
                listener.loadOfferings();
            } else {
                Toast.makeText(billing.activity, R.string.nothing_to_restore, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ignore) {}

    }
}
