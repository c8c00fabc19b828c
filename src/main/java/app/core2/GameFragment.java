package app.core2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;

import app.ads.AdHolder;
import app.ads.AdManager;
import app.ads.BannerLoader;
import app.ads.ShowAdTask;

import events.Analytics;
import events.EventParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.prirenia.fourcluesoneword.MainActivity;
import net.prirenia.fourcluesoneword.R;

/**
 * Основной экран игры: рендерит уровень, обрабатывает ввод, поддерживает прогресс и экономические операции.
 */
public class GameFragment extends Fragment {
    /**
     * Активность, в которой показан экран игры.
     */
    public MainActivity activity;

    public HintSolver helper;

    /**
     * Утилита для анимаций.
     */
    public AnimationHelper animations;

    /**
     * Менеджер прогресса: текущий уровень, ответ, подсказки и их состояние.
     */
    public HintPreferences progress;

    /**
     * Эффекты после прохождения уровня.
     */
    public CongratsEffects effects;

    /**
     * Менеджер валюты: для присвоения очков за пройденные уровни.
     */
    public CurrencyBalance stats;

    /**
     * Отрисовка номера текущего уровня.
     */
    public TextView levelNumberView;

    /**
     * Контейнер подсказок.
     */
    public LinearLayout hintsLayout;

    /**
     * Контейнер, появляется после успешного прохождения уровня.
     */
    public LinearLayout congratulationLayout;

    /**
     * Контейнер, в котором отображается полученная за уровень валюта (кристаллы и монеты).
     */
    public LinearLayout currencyLayout;

    /**
     * Число, показывающее сколько кристаллов получено за завершённую головоломку.
     */
    public TextView diamondsGottenView;

    /**
     * Число, показывающее сколько монет получено за решённую головоломку.
     */
    public TextView coinsGottenView;

    /**
     * Массив для отображения раскрываемого слова: буквы, пользовательский ввод.
     */
    public TextView[] letterViews;

    /**
     * Контейнер, отображающий решение в виде пустой строки.
     */
    public LinearLayout answerFieldLayout;

    /**
     * Массив кнопок для печатаемых букв.
     */
    public Button[] answerButtons;

    /**
     * Контейнер, в котором отображаются кнопки ввода букв и подсказок.
     */
    public LinearLayout answerButtonsLayout;

    /**
     * Ряд кнопок для ввода букв.
     */
    public LinearLayout answerButtonsRow1;

    /**
     * Ряд кнопок для ввода букв.
     */
    public LinearLayout answerButtonsRow2;

    /**
     * Кнопка, при нажатии на которую загружается следующий уровень.
     */
    public Button nextButton;

    /**
     * Небольшие отступы у букв головоломки, для случаев когда загаданное слово слишком большое.
     */
    public int margin;

    /**
     * Менеджер базы уровней, отвечает за загрузку БД.
     */
    public WordDatabaseHelper database;

