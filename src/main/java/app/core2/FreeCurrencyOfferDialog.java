/*
 * Builds and at once shows a full-screen dialog with a transparent background that offers 200 of a
 * currency for rating the app on Google Play. The constructor does all the setup and shows the
 * dialog. Two click listeners held in fields handle closing and going to the store, and both log
 * an analytics event tagged with the currency's EnumUtil name before dismissing the same dialog.
 * All setup runs inside one try, so a failure at any step leaves the dialog unshown and the caller
 * never sees the exception.
 */
package app.core2;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import events.Analytics;
import events.EventParam;

import net.prirenia.fourcluesoneword.MainActivity;
import net.prirenia.fourcluesoneword.R;

import util.EnumUtil;

public final class FreeCurrencyOfferDialog {
    public Dialog dialog;
    public final MainActivity activity;
    public final int currencyType;

    public FreeCurrencyOfferDialog(MainActivity activity, int currencyType) {
        this.activity = activity;
        this.currencyType = currencyType;

        try {
            dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            dialog.setContentView(R.layout.free_currency_offer_rating_google_play_dialog);

            TextView textNearImageTextView = dialog.findViewById(R.id.textNearImageTextView);

            textNearImageTextView.setText("+200");

            int iconId;

            // Type 2 gets the coin icon, and every other value, including unexpected ones, falls
            // through to the diamond icon.
            switch (currencyType) {
                case 2:
                    iconId = R.drawable.ic_coin;
                    break;
                default:
                    iconId = R.drawable.ic_diamond;
                    break;
            }

            ImageView imageImageView = dialog.findViewById(R.id.imageImageView);
            imageImageView.setImageDrawable(
                    AppCompatResources.getDrawable(activity, iconId));

            // Java initializes the listener fields before the constructor body runs, so both are
            // already non-null when they are attached here.
            dialog.findViewById(R.id.closeImageButton).setOnClickListener(closeButtonClickListener);

            dialog.findViewById(R.id.goToGooglePlayButtonConstraintLayout)
                    .setOnClickListener(goToGooglePlayClickListener);

            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            wmlp.windowAnimations = R.style.DialogThemeSlideUpAndDownAnimation;

            dialog.show();
        }
        catch (Exception ex) {}
    }

    private final View.OnClickListener closeButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            activity.soundPlayer.playSound(1);

            Analytics.logEvent(activity.analytics,
                    "closeButton_pressed_FreeCurrencyOfferDialog",
                    new EventParam(
                            EnumUtil.name(currencyType),
                            "type_of_currency_in_reward")
            );

            dialog.dismiss();
        }
    };

    private final View.OnClickListener goToGooglePlayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            activity.soundPlayer.playSound(1);

            // The currency name is saved before the store is opened, so it stays recorded even
            // when the launch below fails.
            activity.currencyManager.saveString("typeOfCurrencyGiftAfterRating_SHARED_PREFERENCES_KEY", EnumUtil.name(currencyType));

            Uri uri = Uri.parse("market://details?id=" + activity.getBaseContext().getPackageName());
            Intent goToGooglePlay = new Intent(Intent.ACTION_VIEW, uri);

            // NO_HISTORY drops the store activity from the back stack once the user leaves it, and
            // NEW_DOCUMENT with MULTIPLE_TASK opens it in its own task instead of on top of this
            // one.
            goToGooglePlay.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                activity.startActivity(goToGooglePlay);
            } catch (ActivityNotFoundException e) {
                // This runs when no app handles the market URL and opens the web page without the
                // flags above. It has no catch of its own, so if it also fails, the exception
                // leaves onClick before the event is logged and the dialog is dismissed.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "http://play.google.com/store/apps/details?id=" + activity.getBaseContext().getPackageName())));
            }

            Analytics.logEvent(activity.analytics,
                    "goToGooglePlayButton_pressed_FreeCurrencyOfferDialog",
                    new EventParam(
                            EnumUtil.name(currencyType),
                            "type_of_currency_in_reward")
            );

            dialog.dismiss();
        }
    };
}
