/*
 * Hosts the game in portrait, full screen, with a header fragment for currency and a main
 * container whose fragment is swapped through the back stack. onCreate builds the analytics,
 * sound, animation, confetti and billing helpers. onStart runs once and wires CurrencyBalance to
 * the header's balance texts, then initialises ads. onResume reads currencyManager, so it relies
 * on onStart having run first. Fragments call back into the public methods to show or hide the
 * header, open the shop, show a rewarded ad and make the window touchable again.
 */
package net.prirenia.fourcluesoneword;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.RequestQueue;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.AdHolder;
import app.ads.AdManager;
import app.ads.RewardManager;

import app.core2.AnimationHelper;
import app.core2.BillingManager;
import app.core2.CongratsEffects;
import app.core2.CurrencyBalance;
import app.core2.OtherAppsDialog;
import app.core2.RewardToast;
import app.core2.ShopFragment;
import app.core2.SoundEffectPlayer;
import app.core2.SoundSettings;

import java.util.concurrent.atomic.AtomicBoolean;

import nl.dionsegijn.konfetti.xml.KonfettiView;

import util.EnumUtil;

public class MainActivity extends AppCompatActivity {

    public FirebaseAnalytics analytics;

    public SoundSettings preferences;
    public SoundEffectPlayer soundPlayer;

    public BillingManager billingHelper;

    // currency
    public CurrencyBalance currencyManager;

    // fragmentContainerView
    public FragmentContainerView headerFragmentContainer;
    public HeaderFragment headerFragment;
    public ConstraintLayout containerView;

    public AnimationHelper animations;
    public CongratsEffects konfettiHelper;

    // ads
    public RewardManager rewardedAd;

    public AdHolder adHolder;

    // makes the initialisation in onStart() run only once
    public final AtomicBoolean started = new AtomicBoolean(false);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // firebase analytics
        analytics = FirebaseAnalytics.getInstance(this);

        // preferences
        preferences = new SoundSettings(this);
        soundPlayer = new SoundEffectPlayer(this, preferences);

        // Window features have to be requested before setContentView adds content, which is why
        // these calls come before it. Any exception from hiding the action bar, such as when it is
        // absent, is ignored.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
        }

        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // container view
        containerView = findViewById(R.id.containerViewConstraintLayout);
        // header view
        headerFragmentContainer = findViewById(R.id.headerFragmentContainerView);

        animations = new AnimationHelper(this);

        konfettiHelper = new CongratsEffects((KonfettiView) findViewById(R.id.konfettiView));

        billingHelper = new BillingManager(this);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // getAndSet returns the old value, so only the first onStart gets false and continues.
        // Later restarts return here and keep the existing currencyManager.
        if (started.getAndSet(true)) { // already started
            return;
        }

        // init currency manager with header field
        headerFragment = (HeaderFragment) getSupportFragmentManager().findFragmentById(R.id.headerFragmentContainerView);
        // The header fragment's onCreateView must already have run; otherwise its balance fields
        // are still null when they are passed here.
        currencyManager = new CurrencyBalance(this, headerFragment.diamondsBalance,
                headerFragment.coinsBalance);

        // init ads
        AdManager.initAds(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // check if need to add gift after rating
        String currencyType = currencyManager.preferences.getString("typeOfCurrencyGiftAfterRating_SHARED_PREFERENCES_KEY", "");
        // An empty value, which is also the default, means no gift is pending. The stored name
        // goes through EnumUtil, and its ordinal picks the currency; the icon stays the diamond
        // for any case other than 1. The key is cleared only after the balance is updated, so an
        // exception before saveString leaves the gift stored. The gift is then tried again on the
        // next resume.
        if (currencyType != null && currencyType.length() > 0) {
            try {
                int iconId = R.drawable.ic_diamond;
                switch (EnumUtil.ordinal(EnumUtil.valueOf(currencyType))) {
                    case 0: // diamonds
                        currencyManager.addDiamonds(200);
                        break;
                    case 1: // coins
                        currencyManager.addCoins(200);
                        iconId = R.drawable.ic_coin;
                        break;
                }
                currencyManager.saveString("typeOfCurrencyGiftAfterRating_SHARED_PREFERENCES_KEY",
                        "");
                // show toast
                new RewardToast(this, R.string.thank_you_very_much, "+200",
                        iconId, 2);
            } catch (Exception e) {
                // bad stored currency type
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        // cancel the pending requests of the other apps dialog
        RequestQueue requestQueue = OtherAppsDialog.requestQueue;
        // Volley's cancelAll(tag) drops only the requests tagged for the other-apps dialog. The
        // queue is null if that dialog never created it.
        if (requestQueue != null) {
            requestQueue.cancelAll("TagForOurAppsRequest");
        }
    }

    /**
     * Hiding sets the container to GONE and leaves the buttons untouched. The null check covers
     * calls made before onStart has looked up headerFragment.
     */
    public final void updateHeaderVisibility(boolean visibility, boolean addsCurrencyStateToVisibility) {
        // header fragment container visibility
        headerFragmentContainer.setVisibility(visibility ? View.VISIBLE : View.GONE);

        if (visibility && headerFragment != null) {
            // visibility of the get currency buttons
            headerFragment.getDiamondsButton.setVisibility(addsCurrencyStateToVisibility ? View.VISIBLE : View.GONE);
            headerFragment.getCoinsButton.setVisibility(addsCurrencyStateToVisibility ? View.VISIBLE : View.GONE);

            headerFragment.diamondsBackground.setVisibility(addsCurrencyStateToVisibility ? View.VISIBLE : View.GONE);
            headerFragment.coinsBackground.setVisibility(addsCurrencyStateToVisibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * addToBackStack means Back undoes the replace and restores the previous main fragment.
     */
    public final void replaceMainFragment(Fragment fragment) {
        // replace the main fragment and add the transaction to the back stack
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.mainFragmentContainerView, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    // rewarded ad
    public final boolean showRewardedAd(int typeOfCurrency, String showingEventCallerName) {
        // The currency type and event name are stored on the reward manager before show(), so
        // whatever handles the reward can read them. The method returns true only when a loaded ad
        // was shown. Otherwise it shows a toast and reloads, or initialises ads when no reward
        // manager is set, and returns false.
        if (rewardedAd != null) {
            rewardedAd.rewardType = typeOfCurrency;
            rewardedAd.eventName = showingEventCallerName;

            if (rewardedAd.ad.isLoaded()) {
                rewardedAd.ad.show();
                return true;
            } else {
                // loading error
                Toast.makeText(rewardedAd.activity.getApplicationContext(),
                        R.string.problem_with_loading_video_ad, Toast.LENGTH_LONG).show();
                rewardedAd.ad.load(); // loading again
            }
        } else {
            // ads are not initialised yet
            AdManager.initAds(this);
        }
        return false;
    }

    /**
     * Builds the shop fragment with the numeric type turned into a name under "type_of_currency",
     * then shows it through the back stack.
     */
    public final void showGiftFragment(int typeOfShowingCurrency) {
        // pass type of currency
        Bundle arguments = new Bundle();
        arguments.putString("type_of_currency", EnumUtil.name(typeOfShowingCurrency));

        Fragment fragment = new ShopFragment();
        fragment.setArguments(arguments);

        replaceMainFragment(fragment);
    }

    /**
     * While FLAG_NOT_TOUCHABLE is set, the window receives no touch events.
     */
    public final void clearScreenFlag() {
        // make the window touchable again
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
