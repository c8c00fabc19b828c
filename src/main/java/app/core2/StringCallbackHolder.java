package app.core2;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * Keeps the list view, text view and owning dialog together for a String callback.
 */
public final class StringCallbackHolder implements Response.Listener<String> {

    public final OtherAppsDialog owner;
    public final ListView listView;
    public final TextView textView;

    public StringCallbackHolder(ListView listView2, TextView textView2, OtherAppsDialog otherAppsDialog) {
        this.owner = otherAppsDialog;
        this.listView = listView2;
        this.textView = textView2;
    }

    /**
     * The page holds one app a line: package name, logo file name and name, split by "|". The name
     * comes last and may hold HTML. Lines without all three fields are skipped.
     */
    @Override
    public void onResponse(String response) {
        ArrayList<OtherAppEntry> entries = new ArrayList<>();
        for (String line : response.split("\n")) {
            String[] fields = line.trim().split("\\|", 3);
            if (fields.length == 3) {
                entries.add(new OtherAppEntry(fields[2], fields[0], fields[1]));
            }
        }
        listView.setAdapter(new OurAppsAdapter(entries, owner.activity));
        listView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
    }
}
