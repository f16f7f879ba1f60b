/*
 * Feeds a RecyclerView strip of letters with one extra leading slot: position 0 holds the first
 * letter but is invisible, and position i > 0 shows letter i - 1. Each row is tagged with its
 * adapter position, and the shared click handler turns it back into a letter index and tells the
 * LearnActivity to select that page. Styling of visible letters is left to activity.styleLetter,
 * which gets the letter index.
 */
package app.ui;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.language.Letter;
import util.LayoutUtils;

import com.sydadex.letters.Activities.LearnActivity;
import com.sydadex.letters.R;

import java.util.ArrayList;

public class LearnLetterAdapter extends RecyclerView.Adapter<LearnLetterAdapter.LetterViewHolder> implements View.OnClickListener {

    private LearnActivity activity;
    private ArrayList<Letter> selectedLetters = new ArrayList<>();
    private ArrayList<Letter> letters;

    public LearnLetterAdapter(LearnActivity activity, ArrayList<Letter> letters) {
        this.activity = activity;
        this.letters = letters;
    }


    @NonNull
    @Override
    public LetterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent, so layout params are set explicitly below: wrap width, match
        // height, centred vertically.
        View rowView = LayoutInflater.from( viewGroup.getContext()).inflate(R.layout.item_learn_letter, null);
        LetterViewHolder holder = new LetterViewHolder(rowView);

        LayoutUtils.styleViewGroup((ViewGroup) rowView, activity);
        // The adapter handles clicks for every row and reads the position from the tag.
        rowView.setOnClickListener(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        rowView.setLayoutParams(layoutParams);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull LetterViewHolder holder, int i) {
        // Stores the adapter position, not the letter index; onClick subtracts one.
        holder.itemView.setTag(i);

        if(i==0) {
            Letter letter = this.letters.get(0);
            holder.letterText.setText(letter.letter.toUpperCase());
            // INVISIBLE rather than GONE keeps the slot's space, so the strip starts with a blank
            // gap the width of a letter.
            holder.itemView.setVisibility(View.INVISIBLE);


        } else {
            Letter letter = this.letters.get(i - 1);
            holder.itemView.setVisibility(View.VISIBLE);
            holder.letterText.setText(letter.letter.toUpperCase());
            activity.styleLetter(holder.itemView, i-1);
        }
    }

    @Override
    public void onViewRecycled(@NonNull LetterViewHolder holder) {
        super.onViewRecycled(holder);

        Log.d("my_log", "onViewRecycled");
    }

    @Override
    public int getItemCount() {
        // One extra for the leading slot: 5 letters give 6 items, with positions 1 to 5 mapping to
        // letters 0 to 4.
        return this.letters.size()+1;
    }





    @Override
    public void onClick(View view) {
        // The tag is an autoboxed Integer from onBindViewHolder, unboxed by the cast.
        int index = (int)view.getTag();
        // Position 0 is the blank slot and is ignored; tag 3 selects page 2.
        if(index > 0) {
            activity.onPageSelected(index-1);
            activity.setCurrentPage(index-1);
        }
    }

    public class LetterViewHolder extends RecyclerView.ViewHolder {
        public TextView letterText;
        public View underline;

        private  LetterViewHolder(View v){
            super(v);
            letterText = v.findViewById(R.id.txt_letter);
            underline = v.findViewById(R.id.underline);
        }
    }

}
