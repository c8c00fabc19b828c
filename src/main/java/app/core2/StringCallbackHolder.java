package app.core2;

import android.widget.ListView;
import android.widget.TextView;

/**
 * Keeps the list view, text view and owning dialog together for a String callback.
 */
public final class StringCallbackHolder implements g2.p_2.b_2<String> {

    public final OtherAppsDialog owner;
    public final ListView listView;
    public final TextView textView;

    public StringCallbackHolder(ListView listView2, TextView textView2, OtherAppsDialog otherAppsDialog) {
        this.owner = otherAppsDialog;
        this.listView = listView2;
        this.textView = textView2;
    }
}
