/*
 * Runnable that, when run, constructs a FreeCurrencyOfferDialog for the activity with the stored
 * value and ignores any exception the construction throws.
 */
package app.core2;

import net.prirenia.fourcluesoneword.MainActivity;

public final class DelayedLauncher implements Runnable {

    public final MainActivity activity;
    public final int value;

    public DelayedLauncher(MainActivity mainActivity, int i) {
        this.activity = mainActivity;
        this.value = i;
    }

    @Override
    public final void run() {
        try {
            // No reference to the new dialog object is kept.
            new FreeCurrencyOfferDialog(this.activity, this.value);
        } catch (Exception unused) {
        }
    }
}
