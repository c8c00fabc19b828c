package app.core2;

import android.view.View;

/**
 * HintDialog's close button: plays the click sound and dismisses the dialog.
 */
public final class CloseButtonListener implements View.OnClickListener {

    public final HintDialog hintDialog;

    public CloseButtonListener(HintDialog hintDialog) {
        this.hintDialog = hintDialog;
    }

    @Override
    public final void onClick(View view) {
        this.hintDialog.activity.soundPlayer.playSound(1);
        this.hintDialog.dialog.dismiss();
    }
}
