/*
 * Keeps one lazily created instance that writes screen and event records to the debug log instead
 * of sending them anywhere.
 */
package util;

import android.content.Context;
import android.util.Log;

/**
 * Usage events. No analytics service can be had, so they go to the log under "my_log".
 */
public class Analytics {
    private static Analytics instance;

    public static Analytics getInstance(Context context) {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void trackEvent(String category, String action, String label) {
        // A call with ("game", "answer", "right") logs "event: game / answer / right"; null parts
        // appear as "null".
        Log.d("my_log", "event: " + category + " / " + action + " / " + label);
    }

    public void trackScreen(String name) {
        Log.d("my_log", "screen: " + name);
    }
}
