/* Stand-in for an ads SDK call of MoreAppsActivity.requestAds; the SDK is not served here, and it serves no ads. */
package images;

import android.util.Log;

public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    /** Serves nothing: there are no ads here. */
    public void load(AdRequest request) {
        Log.d("my_log", "no ads here (limit " + request.limit + ", offset " + request.offset + ")");
    }
}
