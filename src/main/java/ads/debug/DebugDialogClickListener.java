/*
 * Maps a tap in the debug options dialog to its action by comparing the tapped position with five
 * positions given at construction. The checks run in a fixed order, so an earlier match wins and a
 * position that matches none does nothing. The info option opens a dialog, and every other option
 * hands a task to zzcca.zza or zzcca.zze.
 */
package ads.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzcbn;
import com.google.android.gms.internal.ads.zzcca;
import com.google.android.gms.internal.ads.zzdwn;

import java.util.HashMap;
import java.util.concurrent.Executor;

import l4.r2_2;
import l4.z2_2;

/**
 * Handles the choice made in the ad debug options dialog and runs the
 * matching debug flow.
 */
public final class DebugDialogClickListener implements DialogInterface.OnClickListener {

    public final AdDebugContext host;
    public final int infoIndex;
    public final int previewIndex;
    public final int troubleshootIndex;
    public final int refreshIndex;
    public final int copyIndex;

    public DebugDialogClickListener(
            AdDebugContext host, int infoIndex, int previewIndex,
            int troubleshootIndex, int refreshIndex, int copyIndex) {
        this.host = host;
        this.infoIndex = infoIndex;
        this.previewIndex = previewIndex;
        this.troubleshootIndex = troubleshootIndex;
        this.refreshIndex = refreshIndex;
        this.copyIndex = copyIndex;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Fields are copied to locals; host.getClass() throws NullPointerException here if host is
        // null, before any branch runs.
        AdDebugContext host = this.host;
        int infoIndex = this.infoIndex;
        int previewIndex = this.previewIndex;
        int troubleshootIndex = this.troubleshootIndex;
        int refreshIndex = this.refreshIndex;
        int copyIndex = this.copyIndex;
        host.getClass();

        if (i == infoIndex) {
            // The info dialog needs an Activity context, so with any other context only a log line
            // is written and nothing is shown.
            if (!(host.context instanceof Activity)) {
                zzcbn.zzi("Can not create dialog without Activity Context");
            } else {
                String info;
                if (!TextUtils.isEmpty(host.debugQuery)) {
                    // Plus signs are rewritten as %20 before parsing, so they reach the parameter
                    // map as encoded spaces.
                    String clickUrl = host.debugQuery.replaceAll("\\+", "%20");
                    Uri clickUri = (new Uri.Builder()).encodedQuery(clickUrl).build();
                    StringBuilder message = new StringBuilder();
                    HashMap<String, String> params = DebugUtils.getQueryParameters(clickUri);
                    // Pairs come out in HashMap iteration order, which is unspecified, and each is
                    // followed by a blank line; trim() drops the last one.
                    for (String key : params.keySet()) {
                        message.append(key).append(" = ").append(params.get(key)).append("\n\n");
                    }
                    String messageStr = message.toString().trim();
                    // An empty parameter result falls back to the same text as an empty debug
                    // query.
                    info = TextUtils.isEmpty(messageStr) ? "No debug information" : messageStr;
                } else {
                    info = "No debug information";
                }
                AlertDialog.Builder builder = DebugUtils.createDialogBuilder(host.context);
                builder.setMessage(info);
                builder.setTitle("Ad Information");
                builder.setPositiveButton("Share", new ShareClickListener(host, info));
                builder.setNegativeButton("Close", NoOpClickListener.INSTANCE);
                builder.create().show();
            }
        } else if (i == previewIndex) {
            zzcbn.zze("Debug mode [Creative Preview] selected.");
            zzcca.zza.execute(new PreviewTask(host, 0));
        } else if (i == troubleshootIndex) {
            zzcbn.zze("Debug mode [Troubleshooting] selected.");
            zzcca.zza.execute(new z2_2(host, 1));
        } else {
            Executor executor;
            Runnable task;
            // For refresh, when zzp() is false a HostExecutorTask holding zzcca.zze runs on
            // zzcca.zza; when it is true a RetryTask runs directly on zzcca.zze.
            if (i == refreshIndex) {
                zzdwn config = host.debugConfig;
                Executor executor1 = zzcca.zze;
                executor = zzcca.zza;
                if (!config.zzp()) {
                    task = new HostExecutorTask(0, host, executor1);
                } else {
                    executor1.execute(new RetryTask(host, 0));
                    return;
                }
            } else if (i != copyIndex) {
                return;
            } else {
                // Copy mirrors refresh with the executors swapped: when zzp() is false an r2_2
                // holding zzcca.zze runs on zzcca.zza, otherwise a ConsentTask runs on zzcca.zze.
                zzdwn config = host.debugConfig;
                executor = zzcca.zze;
                Executor executor1 = zzcca.zza;
                if (!config.zzp()) {
                    executor1.execute(new r2_2(1, host, executor));
                    return;
                }
                task = new ConsentTask(host, 0);
            }
            executor.execute(task);
        }
    }
}
