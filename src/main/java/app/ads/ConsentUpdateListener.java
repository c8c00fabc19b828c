package app.ads;

import android.util.Log;

import net.prirenia.fourcluesoneword.MainActivity;

public final class ConsentUpdateListener implements x6.b_2.a_2 {
    public final MainActivity activity;

    public ConsentUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * A form error is only logged; AdMob still starts whenever consent already allows ad requests.
     */
    @Override
    public final void a(x6.e formError) {
        if (formError != null) {
            Log.w("FCOW", String.format("%s: %s", formError.a, formError.b));
        }

        if (AdManager.consentForm.canRequestAds()) AdManager.initAdMob(activity);
    }
}
