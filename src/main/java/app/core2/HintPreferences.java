package app.core2;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.prirenia.fourcluesoneword.MainActivity;
import net.prirenia.fourcluesoneword.R;

/**
 * State of the current level: its number, answer and clues, which of clues 2 to 4 are open, and
 * the saved input of the game screen.
 */
public final class HintPreferences extends AppPreferences {
    public static int longClickCount;

    public final MainActivity activity;
    public final GameFragment game;
    public final SQLiteDatabase db;
    public int currentLevel;
    public int levelsCount;
    public String answer;
    public String[] hints;
    public boolean[] openHints;

    public HintPreferences(MainActivity activity, GameFragment game, SQLiteDatabase db) {
        super(activity);
        this.activity = activity;
        this.game = game;
        this.db = db;
        currentLevel = preferences.getInt("currentLevelNumber_SHARED_PREFERENCES_KEY", 1);
        levelsCount = (int) DatabaseUtils.queryNumEntries(db, DatabaseContract.WordTableNames[0]);
        loadLevelData();
    }

    /**
     * Reads the answer and the four clues of the current level, and which of clues 2 to 4 are open.
     */
    public void loadLevelData() {
        Cursor cursor = db.rawQuery("select w_answer, w_hint1, w_hint2, w_hint3, w_hint4 from "
                + DatabaseContract.WordTableNames[0] + " where w_id = ?",
                new String[]{String.valueOf(currentLevel)});
        cursor.moveToFirst();
        answer = cursor.getString(0);
        hints = new String[]{cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4)};
        cursor.close();
        openHints = new boolean[]{
                preferences.getBoolean("isHint2open_SHARED_PREFERENCES_KEY", false),
                preferences.getBoolean("isHint3open_SHARED_PREFERENCES_KEY", false),
                preferences.getBoolean("isHint4open_SHARED_PREFERENCES_KEY", false)};
    }

    /**
     * Saves the input as the game screen restores it: per answer slot its text or "_", clickable
     * 1 or 0, tag or -1, hint colour 1 or 0, all joined by "#"; then "###"; then "V" for each
     * visible answer button and "I" for each hidden one.
     */
    public void save() {
        int hintColor = activity.getResources().getColor(R.color.letter_opened_with_hint_color, null);
        StringBuilder input = new StringBuilder();
        for (TextView letter : game.letterViews) {
            if (input.length() > 0) {
                input.append("#");
            }
            input.append(letter.getText().length() == 0 ? "_" : letter.getText()).append("#")
                    .append(letter.isClickable() ? "1" : "0").append("#")
                    .append(letter.getTag() == null ? "-1" : letter.getTag()).append("#")
                    .append(letter.getCurrentTextColor() == hintColor ? "1" : "0");
        }
        input.append("###");
        for (Button button : game.answerButtons) {
            input.append(button.getVisibility() == View.VISIBLE ? "V" : "I");
        }
        saveString("currentSavedUserAnswerInput_SHARED_PREFERENCES_KEY", input.toString());
    }
}
