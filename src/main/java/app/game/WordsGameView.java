/*
 * Runs the quiz screen that shows a letter as text and four buttons, each carrying an example name
 * and a picture. showQuestion fills in the letter, resets and labels the buttons, and loads each
 * button's picture from its own text. onClick compares the pressed button's text with
 * question.answer exactly. A match marks the button, shows the capitalised word, disables all
 * buttons and reports to GameActivity; a miss marks the button wrong and reports that. The
 * constructor binds the buttons and hides the root, and showQuestion must run before any click or
 * playQuestionSound, since both read question.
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

public class WordsGameView implements View.OnClickListener {

    private ViewGroup root;

    private TextView questionText;

    private AnswerButton firstButton = new AnswerButton();
    private AnswerButton secondButton = new AnswerButton();
    private AnswerButton thirdButton = new AnswerButton();
    private AnswerButton fourthButton = new AnswerButton();
    private GameActivity activity;
    private Question question;
    private View wordContainer;
    private TextView wordText;


    public WordsGameView(ViewGroup root, GameActivity activity) {
        this.root = root;
        this.activity = activity;

        questionText = root.findViewById(R.id.txt);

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
        hide();
    }

    /**
     * Loads the lower-cased path images/<name>.webp from assets, so Apple gives images/apple.webp.
     * A null or empty name, or a failed load, leaves the previous drawable in place, and failures
     * are only logged.
     */
    private void loadImage(ImageView imageView, String imageName) {
        if (imageName != null && imageName.length() > 0) {
            imageName = "images/" + imageName + ".webp";
            imageName = imageName.toLowerCase();

            try {
                InputStream ims = activity.getAssets().open(imageName);
                Drawable d = Drawable.createFromStream(ims, null);
                imageView.setImageDrawable(d);
                ims.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void hide() {
        root.setVisibility(View.GONE);
    }

    public void playQuestionSound(Activity activity) {
        // The lower-cased name must equal a letter string exactly. Otherwise the path is empty and
        // nothing plays. The sound goes in the first slot, so letterEnabled gates it.
        String path = PhraseSoundProvider.letterSoundPath(question.name.toLowerCase(), activity);
        if (path.length() > 0) {
            SoundPlayer.getInstance().play(activity, path, "", "");
        }
    }

    public void showQuestion(Question question) {
        this.question = question;
        root.setVisibility(View.VISIBLE);
        wordContainer.setVisibility(View.GONE);

        // Shows the letter in both cases, so a name of b is displayed as Bb.
        questionText.setText(question.name.toUpperCase() + question.name.toLowerCase());

        firstButton.reset(activity);
        secondButton.reset(activity);

        thirdButton.reset(activity);
        fourthButton.reset(activity);

        // The texts keep their original case because onClick compares them with question.answer
        // using exact equals, and loadImage builds file names from them.
        firstButton.setText(question.first);
        secondButton.setText(question.second);
        thirdButton.setText(question.third);
        fourthButton.setText(question.fourth);

        // Each button's picture comes from its own option text, not from the question's name.
        loadImage(firstButton.getImageView(), question.first);
        loadImage(secondButton.getImageView(), question.second);
        loadImage(thirdButton.getImageView(), question.third);
        loadImage(fourthButton.getImageView(), question.fourth);
    }

    @Override
    public void onClick(View v) {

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

        // Case-sensitive match. It works because QuestionGenerator sets the options and the answer
        // from the same example names without changing them.
        if (btn.getText().equals(question.answer)) {
            btn.markCorrect(activity);
            wordContainer.setVisibility(View.VISIBLE);
            String word = question.word;
            // Upper-cases only the first character, so cat becomes Cat. question.word must not be
            // empty, or substring throws.
            String capitalizedWord = word.substring(0, 1).toUpperCase() + word.substring(1);
            wordText.setText(capitalizedWord);
            // All four buttons are disabled so further taps cannot score again before the next
            // showQuestion resets them.
            this.firstButton.disable();
            this.secondButton.disable();
            this.thirdButton.disable();
            this.fourthButton.disable();
            activity.onCorrectAnswer();
        } else {
            // The wrong background stays until the next reset because isTimed is false. The other
            // buttons stay clickable for another try.
            btn.markIncorrect(activity, false);
            activity.onWrongAnswer();
        }
    }
}
