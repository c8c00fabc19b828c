/*
 * Keeps the diamond and coin balances in memory, saves each change to the shared preferences and
 * shows both on the two labels passed in. Both add methods take signed amounts, so spending is a
 * negative add. The first time either balance drops under its threshold, a one-time flag is saved
 * and a DelayedLauncher is posted.
 */
package app.core2;

import android.os.Handler;
import android.widget.TextView;

import net.prirenia.fourcluesoneword.MainActivity;

public final class CurrencyBalance extends AppPreferences{
    public final MainActivity activity;
    public final TextView diamondsLabel;
    public final TextView coinsLabel;
    public int diamonds; //собственно, само количество алмазов, хранимое в памяти для быстрого доступа
    public int coins;
    public CurrencyBalance(MainActivity activity, TextView diamondsLabel, TextView coinsLabel){
        super(activity);
        diamonds = 0;
        coins = 0;
        this.activity = activity;
        this.diamondsLabel = diamondsLabel;
        this.coinsLabel = coinsLabel;
        // On a first run with nothing stored, each currency starts at 100.
        diamonds = preferences.getInt("diamondsBalance_SHARED_PREFERENCES_KEY", 100);
        coins = preferences.getInt("coinsBalance_SHARED_PREFERENCES_KEY", 100);
        updateLabels();
    }

    public void updateLabels()
    {
        diamondsLabel.setText(String.valueOf(diamonds));
        coinsLabel.setText(String.valueOf(coins));


    }

    public void addCoins(int i) {
        coins += i;
        saveInt(coins, "coinsBalance_SHARED_PREFERENCES_KEY");
        updateLabels();
        // The flag is shared with addDiamonds, so whichever threshold is crossed first uses it up.
        // Example: coins 60 and addCoins(-15) give 45, which is under 50, so the flag is saved and
        // a DelayedLauncher with 2 is posted 1100 ms later.
        if ((coins < 50) && (!preferences.getBoolean("hasOfferWithRatingBeenShown_SHARED_PREFERENCES_KEY", false))){
            saveBoolean("hasOfferWithRatingBeenShown_SHARED_PREFERENCES_KEY", true);
            new Handler().postDelayed(new DelayedLauncher(activity, 2), 1100);
        }
    }

    public void addDiamonds(int i) {
        diamonds += i;
        saveInt(diamonds, "diamondsBalance_SHARED_PREFERENCES_KEY");
        updateLabels();
        if ((diamonds < 20) && (!preferences.getBoolean("hasOfferWithRatingBeenShown_SHARED_PREFERENCES_KEY", false))) {
            saveBoolean("hasOfferWithRatingBeenShown_SHARED_PREFERENCES_KEY", true);
            new Handler().postDelayed(new DelayedLauncher(activity, 1), 1100);
        }
    }
}
