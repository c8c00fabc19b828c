/*
 * Click handler holding an OtherAppsDialog and a Dialog. It plays sound 1 through the owner's
 * activity, then dismisses that Dialog.
 */
package app.core2;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final OtherAppsDialog owner;
    public final Dialog dialog;

    public DismissClickListener(OtherAppsDialog otherAppsDialog, Dialog dialog2) {
        this.owner = otherAppsDialog;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        // The owner is used only to reach the sound player, and the sound starts before the
        // dismissal.
        this.owner.activity.soundPlayer.playSound(1);
        this.dialog.dismiss();
    }
}
