/*
 * Shows a full-screen dialog that lists other apps from a page fetched with Volley. The
 * constructor does all of it: it builds the dialog, wires the close button, queues the request and
 * shows the dialog while the request is still running. On success StringCallbackHolder gets the
 * list view, the message label and this object; on failure TextViewListHolder gets the list and
 * the label.
 */
package app.core2;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import net.prirenia.fourcluesoneword.MainActivity;
import net.prirenia.fourcluesoneword.R;

public final class OtherAppsDialog {
    public final MainActivity activity;
    public static RequestQueue requestQueue;
    public OtherAppsDialog(MainActivity activity) {
        this.activity = activity;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.other_our_apps_dialog);

        View closeButton = (ImageButton) dialog.findViewById(R.id.otherOurAppsDialogCloseImageButton);
        closeButton.setOnClickListener(new DismissClickListener(this, dialog));
        // A tap goes to DismissClickListener and a long press to ClearAnswerLongClickListener,
        // both given this object and the dialog.
        closeButton.setOnLongClickListener(new ClearAnswerLongClickListener(this, dialog));

        TextView textView = dialog.findViewById(R.id.otherOurAppsNeedInternetConnectionTextView);
        ListView listView = dialog.findViewById(R.id.otherOurAppsListListView);

        // Each open stops the last static queue and replaces it with a new one. The tag set below
        // lets this request be cancelled through it.
        if (requestQueue != null) requestQueue.stop();
        requestQueue = Volley.newRequestQueue(activity.getApplicationContext());

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "https://developer-site.example/ourapps/ourapps.html",
                new StringCallbackHolder(listView, textView, this),
                new TextViewListHolder(listView, textView));

        stringRequest.setTag("TagForOurAppsRequest");
        requestQueue.add(stringRequest);
        // The window animation is set before show, so it applies when the dialog first appears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogThemeSlideUpAndDownAnimation;
        dialog.show();
    }
}
