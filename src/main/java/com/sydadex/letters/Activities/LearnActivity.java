/*
 * Lets the user browse the current language's letters in a ViewPager, kept in step with a
 * horizontal strip of letters that highlights the selected one. Each page change stores the letter
 * index in settings.selectedLetter, restyles the strip and reads the page fragment's current
 * example number. When a swipe settles, playLetterSounds plays the letter, its sound and its
 * example word for that number. Strip positions are one ahead of pager indexes, so pager index i
 * maps to strip position i + 1.
 */
package com.sydadex.letters.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.base.AdFragment;

import app.game.SoundPlayer;

import app.language.Language;
import app.language.LanguageRepository;

import app.ui.LearnFragment;
import app.ui.LearnLetterAdapter;
import app.ui.LetterPagerAdapter;

import util.LayoutUtils;

import com.sydadex.letters.R;
import com.sydadex.letters.SnappingLinearLayoutManager;

import prefs.AppSettings;
import prefs.SettingsHolder;

public class LearnActivity extends AdFragment implements View.OnClickListener {

    private SnappingLinearLayoutManager lettersLayoutManager;
    private LearnLetterAdapter lettersAdapter;
    private RecyclerView lettersView;
    /**
     * Text sizes for the highlighted and the ordinary letters in the strip.
     */
    private final float selectedTextSize = 66.0F;
    private final float normalTextSize = 44.0F;
    /**
     * Pager index of the highlighted letter, compared against by styleLetter.
     */
    private int selectedLetterIndex = 0;

    private LetterPagerAdapter pagerAdapter;
    private ViewPager letterPager;
    private View previousButton;
    private View nextButton;
    /**
     * Example number used in the sound file names; 1 is the first example.
     */
    private int soundIndex = 1;

    private void goToPrevious() {
        int currentItem = letterPager.getCurrentItem();
        letterPager.setCurrentItem(currentItem - 1, true);
    }

    private void goToNext() {
        int currentItem = letterPager.getCurrentItem();
        letterPager.setCurrentItem(currentItem + 1, true);
    }

    private void playCurrentSound() {
        playLetterSounds(soundIndex);
    }

    /**
     * Hides the left arrow on the first page and the right arrow on the last; with 26 pages, the
     * right arrow disappears at index 25.
     */
    private void updateArrows() {
        int currentItem = letterPager.getCurrentItem();
        previousButton.setVisibility(currentItem > 0 ? View.VISIBLE : View.GONE);
        nextButton.setVisibility(currentItem < (letterPager.getAdapter().getCount() - 1) ? View.VISIBLE : View.GONE);
    }

    /**
     * Applies the highlighted style only when letterIndex equals selectedLetterIndex, and the
     * ordinary style otherwise.
     */
    public void styleLetter(View v, int letterIndex) {
        Log.d("my_log","" + selectedLetterIndex);
        if (selectedLetterIndex == letterIndex) {
            selectLetter(v, false);
        } else {
            deselectLetter(v, false);
        }
    }

    /**
     * Builds three asset paths from the sound language, the 1-based letter number and the example
     * index. For "en", selectedLetter 0 and index 2 they are sounds/en/en_letter_1.mp3,
     * sounds/en/en_letter_1_sound_2.mp3 and sounds/en/en_letter_1_word_2.mp3. The index is stored
     * so that later replays use the same example.
     */
    public void playLetterSounds(int index) {
        AppSettings settings = SettingsHolder.get(this).settings;
        int letterNumber = settings.selectedLetter + 1;
        soundIndex = index;

        String letterPath = "sounds/" +
                settings.soundLanguage + "/" + settings.soundLanguage + "_letter_" + letterNumber + ".mp3";
        String soundPath = "sounds/" +
                settings.soundLanguage + "/" + settings.soundLanguage + "_letter_" + letterNumber + "_sound_" + index + ".mp3";
        String wordPath = "sounds/" +
                settings.soundLanguage + "/" + settings.soundLanguage + "_letter_" + letterNumber + "_word_" + index + ".mp3";

        SoundPlayer.getInstance().play(this, letterPath, soundPath, wordPath);
    }

    /**
     * A null view, such as a cell off screen, is skipped. With smooth set, only the underline and
     * color change and the size is left alone.
     */
    public void deselectLetter(View v, boolean smooth) {
        if (v != null) {
            View underlineView = v.findViewById(R.id.underline);
            underlineView.setVisibility(View.INVISIBLE);

            TextView txtLetter = (TextView) v.findViewById(R.id.txt_letter);
            txtLetter.setTextColor(getResources().getColor(R.color.colorWhite));

            if (!smooth && txtLetter.getTextSize() != normalTextSize) {
                txtLetter.setTextSize(normalTextSize);
            }
        }
    }

