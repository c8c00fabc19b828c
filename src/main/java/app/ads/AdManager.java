/*
 * Chooses and starts an ad network for the main activity, then builds its interstitial holder and
 * reward manager. Devices whose locale country is RU get the Yandex SDK and its ad units straight
 * away. All others go through Google's consent flow first, and the AdMob objects are built only
 * once consent information says ads may be requested, either at once from stored consent or later
 * from the consent form listener. Both paths end by assigning activity.adHolder and
 * activity.rewardedAd, and each of those objects begins loading in its constructor.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.concurrent.atomic.AtomicBoolean;

import net.prirenia.fourcluesoneword.MainActivity;
import net.prirenia.fourcluesoneword.R;

public final class AdManager {
    /**
     * Set by initAds before the consent update is requested; ConsentUpdateListener reads it, so it
     * must be set before the form is dismissed.
     */
    public static ConsentInformation consentInformation;
    /**
     * Process-wide flag, so it stays set across activity instances.
     */
    public static final AtomicBoolean initStarted = new AtomicBoolean(false);

    public static void initAds(MainActivity activity) {
        // The country comes from the resource configuration locale, not from location; a ru-RU or
        // en-RU locale both take the Yandex path.
        final boolean isRussianUser = activity.getResources().getConfiguration().locale.getCountry().equals("RU");
        if (isRussianUser) {
            MobileAds.initialize(activity, new InitializationListener() {
                @Override
                public final void onInitializationCompleted() {
                }
            });

            // The ad objects are built without waiting for the SDK init callback, which does
            // nothing.
            YandexInterstitial yandexInterstitial = new YandexInterstitial(activity, activity.getString(R.string.yandex_interstitial_ads));
            activity.adHolder = new AdHolder(activity.billingHelper, yandexInterstitial);
            YandexRewarded yandexRewarded = new YandexRewarded(activity, activity.getString(R.string.yandex_rewarded_video));
            activity.rewardedAd = new RewardManager(activity, activity.currencyManager, yandexRewarded, activity.analytics);
        }
        else {
            ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
            AdManager.consentInformation = consentInformation;
            // On success the form is loaded and shown only if consent is still required, and
            // ConsentUpdateListener then decides whether AdMob starts. On failure the error is
            // only logged.
            consentInformation.requestConsentInfoUpdate(activity, params,
                    new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                        @Override
                        public void onConsentInfoUpdateSuccess() {
                            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentUpdateListener(activity));
                        }
                    },
                    new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                        @Override
                        public void onConsentInfoUpdateFailure(FormError formError) {
                            Log.w("FCOW", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
                        }
                    });
            // Checked right after the request is sent, so consent stored from an earlier session
            // lets ads start without waiting for the update; the listener may call initAdMob again
            // later.
            if (consentInformation.canRequestAds()) initAdMob(activity);
        }
    }

    public static void initAdMob(MainActivity activity) {
        // Both initAds and the consent callback can call here; once setup has started, only an
        // activity without holders yet (a recreated one) gets through, so each builds them once.
        if (initStarted.getAndSet(true) && activity.adHolder != null) return;

        OnInitializationCompleteListener onInitializationCompleteListener = new OnInitializationCompleteListener() {
            @Override
            public final void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        };

        // Mobile Ads SDK initialization
        com.google.android.gms.ads.MobileAds.initialize(activity, onInitializationCompleteListener);

        // Each constructor starts the first load, so at this point the SDK initialization has only
        // been requested, not completed.
        AdMobInterstitial admobInterstitial = new AdMobInterstitial(activity, activity.getString(R.string.admob_interstitial_ads));
        activity.adHolder = new AdHolder(activity.billingHelper, admobInterstitial);
        AdMobRewarded admobRewarded = new AdMobRewarded(activity, activity.getString(R.string.admob_rewarded_video));
        activity.rewardedAd = new RewardManager(activity, activity.currencyManager, admobRewarded, activity.analytics);
    }
}
