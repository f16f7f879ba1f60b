/*
 * Stand-in for the HTTP client library that WebPageActivity calls, which is not served here. A
 * working replacement: a real GET with HttpURLConnection off the main thread; the answer, or the
 * error, is handed to the listener on the main thread.
 */
package o1;

/** The answer of a request: a with the body, or b with the error. */
public interface e_2 {
    void a(String body);

    void b(m1.a_2 error);
}
