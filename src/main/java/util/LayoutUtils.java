/*
 * Walks a view tree and gives every TextView the bold default system typeface. Because buttons are
 * TextViews too, they get the same style. The language and learn variants apply exactly the same
 * style.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Gives text views the app's text style: one bold system typeface.
 */
public class LayoutUtils {

    public static void applyLayout(ViewGroup group, Activity activity) {
        styleViewGroup(group, activity);
    }

    /**
     * Depth-first walk: a TextView is styled and not searched any further, and any other ViewGroup
     * is searched recursively, so text at any depth is reached.
     */
    public static void styleViewGroup(ViewGroup group, Activity activity) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                styleText((TextView) child);
            } else if (child instanceof ViewGroup) {
                styleViewGroup((ViewGroup) child, activity);
            }
        }
    }

    public static void styleLanguageText(TextView view, Context context) {
        styleText(view);
    }

    public static void styleLearnText(TextView view, Context context) {
        styleText(view);
    }

    private static void styleText(TextView view) {
        view.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
