/*
 * Handles the rate dialog's submit button by playing a click, recording that the user submitted,
 * and then either opening the store or thanking the user.
 */
package app.core2;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import net.prirenia.fourcluesoneword.R;

public final class RatingSubmitListener implements View.OnClickListener {
    public final RateAppDialog owner;
    public final RatingBar ratingBar;
    public final Dialog dialog;
    public RatingSubmitListener(RateAppDialog owner, RatingBar ratingBar, Dialog dialog){
        this.owner = owner;
        this.ratingBar = ratingBar;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        owner.activity.soundPlayer.playSound(1);
        SharedPreferences.Editor editor = owner.activity.preferences.preferences.edit();
        // The flag is saved before the rating is checked, so any submission, high or low, makes
        // later RateAppDialog openings go straight to the store.
        editor.putBoolean(owner.keyForUserAlreadyPressedButtonSetting, true);
        editor.apply();

        // Four stars or more opens the store; anything lower, such as 3.5, only shows a thank-you
        // toast. The dialog is closed in both cases.
        if (ratingBar.getRating() >= 4){
            owner.openStorePage();
        }
        else {
            Toast.makeText(owner.activity, R.string.thanks_for_your_rating, Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss(); }
}
