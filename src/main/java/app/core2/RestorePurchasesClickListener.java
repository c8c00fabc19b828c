/*
 * On click, plays sound 1 and asks the shared Purchases instance to restore purchases, passing a
 * RestorePurchasesCallback built from the fragment's billing manager and the fragment itself.
 */
package app.core2;

import android.view.View;

import com.revenuecat.purchases.Purchases;

public final class RestorePurchasesClickListener implements View.OnClickListener {

    public final ShopFragment shopFragment;

    public RestorePurchasesClickListener(ShopFragment shopFragment) {
        this.shopFragment = shopFragment;
    }

    @Override
    public void onClick(View v) {
        shopFragment.activity.soundPlayer.playSound(1);
        Purchases.getSharedInstance().restorePurchases(
                new RestorePurchasesCallback(shopFragment.shopProducts, shopFragment));
    }
}
