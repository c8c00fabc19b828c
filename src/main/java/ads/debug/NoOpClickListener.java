/*
 * A click listener whose onClick does nothing; the single shared INSTANCE serves any button that
 * needs no extra action.
 */
package ads.debug;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
