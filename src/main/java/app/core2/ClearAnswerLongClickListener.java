/*
 * Long-click handler for a view in an OtherAppsDialog. It plays sound 1 and increments a static
 * counter. On even counts it empties the saved answer input in shared preferences and shows a
 * toast. It always dismisses the given dialog.
 */
package app.core2;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import net.prirenia.fourcluesoneword.R;

public final class ClearAnswerLongClickListener implements View.OnLongClickListener {

    public final OtherAppsDialog owner;
    public final Dialog dialog;

    public ClearAnswerLongClickListener(OtherAppsDialog otherAppsDialog, Dialog dialog2) {
        this.owner = otherAppsDialog;
        this.dialog = dialog2;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.owner.activity.soundPlayer.playSound(1);
        // The counter is static, so it carries over between dialogs for the life of the process.
        // The first long click makes it 1 and clears nothing; the second makes it 2 and clears.
        HintPreferences.longClickCount++;
        // Only every second long click clears the saved input
        if (HintPreferences.longClickCount % 2 == 0) {
            Context context = this.owner.activity;
            SharedPreferences.Editor edit = context.getSharedPreferences("app_sharedpreferences", Context.MODE_PRIVATE).edit();
            edit.putString("currentSavedUserAnswerInput_SHARED_PREFERENCES_KEY", "");
            // apply() stores the change in memory at once and writes it to disk in the background.
            edit.apply();
            Toast.makeText(context, R.string.the_saved_answer_input_has_been_cleared, Toast.LENGTH_LONG).show();
        }
        this.dialog.dismiss();
        // Returning true consumes the long click, so no ordinary click is delivered after it.
        return true;
    }
}
