package app.core2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import net.prirenia.fourcluesoneword.MainActivity;
import net.prirenia.fourcluesoneword.R;

/**
 * A long toast with a message, the amount received and the currency icon. It is shown
 * timesToShow times in a row, so it stays that many toast lengths on screen.
 */
public final class RewardToast {

    public RewardToast(MainActivity activity, int messageId, String amountText, int iconId, int timesToShow) {
        View view = activity.getLayoutInflater().inflate(R.layout.reward_toast, null);
        ((TextView) view.findViewById(R.id.rewardToastMessageTextView)).setText(messageId);
        ((TextView) view.findViewById(R.id.rewardToastAmountTextView)).setText(amountText);
        ((ImageView) view.findViewById(R.id.rewardToastIconImageView)).setImageResource(iconId);

        for (int i = 0; i < timesToShow; i++) {
            Toast toast = new Toast(activity.getApplicationContext());
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(view);
            toast.show();
        }
    }
}
