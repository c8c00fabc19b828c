/*
 * Click handler that plays sound 1, asks the activity to show the gift screen for the stored
 * currency type, and then dismisses the given dialog if there is one, ignoring any exception from
 * the dismissal.
 */
package app.core2;

import android.app.Dialog;
import android.view.View;

import net.prirenia.fourcluesoneword.MainActivity;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int currencyType;
    public final Dialog dialog;

    public DialogDismissClickListener(MainActivity activity, int currencyType, Dialog dialog) {
        this.activity = activity;
        this.currencyType = currencyType;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.soundPlayer.playSound(1);
        activity.showGiftFragment(currencyType);
        if(dialog != null) {
            try { dialog.dismiss(); }
            catch (Exception ex) {}
        }
    }
}
