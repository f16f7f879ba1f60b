/*
 * Plays the game screen through Robolectric. One test answers a whole round of ten questions by
 * trying the buttons in turn, checking the backgrounds and sounds, the progress label, the stored
 * counters and the result screen, and what its restart and continue buttons do. Another checks
 * that a game closed during the delay after a right answer does not move on. The last maps mistake
 * counts to the cup image on the result screen.
 */
package com.sydadex.letters;

import static com.sydadex.letters.AppTestSupport.drawableId;
import static com.sydadex.letters.AppTestSupport.idle;
import static com.sydadex.letters.AppTestSupport.previousStarts;
import static com.sydadex.letters.AppTestSupport.sound;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydadex.letters.Activities.GameActivity;
import com.sydadex.letters.Activities.ResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import prefs.SettingsHolder;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Both question layouts contain these four answer buttons, so they are looked up inside
     * whichever layout is shown.
     */
    private static final int[] BUTTONS = {R.id.bt_1, R.id.bt_2, R.id.bt_3, R.id.bt_4};
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
        // Two earlier starts in English mean the language is already set, so the game does not
        // behave as on a first start.
        previousStarts(context, "en", 2);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ViewGroup shownQuestion(Activity game) {
        ViewGroup letters = game.findViewById(R.id.container_game_type1);
        // Only one of the two question layouts is shown at a time; when the letter layout is
        // hidden, the picture layout is the one in use.
        return letters.getVisibility() == View.VISIBLE ? letters : game.findViewById(R.id.container_game_type2);
    }

    /** Taps the answers in turn until the right one; returns the number of wrong taps. */
    private static int answer(GameActivity game, List<DataSource> played) throws Exception {
        ViewGroup question = shownQuestion(game);
        View word = question.findViewById(R.id.container_word);
        int mistakes = 0;
        for (int id : BUTTONS) {
            View button = question.findViewById(id);
            button.performClick();
            // The example word appears only after a right answer, so its visibility tells right
            // taps from wrong ones.
            if (word.getVisibility() == View.VISIBLE) {
                assertEquals(R.drawable.bt_answer_bg_correct, drawableId(button.getBackground()));
                // Checking the first and last buttons shows that answering right locks the whole
                // question.
                assertFalse(question.findViewById(R.id.bt_1).isClickable() || question.findViewById(R.id.bt_4).isClickable());
                assertFalse(((TextView) question.findViewById(R.id.txt_word)).getText().toString().isEmpty());
                return mistakes;
            }
            assertEquals(R.drawable.bt_answer_bg_incorrect, drawableId(button.getBackground()));
            // The wrong sound is expected to be the latest one only when feedbackCounter is not a
            // multiple of 3; otherwise this test checks no sound.
            if (SettingsHolder.get(game).settings.feedbackCounter % 3 != 0) {
                assertEquals(sound(game, "sounds/wrong.mp3"), played.get(played.size() - 1));
            }
            mistakes++;
        }
        // If none of the four buttons is right, the question is broken and the test fails.
        throw new AssertionError("no right answer");
    }

    @Test
    public void aRoundOfTenEndsInTheResults() throws Exception {
        List<DataSource> played = AppTestSupport.recordSounds();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        int mistakes = 0;
        for (int n = 1; n <= 10; n++) {
            assertEquals(n + "/10", text(game, R.id.txt_progress));
            // Lets 600 ms of main-looper time pass, longer than the 400 ms that each recorded
            // sound lasts, before the sound button is tapped.
            idle(600);
            int before = played.size();
            game.findViewById(R.id.bt_sound).performClick();
            // One tap on the sound button must give exactly one new sound.
            assertEquals(before + 1, played.size());
            mistakes += answer(game, played);
            // The move to the next question is timed by the app's real-time Timer, so 2.6 s of
            // real time are waited out before the next progress check.
            AppTestSupport.waitReal(2600);
        }

        ShadowActivity.IntentForResult result = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(ResultActivity.class.getName(), result.intent.getComponent().getClassName());
        // Storage held zero counts before the round, so exactly one right answer per question
        // gives 10, and mistakeCount equals the wrong taps counted here.
        assertEquals(10, SettingsHolder.get(context).settings.correctCount);
        assertEquals(mistakes, SettingsHolder.get(context).settings.mistakeCount);
        Activity results = Robolectric.buildActivity(ResultActivity.class, result.intent).setup().get();
        assertEquals("10", text(results, R.id.txt_correct));
        assertEquals(String.valueOf(mistakes), text(results, R.id.txt_mistakes));

        // Restart closes the results, and passing their result code back to the game starts a new
        // round at 1/10 without closing it.
        results.findViewById(R.id.bt_restart).performClick();
        assertTrue(results.isFinishing());
        shadowOf(game).receiveResult(result.intent, shadowOf(results).getResultCode(), null);
        assertEquals("1/10", text(game, R.id.txt_progress));
        assertFalse(game.isFinishing());

        results = Robolectric.buildActivity(ResultActivity.class, result.intent).setup().get();
        // Continue gives a result code that makes the game finish as well.
        results.findViewById(R.id.bt_continue).performClick();
        shadowOf(game).receiveResult(result.intent, shadowOf(results).getResultCode(), null);
        assertTrue(game.isFinishing());
    }

    @Test
    public void aGameClosedAfterARightAnswerDoesNotMoveOn() throws Exception {
        List<DataSource> played = AppTestSupport.recordSounds();
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        answer(controller.get(), played);
        controller.get().findViewById(R.id.bt_back).performClick();
        controller.pause().stop().destroy();
        // Waiting past the usual delay still leaves the progress at 1/10, so the pending move to
        // the next question must not run after the activity is gone.
        AppTestSupport.waitReal(2600);
        assertEquals("1/10", text(controller.get(), R.id.txt_progress));
    }

    @Test
    public void theCupFollowsTheMistakes() {
        // Pairs of mistake count and expected cup: 1 gives cup1, 2 and 3 give cup2, 4 gives cup3.
        int[][] cases = {{1, R.drawable.cup1}, {2, R.drawable.cup2}, {3, R.drawable.cup2}, {4, R.drawable.cup3}};
        for (int[] c : cases) {
            // Only the in-memory settings are changed; the result screen is built without an
            // intent and reads the count from the holder.
            SettingsHolder.get(context).settings.mistakeCount = c[0];
            Activity results = Robolectric.buildActivity(ResultActivity.class).setup().get();
            assertEquals(c[1], drawableId(((ImageView) results.findViewById(R.id.img_cup)).getDrawable()));
        }
    }
}
