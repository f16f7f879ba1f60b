/*
 * Shows the current language's letters in a four-column grid. openLetter stores the chosen index
 * in the saved settings and opens LearnActivity, which starts at that letter.
 */
package com.sydadex.letters.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import app.base.BannerAdActivity;

import app.language.Letter;
import app.language.LanguageRepository;

import app.ui.LetterSelectAdapter;

import util.Analytics;
import util.LayoutUtils;

import com.sydadex.letters.R;

import prefs.SettingsHolder;

import java.util.ArrayList;

public class SelectLetterActivity extends BannerAdActivity implements View.OnClickListener {

    private void setupGrid(View rootView) {
        rootView.findViewById(R.id.bt_back).setOnClickListener(this);
        // The letters come from the language the repository finds for this context, so the grid
        // follows the language setting.
        ArrayList<Letter> letters = LanguageRepository.getInstance(this).findLanguage(this).letters;
        LetterSelectAdapter adapter = new LetterSelectAdapter(this, R.layout.item_language, letters);
        GridView container = (GridView) findViewById(R.id.grid_view);
        container.setAdapter(adapter);
        container.setNumColumns(4);
        Analytics.getInstance(this).trackScreen("Select Level activity");
    }

    /**
     * Saved before LearnActivity starts, because that screen reads settings.selectedLetter in its
     * onCreate.
     */
    public void openLetter(int letter) {
        SettingsHolder.get(this).settings.selectedLetter = letter;
        SettingsHolder.get(this).save(this);
        Intent intent = new Intent(this, LearnActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back button is handled here.
        if (id == R.id.bt_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater lf = getLayoutInflater();
        ViewGroup rootView = (ViewGroup) lf.inflate(R.layout.activity_select_letter, null);
        setContentView(rootView);
        LayoutUtils.applyLayout(rootView, this);
        setupGrid(rootView);
    }
}
