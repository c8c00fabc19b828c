/*
 * Builds the main menu screen. Creating its view hides the header, restores window touches and
 * wires five buttons. Play, shop, rate and other-apps each play sound 1 first. Play and shop
 * replace the main fragment through MainActivity and the back stack, with the shop opened for
 * currency 1. Rate and other-apps construct a dialog with the activity. The sound button flips and
 * persists the shared soundOn setting and redraws its icon.
 */
package net.prirenia.fourcluesoneword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import app.core2.GameFragment;
import app.core2.OtherAppsDialog;
import app.core2.RateAppDialog;

public class MainMenuFragment extends Fragment {

    public MainActivity mainActivity;

    // sound button
    public ImageView soundButtonImage;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_menu, container, false);
        mainActivity = (MainActivity) requireActivity();

        // The header is hidden, so the second argument has no effect here; the buttons are only
        // updated when visible is true.
        mainActivity.updateHeaderVisibility(false, true);
        mainActivity.clearScreenFlag();

        ((FrameLayout) view.findViewById(R.id.playButton)).setOnClickListener(playClickListener);
        ((LinearLayoutCompat) view.findViewById(R.id.shopButton)).setOnClickListener(shopClickListener);
        ((LinearLayoutCompat) view.findViewById(R.id.rateButton)).setOnClickListener(rateClickListener);
        ((LinearLayoutCompat) view.findViewById(R.id.ourGamesButton)).setOnClickListener(ourGamesClickListener);
        ((LinearLayoutCompat) view.findViewById(R.id.soundButton)).setOnClickListener(soundClickListener);

        // Must be assigned before updateSoundIcon, which dereferences it.
        soundButtonImage = view.findViewById(R.id.soundButtonImage);
        updateSoundIcon();

        return view;
    }

    // click listeners
    // play button
    public final View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mainActivity.soundPlayer.playSound(1);

            mainActivity.replaceMainFragment(new GameFragment());
        }
    };

    // shop button
    public final View.OnClickListener shopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mainActivity.soundPlayer.playSound(1);

            mainActivity.showGiftFragment(1);
        }
    };

    // rate button
    public final View.OnClickListener rateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mainActivity.soundPlayer.playSound(1);

            new RateAppDialog(mainActivity);
        }
    };

    // our apps button
    public final View.OnClickListener ourGamesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mainActivity.soundPlayer.playSound(1);

            new OtherAppsDialog(mainActivity);
        }
    };

    // sound button
    public final View.OnClickListener soundClickListener = new View.OnClickListener() {
        // soundOn ^= true flips the field, and the assignment's value, the new state, is what gets
        // saved, so the memory and stored values stay equal.
        @Override
        public void onClick(View v) {
            // toggle and save the sound setting
            mainActivity.preferences.saveBoolean("soundOn_SHARED_PREFERENCES_KEY",
                    mainActivity.preferences.soundOn ^= true);

            mainActivity.soundPlayer.playSound(1);

            updateSoundIcon();
        }
    };

    /**
     * Picks ic_speaker when soundOn is true and ic_speaker_off otherwise. It is called at view
     * creation and after each toggle.
     */
    public final void updateSoundIcon() {
        soundButtonImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), mainActivity.preferences.soundOn ?
                R.drawable.ic_speaker : R.drawable.ic_speaker_off, null));
    }
}
