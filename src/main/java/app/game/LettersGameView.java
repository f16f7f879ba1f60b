/*
 * Runs the quiz screen that shows a picture loaded from the question's name and four buttons
 * labelled with upper-cased option texts. The constructor binds the buttons, routes their clicks
 * here and hides the root. On a click the pressed button's text is compared with question.answer,
 * ignoring case. A match marks the button, shows question.word, disables all four buttons and
 * reports to GameActivity; a miss marks the button wrong and reports that. showQuestion must run
 * before any click or playQuestionSound, since both read question.
 */
package app.game;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydadex.letters.Activities.GameActivity;
import com.sydadex.letters.R;

import java.io.InputStream;

public class LettersGameView implements View.OnClickListener {

    private ViewGroup root;
    private ImageView imageView;

    /**
     * Each wrapper is bound in the constructor to one of the bt_1 to bt_4 views, and onClick maps
     * a view id back to its wrapper.
     */
    private AnswerButton firstButton = new AnswerButton();
    private AnswerButton secondButton = new AnswerButton();
    private AnswerButton thirdButton = new AnswerButton();
    private AnswerButton fourthButton = new AnswerButton();
    private GameActivity activity;
    private Question question;
    private View wordContainer;
    private TextView wordText;


    public LettersGameView(ViewGroup root, GameActivity activity) {
        this.root = root;
        this.activity = activity;

        imageView = root.findViewById(R.id.img);

        firstButton.bind(root.findViewById(R.id.bt_1));
        secondButton.bind(root.findViewById(R.id.bt_2));
        thirdButton.bind(root.findViewById(R.id.bt_3));
        fourthButton.bind(root.findViewById(R.id.bt_4));

        firstButton.getView().setOnClickListener(this);
        secondButton.getView().setOnClickListener(this);
        thirdButton.getView().setOnClickListener(this);
        fourthButton.getView().setOnClickListener(this);

        wordContainer = root.findViewById(R.id.container_word);
        wordText = root.findViewById(R.id.txt_word);
        // The screen starts hidden, and showQuestion makes the root visible.
        hide();
    }


    public void hide() {
        root.setVisibility(View.GONE);
    }

    public void playQuestionSound(Activity activity) {
        // Needs showQuestion first, since question is null before it. The sound goes in the third
        // slot, so wordEnabled gates it. An empty path (no example name matches) plays
        // nothing.
        String path = PhraseSoundProvider.wordSoundPath(question.name.toLowerCase(), activity);
        if (path.length() > 0) {
            SoundPlayer.getInstance().play(activity, "", "", path);
        }
    }

    public void showQuestion(Question question) {
        this.question = question;
        root.setVisibility(View.VISIBLE);
        // Hides the word revealed by a previous correct answer so the new question starts without
        // it.
        wordContainer.setVisibility(View.GONE);

        String imgName = question.name;
        if (imgName != null && imgName.length() > 0) {
            // A name of Apple loads images/apple.webp. A failed load is only logged, and the
            // previous picture stays.
            imgName = "images/" + imgName + ".webp";
            imgName = imgName.toLowerCase();

            try {
                InputStream ims = activity.getAssets().open(imgName);
                Drawable d = Drawable.createFromStream(ims, null);
                imageView.setImageDrawable(d);
                ims.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // reset restores the neutral background and the clickability that disable removed after a
        // previous correct answer.
        firstButton.reset(activity);
        secondButton.reset(activity);

        thirdButton.reset(activity);
        fourthButton.reset(activity);

        // The texts are stored upper-cased, which is why onClick compares them with the answer
        // ignoring case.
        firstButton.setText(question.first.toUpperCase());
        secondButton.setText(question.second.toUpperCase());
        thirdButton.setText(question.third.toUpperCase());
        fourthButton.setText(question.fourth.toUpperCase());
    }

    @Override
    public void onClick(View v) {

        // Any id other than the first three goes to the fourth button. Only the four bound views
        // have this listener.
        AnswerButton btn;
        int id = v.getId();
        if (id == R.id.bt_1) {
            btn = firstButton;
        } else if (id == R.id.bt_2) {
            btn = secondButton;
        } else if (id == R.id.bt_3) {
            btn = thirdButton;
        } else {
            btn = fourthButton;
        }

        // The match ignores case, so a button text of A equals an answer of a.
        if (btn.getText().toLowerCase().equals(question.answer.toLowerCase())) {
            btn.markCorrect(activity);
            wordContainer.setVisibility(View.VISIBLE);
            wordText.setText(question.word);
            // Disabling all four buttons stops further taps from scoring again until the next
            // showQuestion resets them.
            this.firstButton.disable();
            this.secondButton.disable();
            this.thirdButton.disable();
            this.fourthButton.disable();
            activity.onCorrectAnswer();

        } else {
            // With isTimed false, the wrong background stays until the next reset. The other
            // buttons stay clickable, so the player can try again.
            btn.markIncorrect(activity, false);
            activity.onWrongAnswer();
        }
    }
}
