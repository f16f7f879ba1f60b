/*
 * Keeps one process-wide AppSettings. The first get() call on an uninitialized holder runs load(),
 * which reads every key, adds one to launchCount and writes everything straight back; later get()
 * calls return the same object without reading again. Callers change the settings fields directly
 * and have to call save() for a change to outlive the process.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared holder of the settings. They are read from SharedPreferences once, and that load counts
 * one start of the app.
 */
public class SettingsHolder {
    private static SettingsHolder instance;

    public AppSettings settings = new AppSettings();
    public boolean initialized = false;
    /** Held in memory only, so ads are back on the next start. */
    public boolean showAds = true;

    /**
     * The holder is created lazily, and loading depends only on the initialized flag, so a holder
     * whose static instance was cleared is loaded anew and counts another start.
     */
    public static SettingsHolder get(Context ctx) {
        if (instance == null) {
            instance = new SettingsHolder();
        }
        if (!instance.initialized) {
            instance.load(ctx);
        }
        return instance;
    }

    private static SharedPreferences preferences(Context ctx) {
        // Every read and write goes to the same private "settings" file, so load() and save()
        // always see the same keys.
        return ctx.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    private void load(Context ctx) {
        SharedPreferences p = preferences(ctx);
        // A fresh AppSettings is made so that every key missing from storage falls back to its
        // field initializer, for example an empty language on the very first start.
        settings = new AppSettings();
        settings.language = p.getString("language", settings.language);
        settings.soundLanguage = p.getString("soundLanguage", settings.soundLanguage);
        // Each load counts one start: a stored 2 becomes 3, and a missing key becomes 0 + 1 = 1.
        settings.launchCount = p.getInt("launchCount", settings.launchCount) + 1;
        settings.correctCount = p.getInt("correctCount", settings.correctCount);
        settings.mistakeCount = p.getInt("mistakeCount", settings.mistakeCount);
        settings.attemptCount = p.getInt("attemptCount", settings.attemptCount);
        settings.feedbackCounter = p.getInt("feedbackCounter", settings.feedbackCounter);
        settings.selectedLetter = p.getInt("selectedLetter", settings.selectedLetter);
        settings.letterEnabled = p.getBoolean("letterEnabled", settings.letterEnabled);
        settings.wordEnabled = p.getBoolean("wordEnabled", settings.wordEnabled);
        settings.soundEnabled = p.getBoolean("soundEnabled", settings.soundEnabled);
        initialized = true;
        // Saving straight after the load stores the increased launchCount even if nothing else is
        // ever saved.
        save(ctx);
    }

    public void save(Context ctx) {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background. All fields are written together, so one save stores every change made so
        // far.
        preferences(ctx).edit()
                .putString("language", settings.language)
                .putString("soundLanguage", settings.soundLanguage)
                .putInt("launchCount", settings.launchCount)
                .putInt("correctCount", settings.correctCount)
                .putInt("mistakeCount", settings.mistakeCount)
                .putInt("attemptCount", settings.attemptCount)
                .putInt("feedbackCounter", settings.feedbackCounter)
                .putInt("selectedLetter", settings.selectedLetter)
                .putBoolean("letterEnabled", settings.letterEnabled)
                .putBoolean("wordEnabled", settings.wordEnabled)
                .putBoolean("soundEnabled", settings.soundEnabled)
                .apply();
    }
}
