/*
 * Wraps one answer button of a quiz screen. bind attaches it to an inflated view and finds its
 * text and image children. setText stores the answer text that click handlers later compare
 * against. The mark, disable and reset methods swap the background drawable and set clickability.
 * bind must run before any method that touches the view, and a timed wrong mark brings back the
 * neutral look after a short delay.
 */
package app.game;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import util.BrowserUtils;

import com.sydadex.letters.R;

public class AnswerButton {

    private ImageView imageView;
    private TextView textView;
    private View view;
    /**
     * Kept apart from the TextView so getText still returns the text when the layout has no text
     * child.
     */
    private String text;
    private CountDownTimer timer;

    public ImageView getImageView() {
        return imageView;
    }

    public View getView() {
        return view;
    }

    public String getText() {
        return text;
    }

    public void bind(View view) {
        this.view = view;
        textView = view.findViewById(R.id.txt);
        imageView = view.findViewById(R.id.img);
    }

    public void markCorrect(final Activity activity) {
        BrowserUtils.setBackground(view, R.drawable.bt_answer_bg_correct, activity);
    }

    public void disable() {
        view.setClickable(false);
    }

    public void markIncorrect(final Activity activity, boolean isTimed) {
        BrowserUtils.setBackground(view, R.drawable.bt_answer_bg_incorrect, activity);
        if (isTimed) {
            // Cancelling the earlier timer means only the latest timed wrong mark can schedule a
            // reset, so two quick wrong taps do not reset early.
            if (timer != null) {
                timer.cancel();
            }
            // Runs 800 ms in total and ignores its ticks; on finish the button gets its neutral
            // background back and becomes clickable again.
            timer = new CountDownTimer(800, 1) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {

                    reset(activity);
                }
            };
            timer.start();
        }
    }

    public void reset(final Activity activity) {
        BrowserUtils.setBackground(view, R.drawable.bt_answer_bg, activity);
        view.setClickable(true);
    }

    public void setText(String text) {
        this.text = text;
        if (textView != null) {
            textView.setText(text);
        }
    }
}
