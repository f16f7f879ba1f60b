/*
 * Activity base with a banner that downloads a page and shows a progress layout while waiting. The
 * downloaded text is parsed into PageContent and handed to onPageParsed for subclasses to display.
 * Any download or parse failure replaces the content with an empty view.
 */
package app.base;

import android.view.View;

import com.sydadex.letters.R;

import java.util.Map;

import parser.PageContent;

public class WebPageActivity extends BannerAdActivity {
    private Map<String, String> headers;

    protected void loadUrl(final String url, Map<String, String> headers) {
        i1.a_2.b(getApplicationContext());

        android.util.Log.d("my_log", "Loading URL ... " + url);

        k1.a_2.h_2 requestBuilder = i1.a_2.a(url);

        // headers must not be null; each entry is passed as a key and a value to the request
        // builder.
        for (String key : headers.keySet()) {
            requestBuilder.p(key, headers.get(key));
        }

        requestBuilder.q().o(new o1.e_2() {
            @Override
            public void a(String result) {
                onFileLoaded(url, result);
            }

            @Override
            public void b(final m1.a_2 anError) {
                WebPageActivity.this.showError();
            }
        });

        this.headers = headers;
        setContentView(R.layout.progress_bar);
    }

    public void showError() {
        //  Error occured
        setContentView(new View(this));
    }

    public void onFileLoaded(String url, String content) {
        android.util.Log.d("my_log", "File loaded... " + url);

        try {
            PageContent pageContent = new PageContent(content);
            onPageParsed(url, pageContent);
        } catch (Exception ex) {
            showError();
        }
    }

    /**
     * Does nothing here; subclasses override it to use the parsed page.
     */
    protected void onPageParsed(final String url, final PageContent content) {}
}
