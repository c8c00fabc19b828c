/*
 * Credits a finished purchase by its first product id. The remove-ads product only removes ads. A
 * diamond or coin product adds the amount at its index in BillingManager's arrays, also removes
 * ads and shows a RewardToast with the amount. An id that matches none of these grants nothing,
 * and any exception during crediting is swallowed.
 */
package app.core2;

import androidx.annotation.NonNull;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.models.StoreTransaction;

import net.prirenia.fourcluesoneword.R;

public final class PurchaseResultCallback implements PurchaseCallback {
    public final BillingManager billing;
    public final ShopFragment listener;
    public PurchaseResultCallback(BillingManager billing, ShopFragment listener){
        this.billing = billing;
        this.listener = listener;
    }
    @Override
    public void onCompleted(@NonNull StoreTransaction storeTransaction, @NonNull CustomerInfo customerInfo) {
        String productID = storeTransaction.getProductIds().get(0);
        try {
            if (productID.equals(billing.activity.getString(R.string.product_id_remove_ads))) {
                billing.removeAds(listener);
            } else {
                if (billing.diamondProductIds.contains(productID)) {
                    // Example: an id that is the second entry of diamondProductIds adds
                    // diamondAmounts[1]. If the amount array is shorter than the id list, this
                    // line throws before anything is credited.
                    int amountOfDiamonds = billing.diamondAmounts[billing.diamondProductIds.indexOf(productID)];
                    billing.activity.currencyManager.addDiamonds(amountOfDiamonds);
                    billing.removeAds(listener);
                    new RewardToast(billing.activity, R.string.thank_you_for_your_purchase, "+" + amountOfDiamonds, R.drawable.ic_diamond, 3);
                } else if (billing.coinProductIds.contains(productID)) {
                    int amountOfCoins = billing.coinAmounts[billing.coinProductIds.indexOf(productID)];
                    billing.activity.currencyManager.addCoins(amountOfCoins);
                    billing.removeAds(listener);
                    new RewardToast(billing.activity, R.string.thank_you_for_your_purchase, "+" + amountOfCoins, R.drawable.ic_coin, 3);
                }
            }
        }
        catch (Exception ignore){}
    }

    @Override
    public void onError(@NonNull PurchasesError kPurchasesError, boolean b) {

    }
}
