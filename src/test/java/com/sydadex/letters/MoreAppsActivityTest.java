package com.sydadex.letters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;
import com.sydadex.letters.Activities.MoreAppsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import prefs.SettingsHolder;

/** The More apps screen against the stand-in server (stubs/server/moreapps). */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsActivityTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
        server = moreapps.MoreAppsServer.start(0, Paths.get("stubs/server/moreapps"));
        useProxyPort(server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static void useProxyPort(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    private static Activity launch(String language) throws InterruptedException {
        SettingsHolder.get(RuntimeEnvironment.getApplication()).settings.language = language;
        Activity activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Waits (up to 5 s) until the answer replaces the progress layout, a FrameLayout.
        for (int i = 0; i < 100 && content.getChildAt(0) instanceof ViewGroup
                && activity.findViewById(R.id.listview) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return activity;
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void listsFittingAppsWithStoreLinkAndOpensThem() throws Exception {
        // apps.tsv for en, kids only, not this app; "Shapes & Puzzles" has no store link.
        Activity activity = launch("en");
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(Arrays.asList("Counting Fun", "Colour Match", "Animal Sounds"), names(list));
        assertEquals("Education",
                ((TextView) list.getChildAt(2).findViewById(R.id.txt_category)).getText().toString());

        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.colours",
                intent.getDataString());

        ListView ruList = launch("ru").findViewById(R.id.listview);
        assertEquals(Arrays.asList("Counting Fun", "Азбука с котом"), names(ruList));
    }

    @Test
    public void serverDownShowsEmptyView() throws Exception {
        server.stop(0);
        Activity activity = launch("en");
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(android.view.View.class, content.getChildAt(0).getClass());
        assertNull(activity.findViewById(R.id.listview));
    }
}
