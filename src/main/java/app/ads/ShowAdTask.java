/*
 * Runnable that shows the holder's current interstitial and drops any exception thrown by show.
 */
package app.ads;

public final class ShowAdTask implements Runnable {
    public final AdHolder holder;

    public ShowAdTask(AdHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        try { holder.ad.show();
        } catch (Exception ignored) {}
    }
}
