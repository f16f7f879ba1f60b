/*
 * Stand-in for the HTTP client library that WebPageActivity calls, which is not served here. A
 * working replacement: a real GET with HttpURLConnection off the main thread; the answer, or the
 * error, is handed to the listener on the main thread.
 */
package k1;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** A GET request, built by h_2 and sent by o. */
public class a_2 {
    private final String url;
    private final Map<String, String> headers;

    private a_2(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    /** Sends the request; listener.a gets the body of a 2xx answer, listener.b any failure. */
    public void o(final o1.e_2 listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = get();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.a(body);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.b(new m1.a_2(e));
                        }
                    });
                }
            }
        }).start();
    }

    private String get() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new Exception("HTTP " + status + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Builds a GET request. */
    public static class h_2 {
        private final String url;
        private final Map<String, String> headers = new LinkedHashMap<>();

        public h_2(String url) {
            this.url = url;
        }

        /** Adds a request header. */
        public h_2 p(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public a_2 q() {
            return new a_2(url, headers);
        }
    }
}
