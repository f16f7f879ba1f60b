package com.sydadex.letters;

import static com.sydadex.letters.AppTestSupport.idle;
import static com.sydadex.letters.AppTestSupport.previousStarts;
import static com.sydadex.letters.AppTestSupport.sounds;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sydadex.letters.Activities.LearnActivity;
import com.sydadex.letters.Activities.SelectLetterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import app.language.LanguageRepository;
import app.language.Letter;
import prefs.SettingsHolder;

@RunWith(RobolectricTestRunner.class)
public class LearnTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private List<DataSource> played;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
        previousStarts(context, "en", 2);
        played = AppTestSupport.recordSounds();
    }

    private LearnActivity openLetter(int index) {
        SelectLetterActivity select = Robolectric.buildActivity(SelectLetterActivity.class).setup().get();
        GridView grid = select.findViewById(R.id.grid_view);
        assertEquals(26, grid.getAdapter().getCount());
        grid.getChildAt(index).performClick();
        assertEquals(index, SettingsHolder.get(context).settings.selectedLetter);
        Intent learn = shadowOf(select).getNextStartedActivity();
        return Robolectric.buildActivity(LearnActivity.class, learn).setup().get();
    }

    private static View page(LearnActivity learn, int index) {
        return learn.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index).getView();
    }

    private static String path(int letter, String part) {
        return "sounds/en/en_letter_" + letter + part + ".mp3";
    }

    @Test
    public void letterPagesFollowTheGridStripAndArrows() throws Exception {
        LearnActivity learn = openLetter(2);
        ViewPager pager = learn.findViewById(R.id.view_pager);
        RecyclerView strip = learn.findViewById(R.id.rv_letters);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("C", ((TextView) page(learn, 2).findViewById(R.id.txt)).getText().toString());
        View selected = strip.findViewWithTag(3);
        assertEquals(View.VISIBLE, selected.findViewById(R.id.underline).getVisibility());
        assertEquals(learn.getResources().getColor(R.color.colorOrangeText),
                ((TextView) selected.findViewById(R.id.txt_letter)).getCurrentTextColor());

        idle(1000);
        assertEquals(sounds(learn, path(3, ""), path(3, "_sound_1"), path(3, "_word_1")).subList(0, 1), played);
        idle(3000);
        assertEquals(sounds(learn, path(3, ""), path(3, "_sound_1"), path(3, "_word_1")), played);

        learn.findViewById(R.id.bt_right).performClick();
        idle(3000);
        learn.findViewById(R.id.bt_left).performClick();
        idle(3000);
        assertEquals(View.VISIBLE, strip.findViewWithTag(3).findViewById(R.id.underline).getVisibility());
        learn.findViewById(R.id.bt_left).performClick();
        learn.findViewById(R.id.bt_left).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.GONE, learn.findViewById(R.id.bt_left).getVisibility());
        strip.findViewWithTag(5).performClick();
        assertEquals(4, pager.getCurrentItem());
        assertEquals(View.VISIBLE, learn.findViewById(R.id.bt_left).getVisibility());
        for (int i = 4; i < 25; i++) {
            learn.findViewById(R.id.bt_right).performClick();
        }
        assertEquals(25, pager.getCurrentItem());
        assertEquals(View.GONE, learn.findViewById(R.id.bt_right).getVisibility());
        learn.findViewById(R.id.bt_back).performClick();
        assertEquals(true, learn.isFinishing());
    }

    @Test
    public void aPageKeepsItsChosenExample() throws Exception {
        List<Letter> letters = LanguageRepository.getInstance(context).findLanguage(openLetter(0)).letters;
        int index = 0;
        while (letters.get(index).examples.size() < 2) {
            index++;
        }
        LearnActivity learn = openLetter(index);
        idle(3000);
        View page = page(learn, index);
        page.findViewById(R.id.example_bt2).performClick();
        assertEquals(letters.get(index).examples.get(1).word,
                ((TextView) page.findViewById(R.id.txtExample)).getText().toString().toLowerCase());

        learn.findViewById(R.id.bt_right).performClick();
        learn.findViewById(R.id.bt_left).performClick();
        played.clear();
        learn.findViewById(R.id.bt_sound).performClick();
        idle(3000);
        int n = index + 1;
        assertEquals(sounds(learn, path(n, ""), path(n, "_sound_2"), path(n, "_word_2")), played);
    }
}
