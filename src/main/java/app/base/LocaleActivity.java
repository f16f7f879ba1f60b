/*
 * Activity base that picks an interface language on first launch and applies the stored one to the
 * app's resources each time an activity is created. onCreate calls setupLanguage, which fills the
 * setting when it is empty and then calls applyLocale to update the resource configuration and the
 * action bar title.
 */
package app.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.sydadex.letters.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import prefs.SettingsHolder;
import util.Analytics;

public class LocaleActivity extends AppCompatActivity {

    private void setupLanguage() {
        // An empty stored language marks first launch. The chosen code is stored as both UI and
        // sound language and then saved.
        if (SettingsHolder.get(this).settings.language.length() == 0) {
            //  First launch - detect locale
            Map<String, String> locales = new HashMap<>();
            // Device languages map to supported ones: uk, be and kk fall back to ru, and the other
            // keys map to themselves.
            locales.put("uk", "ru");
            locales.put("be", "ru");
            locales.put("kk", "ru");
            locales.put("ru", "ru");
            locales.put("en", "en");
            locales.put("de", "de");
            locales.put("es", "es");
            locales.put("fr", "fr");
            locales.put("it", "it");
            locales.put("pt", "pt");

            // Only the first two letters are matched, so a device language of "uk" is stored as
            // "ru", and "ja" falls back to the default "en".
            String detectedLocale = Locale.getDefault().getLanguage().toLowerCase();
            String shortLocale = detectedLocale.substring(0, 2);
            String locale = "en";
            if (locales.containsKey(shortLocale)) {
                locale = locales.get(shortLocale);
            }

            SettingsHolder.get(this).settings.language = locale;
            SettingsHolder.get(this).settings.soundLanguage = locale;
            SettingsHolder.get(this).save(this);

            // The analytics event records the raw device language, such as "uk", not the mapped
            // one.
            Analytics.getInstance(this).trackEvent("First launch", "Device language", detectedLocale);
        }

        applyLocale(SettingsHolder.get(this).settings.language);
    }

    private void applyLocale(String localeString) {
        try {
            Resources res = getResources();
            Configuration conf = res.getConfiguration();
            Locale locale = new Locale(localeString.toLowerCase());
            DisplayMetrics dm = res.getDisplayMetrics();

            conf.locale = locale;
            res.updateConfiguration(conf, dm);

            // The title is reloaded because app_name now resolves under the new configuration.
            if (this.getSupportActionBar() != null) {
                this.getSupportActionBar().setTitle(this.getResources().getString(R.string.app_name));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupLanguage();
    }
}
