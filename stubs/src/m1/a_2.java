/*
 * Stand-in for the HTTP client library that WebPageActivity calls, which is not served here. A
 * working replacement: a real GET with HttpURLConnection off the main thread; the answer, or the
 * error, is handed to the listener on the main thread.
 */
package m1;

/** A failed request. */
public class a_2 extends Exception {
    public a_2(Throwable cause) {
        super(cause);
    }
}
