/*
 * Shows a centered list of seven language choices. Picking one stores it as both the interface
 * language and the sound language, restarts MainActivity on a cleared task and logs the change to
 * analytics. Picking the current language only closes the list.
 */
package com.sydadex.letters.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BannerAdActivity;

import app.game.Option;

import app.ui.LanguageAdapter;

import util.Analytics;

import com.sydadex.letters.R;

import prefs.AppSettings;
import prefs.SettingsHolder;

import java.util.ArrayList;

public class LanguageActivity extends BannerAdActivity implements View.OnClickListener {

    private ArrayList<Option> languages = new ArrayList<>();

    /**
     * Both settings fields take the same code, so the sound language follows the interface
     * language. The save happens before MainActivity starts, so that screen sees the new value.
     */
    public void changeLanguage(String language) {
        AppSettings settings = SettingsHolder.get(this).settings;
        if (!settings.language.equals(language)) {
            settings.language = language;
            settings.soundLanguage = language;
            SettingsHolder.get(this).save(this);
            Intent intent = new Intent(this,MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            Analytics.getInstance(this).trackEvent("Change language", "language", language);
        }
        // The screen closes whether or not the language changed.
        finish();
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must hold the language code as a String, such as "de".
        changeLanguage((String)v.getTag());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.language));
        setContentView(R.layout.activity_language);

        // Shrinks the window to its content width and centers it, so the list appears as a
        // floating panel.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);

        // Each Option carries a flag drawable, the stored language code and the label shown to the
        // user.
        languages.add(new Option(R.drawable.flag_en,"en","English"));
        languages.add(new Option(R.drawable.flag_de, "de", "Deutsch"));
        languages.add(new Option(R.drawable.flag_fr, "fr", "Français"));
        languages.add(new Option(R.drawable.flag_es, "es", "Español"));
        languages.add(new Option(R.drawable.flag_it, "it", "Italiano"));
        languages.add(new Option(R.drawable.flag_pt,"pt","Português"));
        languages.add(new Option(R.drawable.flag_ru,"ru","Русский"));

        LanguageAdapter adapter = new LanguageAdapter(this, languages);
        RecyclerView list = (RecyclerView) findViewById(R.id.rvLanguages);
        list.setAdapter(adapter);
        Analytics.getInstance(this).trackScreen("Language activity");
    }
}