    /**
     * Moves the highlight in the strip from the previously selected letter to the one at the given
     * pager index.
     */
    public void onPageSelected(final int index) {
        View oldView = lettersLayoutManager.findViewByPosition(selectedLetterIndex + 1);
        // An off-screen cell cannot be restyled directly, so the adapter is told to rebind its
        // position instead.
        if (oldView == null) {
            lettersAdapter.notifyItemChanged(selectedLetterIndex + 1);
        }

        View v = lettersLayoutManager.findViewByPosition(index + 1);

        deselectLetter(oldView, false);
        selectLetter(v, false);

        // The snap puts the letter before the selected one first, so the selected letter stays in view.
        lettersLayoutManager.smoothScrollToPosition(lettersView, null, index);

        // Updated last, so the lookups above still find the previous letter's cell.
        selectedLetterIndex = index;
    }

    public void selectLetter(View v, boolean smooth) {
        if (v != null) {
            View underlineView = v.findViewById(R.id.underline);
            underlineView.setVisibility(View.VISIBLE);

            TextView txtLetter = (TextView) v.findViewById(R.id.txt_letter);
            txtLetter.setTextColor(getResources().getColor(R.color.colorOrangeText));

            if (!smooth && txtLetter.getTextSize() != selectedTextSize) {
                txtLetter.setTextSize(selectedTextSize);
            }
        }
    }

    public void setCurrentPage(int index) {
        letterPager.setCurrentItem(index);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.bt_back) {
            finish();
        } else if (viewId == R.id.bt_left) {
            goToPrevious();
        } else if (viewId == R.id.bt_right) {
            goToNext();
        } else if (viewId == R.id.bt_sound) {
            playCurrentSound();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater lf = getLayoutInflater();
        ViewGroup rootView = (ViewGroup) lf.inflate(R.layout.activity_learn, null);
        setContentView(rootView);
        LayoutUtils.applyLayout(rootView, this);

        Language language = LanguageRepository.getInstance(this).findLanguage(this);

        lettersLayoutManager = new SnappingLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        lettersView = (RecyclerView) rootView.findViewById(R.id.rv_letters);
        lettersView.setLayoutManager(lettersLayoutManager);
        lettersAdapter = new LearnLetterAdapter(this, language.letters);
        lettersView.setAdapter(lettersAdapter);

        rootView.findViewById(R.id.bt_back).setOnClickListener(this);
        rootView.findViewById(R.id.bt_sound).setOnClickListener(this);
        previousButton = rootView.findViewById(R.id.bt_left);
        previousButton.setOnClickListener(this);
        nextButton = rootView.findViewById(R.id.bt_right);
        nextButton.setOnClickListener(this);

        letterPager = (ViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new LetterPagerAdapter(getSupportFragmentManager(), language.letters);
        letterPager.setAdapter(pagerAdapter);

        letterPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {
                // Sounds play only once a swipe settles rather than on each page passed, using the
                // example chosen in onPageSelected.
                if (position == ViewPager.SCROLL_STATE_IDLE) {
                    playLetterSounds(soundIndex);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Stored first, so the sounds played when the swipe settles use the new letter.
                SettingsHolder.get(LearnActivity.this).settings.selectedLetter = position;
                updateArrows();
                LearnActivity.this.onPageSelected(position);
                // Looks up the shown page fragment by the "android:switcher:<pager id>:<position>"
                // tag pattern that FragmentPagerAdapter uses. If the fragment is missing or of
                // another type, the first example is used.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
                if (fragment instanceof LearnFragment) {
                    soundIndex = ((LearnFragment)fragment).getCurrentExample();
                } else {
                    soundIndex = 1;
                }
            }
        });

        // Opens on the letter stored in settings, such as the one chosen in SelectLetterActivity,
        // and scrolls the strip to the matching position one place later.
        int selectedLetter = SettingsHolder.get(this).settings.selectedLetter;
        letterPager.setCurrentItem(selectedLetter);
        // Keeps one page on each side of the current one alive.
        letterPager.setOffscreenPageLimit(1);


        lettersLayoutManager.scrollToPosition(selectedLetter + 1);

        updateArrows();

        initializeBanner(rootView);

        // Plays the first example of the opening letter one second after the screen is built.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                playLetterSounds(1);
            }
        }, 1000);

    }

    @Override
    public void onDestroy() {
        // Frees the shared SoundPlayer's resources when this screen goes away.
        SoundPlayer.getInstance().release();
        super.onDestroy();
    }
}
