package com.sydadex.letters;

import static com.sydadex.letters.AppTestSupport.previousStarts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.sydadex.letters.Activities.MoreAppsActivity;
import com.sydadex.letters.Activities.GameActivity;
import com.sydadex.letters.Activities.SettingsActivity;
import com.sydadex.letters.Activities.SettingsMenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import prefs.AppSettings;
import prefs.SettingsHolder;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
        previousStarts(context, "en", 2);
    }

    private Intent click(int buttonId, boolean closes) {
        Activity menu = Robolectric.buildActivity(SettingsMenuActivity.class).setup().get();
        menu.findViewById(buttonId).performClick();
        assertEquals(closes, menu.isFinishing());
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    @Config(qualifiers = "w480dp-mdpi")
    public void menuOpensItsScreensAndHidesAds() {
        assertEquals(SettingsActivity.class.getName(), click(R.id.bt_settings, true).getComponent().getClassName());
        assertEquals(MoreAppsActivity.class.getName(), click(R.id.bt_more_apps, true).getComponent().getClassName());
        Intent terms = click(R.id.bt_terms_and_conditions, false);
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("http://appmaker.example/pp_and_tc/alphabet_terms_and_conditions.html", terms.getDataString());
        assertEquals("http://appmaker.example/pp_and_tc/alphabet_privacy_policy.html",
                click(R.id.bt_privacy_policy, false).getDataString());

        View banner = Robolectric.buildActivity(GameActivity.class).setup().get().findViewById(R.id.container_ads);
        assertEquals(View.VISIBLE, banner.getVisibility());
        click(R.id.bt_hide_ads, true);
        Activity next = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertEquals(View.GONE, next.findViewById(R.id.container_ads).getVisibility());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void checkBoxesAreSavedAtEachClick() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CheckBox word = settings.findViewById(R.id.checkbox_word);
        assertTrue(word.isChecked());
        word.performClick();
        settings.findViewById(R.id.checkbox_sound).performClick();
        settings.findViewById(R.id.bt_ok).performClick();
        assertTrue(settings.isFinishing());

        AppTestSupport.resetSingletons();
        AppSettings stored = SettingsHolder.get(context).settings;
        assertTrue(stored.letterEnabled);
        assertFalse(stored.wordEnabled);
        assertFalse(stored.soundEnabled);
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(((CheckBox) settings.findViewById(R.id.checkbox_word)).isChecked());
        assertTrue(((CheckBox) settings.findViewById(R.id.checkbox_letter)).isChecked());
    }
}
