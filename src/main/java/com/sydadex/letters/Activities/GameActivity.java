/*
 * Runs one quiz round of ten questions from QuestionGenerator, showing each one in the letters
 * view or the words view, depending on the question's type. showNextItem advances a 1-based index,
 * updates the progress text and plays the question's sound after half a second. onCorrectAnswer
 * schedules the next advance 2.5 seconds later on a Timer, while onWrongAnswer only plays
 * feedback. When the index passes the item count, the totals go into the saved settings and
 * ResultActivity opens; its result either restarts the round or closes this screen.
 */
package com.sydadex.letters.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BannerAdActivity;

import com.sydadex.letters.R;

import app.game.LettersGameView;
import app.game.PhraseSoundProvider;
import app.game.Question;
import app.game.QuestionGenerator;
import app.game.SoundPlayer;
import app.game.WordsGameView;

import util.LayoutUtils;

import prefs.SettingsHolder;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class GameActivity extends BannerAdActivity implements View.OnClickListener {

    private LettersGameView lettersGameView;
    private WordsGameView wordsGameView;
    private TextView progressText;
    private ArrayList<Question> gameItems = new ArrayList<>();
    /**
     * 1-based position of the shown question. It is 0 before the first showNextItem, and the shown
     * item is gameItems.get(currentIndex - 1).
     */
    private int currentIndex = 0;
    private final Timer timer = new Timer();
    /**
     * The pending delay before the shown question's sound. It is cancelled with timer in onDestroy.
     */
    private CountDownTimer soundTimer;
    /**
     * Per-round totals, reset by startGame and copied into the settings when the round ends. A
     * question answered wrongly and then correctly adds to both.
     */
    private int correctCount = 0;
    private int mistakeCount = 0;

    /**
     * The finished check guards the lookup, because after the round ends currentIndex - 1 is past
     * the end of the list.
     */
    private void playCurrentSound() {
        if (!isGameFinished()) {
            Question item = gameItems.get(currentIndex - 1);
            if (item.type == 0) {
                lettersGameView.playQuestionSound(this);
            } else {
                wordsGameView.playQuestionSound(this);
            }
        }
    }

    /**
     * With 10 items, the eleventh call to showNextItem sets currentIndex to 11, which ends the
     * round.
     */
    private boolean isGameFinished() {
        return currentIndex > getItemCount();
    }

    private void showNextItem() {
        currentIndex++;

        if (isGameFinished()) {
            // The totals reach ResultActivity through the saved settings rather than the Intent,
            // so they are saved before it starts.
            SettingsHolder.get(this).settings.correctCount = correctCount;
            SettingsHolder.get(this).settings.mistakeCount = mistakeCount;
            SettingsHolder.get(this).save(this);
            Intent intent = new Intent(this, ResultActivity.class);
            startActivityForResult(intent, 0);
        } else {
            // Type 0 questions use the letters view and any other type uses the words view; the
            // unused view is hidden.
            Question item = gameItems.get(currentIndex - 1);
            if (item.type == 0) {
                lettersGameView.showQuestion(item);
                wordsGameView.hide();
            } else {
                wordsGameView.showQuestion(item);
                lettersGameView.hide();
            }
            // Shows the position over the total, e.g. "3/10" for the third question.
            progressText.setText(currentIndex + "/" + getItemCount());
            // A single 500 ms countdown in which only onFinish acts, so the sound starts half a
            // second after the question appears.
            soundTimer = new CountDownTimer(500, 500) {
                public void onTick(long millisUntilFinished) {
                }
                public void onFinish() {
                    playCurrentSound();
                }
            };
            soundTimer.start();
        }
    }

    private void playCorrectFeedback() {
        // The shared feedbackCounter is incremented before the test, so every third feedback of
        // either kind (counter values 3, 6, 9, ...) plays a praise phrase instead of the letter
        // and word sounds.
        boolean randomPhrase = ++SettingsHolder.get(this).settings.feedbackCounter % 3 == 0;
        if (randomPhrase) {
            String soundPath = PhraseSoundProvider.nextPhrasePath(this);
            SoundPlayer.getInstance().playFile(this, soundPath);
        } else {
            // For type 0, answer holds the letter and name holds the example word. Other types
            // swap the two, and for them only the word sound is played.
            Question item = gameItems.get(currentIndex - 1);
            if (item.type == 0) {
                String letterName = item.answer;
                String exampleName = item.name;
                String soundPath = PhraseSoundProvider.letterSoundPath(letterName.toLowerCase(), this);
                String wordPath = PhraseSoundProvider.wordSoundPath(exampleName.toLowerCase(), this);
                SoundPlayer.getInstance().play(this, soundPath, "", wordPath);
            } else {
                String letterName = item.name;
                String exampleName = item.answer;
                PhraseSoundProvider.letterSoundPath(letterName.toLowerCase(), this);
                String wordSoundPath = PhraseSoundProvider.wordSoundPath(exampleName.toLowerCase(), this);
                SoundPlayer.getInstance().play(this, "", "", wordSoundPath);
            }
        }
    }

    private void playWrongFeedback() {
        // Uses the same counter as playCorrectFeedback, so correct and wrong answers share one
        // every-third-time phrase cycle.
        if (++SettingsHolder.get(this).settings.feedbackCounter % 3 == 0) {
            String soundPath = PhraseSoundProvider.nextIncorrectPhrasePath(this);
            SoundPlayer.getInstance().playFile(this, soundPath);
        } else {
            SoundPlayer.getInstance().playFile(this, "sounds/wrong.mp3");
        }

        mistakeCount++;
    }

    private int getItemCount() {
        return 10;
    }

    /**
     * Resets the round and draws a fresh question list. It is called from onCreate and again when
     * ResultActivity asks to play again.
     */
    private void startGame() {
        currentIndex = 0;
        correctCount = 0;
        mistakeCount = 0;

        findViewById(R.id.bt_back).setOnClickListener(this);
        gameItems = QuestionGenerator.createQuestions(this);
        showNextItem();
    }

    public void onCorrectAnswer() {
        // Every answer, right or wrong, counts as an attempt and is saved at once.
        SettingsHolder.get(this).settings.attemptCount++;
        SettingsHolder.get(this).save(this);

        // The advance runs 2.5 seconds later, leaving time for the feedback sound before the next
        // question replaces this one.
        timer.schedule(new AdvanceTask(), 2500);
        correctCount++;
        playCorrectFeedback();
    }

    public void onWrongAnswer() {
        SettingsHolder.get(this).settings.attemptCount++;
        SettingsHolder.get(this).save(this);

        // A wrong answer does not advance, so the player stays on the same question until
        // answering correctly.
        playWrongFeedback();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ResultActivity returns 2 to go back to the menu (also its default) and 1 to play again;
        // any other code leaves this screen as it is.
        if (resultCode == 2) {
            finish();
        } else if (resultCode == 1) {
            startGame();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_back) {
            finish();
        } else if (id == R.id.bt_sound) {
            playCurrentSound();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater lf = getLayoutInflater();
        ViewGroup rootView = (ViewGroup) lf.inflate(R.layout.activity_game, null);
        setContentView(rootView);
        LayoutUtils.applyLayout(rootView, this);

        ViewGroup lettersGameRoot = (ViewGroup) rootView.findViewById(R.id.container_game_type1);
        ViewGroup wordsGameRoot = (ViewGroup) rootView.findViewById(R.id.container_game_type2);

        lettersGameView = new LettersGameView(lettersGameRoot, this);
        wordsGameView = new WordsGameView(wordsGameRoot, this);

        progressText = (TextView) rootView.findViewById(R.id.txt_progress);

        rootView.findViewById(R.id.bt_sound).setOnClickListener(this);

        startGame();
        initializeBanner(rootView);
    }

    @Override
    public void onDestroy() {
        // A closed game neither moves on nor plays the question's sound.
        timer.cancel();
        soundTimer.cancel();
        super.onDestroy();
    }

    /**
     * A TimerTask runs on the Timer's background thread, so it hands showNextItem to the UI
     * thread, which owns the views.
     */
    class AdvanceTask extends TimerTask {
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showNextItem();
                }
            });

        }
    }
}