    /**
     * Основной метод заполнения экрана игры.
     * Задаёт обработчики нажатия, настраивает менеджеры ресурсов.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //Set parent view by inflating xml-layout file
        View view = inflater.inflate(R.layout.fragment_game, container, false);

        // One density-independent pixel in pixels. For example, at density 3.0 this is 3 px. It is
        // used as the side margin of letters in long words.
        margin = (int)(1f * getResources().getDisplayMetrics().density);

        activity = (MainActivity)requireActivity();

        activity.updateHeaderVisibility(true, true);

        stats = activity.currencyManager;

        //Init instances
        database = new WordDatabaseHelper(activity);
        progress = new HintPreferences(activity, this,
                database.getOrCreateDatabase());
        animations = activity.animations;
        helper = new HintSolver(this);
        effects = activity.konfettiHelper;

        //Find views with ids and hold them in variables
        levelNumberView = view.findViewById(R.id.levelNumberTextView);
        hintsLayout = view.findViewById(R.id.hintsLinearLayout);
        congratulationLayout = view.findViewById(R.id.congratulationLinearLayout);
        currencyLayout = view.findViewById(R.id.currencyLinearLayout);
        diamondsGottenView = view.findViewById(R.id.gottenDiamondsValueTextView);
        coinsGottenView = view.findViewById(R.id.gottenCoinsValueTextView);
        answerFieldLayout = view.findViewById(R.id.answerFieldLinearLayout);
        answerButtonsLayout = view.findViewById(R.id.answerButtonsLinearLayout);
        answerButtonsRow1 = view.findViewById(R.id.answerButtonsRow1LinearLayout);
        answerButtonsRow2 = view.findViewById(R.id.answerButtonsRow2LinearLayout);
        nextButton = view.findViewById(R.id.nextButton);
        nextButton.setOnClickListener(nextClickListener);

        // This must run before the restore below, because it creates letterViews and answerButtons
        // for the current answer.
        loadLevel();

        //Restore saved user input: letters separated by "#", then "###", then visibility of the answer buttons
        String savedInput = progress.preferences.getString("currentSavedUserAnswerInput_SHARED_PREFERENCES_KEY", "");
        if (!savedInput.equals("")) {
            String[] savedParts = savedInput.split("###");
            String[] savedLetters = savedParts[0].split("#");
            // Restore only when the saved data fits the level just built: four fields per answer
            // slot, and one visibility character per answer button. Otherwise the saved input is
            // ignored and the level starts empty.
            if (letterViews.length == savedLetters.length / 4 && answerButtons.length == savedParts[1].length()) {
                //Each letter is saved as: text, clickable flag, tag, opened-with-hint flag
                for (int i = 0; i < savedLetters.length; i += 4) {
                    int letterIndex = i / 4;
                    // Underscores are stripped, so a slot saved as "_" comes back empty.
                    letterViews[letterIndex].setText(savedLetters[i].replace("_", ""));
                    if (savedLetters[i + 1].equals("1")) {
                        letterViews[letterIndex].setClickable(true);
                    } else {
                        letterViews[letterIndex].setClickable(false);
                    }
                    // A tag of "-1" leaves the tag unchanged. Any other value is the index of the
                    // answer button the letter came from, and it is parsed back later.
                    if (!savedLetters[i + 2].equals("-1")) {
                        letterViews[letterIndex].setTag(savedLetters[i + 2]);
                    }
                    if (savedLetters[i + 3].equals("1")) {
                        letterViews[letterIndex].setTextColor(getResources().getColor(
                                R.color.letter_opened_with_hint_color, null));
                    }
                }
                for (int i = 0; i < savedParts[1].length(); i++) {
                    // "V" means visible. Any other character hides the button but keeps its place
                    // in the row.
                    if (String.valueOf(savedParts[1].charAt(i)).equals("V")) {
                        answerButtons[i].setVisibility(View.VISIBLE);
                    } else {
                        answerButtons[i].setVisibility(View.INVISIBLE);
                    }
                }
                // A restored input that fills every slot correctly is accepted right away. Passing
                // true also grants the reward.
                checkAnswer(true);
            }
        }

        //Banner init
        new BannerLoader(activity, activity.billingHelper,
                (LinearLayout)view.findViewById(R.id.adsBannerBottomLinearLayout),
                getString(R.string.admob_mobile_ads_banner), getString(R.string.yandex_mobile_ads_banner));
        return view;
    }

    /**
     * Обработчик нажатия на кнопку в массиве, содержащем буквы головоломки.
     */
    public final View.OnClickListener letterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
            TextView clickedLetter = (TextView)clickedView;

