/*
 * Drives the shop screen of MainActivity under Robolectric: each test fills the fake store through
 * the static Purchases calls, builds a fresh activity, opens the shop from the menu or header,
 * clicks rows by tag or view id, and checks the rows, balances, ads-removed flag and toasts. The
 * rows helper flattens the visible view tree into one "|"-separated string, so order and content
 * are compared as text. Every click is followed by draining the main looper, since fragment
 * changes and purchase results are posted there. Both balances start at 100, which the expected
 * sums build on.
 */
package app.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ads.AdManager;

import com.revenuecat.purchases.Purchases;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import net.prirenia.fourcluesoneword.MainActivity;
import net.prirenia.fourcluesoneword.R;

@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // Purchases is filled through static calls, so it is cleared first to keep products,
        // purchases and errors put by one test out of the next.
        Purchases.reset();
        // Each test stands for a fresh process, in which the ads are set up once.
        AdManager.initStarted.set(false);
        // setup() runs the activity through create, start and resume, and idle() then runs the
        // work that was posted meanwhile.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a button on the current screen and returns whatever fragment now fills the main
     * container. performClick fires the listener even on a GONE view, which lets the first test
     * open the shop again from the hidden header buttons.
     */
    private ShopFragment open(int buttonId) {
        activity.findViewById(buttonId).performClick();
        idle();
        return (ShopFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainerView);
    }

    /**
     * A String is looked up as a view tag, such as a product id or "DIAMONDS". Anything else is
     * cast to Integer and used as a view id. A view that is not found gives null and a
     * NullPointerException at performClick.
     */
    private static void click(ShopFragment shop, Object tagOrId) {
        View view = tagOrId instanceof String ? shop.productsLayout.findViewWithTag(tagOrId)
                : shop.productsLayout.findViewById((Integer) tagOrId);
        view.performClick();
        idle();
    }

    /** The shown rows as text: tags in <>, visible texts, and a bought marker. */
    private static String rows(ShopFragment shop) {
        StringBuilder out = new StringBuilder();
        dump(shop.productsLayout, out);
        return out.toString();
    }

    private static void dump(View view, StringBuilder out) {
        // A view that is not VISIBLE is dropped together with its whole subtree, so hidden panels
        // and markers leave no trace.
        if (view.getVisibility() != View.VISIBLE) return;
        // Per view the order is tag, bought marker, text, then children depth-first. For example,
        // a row tagged coins_2500 showing "2500" and "$1.99" gives "<coins_2500>|2500|$1.99|".
        if (view.getTag() instanceof String) out.append('<').append(view.getTag()).append(">|");
        if (view.getId() == R.id.purchasedFrameLayout) out.append("(bought)|");
        // Empty TextViews are skipped so blank labels don't add "||".
        if (view instanceof TextView && ((TextView) view).length() > 0) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static String rewardToastAmount() {
        // The amount sits in the toast's custom view, so this only works for a toast shown with
        // such a view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.rewardToastAmountTextView)).getText().toString();
    }

    /**
     * Five packages go into three offerings. The expected rows list each offering's packages in
     * the order they are put here, for example 5000 before 2500.
     */
    private static void putStore() {
        Purchases.putProduct("diamonds", "diamonds_500", "$4.99");
        Purchases.putProduct("diamonds", "diamonds_100", "$0.99");
        Purchases.putProduct("coins", "coins_5000_remove_ads", "$9.99");
        Purchases.putProduct("coins", "coins_2500", "$1.99");
        Purchases.putProduct("ads", "remove_ads", "$2.99");
    }

    @Test
    public void opensFromMenuAndHeaderWithItsCurrencyFirst() {
        String rows = rows(open(R.id.shopButton));
        // The rows string is the assertion message, so a failure prints the whole layout.
        assertTrue(rows, rows.indexOf("<DIAMONDS>") < rows.indexOf("<COINS>"));
        assertEquals(View.VISIBLE, activity.headerFragmentContainer.getVisibility());
        // In the shop the header stays visible but its two get-currency buttons are hidden.
        assertEquals(View.GONE, activity.headerFragment.getDiamondsButton.getVisibility());
        assertEquals(View.GONE, activity.headerFragment.getCoinsButton.getVisibility());

        rows = rows(open(R.id.getDiamondsButton));
        assertTrue(rows, rows.indexOf("<DIAMONDS>") < rows.indexOf("<COINS>"));
        rows = rows(open(R.id.getCoinsButton));
        // The header button that opens the shop decides which currency section leads.
        assertTrue(rows, rows.indexOf("<COINS>") < rows.indexOf("<DIAMONDS>"));
    }

    @Test
    public void withoutOfferingsShowsFreeRowsAndNoConnectionPanel() {
        // With no products only the two free rows remain, giving 20 diamonds and 50 coins,
        // followed by the no-connection text. Exact equality proves nothing else visible is shown.
        assertEquals("Shop|<DIAMONDS>|Watch the ad|20|Free|<COINS>|Watch the ad|50|Free|"
                + activity.getString(R.string.no_internet_connection) + "|", rows(open(R.id.shopButton)));
    }

    @Test
    public void listsOfferedPackagesWithAmountsPricesAndRestore() {
        putStore();
        ShopFragment shop = open(R.id.getCoinsButton);
        String rows = rows(shop);
        // While ads are on, each currency section is titled "+ remove ads". The free row comes
        // after that section's paid packages, and coins lead because the shop was opened from the
        // coins button.
        assertTrue(rows, rows.startsWith("Shop|Coins + remove ads|<coins_5000_remove_ads>|5000|$9.99|"
                + "<coins_2500>|2500|$1.99|<COINS>|Watch the ad|50|Free|Diamonds + remove ads|"
                + "<diamonds_500>|500|$4.99|<diamonds_100>|100|$0.99|<DIAMONDS>|"));
        assertTrue(rows, rows.endsWith("Ads|<remove_ads>|Remove ads|$2.99|Restore purchases|"));

        // Removing ads credits nothing and drops "remove ads" from the currency packages' titles.
        Purchases.putPaidPurchase("remove_ads");
        click(shop, "remove_ads");
        assertTrue(activity.billingHelper.isAdsRemoved());
        // Both balances stay at their starting 100.
        assertEquals(100, activity.currencyManager.diamonds);
        assertEquals(100, activity.currencyManager.coins);
        rows = rows(shop);
        assertTrue(rows, rows.contains("Shop|Coins|<coins_5000_remove_ads>|") && rows.contains("|Diamonds|<diamonds_500>|"));
        assertTrue(rows, rows.endsWith("<remove_ads>|Remove ads|$2.99|(bought)|Restore purchases|"));
        // The bought row loses its click listener, so it cannot be bought twice.
        assertFalse(shop.productsLayout.findViewWithTag("remove_ads").hasOnClickListeners());
    }

    @Test
    public void paidPurchaseCreditsRemovesAdsAndReloadsUnpaidChangesNothing() {
        putStore();
        Purchases.putPaidPurchase("diamonds_500");
        ShopFragment shop = open(R.id.shopButton);

        // coins_2500 is not marked paid, so this purchase changes nothing: coins stay at 100, ads
        // stay on, and the titles keep "+ remove ads".
        click(shop, "coins_2500");
        assertEquals(100, activity.currencyManager.coins);
        assertFalse(activity.billingHelper.isAdsRemoved());
        assertTrue(rows(shop).contains("Diamonds + remove ads|"));

        click(shop, "diamonds_500");
        // A paid diamonds_500 gives 100 + 500 = 600, shown in the header and as "+500" in the
        // toast. It also removes ads, which drops the suffix from the titles.
        assertEquals(600, activity.currencyManager.diamonds);
        assertEquals("600", activity.headerFragment.diamondsBalance.getText().toString());
        assertEquals("+500", rewardToastAmount());
        assertTrue(activity.billingHelper.isAdsRemoved());
        assertTrue(rows(shop), rows(shop).startsWith("Shop|Diamonds|<diamonds_500>|"));
        assertEquals(100, activity.currencyManager.coins);
    }

    @Test
    public void restoreSavesGrantedEntitlementsOrSaysNothingOrError() {
        putStore();
        ShopFragment shop = open(R.id.shopButton);
        // Restore is clicked three times, in turn with no entitlement, with one, and with a
        // restore error, giving the toasts "Nothing to restore", "Successfully" and "Error".
        click(shop, R.id.restorePurchasesButtonConstraintLayout);
        assertEquals("Nothing to restore", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.billingHelper.isAdsRemoved());

        Purchases.putEntitlement("remove_ads");
        click(shop, R.id.restorePurchasesButtonConstraintLayout);
        assertEquals("Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.billingHelper.isAdsRemoved());
        assertTrue(rows(shop), rows(shop).contains("<remove_ads>|Remove ads|$2.99|(bought)|"));

        Purchases.putRestoreError();
        click(shop, R.id.restorePurchasesButtonConstraintLayout);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void watchAdRowsShowRewardedAdAndCreditFreeAmounts() {
        ShopFragment shop = open(R.id.shopButton);
        click(shop, "DIAMONDS");
        // Dismissing the rewarded-ad dialog credits the row's free amount: 100 + 20 = 120
        // diamonds, then 100 + 50 = 150 coins.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(120, activity.currencyManager.diamonds);

        click(shop, "COINS");
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(150, activity.currencyManager.coins);
    }

    @Test
    public void eachProductIdCreditsItsOwnAmount() {
        putStore();
        Purchases.putPaidPurchase("coins_5000_remove_ads");
        Purchases.putPaidPurchase("diamonds_100");
        ShopFragment shop = open(R.id.shopButton);

        click(shop, "coins_5000_remove_ads");
        // Each package credits its own amount: 100 + 5000 = 5100 coins and 100 + 100 = 200
        // diamonds.
        assertEquals(5100, activity.currencyManager.coins);
        assertEquals("+5000", rewardToastAmount());
        click(shop, "diamonds_100");
        assertEquals(200, activity.currencyManager.diamonds);
        assertEquals("+100", rewardToastAmount());
    }

    @Test
    public void aMissingOfferingStillListsTheOthersAndRestore() {
        Purchases.putProduct("coins", "coins_500", "$0.49");
        String rows = rows(open(R.id.shopButton));
        // Without a diamonds offering, that section shows only its free row and no title, while
        // coins still lists its package. Restore still closes the list, and no no-connection text
        // follows it.
        assertTrue(rows, rows.startsWith("Shop|<DIAMONDS>|Watch the ad|20|Free|Coins + remove ads|<coins_500>|500|$0.49|"));
        assertTrue(rows, rows.endsWith("|Restore purchases|"));
    }
}
