/*
 * Menu screen whose five buttons each route through onClick to an action: opening SettingsActivity
 * or MoreAppsActivity, turning off ads, or opening the terms or privacy pages in a browser. The
 * settings, hide-ads and more-apps actions close the menu after acting, while the two page links
 * leave it open.
 */
package com.sydadex.letters.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import prefs.SettingsHolder;
import util.Analytics;
import util.BrowserUtils;
import util.LayoutUtils;

import com.sydadex.letters.R;

public class SettingsMenuActivity extends AppCompatActivity implements View.OnClickListener {

    private void openSettings() {
        // The menu finishes after starting the settings screen, so leaving that screen skips back
        // past the menu.
        startActivity(new Intent(this, SettingsActivity.class));
        finish();
    }

    private void hideAds() {
        // Clears the showAds flag that initializeBanner checks, so banners are hidden in
        // activities that set up their banner after this point.
        SettingsHolder.get(this).showAds = false;
        finish();
    }

    private void openMoreApps() {
        startActivity(new Intent(this, MoreAppsActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_settings:
                openSettings();
                break;
            case R.id.bt_hide_ads:
                hideAds();
                break;
            case R.id.bt_more_apps:
                openMoreApps();
                break;
            case R.id.bt_terms_and_conditions:
                BrowserUtils.openUrl(this, "http://appmaker.example/pp_and_tc/alphabet_terms_and_conditions.html");
                break;
            case R.id.bt_privacy_policy:
                BrowserUtils.openUrl(this, "http://appmaker.example/pp_and_tc/alphabet_privacy_policy.html");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewGroup view = (ViewGroup)getLayoutInflater().inflate(R.layout.activity_settings_menu, null);
        setContentView(view);

        view.findViewById(R.id.bt_settings).setOnClickListener(this);
        view.findViewById(R.id.bt_hide_ads).setOnClickListener(this);
        view.findViewById(R.id.bt_more_apps).setOnClickListener(this);
        view.findViewById(R.id.bt_terms_and_conditions).setOnClickListener(this);
        view.findViewById(R.id.bt_privacy_policy).setOnClickListener(this);

        LayoutUtils.applyLayout(view, this);

        Analytics.getInstance(this).trackScreen("Settings Menu activity");
    }
}
