package app.core2;

import android.widget.ListView;
import android.widget.TextView;

/**
 * Keeps a list view and a text view together; it holds no other state.
 */
public final class TextViewListHolder implements g2.p_2.a_2 {

    public final TextView textView;
    public final ListView listView;

    public TextViewListHolder(ListView listView2, TextView textView2) {
        this.textView = textView2;
        this.listView = listView2;
    }
}
