package com.sydadex.letters;

import static com.sydadex.letters.AppTestSupport.drawableId;
import static com.sydadex.letters.AppTestSupport.idle;
import static com.sydadex.letters.AppTestSupport.previousStarts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.sydadex.letters.Activities.MainActivity;
import com.sydadex.letters.Activities.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

import prefs.SettingsHolder;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Locale deviceLocale = Locale.getDefault();
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.sydadex.letters";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
    }

    @After
    public void tearDown() {
        Locale.setDefault(deviceLocale);
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void firstStartTakesTheDeviceLanguageAndShowsHelp() {
        Locale.setDefault(new Locale("uk"));
        MainActivity main = start();

        assertEquals("ru", SettingsHolder.get(main).settings.language);
        assertEquals("ru", SettingsHolder.get(main).settings.soundLanguage);
        assertEquals("ru", context.getSharedPreferences("settings", 0).getString("language", ""));
        assertEquals(R.drawable.icon_flag_russian, drawableId(((ImageView) main.findViewById(R.id.icon_flag)).getDrawable()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.bg_help).getVisibility());
        assertNotNull(main.findViewById(R.id.help_arrow).getAnimation());
        assertFalse(main.findViewById(R.id.bt_play).isClickable());
        // 320 px wide: too narrow for a banner.
        assertEquals(View.GONE, main.findViewById(R.id.container_ads).getVisibility());

        assertNull(shadowOf(main).getNextStartedActivity());
        idle(1000);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deviceLanguagesMapToTheAppsLanguages() throws Exception {
        String[][] cases = {{"be", "ru"}, {"kk", "ru"}, {"de", "de"}, {"pt", "pt"}, {"ja", "en"}, {"haw", "en"}};
        for (String[] c : cases) {
            context.getSharedPreferences("settings", 0).edit().clear().commit();
            AppTestSupport.resetSingletons();
            Locale.setDefault(new Locale(c[0]));
            start();
            assertEquals(c[0], c[1], SettingsHolder.get(context).settings.language);
        }
    }

    @Test
    public void laterStartsShowTheFlagWithoutHelp() throws Exception {
        previousStarts(context, "de", 1);
        SettingsHolder.get(context).settings.soundLanguage = "ru";
        MainActivity main = start();

        assertEquals(2, SettingsHolder.get(main).settings.launchCount);
        assertEquals(R.drawable.icon_flag_german, drawableId(((ImageView) main.findViewById(R.id.icon_flag)).getDrawable()));
        assertEquals(View.GONE, main.findViewById(R.id.bg_help).getVisibility());
        assertTrue(main.findViewById(R.id.bt_play).isClickable());
        idle(1000);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "w480dp-mdpi")
    public void bannerShowsOnWideScreensWhileAdsAreOn() {
        assertEquals(View.VISIBLE, start().findViewById(R.id.container_ads).getVisibility());
        SettingsHolder.get(context).showAds = false;
        assertEquals(View.GONE, start().findViewById(R.id.container_ads).getVisibility());
    }

    @Test
    public void shareOffersTheAppsLink() {
        MainActivity main = start();
        main.findViewById(R.id.bt_share).performClick();

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.share_text) + " Alphabet " + STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStorePageAndIsOfferedOnTheThirdStart() throws Exception {
        previousStarts(context, "en", 1);
        MainActivity main = start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        main.findViewById(R.id.bt_rate).performClick();
        assertEquals(STORE_PAGE, shadowOf(main).getNextStartedActivity().getDataString());

        AppTestSupport.resetSingletons();
        main = start();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
    }
}
