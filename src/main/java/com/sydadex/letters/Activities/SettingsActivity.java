/*
 * Screen that shows three checkboxes bound to the letter, word and sound flags of the stored
 * settings, and closes on the OK button. onCreate reads each flag into its checkbox and routes all
 * clicks to onClick, which writes the clicked box's new state back and saves it at once.
 */
package com.sydadex.letters.Activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import prefs.SettingsHolder;
import util.Analytics;
import util.LayoutUtils;

import com.sydadex.letters.R;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {

    private CheckBox letterCheckBox, wordCheckBox, soundCheckBox;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ok:
                finish();
                break;

            // A CheckBox toggles itself before its click listener runs, so isChecked already
            // returns the new state; saving on every click keeps the stored value in step without
            // a save on exit.
            case R.id.checkbox_letter:
                SettingsHolder.get(this).settings.letterEnabled = letterCheckBox.isChecked();
                SettingsHolder.get(this).save(this);
                break;

            case R.id.checkbox_word:
                SettingsHolder.get(this).settings.wordEnabled = wordCheckBox.isChecked();
                SettingsHolder.get(this).save(this);
                break;

            case R.id.checkbox_sound:
                SettingsHolder.get(this).settings.soundEnabled = soundCheckBox.isChecked();
                SettingsHolder.get(this).save(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and then set as the content, so the root handed to applyLayout
        // is the whole settings layout.
        ViewGroup view = (ViewGroup)getLayoutInflater().inflate(R.layout.activity_settings, null);
        setContentView(view);

        view.findViewById(R.id.bt_ok).setOnClickListener(this);

        letterCheckBox = ((CheckBox)view.findViewById(R.id.checkbox_letter));
        letterCheckBox.setChecked(SettingsHolder.get(this).settings.letterEnabled);
        letterCheckBox.setOnClickListener(this);

        soundCheckBox = ((CheckBox)view.findViewById(R.id.checkbox_sound));
        soundCheckBox.setChecked(SettingsHolder.get(this).settings.soundEnabled);
        soundCheckBox.setOnClickListener(this);

        wordCheckBox = ((CheckBox)view.findViewById(R.id.checkbox_word));
        wordCheckBox.setChecked(SettingsHolder.get(this).settings.wordEnabled);
        wordCheckBox.setOnClickListener(this);

        LayoutUtils.applyLayout(view, this);

        // Touches outside the window do not close it, so the screen ends only through the OK
        // button or the system back action.
        setFinishOnTouchOutside(false);

        Analytics.getInstance(this).trackScreen("Settings activity");
    }
}
