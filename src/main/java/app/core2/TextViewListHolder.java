/*
 * Volley error listener for the other-apps list. On any failed request it hides the list and shows
 * the message text instead.
 */
package app.core2;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class TextViewListHolder implements Response.ErrorListener {

    public final TextView textView;
    public final ListView listView;

    public TextViewListHolder(ListView listView2, TextView textView2) {
        this.textView = textView2;
        this.listView = listView2;
    }

    /**
     * A failed fetch hides the list and shows the need-internet text.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Visibility is swapped the opposite way from the success listener, which shows the list
        // and hides this text.
        listView.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
    }
}
