/*
 * Builds a plain-text SEND intent carrying the dialog's text, wraps it in a chooser titled "Share
 * via", and hands it to DebugUtils.launchIntent with the host's context.
 */
package ads.debug;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Shares the ad debug information text through a chooser.
 */
public final class ShareClickListener implements DialogInterface.OnClickListener {

    public final AdDebugContext host;
    public final String shareText;

    public ShareClickListener(AdDebugContext host, String shareText) {
        this.host = host;
        this.shareText = shareText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AdDebugContext host = this.host;
        String shareText = this.shareText;
        // Throws NullPointerException here if host is null, before any intent is built.
        host.getClass();
        Intent shareIntent = Intent.createChooser(new Intent("android.intent.action.SEND")
                .setType("text/plain").putExtra("android.intent.extra.TEXT", shareText), "Share via");
        DebugUtils.launchIntent(host.context, shareIntent);
    }
}
