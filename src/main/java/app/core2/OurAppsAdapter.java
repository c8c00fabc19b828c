/*
 * Turns a list of OtherAppEntry items into rows that show each app's name and logo, and tapping a
 * row opens that app's store page. A row is inflated only when the list passes no recycled view.
 * Its child views are looked up once and kept in a ViewHolder stored as the row's tag.
 */
package app.core2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import net.prirenia.fourcluesoneword.MainActivity;
import net.prirenia.fourcluesoneword.R;

public final class OurAppsAdapter extends ArrayAdapter<OtherAppEntry> implements View.OnClickListener {
    public final MainActivity activity;

    public OurAppsAdapter(ArrayList<OtherAppEntry> data, MainActivity activity) {
        super(activity, R.layout.listrow_details_our_app, data);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
    public static final class ViewHolder {
        public ConstraintLayout rowLayout;
        public ImageView logoImage;
        public TextView nameLabel;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        // A recycled convertView still shows the entry it last held, so the name, click listener
        // and logo are all set again on every call.
        final OtherAppEntry entry = getItem(position);

        final ViewHolder holder;
        View result;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.listrow_details_our_app, parent, false);

            holder.rowLayout = convertView.findViewById(R.id.otherOurAppConstraintLayout);
            holder.logoImage = convertView.findViewById(R.id.otherOurAppLogoImageView);
            holder.nameLabel = convertView.findViewById(R.id.otherOurAppNameTextView);

            result = convertView;
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
            result = convertView;
        }
        // The name is parsed as HTML, so any markup in it is rendered instead of shown as text.
        holder.nameLabel.setText(Html.fromHtml(entry.name));
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.soundPlayer.playSound(1);
                // The market link targets the store app, and the flags keep the store out of this
                // app's history and task. If no activity can handle the link, the same package id
                // opens as a web store page instead.
                final Uri uri = Uri.parse("market://details?id=" + entry.packageName);
                final Intent intentToOpenGooglePlay = new Intent(Intent.ACTION_VIEW, uri);
                intentToOpenGooglePlay.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    getContext().startActivity(intentToOpenGooglePlay);
                }
                catch (ActivityNotFoundException e) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + entry.packageName)));
                }
            }
        });
        // Glide loads the logo from the server folder plus the entry's file name and centre-crops
        // it into the image view; exceptions raised while starting the load are ignored.
        try {
            ((RequestBuilder<Drawable>) Glide.with(getContext()).load("https://developer-site.example/ourapps/" + entry.logoFileName).centerCrop()).into(holder.logoImage);
        }
        catch (Exception ignore){}
        return result;
    }
}
