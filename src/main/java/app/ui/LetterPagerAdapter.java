/*
 * Pages through letters, creating a new LearnFragment for each position with that position's
 * letter.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.language.Letter;

import java.util.ArrayList;

public class LetterPagerAdapter extends FragmentPagerAdapter {


    private ArrayList<Letter> letters; // Pointer to the letters to display

    public LetterPagerAdapter(FragmentManager fm, ArrayList<Letter> letters) {
        super(fm);
        this.letters = letters;
    }


    @Override
    public int getCount() {
        return this.letters.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The letter is set before the fragment is shown, so its onCreateView can fill the view.
        LearnFragment fragment = new LearnFragment();
        fragment.setLetter( this.letters.get(position) );
        return fragment;
    }





}
