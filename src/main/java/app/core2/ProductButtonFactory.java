/*
 * Builds one shop button from the double-background layout, filling each optional piece or hiding
 * it. A null string or drawable hides its view with GONE. The spacers on either side of the right
 * image are hidden whenever a neighbour is missing, so no empty gap is left. The tag and the click
 * listener go on the inner constraint layout, which is the view a click handler receives, so
 * handlers read the tag from that view.
 */
package app.core2;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;

import net.prirenia.fourcluesoneword.R;

public final class ProductButtonFactory {

    public static View createButton(
            Activity activity,
            int bottomMarginDp,
            int rearBackgroundDrawableId,
            int frontBackgroundDrawableId,
            String additionalTitle,
            Drawable mainImage,
            String mainTitle,
            String rightText1,
            Drawable rightImage,
            String rightText2,
            String tag,
            View.OnClickListener onClickListener,
            boolean isAdsRemoved)
    {
        View buttonView = View.inflate(activity, R.layout.double_background_button, null);

        // The dp value is converted to pixels and truncated: 12 dp at density 2.625 gives 31.5,
        // stored as 31 px. It is set as bottom padding because a view inflated with no parent has
        // no layout params that could hold a margin.
        buttonView.setPadding(0, 0, 0, (int)(bottomMarginDp * activity.getResources().getDisplayMetrics().density));

        buttonView.findViewById(R.id.rearBackgroundFrameLayout).setBackgroundResource(rearBackgroundDrawableId);

        buttonView.findViewById(R.id.frontBackgroundFrameLayout).setBackgroundResource(frontBackgroundDrawableId);

        TextView additionalTitleTextView = buttonView.findViewById(R.id.additionalTitleTextView);
        if(additionalTitle != null) additionalTitleTextView.setText(additionalTitle);
        else additionalTitleTextView.setVisibility(View.GONE);

        ImageView mainImageView = buttonView.findViewById(R.id.mainImageView);
        if(mainImage != null) mainImageView.setImageDrawable(mainImage);
        else mainImageView.setVisibility(View.GONE);

        TextView mainTitleTextView = buttonView.findViewById(R.id.mainTitleTextView);
        mainTitleTextView.setText(mainTitle);

        TextView rightTextView1 = buttonView.findViewById(R.id.rightTextView1);
        if(rightText1 != null) {
            rightTextView1.setText(rightText1);
            // The text shrinks uniformly, in 1 sp steps, from the size in the integer resource
            // down to no less than 6 sp, until it fits the view.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(rightTextView1, 6, activity.getResources().getInteger(R.integer.main_textSize_in_double_background_button), 1, TypedValue.COMPLEX_UNIT_SP);
        }
        else {
            rightTextView1.setVisibility(View.GONE);
            buttonView.findViewById(R.id.spaceBetweenRightText1AndRightImage).setVisibility(View.GONE);
        }

        ImageView rightImageView = buttonView.findViewById(R.id.rightImageView);
        if(rightImage != null) rightImageView.setImageDrawable(rightImage);
        else {
            rightImageView.setVisibility(View.GONE);
            // A missing image hides both of its neighbouring spacers even when both texts remain,
            // so the two texts then sit directly next to each other.
            buttonView.findViewById(R.id.spaceBetweenRightText1AndRightImage).setVisibility(View.GONE);
            buttonView.findViewById(R.id.spaceBetweenRightImageAndRightText2).setVisibility(View.GONE);
        }

        TextView rightTextView2 = buttonView.findViewById(R.id.rightTextView2);
        if(rightText2 != null) {
            rightTextView2.setText(rightText2);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(rightTextView2, 6, activity.getResources().getInteger(R.integer.main_textSize_in_double_background_button), 1, TypedValue.COMPLEX_UNIT_SP);
        }
        else {
            rightTextView2.setVisibility(View.GONE);
            buttonView.findViewById(R.id.spaceBetweenRightImageAndRightText2).setVisibility(View.GONE);
        }

        ConstraintLayout buttonConstraintLayout = buttonView.findViewById(R.id.buttonConstraintLayout);
        if(tag != null) buttonConstraintLayout.setTag(tag);
        // When ads are removed, the purchased overlay keeps whatever visibility the layout gives
        // it, and the button gets no listener and is made unclickable, so a click starts nothing.
        if(!isAdsRemoved) {
            buttonView.findViewById(R.id.purchasedFrameLayout).setVisibility(View.GONE);
            buttonConstraintLayout.setOnClickListener(onClickListener);
        } else {
            buttonConstraintLayout.setClickable(false);
        }

        return buttonView;
    }
}
