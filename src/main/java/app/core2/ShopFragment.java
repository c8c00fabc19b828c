/*
 * Shop screen that lists currency packs and an ad-removal product fetched from the shared
 * Purchases instance, plus free rewarded-ad buttons. onCreateView caches the activity, the density
 * and the billing manager, then calls loadOfferings, which clears the list and requests offerings
 * asynchronously. Both the success and the error callback end in populateShop, which builds the
 * whole list in one pass. While it builds, each paid package is stored in packagesBySku under its
 * SKU, and that SKU is set as the button's tag, so purchaseClickListener can map a click back to
 * its package. The currency type from the arguments decides whether diamonds or coins come first.
 */
package app.core2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;

import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PurchaseParams;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import java.util.HashMap;
import java.util.List;

import net.prirenia.fourcluesoneword.MainActivity;
import net.prirenia.fourcluesoneword.R;

import util.EnumUtil;

public class ShopFragment extends Fragment {
    public static final int DEFAULT_TYPE = 0;

    /**
     * A value of 1 puts diamonds first in populateShop, and 1 is also the fallback when the
     * argument cannot be parsed.
     */
    public int currencyType = 1;

    public float density;
    public MainActivity activity;
    public BillingManager shopProducts;
    public LinearLayout productsLayout;
    public ProgressBar loadingIndicator;

    /**
     * Raw map from SKU string to Package, cleared on each loadOfferings and refilled while buttons
     * are built. Only packages stored here can be bought by a click.
     */
    public final HashMap packagesBySku = new HashMap();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the type stays 1. When arguments exist, any exception from the
        // EnumUtil parse resets it to 1.
        if (getArguments() != null) {
            String typeOfCurrencyStringValue = getArguments().getString("type_of_currency");
            try {currencyType = EnumUtil.valueOf(typeOfCurrencyStringValue);}
            catch (Exception exc) {currencyType = 1;}
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shop, container, false);

        // requireActivity throws if the fragment is not attached, and the cast throws
        // ClassCastException if the host is not a MainActivity.
        activity = (MainActivity)requireActivity();
        activity.updateHeaderVisibility(true, false);

        density = activity.getResources().getDisplayMetrics().density;
        shopProducts = activity.billingHelper;

        productsLayout = rootView.findViewById(R.id.productsLinearLayout);
        loadingIndicator = rootView.findViewById(R.id.processLoadingProgressBar);

        // loadOfferings uses productsLayout and loadingIndicator, so it must run after both are
        // looked up above.
        loadOfferings();

