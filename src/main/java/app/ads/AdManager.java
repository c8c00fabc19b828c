package app.ads;

import android.os.RemoteException;

import com.android.billingclient.api.n0_2;
import com.google.android.gms.internal.ads.zzbdc;
import com.google.android.gms.internal.ads.zzbet;
import com.google.android.gms.internal.ads.zzbpo;
import com.google.android.gms.internal.ads.zzcbc;
import com.google.android.gms.internal.ads.zzcbn;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.concurrent.atomic.AtomicBoolean;

import l4.r2_2;
import l4.s2_2;
import l4.t2_2;
import l4.v_2;

import net.prirenia.fourcluesoneword.MainActivity;
import net.prirenia.fourcluesoneword.R;

import sa.y6_2;

public final class AdManager {
    public static zzj consentForm;
    public static final AtomicBoolean initStarted = new AtomicBoolean(false);

    /**
     * Picks one ad network by device locale: Yandex for country RU, otherwise AdMob behind the
     * consent check.
     */
    public static void initAds(MainActivity activity) {
        // The country comes from the locale in the configuration, so changing the device locale
        // moves the user to the other network.
        final boolean isRussianUser = activity.getResources().getConfiguration().locale.getCountry().equals("RU");
        if (isRussianUser) {
            MobileAds.initialize(activity, new InitializationListener() {
                @Override
                public final void onInitializationCompleted() {
                }
            });

            YandexInterstitial yandexInterstitial = new YandexInterstitial(activity, activity.getString(R.string.yandex_interstitial_ads));
            activity.reviewHelper = new AdHolder(activity.billingHelper, yandexInterstitial);
            YandexRewarded yandexRewarded = new YandexRewarded(activity, activity.getString(R.string.yandex_rewarded_video));
            activity.rewardedAd = new RewardManager(activity, activity.currencyManager, yandexRewarded, activity.analytics);
        }
        else {
            x6.d_2.a_2 builder = new x6.d_2.a_2();
            x6.d_2 params = new x6.d_2(builder);
            zzj consentInformation = zza.zza(activity).zzb();
            // Kept static so ConsentUpdateListener can check canRequestAds once the consent update
            // finishes.
            consentForm = consentInformation;
            consentInformation.requestConsentInfoUpdate(activity, params, new p3.b_2(activity, 6), new y6_2(27));
            // Consent from an earlier session may already allow requests, so ads start now instead
            // of waiting for the callback. The guard in initAdMob keeps the later callback from
            // repeating setup.
            if (consentForm.canRequestAds()) initAdMob(activity);
        }
    }

    public static void initAdMob(MainActivity activity) {
        // Both initAds and the consent callback can call here; getAndSet lets only the first
        // through, so the ad holders are built once.
        if (initStarted.getAndSet(true)) return;

        j4.c_2 onInitializationCompleteListener = new j4.c_2() {
            @Override
            public final void a() {
            }
        };

        // Mobile Ads SDK initialization: only the first caller starts it, later ones just register the listener
        t2_2 settingManager = t2_2.c();
        boolean startInitialization = false;
        synchronized (settingManager.a) {
            if (settingManager.c) {
                settingManager.b.add(onInitializationCompleteListener);
            } else if (!settingManager.d) {
                settingManager.c = true;
                settingManager.b.add(onInitializationCompleteListener);
                startInitialization = true;
            } else {
                settingManager.b();
            }
        }
        if (startInitialization) {
            // Checked only when this call is the one starting initialization.
            if (activity == null) {
                throw new IllegalArgumentException("Context cannot be null.");
            }
            synchronized (settingManager.e) {
                try {
                    // keeps the RemoteException handler valid for the binder calls below
                    if (false) {
                        throw (RemoteException) null;
                    }
                    settingManager.a(activity);
                    settingManager.f.zzs(new s2_2(settingManager));
                    settingManager.f.zzo(new zzbpo());
                } catch (RemoteException e) {
                    zzcbn.zzk("MobileAdsSettingManager initialization failed", e);
                }
                zzbdc.zza(activity);
                if ((Boolean) zzbet.zza.zze() && (Boolean) v_2.d.c.zza(zzbdc.zzks)) {
                    zzcbn.zze("Initializing on bg thread");
                    zzcbc.zza.execute(new r2_2(settingManager, activity));
                } else if ((Boolean) zzbet.zzb.zze() && (Boolean) v_2.d.c.zza(zzbdc.zzks)) {
                    zzcbc.zzb.execute(new n0_2(settingManager, activity));
                } else {
                    zzcbn.zze("Initializing on calling thread");
                    settingManager.e(activity);
                }
            }
        }

        // Holders are built even when initialization was already under way; the first loads run in
        // the AdHolder and RewardManager constructors.
        AdMobInterstitial admobInterstitial = new AdMobInterstitial(activity, activity.getString(R.string.admob_interstitial_ads));
        activity.reviewHelper = new AdHolder(activity.billingHelper, admobInterstitial);
        AdMobRewarded admobRewarded = new AdMobRewarded(activity, activity.getString(R.string.admob_rewarded_video));
        activity.rewardedAd = new RewardManager(activity, activity.currencyManager, admobRewarded, activity.analytics);
    }
}
