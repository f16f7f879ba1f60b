/*
 * Shows the round's correct and mistake totals, read from the settings GameActivity saved, plus a
 * cup picture chosen by the mistake count. It returns 1 to play again or 2 to go back to the menu.
 */
package com.sydadex.letters.Activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import util.Analytics;
import util.LayoutUtils;

import com.sydadex.letters.R;

import prefs.AppSettings;
import prefs.SettingsHolder;

public class ResultActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        int id = v.getId();
        int result;

        if (id == R.id.bt_restart) {
            result = 1; // play again
        } else if (id == R.id.bt_continue) {
            result = 2; // back to the menu
        } else {
            // Clicks from any other view leave the result unchanged and the screen open.
            return;
        }

        setResult(result);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so leaving with the back button also reports 2 and closes the game.
        setResult(2); // back to the menu
        AppSettings settings = SettingsHolder.get(this).settings;

        // A touch outside the window does not close it, so the player must choose with a button.
        setFinishOnTouchOutside(false);


        LayoutInflater lf = getLayoutInflater();
        ViewGroup rootView = (ViewGroup) lf.inflate(R.layout.activity_result, null);
        setContentView(rootView);
        rootView.findViewById(R.id.bt_restart).setOnClickListener(this);
        rootView.findViewById(R.id.bt_continue).setOnClickListener(this);

        // Set result values
        int correctCount = settings.correctCount;
        int mistakeCount = settings.mistakeCount;

        TextView correctText = (TextView) rootView.findViewById(R.id.txt_correct);
        TextView mistakesText = (TextView) rootView.findViewById(R.id.txt_mistakes);
        correctText.setText(Integer.toString(correctCount));
        mistakesText.setText(Integer.toString(mistakeCount));

        ImageView cupImageView = (ImageView) rootView.findViewById(R.id.img_cup);
        int cupResId = -1;

        // Four or more mistakes show cup3 and two or three show cup2; zero or one keep the
        // layout's own picture. For example, 3 mistakes give cup2.
        if (mistakeCount >= 4) {
            cupResId = R.drawable.cup3;
            cupImageView.setImageResource(cupResId);
        } else if (mistakeCount >= 2) {
            cupResId = R.drawable.cup2;
            cupImageView.setImageResource(cupResId);
        }

        LayoutUtils.applyLayout(rootView, this);

        Analytics.getInstance(this).trackScreen("Result activity");
    }
}
