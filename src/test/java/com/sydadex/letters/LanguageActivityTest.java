/*
 * Drives the language picker. Picking another language must store it both as the interface and the
 * sound language, close the picker and restart the main menu in a new task. The menu must then
 * show that language's flag and words. Picking the language already in use only closes the picker.
 */
package com.sydadex.letters;

import static com.sydadex.letters.AppTestSupport.drawableId;
import static com.sydadex.letters.AppTestSupport.previousStarts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydadex.letters.Activities.LanguageActivity;
import com.sydadex.letters.Activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.language.LanguageRepository;
import prefs.SettingsHolder;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
        // English is stored as the current language, so "de" counts as a change and "en" does not.
        previousStarts(context, "en", 2);
    }

    private View row(LanguageActivity activity, String code) {
        RecyclerView list = activity.findViewById(R.id.rvLanguages);
        // The picker offers seven languages; each row carries its language code as a tag, which is
        // how a row is found.
        assertEquals(7, list.getAdapter().getItemCount());
        return list.findViewWithTag(code);
    }

    @Test
    public void pickingAnotherLanguageRestartsTheMenuInIt() throws Exception {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        row(activity, "de").performClick();

        assertTrue(activity.isFinishing());
        // Clearing the holder forces a reload from SharedPreferences, so the checks below prove
        // the choice was saved and not only held in memory.
        AppTestSupport.resetSingletons();
        assertEquals("de", SettingsHolder.get(context).settings.language);
        assertEquals("de", SettingsHolder.get(context).settings.soundLanguage);
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The picker is expected to clear the existing menu and start it in a new task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());

        // The menu built from the restart intent is expected to show the German flag and the
        // German "Lernen" label, and the repository is expected to report "de".
        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals(R.drawable.icon_flag_german, drawableId(((ImageView) main.findViewById(R.id.icon_flag)).getDrawable()));
        assertEquals("de", LanguageRepository.getInstance(main).findLanguage(main).name);
        assertEquals("Lernen", ((TextView) main.findViewById(R.id.bt_learn)).getText().toString());
    }

    @Test
    public void pickingTheCurrentLanguageOnlyCloses() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        row(activity, "en").performClick();

        assertTrue(activity.isFinishing());
        // Choosing the current language starts no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
