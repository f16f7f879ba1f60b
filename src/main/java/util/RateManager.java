/*
 * Shows a rating prompt on certain starts, using the launch count that SettingsHolder increases on
 * each load, and opens the app's store page when the user accepts.
 */
package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sydadex.letters.R;

import prefs.SettingsHolder;

public class RateManager {

    public static void openRatePage(Activity activity) {
        BrowserUtils.openUrl(activity, BrowserUtils.getShareUrl(activity));
    }

    /**
     * Offers rating on the 3rd start and on every 10th after it.
     */
    public static void checkRatePrompt(final Activity activity) {
        int launchCount = SettingsHolder.get(activity).settings.launchCount;
        // launchCount 3, 13 and 23 give the prompt, because 3 % 10 == 3 and 13 % 10 == 3, while 2,
        // 4 and 10 do not.
        if (launchCount >= 3 && launchCount % 10 == 3) {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.rate_prompt)
                    .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openRatePage(activity);
                        }
                    })
                    .setNegativeButton(R.string.later, null)
                    .show();
        }
    }
}
