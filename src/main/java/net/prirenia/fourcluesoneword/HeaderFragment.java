/*
 * Inflates the currency header and keeps its diamond and coin containers, backgrounds, balance
 * texts and "get" buttons in public fields that MainActivity reads directly. MainActivity passes
 * the two balance texts to CurrencyBalance and toggles the buttons and backgrounds from
 * updateHeaderVisibility. Both buttons share one listener, which plays sound 1 and opens the shop
 * fragment for the matching currency.
 */
package net.prirenia.fourcluesoneword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

public class HeaderFragment extends Fragment {

    /**
     * Set in onCreateView; the click listener depends on it, so clicks are only handled once the
     * view exists.
     */
    public MainActivity mainActivity;

    // header
    public ConstraintLayout diamondsContainer;
    public ConstraintLayout coinsContainer;
    public FrameLayout diamondsBackground;
    public FrameLayout coinsBackground;
    public TextView diamondsBalance;
    public TextView coinsBalance;
    public ImageButton getDiamondsButton;
    public ImageButton getCoinsButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        View view = inflater.inflate(R.layout.fragment_header, container, false);
        // requireActivity throws if the fragment is not attached, and the cast assumes the host is
        // always MainActivity.
        mainActivity = (MainActivity) requireActivity();

        diamondsContainer = view.findViewById(R.id.diamondsContainerView);
        coinsContainer = view.findViewById(R.id.coinsContainerView);

        diamondsBackground = view.findViewById(R.id.diamondsBackgroundColorMarginEndFrameLayout);
        coinsBackground = view.findViewById(R.id.coinsBackgroundColorMarginEndFrameLayout);

        diamondsBalance = view.findViewById(R.id.diamondsBalanceTextView);
        coinsBalance = view.findViewById(R.id.coinsBalanceTextView);

        getDiamondsButton = view.findViewById(R.id.getDiamondsButton);
        getCoinsButton = view.findViewById(R.id.getCoinsButton);

        // clickListener is a field initializer, so it is already non-null here, during
        // onCreateView.
        getDiamondsButton.setOnClickListener(clickListener);
        getCoinsButton.setOnClickListener(clickListener);

        return view;
    }

    // click listener for currency header
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mainActivity.soundPlayer.playSound(1);
            // The diamonds button passes 1 and any other view passes 2. The number becomes the
            // shop's currency type through EnumUtil.name in showGiftFragment.
            mainActivity.showGiftFragment((v == getDiamondsButton) ? 1 : 2);
        }
    };

}
