/*
 * Runs when the consent form is dismissed or was not needed. A form error is only logged, and
 * initAdMob is called whenever stored consent allows ads, even after an error.
 */
package app.ads;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import net.prirenia.fourcluesoneword.MainActivity;

public final class ConsentUpdateListener implements ConsentForm.OnConsentFormDismissedListener {
    public final MainActivity activity;

    public ConsentUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            Log.w("FCOW", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
        }

        // Reads the static field that AdManager.initAds sets before sending the consent request.
        if (AdManager.consentInformation.canRequestAds()) AdManager.initAdMob(activity);
    }
}
