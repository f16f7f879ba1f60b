/*
 * Shared static helpers for the Robolectric app tests. They clear the app's singletons, store
 * earlier starts, read drawable resource ids, let main-looper and real time pass, and record which
 * sound assets MediaPlayer is given. Tests call resetSingletons and previousStarts in setUp.
 * recordSounds has to be called before the activity that plays sounds is created.
 */
package com.sydadex.letters;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.game.SoundPlayer;
import prefs.SettingsHolder;

/**
 * What the app tests share: a clean start, the passing of time and a record of the sounds played.
 */
final class AppTestSupport {

    /** The app keeps these in static fields, which outlive a test in Robolectric's sandbox. */
    static void resetSingletons() throws Exception {
        // Clearing SettingsHolder.instance makes the next get() read SharedPreferences again,
        // which also counts one more start.
        for (Class<?> type : new Class<?>[] {SettingsHolder.class, SoundPlayer.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Stores count earlier starts of the app in that language, the way the app stores them. */
    static void previousStarts(Context context, String language, int count) throws Exception {
        // Each pass loads the settings, which increases and saves launchCount, then stores the
        // language and clears the holder. Starting from empty storage, a count of 2 leaves
        // launchCount 2, so the next get() in a test makes it 3.
        for (int i = 0; i < count; i++) {
            SettingsHolder holder = SettingsHolder.get(context);
            holder.settings.language = language;
            holder.settings.soundLanguage = language;
            holder.save(context);
            resetSingletons();
        }
    }

    static int drawableId(Drawable drawable) {
        // The shadow remembers which resource id the drawable was inflated from, so backgrounds
        // and images can be compared as ids.
        return shadowOf(drawable).getCreatedFromResId();
    }

    static void idle(long millis) {
        // Moves the main looper's clock forward and runs every task that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets real time pass for the app's java.util.Timer, then runs what it posted. */
    static void waitReal(long millis) throws InterruptedException {
        // java.util.Timer runs on its own thread with real time, so the test has to sleep; idle(0)
        // then runs what the timer posted to the main looper.
        Thread.sleep(millis);
        idle(0);
    }

    /**
     * From now on each sound given to MediaPlayer is added to the list, and plays for 400 ms.
     * Compare the entries with sound(path).
     */
    static List<DataSource> recordSounds() {
        final List<DataSource> played = new ArrayList<>();
        // An asset is passed to MediaPlayer as a file descriptor, so each one is keyed by its
        // start offset inside the APK; two plays of the same asset then compare equal.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // MediaInfo(400, 0) gives each sound a 400 ms duration and no preparation delay.
            return new ShadowMediaPlayer.MediaInfo(400, 0);
        });
        return played;
    }

    static DataSource sound(Context context, String path) throws Exception {
        // Builds the same "asset@offset" key that the transform above produces, so a recorded
        // entry can be compared directly.
        return DataSource.toDataSource("asset@" + context.getAssets().openFd(path).getStartOffset());
    }

    static List<DataSource> sounds(Context context, String... paths) throws Exception {
        List<DataSource> list = new ArrayList<>();
        for (String path : paths) {
            list.add(sound(context, path));
        }
        return list;
    }
}