        return rootView;
    }

    public final View createCategoryHeader(int titleResId) {
        View header = View.inflate(activity, R.layout.shop_control_category, null);
        TextView textView = header.findViewById(R.id.categoryTextView);
        textView.setText(titleResId);
        return header;
    }

    public final View createSpacer(int heightDp) {
        View spacer = View.inflate(activity, R.layout.vertical_space_separator, null);
        View verticalSpace = spacer.findViewById(R.id.verticalSpace);
        ViewGroup.LayoutParams params = verticalSpace.getLayoutParams();
        // The height is truncated from dp to pixels, for example 10 dp at density 2.625 gives 26
        // px.
        params.height = (int) (heightDp * density);
        return spacer;
    }

    public final void loadOfferings() {
        // Clearing the views and the SKU map first lets loadOfferings run again without
        // duplicating buttons or keeping stale packages.
        productsLayout.removeAllViews();
        loadingIndicator.setVisibility(View.VISIBLE);
        packagesBySku.clear();

        // The result arrives later in a callback, and until then only the progress bar is shown.
        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
            @Override
            public void onReceived(Offerings offerings) {
                List<Package> diamondsPackages = null;
                List<Package> coinsPackages = null;
                List<Package> adsPackages = null;

                try {
                    // Each offering is looked up by a fixed identifier. A missing offering leaves
                    // its list null, so its section shows no paid buttons.
                    if (offerings.get("diamonds") != null) {
                        diamondsPackages = offerings.get("diamonds").getAvailablePackages();
                    }
                    if (offerings.get("coins") != null) {
                        coinsPackages = offerings.get("coins").getAvailablePackages();
                    }
                    if (offerings.get("ads") != null) {
                        adsPackages = offerings.get("ads").getAvailablePackages();
                    }
                    populateShop(ShopFragment.this, diamondsPackages, coinsPackages, adsPackages);
                } catch (Exception e) {
                    // Any exception while reading offerings is handled like a failed request: all
                    // three lists are null, which brings up the no-connection view.
                    populateShop(ShopFragment.this, null, null, null);
                }
            }

            @Override
            public void onError(PurchasesError error) {
                populateShop(ShopFragment.this, null, null, null);
            }
        });
    }

    public static void populateShop(
            ShopFragment fragment,
            List<Package> diamondsPackages,
            List<Package> coinsPackages,
            List<Package> adsPackages)
    {
        // The whole build sits in one try. An exception anywhere, for example a SKU missing from
        // the amount tables, stops adding views at that point and leaves the list partly built
        // with no error shown.
        try {
            fragment.loadingIndicator.setVisibility(View.GONE);
            fragment.productsLayout.addView(fragment.createSpacer(10));
            fragment.productsLayout.addView(View.inflate(fragment.activity, R.layout.shop_control_title, null));

            if (fragment.currencyType == 1) {
                fragment.addDiamondsSection(diamondsPackages);
                fragment.addCoinsSection(coinsPackages);
            } else {
                fragment.addCoinsSection(coinsPackages);
                fragment.addDiamondsSection(diamondsPackages);
            }

            fragment.addAdsSection(adsPackages);

            fragment.productsLayout.addView(fragment.createSpacer(50));

            // Only three null lists count as no connection. Empty but non-null lists still get the
            // restore button.
            if (diamondsPackages == null && coinsPackages == null && adsPackages == null) {
                View noInternetView = View.inflate(fragment.activity, R.layout.shop_control_no_internet_connection, null);
                fragment.productsLayout.addView(noInternetView);
            } else {
                View restorePurchasesLayout = View.inflate(fragment.activity, R.layout.shop_control_restore_purchases, null);
                View buttonRestorePurchases = restorePurchasesLayout.findViewById(R.id.restorePurchasesButtonConstraintLayout);
                buttonRestorePurchases.setOnClickListener(new RestorePurchasesClickListener(fragment));
                fragment.productsLayout.addView(restorePurchasesLayout);
                fragment.productsLayout.addView(fragment.createSpacer(40));
            }
        } catch (Exception ex) {}
    }

    public final void addDiamondsSection(List<Package> diamondsPackages) {
        productsLayout.addView(createSpacer(16));
        // The free watch-ad button below is added even when there are no paid packages, so it also
        // appears after a failed load.
        if (diamondsPackages != null && diamondsPackages.size() > 0) {
            // The header string depends on whether ads have already been removed.
            productsLayout.addView(createCategoryHeader(
                    shopProducts.isAdsRemoved() ?
                    R.string.crystals : R.string.crystals_plus_remove_ads));
            productsLayout.addView(createSpacer(8));
            for (Package pkg : diamondsPackages) {
                String sku = pkg.getProduct().getSku();
                packagesBySku.put(sku, pkg);

                // The amount comes from the SKU's position in diamondProductIds, used as an index
                // into diamondAmounts, so both must list the same products in the same order. A
                // position outside the array throws, and populateShop's catch absorbs it.
                int diamondAmount = shopProducts.diamondAmounts[shopProducts.diamondProductIds.indexOf(sku)];

                productsLayout.addView(ProductButtonFactory.createButton(
                            activity,
                            12,
                            R.drawable.rear_background_of_double_background_button,
                            R.drawable.front_background_of_double_background_button,
                            null,
                            AppCompatResources.getDrawable(activity, R.drawable.ic_diamond_shape),
                            String.valueOf(diamondAmount),
                            pkg.getProduct().getPrice().getFormatted(),
                            null,
                            null,
                            sku,
                            purchaseClickListener,
                            false));
            }
        }
        productsLayout.addView(createSpacer(12));

        // watchAdClickListener parses the tag DIAMONDS back into a currency type. The 20 is only a
        // label set here.
        productsLayout.addView(ProductButtonFactory.createButton(
                activity,
                0,
                R.drawable.rear_green_background_of_double_background_button,
                R.drawable.front_green_background_of_double_background_button,
                activity.getString(R.string.watch_the_ad),
                AppCompatResources.getDrawable(activity, R.drawable.ic_diamond_shape),
                String.valueOf(20),
                activity.getString(R.string.free),
                null,
                null,
                "DIAMONDS",
                watchAdClickListener,
                false));
    }

    public final void addCoinsSection(List<Package> coinsPackages) {
        productsLayout.addView(createSpacer(16));

        if (coinsPackages != null && coinsPackages.size() > 0) {
            productsLayout.addView(createCategoryHeader(
                    shopProducts.isAdsRemoved() ?
            R.string.coins : R.string.coins_plus_remove_ads));
            productsLayout.addView(createSpacer(8));

            for (Package pkg : coinsPackages) {
                String sku = pkg.getProduct().getSku();
                packagesBySku.put(sku, pkg);

                // Same lookup as for diamonds, using the SKU's position in coinProductIds to index
                // coinAmounts.
                int coinAmount = shopProducts.coinAmounts[shopProducts.coinProductIds.indexOf(sku)];

                productsLayout.addView(ProductButtonFactory.createButton(
                        activity,
                        12,
                        R.drawable.rear_background_of_double_background_button,
                        R.drawable.front_background_of_double_background_button,
                        null,
                        AppCompatResources.getDrawable(activity, R.drawable.ic_coin_shape),
                        String.valueOf(coinAmount),
                        pkg.getProduct().getPrice().getFormatted(),
                        null,
                        null,
                        sku,
                        purchaseClickListener,
                        false));
            }
        }
        productsLayout.addView(createSpacer(12));

        // free coins
        productsLayout.addView(ProductButtonFactory.createButton(
                activity,
                0,
                R.drawable.rear_green_background_of_double_background_button,
                R.drawable.front_green_background_of_double_background_button,
                activity.getString(R.string.watch_the_ad),
                AppCompatResources.getDrawable(activity, R.drawable.ic_coin_shape),
                String.valueOf(50),
                activity.getString(R.string.free),
                null,
                null,
                "COINS",
                watchAdClickListener,
                false));
    }

    public final void addAdsSection(List<Package> adsPackages) {
        // Unlike the currency sections, this one adds nothing at all, not even spacers, when there
        // are no ad packages.
        if(adsPackages != null && adsPackages.size() > 0) {
            productsLayout.addView(createSpacer(16));
            productsLayout.addView(createCategoryHeader(R.string.ads));
            productsLayout.addView(createSpacer(8));

            for (Package pkg : adsPackages) {
                String sku = pkg.getProduct().getSku();
                packagesBySku.put(sku, pkg);
                // Passing isAdsRemoved makes the button keep its purchased overlay and ignore
                // clicks once ads have been removed.
                productsLayout.addView(ProductButtonFactory.createButton(
                            activity,
                            0,
                            R.drawable.rear_background_of_double_background_button,
                            R.drawable.front_background_of_double_background_button,
                            null,
                            AppCompatResources.getDrawable(activity, R.drawable.ic_ad_shape),
                            activity.getString(R.string.remove_ads),
                            pkg.getProduct().getPrice().getFormatted(),
                            null,
                            null,
                            sku,
                            purchaseClickListener,
                            shopProducts.isAdsRemoved()));
            }
        }
    }

    public final View.OnClickListener purchaseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The sound plays before any check, so a click that is then ignored is still heard.
            activity.soundPlayer.playSound(1);

            // Returns quietly on a missing or empty tag, or on a SKU that was not stored in
            // packagesBySku during the current load.
            if (view.getTag() == null) return;
            String sku = view.getTag().toString();
            if (sku.length() <= 0) return;

            Package pkg = (Package) packagesBySku.get(sku);
            if (pkg == null) return;

            // The purchase is launched with the billing manager's activity, and the outcome goes
            // to a PurchaseResultCallback that holds the billing manager and this fragment.
            Purchases.getSharedInstance().purchase(
                    new PurchaseParams.Builder(shopProducts.activity, pkg).build(),
                    new PurchaseResultCallback(shopProducts, ShopFragment.this));
        }
    };

    public final View.OnClickListener watchAdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            activity.soundPlayer.playSound(1);
            try {
                // A tag that is missing or that EnumUtil cannot parse throws here and is
                // swallowed, so the click does nothing more. If EnumUtil.name gives COINS for the
                // parsed type, the placement id becomes ad_reward_COINS_ShopFragment.
                int typeOfCurrency = EnumUtil.valueOf(view.getTag().toString());
                String placementId = "ad_reward_" + EnumUtil.name(typeOfCurrency) + "_ShopFragment";
                activity.showRewardedAd(typeOfCurrency, placementId);
            } catch (Exception ex) {}
        }
    };
}
