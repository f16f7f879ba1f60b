/*
 * Hosts the main menu. Its buttons open the letter picker, the quiz, the language list, the
 * settings menu, the rating page and a share chooser, and a flag icon shows the chosen language.
 * On a first launch (launchCount 0 or 1), a help overlay covers the play, language and rate
 * buttons and animates a pointing arrow; it is removed when any screen started for a result
 * returns. One second after the help appears, a countdown opens SettingsActivity, but only when
 * the sound language is "ru".
 */
package com.sydadex.letters.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import app.base.BannerAdActivity;

import util.Analytics;
import util.BrowserUtils;
import util.LayoutUtils;
import util.RateManager;

import com.sydadex.letters.R;

import prefs.SettingsHolder;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BannerAdActivity implements View.OnClickListener {
    /**
     * Inflated layout, kept so the help methods can find their views.
     */
    private ViewGroup rootView;
    /**
     * Opens SettingsActivity after the first help. It is cancelled in onDestroy.
     */
    private CountDownTimer helpTimer;

    /**
     * Started for a result so that coming back here runs onActivityResult, which removes the help
     * overlay; openSettings does the same.
     */
    private void openLearn() {
        Intent intent = new Intent(this, SelectLetterActivity.class);
        startActivityForResult(intent, 0);
    }

    private void openGame() {
        Intent intent = new Intent(this, GameActivity.class);
        startActivity(intent);
    }

    private void openLanguage() {
        Intent intent = new Intent(this, LanguageActivity.class);
        startActivity(intent);
    }


    private void openSettings() {
        Intent intent = new Intent(this, SettingsMenuActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * The shared text is the share_text string, the app name and the link, separated by single
     * spaces and offered through the system chooser.
     */
    private void shareApp() {
        String appLink = BrowserUtils.getShareUrl(this);
        String shareText = getString(R.string.share_text) + " " + getString(R.string.app_name) + " " + appLink;

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        Intent sendIntent = Intent.createChooser(sharingIntent, this.getResources().getString(R.string.share));
        startActivity(sendIntent);

        Analytics.getInstance(this).trackEvent("Action bar", "Button", "Share");
    }

    /**
     * Undoes showHelp: it restores clicks on the three buttons, hides their covers and stops the
     * arrow's endless animation before hiding the arrow.
     */
    private void hideHelp() {
        rootView.findViewById(R.id.bg_help).setVisibility(View.GONE);
        rootView.findViewById(R.id.bt_play).setClickable(true);
        rootView.findViewById(R.id.bt_language).setClickable(true);
        rootView.findViewById(R.id.bt_rate).setClickable(true);
        rootView.findViewById(R.id.bt_play_cover).setVisibility(View.GONE);
        rootView.findViewById(R.id.bt_language_cover).setVisibility(View.GONE);
        rootView.findViewById(R.id.bt_rate_cover).setVisibility(View.GONE);

        View arrow = rootView.findViewById(R.id.help_arrow);
        arrow.clearAnimation();
        arrow.setVisibility(View.GONE);
    }

    /**
     * Maps each supported language code to its flag; any other code falls back to the English
     * flag.
     */
    private void updateFlagIcon() {
        Map<String, Integer> flagIcons = new HashMap<>();
        flagIcons.put("en", R.drawable.icon_flag_english);
        flagIcons.put("de", R.drawable.icon_flag_german);
        flagIcons.put("es", R.drawable.icon_flag_spanish);
        flagIcons.put("fr", R.drawable.icon_flag_french);
        flagIcons.put("it", R.drawable.icon_flag_italian);
        flagIcons.put("pt", R.drawable.icon_flag_portuguese);
        flagIcons.put("ru", R.drawable.icon_flag_russian);

        String language = SettingsHolder.get(this).settings.language;
        int resId = R.drawable.icon_flag_english;
        if (flagIcons.containsKey(language)) {
            resId = flagIcons.get(language);
        }

        ImageView flagIcon = (ImageView) findViewById(R.id.icon_flag);
        flagIcon.setImageResource(resId);
    }

    /**
     * While help is shown, the play, language and rate buttons ignore clicks and have cover views
     * drawn over them.
     */
    private void showHelp() {
        rootView.findViewById(R.id.bg_help).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.bt_play).setClickable(false);
        rootView.findViewById(R.id.bt_language).setClickable(false);
        rootView.findViewById(R.id.bt_rate).setClickable(false);
        rootView.findViewById(R.id.bt_play_cover).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.bt_language_cover).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.bt_rate_cover).setVisibility(View.VISIBLE);

        View arrow = rootView.findViewById(R.id.help_arrow);
        arrow.setVisibility(View.VISIBLE);


        // Moves the arrow left by 10% of its own width, 400 ms each way, reversing forever; both Y
        // offsets are zero.
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.1f,
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f);

        anim.setDuration(400);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setInterpolator(new LinearInterpolator());
        arrow.setAnimation(anim);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!SettingsHolder.get(this).initialized) {
            hideAdContainer();
        }
        // Any return from a screen started for a result ends the help overlay, even if it was
        // never shown.
        hideHelp();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.bt_play) {
            openGame();
        }

        if (id == R.id.bt_learn) {
            openLearn();
        } else if (id == R.id.bt_rate) {
            RateManager.openRatePage(this);
        } else if (id == R.id.bt_share) {
            shareApp();
        } else if (id == R.id.bt_settings) {
            openSettings();
        } else if (id == R.id.bt_language) {
            openLanguage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);

        LayoutInflater lf = getLayoutInflater();

        ViewGroup rootView = (ViewGroup) lf.inflate(R.layout.activity_main, null);
        this.rootView = rootView;
        setContentView(rootView);
        LayoutUtils.applyLayout(rootView, this);
        findViewById(R.id.bt_play).setOnClickListener(this);
        findViewById(R.id.bt_learn).setOnClickListener(this);
        findViewById(R.id.bt_rate).setOnClickListener(this);
        findViewById(R.id.bt_share).setOnClickListener(this);
        findViewById(R.id.bt_settings).setOnClickListener(this);
        findViewById(R.id.bt_language).setOnClickListener(this);

        initializeBanner(rootView);

        RateManager.checkRatePrompt(this);

        updateFlagIcon();

        // A launchCount of 0 or 1 counts as a first launch.
        boolean showHelp = SettingsHolder.get(this).settings.launchCount <= 1;
        if (showHelp) {
            showHelp();
        }
        final MainActivity activity = this;
        if (showHelp) {
            helpTimer = new CountDownTimer(1000, 1000) {
                public void onTick(long millisUntilFinished) {
                }
                public void onFinish() {
                    // The check runs when the countdown ends, so it uses the sound language at
                    // that moment.
                    if (SettingsHolder.get(activity).settings.soundLanguage.equals("ru")) {
                        Intent intent = new Intent(activity, SettingsActivity.class);
                        startActivity(intent);
                    }
                }
            };
            helpTimer.start();
        }
    }

    @Override
    public void onDestroy() {
        // helpTimer exists only after a first launch, hence the null check. Cancelling it stops
        // SettingsActivity from opening after this screen is gone.
        if (helpTimer != null) {
            helpTimer.cancel();
        }
        super.onDestroy();
    }
}
