/*
 * Holds the in-app purchase catalogue and the ads-removed flag on top of the shared preferences,
 * and configures the RevenueCat Purchases client during construction. Product ids and granted
 * amounts come from resource arrays and are matched by index: entry i of a product id list grants
 * element i of its amount array.
 */
package app.core2;

import android.widget.Toast;

import com.revenuecat.purchases.LogLevel;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;

import java.util.Arrays;
import java.util.List;

import net.prirenia.fourcluesoneword.MainActivity;
import net.prirenia.fourcluesoneword.R;

public final class BillingManager extends AppPreferences {
    public final MainActivity activity;

    public final List<String> diamondProductIds;
    public final List<String> coinProductIds;

    public final int[] diamondAmounts;
    public final int[] coinAmounts;

    public BillingManager(MainActivity activity) {
        super(activity);
        this.activity = activity;
        diamondProductIds = Arrays.asList(activity.getResources().getStringArray(R.array.product_ids_diamonds));
        coinProductIds = Arrays.asList(activity.getResources().getStringArray(R.array.product_ids_coins));
        diamondAmounts = activity.getResources().getIntArray(R.array.amount_of_diamonds_for_purchases);
        coinAmounts = activity.getResources().getIntArray(R.array.amount_of_coins_for_purchases);

        // Enable debug logs before calling `configure`.
        Purchases.setLogLevel(LogLevel.DEBUG);
        Purchases.configure(new PurchasesConfiguration.Builder(activity, activity.getString(R.string.revenuecat_public_sdk_key)).build());
    }

    public boolean isAdsRemoved() {
        String removeAdsProductId = activity.getString(R.string.product_id_remove_ads);
        // The flag is stored under the remove-ads product id itself, so a restored entitlement
        // saved under that same string also counts. A missing key means ads are still shown.
        return preferences.getBoolean(removeAdsProductId, false);
    }

    public void removeAds(ShopFragment shop) {
        // Only the first call saves the flag, shows the thank-you toast and reloads the shop's
        // offerings; later calls do nothing. shop may be null.
        if (!isAdsRemoved()) {
            saveBoolean(activity.getString(R.string.product_id_remove_ads), true);
            Toast.makeText(activity, R.string.the_advertisement_has_been_removed_thank_you, Toast.LENGTH_LONG).show();
            if (shop != null) {
                shop.loadOfferings();
            }
        }
    }
}
