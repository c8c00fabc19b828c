/*
 * Asks for a rating once and after that sends the user to the store. While the flag under
 * keyForUserAlreadyPressedButtonSetting is false, building this object shows a dialog with a
 * rating bar and a submit button handled by RatingSubmitListener. Once that flag is true, building
 * it opens the store page instead.
 */
package app.core2;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.prirenia.fourcluesoneword.MainActivity;
import net.prirenia.fourcluesoneword.R;

public final class RateAppDialog {
    public final MainActivity activity;
    public final String keyForUserAlreadyPressedButtonSetting = "useralreadypressedratebuttonwithselectingstars";

    public RateAppDialog(final MainActivity activity){
        this.activity = activity;
        if (!activity.preferences.preferences.getBoolean(keyForUserAlreadyPressedButtonSetting, false)) {
            final Dialog dialog = new Dialog(activity, R.style.myAlertDialogLight);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.rank_dialog);

            final RatingBar ratingBar = dialog.findViewById(R.id.dialogRatingBar);
            // Five stars is preset, so submitting without touching the bar leads to the store.
            ratingBar.setRating(5);
            ConstraintLayout button = dialog.findViewById(R.id.rankDialogButton);
            button.setOnClickListener(new RatingSubmitListener(this, ratingBar, dialog));
            dialog.show();
        }
        else
        {
            openStorePage();
        }
    }

    public void openStorePage() {
        // The running app's package name builds a market link for the store app. If no app handles
        // it, the web store page for the same package opens instead.
        final Uri uri = Uri.parse("market://details?id=" + activity.getBaseContext().getPackageName());
        final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            activity.startActivity(goToMarket);
        }
        catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "http://play.google.com/store/apps/details?id=" + activity.getBaseContext().getPackageName())));
        }
    }
}