            // Input is ignored once the level is solved and the next button is shown.
            if (nextButton.getVisibility() != View.VISIBLE) {
                // Empty slots and letters opened with a hint cannot be sent back. The hint color
                // is the only marker for hint-opened letters.
                if (!clickedLetter.getText().equals("") &&
                        clickedLetter.getCurrentTextColor() != getResources().getColor(
                                R.color.letter_opened_with_hint_color,
                                null)) {

                    activity.soundPlayer.playSound(1);

                    //If letter not opened
                    animations.popInHint(
                            answerButtons[Integer.parseInt(String.valueOf(clickedLetter.getTag()))],
                            clickedLetter,
                            GameFragment.this,
                            true);
                }
            }
        }
    };

    /**
     * Обработчик нажатия на кнопку в массиве, содержащем доступные пользовательские буквы.
     */
    public final View.OnClickListener answerButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            activity.soundPlayer.playSound(1);

            // Fills the first empty slot from the left. If every slot is filled, the click does
            // nothing.
            for (TextView letter : letterViews) {
                if (letter.getText().equals("")) {
                    Button button = (Button) view;
                    // The button stops taking clicks at once, so it cannot place its letter twice
                    // while it shrinks.
                    button.setClickable(false);
                    letter.setClickable(false);
                    letter.setText(button.getText());
                    letter.setTag(button.getTag());

                    //Shrink the pressed button
                    Animator buttonScaleX = ObjectAnimator.ofFloat(button, "scaleX", 1.0F, 0.5F, 0.0F);
                    buttonScaleX.setInterpolator(new AccelerateDecelerateInterpolator());
                    Animator buttonScaleY = ObjectAnimator.ofFloat(button, "scaleY", 1.0F, 0.5F, 0.0F);
                    buttonScaleY.setInterpolator(new AccelerateDecelerateInterpolator());
                    AnimatorSet buttonAnimation = new AnimatorSet();
                    buttonAnimation.playTogether(buttonScaleX, buttonScaleY);
                    buttonAnimation.setDuration(150L);
                    buttonAnimation.addListener(new HintRevealListener(button, letter, GameFragment.this));
                    buttonAnimation.start();

                    //Bounce the filled letter
                    Animator letterScaleX = ObjectAnimator.ofFloat(letter, "scaleX", 0.94F, 1.06F, 1.0F);
                    letterScaleX.setInterpolator(new AccelerateDecelerateInterpolator());
                    Animator letterScaleY = ObjectAnimator.ofFloat(letter, "scaleY", 0.94F, 1.06F, 1.0F);
                    letterScaleY.setInterpolator(new AccelerateDecelerateInterpolator());
                    AnimatorSet letterAnimation = new AnimatorSet();
                    letterAnimation.playTogether(letterScaleX, letterScaleY);
                    letterAnimation.setDuration(300L);
                    letterAnimation.start();
                    break;
                }
            }
        }
    };

    /**
     * Обработчик нажатия на кнопку в виде крестика, отменяющей ввод пользовательских букв.
     */
    public final View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            activity.soundPlayer.playSound(1);

            //Letter for deleting is the last filled one
            for (int i = letterViews.length - 1; i >= 0; i--) {
                // Deletes from the right, skipping empty slots, non-clickable slots and letters
                // opened with a hint.
                if (letterViews[i].isClickable() && !letterViews[i].getText().equals("")) {
                    if (letterViews[i].getCurrentTextColor() != getResources().getColor(
                            R.color.letter_opened_with_hint_color, null)) {

                        animations.popInHint(
                                answerButtons[Integer.parseInt(String.valueOf(letterViews[i].getTag()))],
                                letterViews[i],
                                GameFragment.this,
                                true);
                        break;
                    }
                }
            }
        }
    };

    /**
     * Обработчик долгого нажатия на кнопку в виде крестика, отменяющей ввод всех пользовательских букв.
     */
    public final View.OnLongClickListener deleteLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            activity.soundPlayer.playSound(1);

            // Returns every typed letter at once. Hint-opened letters stay.
            clearLetters(true);
            return true;
        }
    };

    /**
     * Для всплывающего диалогового окна с предложением открыть за кристаллы букву-подсказку.
     */
    public final View.OnClickListener hintClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            activity.soundPlayer.playSound(1);

            new HintDialog(activity, GameFragment.this);
        }
    };

    /**
     * Загрузка следующего уровня по кнопке.
     */
    public final View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            activity.soundPlayer.playSound(1);

            loadLevel();
        }
    };

    /**
     * Загрузка компонентов игрового экрана, для перехода на следующий уровень:
     * буквы для ввода пользователя, активные элементы и состояние головоломки.
     */
    public void loadLevel() {
        levelNumberView.setText(getResources().getString(R.string.level, progress.currentLevel));
        showHints(-1);

        answerFieldLayout.removeAllViews();

        //Generate letter views with black answer underscore
        CharSequence answer = progress.answer;
        letterViews = new TextView[answer.length()];

        //Letters get size so the whole word will fit in width of the answerView
        int paddingLeftRightOfAnswerFieldLinearLayout =
                getResources().getDimensionPixelSize(
                        R.dimen.padding_left_right_of_container_for_answering)
                        * 2;
        int maxLetterWidthForAnswerView = activity.containerView.getWidth() - paddingLeftRightOfAnswerFieldLinearLayout;
        int maxLetterHeightForAnswerView = getResources().getDimensionPixelSize(
                R.dimen.height_of_container_with_letter_for_answering);
        // Square letter cells. For example, with width 1080, padding 48 and 8 letters, 1032 / 8 =
        // 129 px, capped by the field height. The answer must not be empty, or the division fails.
        int letterWidthHeight = Math.min(maxLetterHeightForAnswerView, maxLetterWidthForAnswerView / answer.length());

        for (int i = 0; i < answer.length(); i++) {
            ConstraintLayout letterInAnswer = (ConstraintLayout)View.inflate(activity,
                    R.layout.letter_in_answer, null);
            letterInAnswer.setBackgroundColor(getResources().getColor(R.color.transparent, null));
            letterInAnswer.setLayoutParams(new ConstraintLayout.LayoutParams(
                    letterWidthHeight, letterWidthHeight));

            TextView letterView = letterInAnswer.findViewById(R.id.letterTextView);
            letterViews[i] = letterView;
            letterView.setOnClickListener(letterClickListener);
            letterView.setText("");
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(letterView,
                    10, 100, 1, TypedValue.COMPLEX_UNIT_SP);

            //If word is too long, letters in answer get thinner background, smaller margins
            if (answer.length() >= 10) {
                letterView.setBackgroundResource(R.drawable.letter_in_answer_thinner_background);

                ConstraintLayout.LayoutParams letterViewParams = (ConstraintLayout.LayoutParams) letterView.getLayoutParams();
                letterViewParams.setMarginStart(margin);
                letterViewParams.setMarginEnd(margin);
                letterView.setLayoutParams(letterViewParams);
                letterView.setTypeface(null, Typeface.NORMAL);
            }

            answerFieldLayout.addView(letterInAnswer);
        }

        //Generate available answer buttons
        nextButton.setVisibility(View.GONE);
        answerButtonsLayout.setVisibility(View.VISIBLE);
        answerButtonsRow1.removeAllViews();
        answerButtonsRow2.removeAllViews();

        //Each row holds 7 letter buttons and one action button
        int paddingLeftRightOfAnswerButtonsLayout = getResources().getDimensionPixelSize(
                R.dimen.padding_left_right_of_container_with_buttons_for_answering)
                * 2;
        // Divided by 8 because each row holds 7 letter buttons plus one action button. For
        // example, with width 1080 and padding 48, (1080 - 48) / 8 = 129 px, capped by the row
        // height.
        int maxLetterWidthForAnswerButtonsView = (activity.containerView.getWidth() - paddingLeftRightOfAnswerButtonsLayout) / 8;
        int maxLetterHeightForAnswerButtonsView = getResources().getDimensionPixelSize(
                R.dimen.height_of_container_with_one_row_of_buttons_for_answering);
        int letterWidthHeightForButtons = Math.min(maxLetterHeightForAnswerButtonsView,
                maxLetterWidthForAnswerButtonsView);

        //Generate Buttons
        LinearLayout[] answerButtonsRows = {
                answerButtonsRow1,
                answerButtonsRow2
        };

        //Create array with all answer's letters and random of other ones's
        CharSequence word = progress.answer;
        // Seeding with the level number gives the same filler letters and the same shuffle every
        // time a level is loaded. This keeps the saved visibility string and the saved letter tags
        // pointing at the same buttons after a restore.
        Random random = new Random(progress.currentLevel);
        List<String> letters = new ArrayList<>();
        for (int i = 0; i < word.length(); i++) {
            letters.add(String.valueOf(word.charAt(i)));
        }
        // Pads the list with random filler letters up to 14, one per answer button. This assumes
        // the answer has at most 14 letters, so every answer letter gets a button.
        for (int i = letters.size(); i < 14; i++) {
            // 65 plus a value from 0 to 25 gives the characters 'A' through 'Z'.
            char letterUTFCode = (char) (65 + random.nextInt(26)); //randomly from A to Z
            letters.add(String.valueOf(letterUTFCode));
        }

        //Shuffle array of letters
        String[] shuffledAnswerLetters = new String[14];
        for (int i = 0; i < 14; i++) {
            // Each pick removes the letter from the list, so each of the 14 entries is placed
            // exactly once.
            int index = random.nextInt(letters.size());
            shuffledAnswerLetters[i] = letters.remove(index);
        }

        answerButtons = new Button[14];
        for (int rowIndex = 0; rowIndex < 2; rowIndex++) {
            for (int buttonIndex = 0; buttonIndex < 7; buttonIndex++) {
                ConstraintLayout buttonForAnswer = (ConstraintLayout)View.inflate(activity, R.layout.button_for_answer, null);
                buttonForAnswer.setBackgroundColor(getResources().getColor(R.color.transparent, null));
                buttonForAnswer.setLayoutParams(new ConstraintLayout.LayoutParams(
                        letterWidthHeightForButtons, letterWidthHeightForButtons));

                Button letterView = buttonForAnswer.findViewById(R.id.answerButton);
                answerButtons[(rowIndex * 7) + buttonIndex] = letterView;
                // The tag is the button's index as a string. It is copied to the letter that gets
                // filled and parsed back to find the button when the letter is returned.
                letterView.setTag(String.valueOf(((rowIndex * 7) + buttonIndex)));
                letterView.setOnClickListener(answerButtonListener);
                letterView.setText(shuffledAnswerLetters[(rowIndex * 7) + buttonIndex]);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(letterView, 10, 100, 1, TypedValue.COMPLEX_UNIT_SP);

                answerButtonsRows[rowIndex].addView(buttonForAnswer);
            }
        }

        //Generate delete button and hint button by inflating views and stretching them
        answerButtonsRow1.addView(createActionButton(
                letterWidthHeightForButtons,
                R.drawable.ic_delete,
                R.drawable.delete_button_background,
                deleteClickListener,
                deleteLongClickListener
        ));
        answerButtonsRow2.addView(createActionButton(
                letterWidthHeightForButtons,
                R.drawable.ic_question_mark,
                R.drawable.letter_hint_button_background,
                hintClickListener,
                null
        ));
    }

    /**
     * Метод генерации кнопок: Удалить и Подсказка.
     * Настраивает их размеры, иконки, фоновые рисунки.
     *
     * @param sizeWidthHeight совпадает с размером кнопки для ответа с буквами.
     * @param icon идентификатор рисунка иконки кнопки (крестик или вопрос).
     * @param background идентификатор фона кнопки.
     * @param clickListener обработчик кнопки.
     * @param longClickListener обработчик долгого нажатия, если нужен.
     */
    public ConstraintLayout createActionButton(int sizeWidthHeight,
                                                int icon,
                                                int background,
                                                View.OnClickListener clickListener,
                                                View.OnLongClickListener longClickListener) {
        ConstraintLayout lastButtonInRowOfAnswerButtons = (ConstraintLayout)View.inflate(activity,
                R.layout.last_button_in_row_of_answer_buttons, null);
        lastButtonInRowOfAnswerButtons.setBackgroundColor(getResources().getColor(R.color.transparent, null));
        lastButtonInRowOfAnswerButtons.setLayoutParams(new ConstraintLayout.LayoutParams(
                sizeWidthHeight, sizeWidthHeight));
        ImageView iconImageView = lastButtonInRowOfAnswerButtons.findViewById(R.id.iconImageView);
        iconImageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), icon, null));
        iconImageView.setBackgroundResource(background);
        iconImageView.setOnClickListener(clickListener);

        // Only the delete button gets a long click, which clears all typed letters.
        if (longClickListener != null) {
            iconImageView.setOnLongClickListener(longClickListener);
        }

        return lastButtonInRowOfAnswerButtons;
    }

    /**
     * Показ подсказок головоломки: открытых и закрытых.
     *
     * @param justLastOneHintNumber с какой подсказки поворотная анимация.
     */
    public void showHints(int justLastOneHintNumber) {
        //Hide congratulation view
        congratulationLayout.setVisibility(View.GONE);

        //Make hintsView visible and create Views which were formed from hint view list
        hintsLayout.setVisibility(View.VISIBLE);
        hintsLayout.removeAllViews();
        String[] hints = progress.hints;
        boolean[] openedHints = progress.openHints;
        // The first hint is always open. openedHints[0..2] hold the state of hints 2 to 4, so four
        // hints are expected.
        boolean[] hintsOpened = {true, openedHints[0], openedHints[1], openedHints[2]};

        for (int i = 0; i < hints.length; i++) {
            String currentHint = hints[i];
            View openedHint;

            //If the current hint is not opened
            if (!hintsOpened[i]) {
                //The first closed hint can be opened
                if (hintsOpened[i - 1]) {
                    // Hint numbers are 1-based and match justLastOneHintNumber.
                    int numberOfTheHint = i + 1;
                    openedHint = View.inflate(activity, R.layout.hint_closed_clickable, null);
                    openedHint.setBackgroundColor(getResources().getColor(R.color.transparent, null));

                    TextView hintTextView = openedHint.findViewById(R.id.hintTextView);
                    StringBuilder stringForNotOpenedHint = new StringBuilder();
                    // One bullet per character hides the text but shows its length.
                    for (int j = currentHint.length(); j > 0; j--) {
                        stringForNotOpenedHint.append("•");
                    }
                    hintTextView.setText(stringForNotOpenedHint.toString());

                    ((TextView)openedHint.findViewById(R.id.diamondPriceTextView)).setText(String.valueOf(20));

                    ((ConstraintLayout)openedHint.findViewById(R.id.buttonConstraintLayout))
                            .setOnClickListener(new HintButtonListener(numberOfTheHint, openedHint, this));
                } else {
                    //Closed hint that can't be opened yet
                    openedHint = View.inflate(activity, R.layout.hint_closed_not_clickable, null);
                    openedHint.setBackgroundColor(getResources().getColor(R.color.transparent, null));

                    TextView hintTextView = openedHint.findViewById(R.id.hintTextView);
                    StringBuilder stringForNotOpenedHint = new StringBuilder();
                    for (int j = currentHint.length(); j > 0; j--) {
                        stringForNotOpenedHint.append("•");
                    }
                    hintTextView.setText(stringForNotOpenedHint.toString());

                    ((TextView)openedHint.findViewById(R.id.diamondPriceTextView)).setText(String.valueOf(20));
                }
            } else {
                //Opened hint
                openedHint = View.inflate(activity, R.layout.hint_opened, null);
                openedHint.setBackgroundColor(getResources().getColor(R.color.transparent, null));

                TextView hintTextView = openedHint.findViewById(R.id.hintTextView);
                hintTextView.setText(currentHint);
            }
            hintsLayout.addView(openedHint);

            // Passing -1, as loadLevel does, matches no hint, so nothing flips.
            if (i + 1 == justLastOneHintNumber) {
                //Flip animation of the last opened hint
                ObjectAnimator flipAnimator = ObjectAnimator.ofFloat(openedHint, "rotationX", 270.0F, 360.0F);
                flipAnimator.setDuration(300L);
                flipAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                flipAnimator.addListener(new CheckAnswerAnimListener(animations));
                flipAnimator.start();
            }
        }
    }

    /**
     * Проверка правильности ввода пользователя: если ответ верный, уровень засчитывается и показывается поздравление.
     *
     * @param giveReward начислять ли награду (кристаллы и монеты) за решённый уровень.
     */
    public void checkAnswer(boolean giveReward) {
        //Concat strings from underscores into answer string
        StringBuilder userAnswer = new StringBuilder();
        for (TextView letter : letterViews) {
            userAnswer.append(letter.getText());
        }

        //If all of the underscores were assigned
        if (userAnswer.toString().length() == progress.answer.length()) {
            //If the user's answer equals to the answer
            if (userAnswer.toString().equals(progress.answer)) {
                //Update database
                progress.db.execSQL("update " + "Word_en" + " " +
                        "set " + "w_is_guessed" + " = 1 " +
                        "where " + "w_id" + " = " + progress.currentLevel);

                //Update save file, after the last level the game starts again from the first one
                if (++progress.currentLevel > progress.levelsCount) {
                    progress.currentLevel = 1;
                }
                progress.saveInt(progress.currentLevel, "currentLevelNumber_SHARED_PREFERENCES_KEY");
                // The hint flags and saved input are reset for the new level before its data is
                // loaded. The screen keeps showing the solved word until the next button rebuilds
                // it.
                progress.saveBoolean("isHint2open_SHARED_PREFERENCES_KEY", false);
                progress.saveBoolean("isHint3open_SHARED_PREFERENCES_KEY", false);
                progress.saveBoolean("isHint4open_SHARED_PREFERENCES_KEY", false);
                progress.saveBoolean("removeWrongLettersHintWasUsed_SHARED_PREFERENCES_KEY", false);
                progress.saveString("currentSavedUserAnswerInput_SHARED_PREFERENCES_KEY", "");
                progress.loadLevelData();

                //Analytics
                if (progress.currentLevel == 10 || progress.currentLevel % 20 == 0) {
                    Analytics.logEvent(progress.activity.analytics,
                            "level_reached_number_" + progress.currentLevel,
                            new EventParam(progress.activity.currencyManager.diamonds,
                                    "diamonds_balance"),
                            new EventParam(progress.activity.currencyManager.coins,
                                    "coins_balance")
                    );
                }

                //Reward for the answer
                if (giveReward) {
                    stats.addDiamonds(20);
                    stats.addCoins(10);
                }

                //Hide hints
                hintsLayout.setVisibility(View.GONE);

                //Show congratulations
                congratulationLayout.setVisibility(View.VISIBLE);

                //Show gotten diamonds and coins
                if (giveReward) {
                    currencyLayout.setVisibility(View.VISIBLE);
                    diamondsGottenView.setText("+20");
                    coinsGottenView.setText("+10");
                } else {
                    currencyLayout.setVisibility(View.GONE);
                }

                activity.soundPlayer.playSound(2);

                //Run one of the congratulation effects at random
                int effectNumber = effects.random.nextInt(5);
                if (effectNumber == 0) {
                    effects.effectView.start(effects.burstParty, effects.burstPartyMirrored);
                } else if (effectNumber == 1) {
                    effects.effectView.start(effects.explosionParty);
                } else if (effectNumber == 2) {
                    effects.effectView.start(effects.rainParty);
                } else if (effectNumber == 3) {
                    effects.effectView.start(effects.rainParty, effects.rainPartyMirrored);
                } else if (effectNumber == 4) {
                    effects.effectView.start(effects.fountainParty, effects.fountainPartyMirrored);
                }

                //Show next button
                answerButtonsLayout.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.VISIBLE);

                //Count levels without ads and show an ad when enough of them were passed
                AdHolder adHolder = activity.adHolder;
                if (adHolder != null) {
                    if (!adHolder.billing.isAdsRemoved()) {
                        // Counts solved levels while ads are enabled, whether or not an ad is
                        // shown.
                        int levelsWithoutAds = adHolder.billing.preferences.getInt(
                                "numberLevelsWithoutAds_SHARED_PREFERENCES_KEY", 0) + 1;
                        adHolder.billing.saveInt(levelsWithoutAds, "numberLevelsWithoutAds_SHARED_PREFERENCES_KEY");
                        if (adHolder.ad.isLoaded()) {
                            // An ad is shown only when one is loaded and at least 5 levels have
                            // been counted. It starts 500 ms later.
                            if (levelsWithoutAds >= 5) {
                                new Handler().postDelayed(new ShowAdTask(adHolder), 500);
                            }
                        } else {
                            // If no interstitial is loaded yet, one is requested, so it can be
                            // ready after a later level.
                            adHolder.ad.load();
                        }
                    }
                } else {
                    // No ad holder yet, so ads are set up now.
                    AdManager.initAds(activity);
                }
            } else {
                //Show shake animation if the answer was not valid
                activity.soundPlayer.playSound(3);

                // The shake runs only when every slot is filled and the word is wrong.
                hintsLayout.startAnimation(animations.shakeAnimation);
            }
        }
    }

    /**
     * Returns all clickable, non-empty letters typed by the user to their buttons. Hint-opened
     * letters stay in place.
     */
    public void clearLetters(boolean saveProgress) {
        for (TextView letter : letterViews) {
            if (letter.isClickable()) {
                if (!letter.getText().equals("")) {
                    if (letter.getCurrentTextColor() != getResources().getColor(
                            R.color.letter_opened_with_hint_color, null)) {
                        animations.popInHint(
                                answerButtons[Integer.parseInt(String.valueOf(letter.getTag()))],
                                letter,
                                GameFragment.this, saveProgress);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Exceptions from closing the database are ignored, so they do not interrupt this
            // call.
            database.close();
        } catch (Exception ignored) {}
    }
}
