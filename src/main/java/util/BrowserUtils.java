/*
 * Small static helpers for parsing, random choices, backgrounds and opening links. All random
 * helpers share one Random.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Random;

public class BrowserUtils {
    private static final Random random = new Random();

    /**
     * 0 for a missing or blank value.
     */
    public static int parseInt(String value) {
        if (value == null || value.trim().length() == 0) {
            return 0;
        }
        // Surrounding spaces are ignored, so " 12 " gives 12; any other text that is not a number
        // throws NumberFormatException.
        return Integer.parseInt(value.trim());
    }

    /**
     * Both bounds included.
     */
    public static int randomInt(int min, int max) {
        // For min 1 and max 4, nextInt(4) gives 0 to 3, so the result is 1 to 4. max below min
        // makes the bound zero or negative, and nextInt then throws IllegalArgumentException.
        return min + random.nextInt(max - min + 1);
    }

    public static boolean randomBoolean() {
        return random.nextBoolean();
    }

    public static void setBackground(View view, int drawableId, Activity activity) {
        // The drawable is resolved against the activity's theme, so theme attributes inside it are
        // applied.
        view.setBackground(activity.getResources().getDrawable(drawableId, activity.getTheme()));
    }

    public static void openUrl(Context context, String url) {
        // startActivity throws ActivityNotFoundException when no installed app can view the URL.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The app's store page.
     */
    public static String getShareUrl(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }
}
