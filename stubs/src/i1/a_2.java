/*
 * Stand-in for the HTTP client library that WebPageActivity calls, which is not served here. A
 * working replacement: a real GET with HttpURLConnection off the main thread; the answer, or the
 * error, is handed to the listener on the main thread.
 */
package i1;

import android.content.Context;

public class a_2 {

    /** Initialises the client. */
    public static void b(Context context) {
    }

    /** Starts a GET request to url. */
    public static k1.a_2.h_2 a(String url) {
        return new k1.a_2.h_2(url);
    }
}
